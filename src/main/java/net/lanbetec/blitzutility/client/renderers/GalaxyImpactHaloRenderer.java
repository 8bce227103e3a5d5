/*
 * Draws the halo entity as a spinning, translucent model sized from its radius and faded in by its
 * growth. Both values come from the entity for the current partial tick. The pose is pushed, spun,
 * scaled and shifted, the model is drawn at fixed full brightness, and the pose is popped before
 * the base renderer runs.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.client.models.projectiles.GalaxyImpactVisualModel;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactHaloEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GalaxyImpactHaloRenderer extends EntityRenderer<GalaxyImpactHaloEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/galaxyimpact.png");
    /**
     * Passed as the packed light, so the halo ignores the light level at its position.
     */
    private static final int FULL_BRIGHT = 15728880;
    private static final float SPIN_DEGREES_PER_TICK = 4.0F;

    private final GalaxyImpactVisualModel<GalaxyImpactHaloEntity> model;

    public GalaxyImpactHaloRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new GalaxyImpactVisualModel<>(ctx.m_174023_(GalaxyImpactVisualModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GalaxyImpactHaloEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float growth = entity.getGrowth(partialTicks);
        float radius = entity.getRadius(partialTicks);
        // Maps the entity radius to model scale; for example, radius 4.3 gives 4.3 * 16 / 43 =
        // 1.6.
        float scale = radius * 16.0F / 43.0F;
        float age = entity.f_19797_ + partialTicks;
        // Growth is clamped to 0..1 and used as alpha, so values outside that range neither vanish
        // nor exceed full opacity.
        float alpha = Mth.m_14036_(growth, 0.0F, 1.0F);

        poseStack.m_85836_();
        // The spin grows with age; at 45 ticks the halo has turned 45 * 4 = 180 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * SPIN_DEGREES_PER_TICK));
        // The negative Y scale flips the model vertically; the following translate is in these
        // scaled units.
        poseStack.m_85841_(scale, -scale, scale);
        poseStack.m_85837_(0.0D, 0.1875D, 0.0D);

        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        this.model.m_7695_(poseStack, vertexconsumer, FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public boolean m_5523_(GalaxyImpactHaloEntity entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        // Always drawn, even when the frustum test would leave it out.
        return true;
    }

    @Override
    public ResourceLocation m_5478_(GalaxyImpactHaloEntity entity) {
        return TEXTURE;
    }
}
