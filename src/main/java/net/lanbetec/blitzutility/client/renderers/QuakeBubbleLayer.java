/*
 * Draws an extra effect on the held item of a player who passes shouldRender. It runs in two
 * paths: in third person as a player render layer, and in first person from a Forge
 * RenderHandEvent handler. Each path pushes the pose stack, builds a transform that puts the
 * origin at the held item and calls QuakeBubbleRender.renderOnItem with the stack, a display
 * context, a left-side flag and a time value, then pops. Any Exception thrown inside either path
 * is caught and discarded.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.abilities.bisento.BisentoStyleHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
public class QuakeBubbleLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public QuakeBubbleLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * True only when the entity has the QUAKE_IMBUE effect, BisentoStyleHelper.hasSpear returns
     * true and m_20145_ returns false; both render paths use it as their first gate.
     */
    public static boolean shouldRender(LivingEntity living) {
        return living.m_21023_((MobEffect) BlitzUtilityEffects.QUAKE_IMBUE.get())
                && BisentoStyleHelper.hasSpear(living)
                && !living.m_20145_();
    }


    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource,
                        int packedLight,
                        AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        try {
            if (!shouldRender(player)) return;

            // The side comes from m_5737_; the parent model's m_6002_ then moves the pose to that
            // arm before the fixed adjustments below.
            HumanoidArm arm = player.m_5737_();
            boolean isLeft = arm == HumanoidArm.LEFT;

            poseStack.m_85836_();
            (this.m_117386_()).m_6002_(arm, poseStack);

            // Two fixed rotations, -90° then 180°, followed by an offset of 1/16 block sideways,
            // 0.125 vertically and -10/16 forward. Their order matters, because each step acts in
            // the frame left by the one before.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
            // sign mirrors only the sideways offset, so on the left arm it becomes -1/16.
            float sign = isLeft ? -1f : 1f;
            poseStack.m_85837_(sign / 16f, 0.125, -10.0 / 16.0);

            ItemDisplayContext displayContext = isLeft ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            // The stack comes from m_21205_ rather than from the arm, and ageInTicks is passed on
            // as the animation time.
            QuakeBubbleRender.renderOnItem(player, player.m_21205_(), displayContext, isLeft, poseStack, bufferSource, ageInTicks);

            poseStack.m_85849_();
        } catch (Exception ignored) {
        }
    }

    @Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
    public static class Events {
        /**
         * Only handles events for the main hand of the local player, so the first-person effect is
         * drawn once per hand pass, on the main-hand item that the event supplies.
         */
        @SubscribeEvent
        public static void onRenderHand(RenderHandEvent event) {
            try {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player == null) return;
                if (event.getHand() != InteractionHand.MAIN_HAND) return;
                if (!shouldRender(player)) return;

                ItemStack stack = event.getItemStack();
                // d is +1 for a right-side player and -1 otherwise, and it mirrors every sideways
                // translation and every side-dependent rotation below.
                boolean right = player.m_5737_() == HumanoidArm.RIGHT;

                float d = right ? 1.0f : -1.0f;
                float swing = event.getSwingProgress();
                float equip = event.getEquipProgress();
                PoseStack ps = event.getPoseStack();

                ps.m_85836_();
                float sq = Mth.m_14116_(swing);
                // This first translation depends only on swing progress, through the sq and swing
                // terms.
                ps.m_252880_(d * (-0.4f * Mth.m_14031_(sq * (float) Math.PI)),
                        0.2f * Mth.m_14031_(sq * ((float) Math.PI * 2f)),
                        -0.2f * Mth.m_14031_(swing * (float) Math.PI));

                // Base hand position: (0.56·d, -0.52, -0.72), lowered by 0.6 for each unit of
                // equip progress; for example, equip 0.5 gives y = -0.82.
                ps.m_252880_(d * 0.56f, -0.52f + equip * -0.6f, -0.72f);

                float swingSin = Mth.m_14031_(swing * swing * (float) Math.PI);
                // The chain starts with a side-mirrored turn of 45° reduced by swingSin·20, then
                // two turns driven by zp, and ends with a fixed d·-45° about the same axis as the
                // first turn.
                ps.m_252781_(Axis.f_252436_.m_252977_(d * (45.0f + swingSin * -20.0f)));
                float zp = Mth.m_14031_(sq * (float) Math.PI);
                ps.m_252781_(Axis.f_252403_.m_252977_(d * zp * -20.0f));
                ps.m_252781_(Axis.f_252529_.m_252977_(zp * -80.0f));
                ps.m_252781_(Axis.f_252436_.m_252977_(d * -45.0f));

                ItemDisplayContext ctx = right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
                // The left-side flag is !right, so it agrees with the FIRST_PERSON_LEFT_HAND
                // context picked above, and the time is f_19797_ plus the event's partial tick,
                // which gives a fractional value between ticks.
                QuakeBubbleRender.renderOnItem(player, stack, ctx, !right, ps,
                        event.getMultiBufferSource(),
                        player.f_19797_ + event.getPartialTick());
                ps.m_85849_();
            } catch (Exception ignored) {
            }
        }
    }
}
