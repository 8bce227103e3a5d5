/*
 * Draws a flame model over a morph whose parent model has the same type, with an alpha that
 * flickers over time. The flame copies the parent's current pose every frame, so it follows the
 * morph's animation. Invisible entities are skipped.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lanbetec.blitzutility.client.models.morphs.SeiryuFlyPointModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class KaenDaikoFlameLayer<T extends LivingEntity> extends RenderLayer<T, SeiryuFlyPointModel<T>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/models/morphs/kaen_daiko.png");

    private final SeiryuFlyPointModel<T> flameModel;

    public KaenDaikoFlameLayer(RenderLayerParent<T, SeiryuFlyPointModel<T>> renderer, SeiryuFlyPointModel<T> flameModel) {
        super(renderer);
        this.flameModel = flameModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
            float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.m_20145_()) {
            return;
        }

        // The copy must come before drawing; otherwise the flame keeps whatever pose it had from
        // the last entity it drew.
        this.flameModel.copyPoseFrom(this.m_117386_());

        // Two sine waves at different rates keep the alpha between 0.59 and 0.85; at age 0 it is
        // exactly 0.72.
        float flicker = 0.72F
                + Mth.m_14031_(ageInTicks * 0.45F) * 0.08F
                + Mth.m_14031_(ageInTicks * 1.3F) * 0.05F;
        // It uses fixed packed light instead of the passed-in light, and the flicker value is the
        // alpha.
        this.flameModel.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_234338_(TEXTURE)),
                15728880,
                OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, flicker);
    }
}
