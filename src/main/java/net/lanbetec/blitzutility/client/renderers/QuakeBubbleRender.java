package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.init.ModRenderTypes;
import xyz.pixelatedw.mineminenomi.models.SphereModel;

/**
 * Draws the quake bubble around a held spear: a pale, see-through sphere that spins and pulses.
 * QuakeBubbleLayer (third person) and its Events class (first person) move the pose to the hand
 * before calling renderOnItem.
 */
@OnlyIn(Dist.CLIENT)
public class QuakeBubbleRender {
    private static final int FULL_BRIGHT = 15728880;
    /**
     * Bubble size in blocks; first person draws it smaller since the hand is close to the camera.
     */
    private static final float THIRD_PERSON_SCALE = 0.5F;
    private static final float FIRST_PERSON_SCALE = 0.35F;
    private static final float SPIN_DEGREES_PER_TICK = 6.0F;

    /**
     * Baked on first use, once the client's model set is loaded.
     */
    private static SphereModel<Entity> model;

    public static void renderOnItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, float ageInTicks) {
        // An empty hand has no spear to put the bubble on.
        if (stack.m_41619_()) {
            return;
        }
        if (model == null) {
            model = new SphereModel<>(Minecraft.m_91087_().m_167973_().m_171103_(SphereModel.LAYER_LOCATION));
        }

        boolean firstPerson = context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        float scale = firstPerson ? FIRST_PERSON_SCALE : THIRD_PERSON_SCALE;
        // The left hand spins the other way, so the two hands stay mirror images.
        float spin = (leftHand ? -1.0F : 1.0F) * ageInTicks * SPIN_DEGREES_PER_TICK;
        // The alpha swings between 0.25 and 0.45 about once every 21 ticks.
        float alpha = 0.35F + 0.1F * Mth.m_14031_(ageInTicks * 0.3F);

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));
        poseStack.m_85841_(scale, scale, scale);
        VertexConsumer vertexconsumer = buffer.m_6299_(ModRenderTypes.TRANSPARENT_COLOR);
        model.m_7695_(poseStack, vertexconsumer, FULL_BRIGHT, OverlayTexture.f_118083_, 0.9F, 0.95F, 1.0F, alpha);
        poseStack.m_85849_();
    }
}
