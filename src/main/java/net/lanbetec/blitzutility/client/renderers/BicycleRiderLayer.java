package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.blitzutility.entities.vehicles.BicycleEntity;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Poses the legs and arms of a player riding a bicycle.
 *
 * In RenderPlayerEvent.Pre, hide() marks the limbs invisible and records
 * their state so the main model draw skips them; this layer then restores
 * their visibility, poses them for pedaling and draws them itself.
 */
@OnlyIn(Dist.CLIENT)
public class BicycleRiderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** Forward-folded leg pitch while pedaling. */
    private static final float LEG_PITCH = -0.8F;
    /** Max pedal swing added to the leg pitch; legs alternate. */
    private static final float PEDAL_SWING = 0.35F;
    /** Multiplier from wheel spin to pedal phase. */
    private static final float PEDAL_RATE = 0.5F;
    /** Resting arm pose, forward along the handlebars. */
    private static final float ARM_PITCH = -1.2F;
    /** Outward spread of the arms. */
    private static final float ARM_SPREAD = 0.12F;

    /** Limb visibility captured at hide(), restored by this layer's render(). */
    private static final boolean[] VISIBLE = new boolean[8];
    /** Set by hide() for the riding player; cleared unconditionally on every
     *  RenderPlayerEvent.Pre so a canceled event can never leak the flag. */
    private static boolean hidden;

    public BicycleRiderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * True only when m_20202_() is a BicycleEntity and m_20145_() is false. Events calls hide()
     * only when this holds.
     */
    public static boolean isPedaling(AbstractClientPlayer player) {
        return player.m_20202_() instanceof BicycleEntity && !player.m_20145_();
    }

    /** Restore, pose and draw the riding player's legs and arms. */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Draws only after hide() ran in this frame's Pre event. Otherwise the main model pass has
        // already drawn the limbs.
        if (!hidden) {
            return;
        }
        // Cleared first, so one hide() allows exactly one draw, even when a later return is taken.
        hidden = false;

        PlayerModel<AbstractClientPlayer> model = this.m_117386_();
        // Index i must mean the same part here as in hide(). VISIBLE depends on limbs() never
        // changing its order.
        ModelPart[] parts = limbs(model);
        for (int i = 0; i < parts.length; i++) {
            parts[i].f_104207_ = VISIBLE[i];
        }

        // Visibility was already restored above, so returning here leaves the model as it was
        // before hide().
        if (!(player.m_20202_() instanceof BicycleEntity bike)) {
            return; // dismounted mid-frame: nothing to draw
        }

        // The sine keeps the offset within ±0.35, so the legs swing between -1.15 and -0.45. The
        // right and left legs get opposite signs.
        float phaseOffset = Mth.m_14031_(bike.getWheelSpin(partialTicks) * PEDAL_RATE) * PEDAL_SWING;
        pose(model.f_102813_, LEG_PITCH + phaseOffset, 0);                              // right leg
        pose(model.f_102814_, LEG_PITCH - phaseOffset, 0);                              // left leg
        pose(model.f_102811_, ARM_PITCH, -ARM_SPREAD);                                 // right arm, spread right
        pose(model.f_102812_, ARM_PITCH, ARM_SPREAD);                                  // left arm, spread left

        // These calls must follow pose(), so each of these four parts takes the limb that is
        // already posed.
        model.f_103377_.m_104315_(model.f_102813_);
        model.f_103376_.m_104315_(model.f_102814_);
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);

        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));

        int overlay = LivingEntityRenderer.m_115338_(player, 0.0F);

        for (ModelPart limb : parts) {
            limb.m_104301_(poseStack, vertexconsumer, packedLight, overlay);
        }
    }

    private static void pose(ModelPart limb, float pitch, float yaw) {
        limb.f_104203_ = pitch;
        limb.f_104204_ = yaw;
        limb.f_104205_ = 0;
    }

    private static ModelPart[] limbs(PlayerModel<?> model) {
        return new ModelPart[] { model.f_102813_, model.f_102814_, model.f_103377_, model.f_103376_, model.f_102811_, model.f_102812_, model.f_103375_, model.f_103374_ };
    }

    /** Hide the limb groups; they stay invisible until this layer restores and draws them. */
    public static void hide(PlayerModel<?> model) {
        ModelPart[] parts = limbs(model);
        for (int i = 0; i < parts.length; i++) {
            // Saves the current state before hiding, so render() restores the model's own
            // visibility rather than forcing it to true.
            VISIBLE[i] = parts[i].f_104207_;
            parts[i].f_104207_ = false;
        }
        hidden = true;
    }

    @Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
    public static class Events {
        /**
         * LOWEST runs after the other handlers, so isCanceled() sees any cancellation they made.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
            try {
                // Cleared before any early return, so a flag left over from another player cannot
                // set off the layer.
                BicycleRiderLayer.hidden = false;
                if (event.isCanceled() || !(event.getEntity() instanceof AbstractClientPlayer player) || !BicycleRiderLayer.isPedaling(player)) {
                    return;
                }
                BicycleRiderLayer.hide((PlayerModel<?>) event.getRenderer().m_7200_());
            } catch (Exception e) {
            }
        }
    }
}
