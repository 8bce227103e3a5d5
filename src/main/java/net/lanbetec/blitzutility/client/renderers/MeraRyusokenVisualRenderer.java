package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.entities.projectiles.ryusoken.MeraRyusokenVisualEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.models.SphereModel;

@OnlyIn(Dist.CLIENT)
public class MeraRyusokenVisualRenderer extends EntityRenderer<MeraRyusokenVisualEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/mera_ryusoken.png");
    private static final int FULL_BRIGHT = 15728880;
    private static final float SPIN_DEGREES_PER_TICK = 12.0F;
    /**
     * Size of the burning ball once fully grown, in blocks.
     */
    private static final float MAX_SCALE = 2.0F;

    private final SphereModel<MeraRyusokenVisualEntity> model;

    public MeraRyusokenVisualRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new SphereModel<>(ctx.m_174023_(SphereModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(MeraRyusokenVisualEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Growth runs from 0 to 1 over the fade-in, so the ball swells from nothing and turns from
        // clear to opaque together.
        float growth = entity.getGrowth(partialTicks);
        float scale = growth * MAX_SCALE;
        float age = entity.f_19797_ + partialTicks;

        poseStack.m_85836_();
        // At 12 degrees per tick the flames make a full turn every 30 ticks. Adding partialTicks
        // keeps the spin smooth between ticks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * SPIN_DEGREES_PER_TICK));
        poseStack.m_85841_(scale, scale, scale);

        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        // Tinted fire orange and drawn at full brightness, whatever the light around it.
        this.model.m_7695_(poseStack, vertexconsumer, FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 0.5F, 0.15F, growth);

        // Balances m_85836_ before super, so the spin and scale do not reach the parent's drawing.
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public boolean m_5523_(MeraRyusokenVisualEntity entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        // Ignores the frustum and camera arguments.
        return true;
    }

    @Override
    public ResourceLocation m_5478_(MeraRyusokenVisualEntity entity) {
        return TEXTURE;
    }
}
