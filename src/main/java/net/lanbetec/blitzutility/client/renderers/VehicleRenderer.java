/*
 * Draws any BlitzVehicleEntity subtype with one fixed model and texture. The vertical offset,
 * uniform scale and shadow radius are all fixed in the constructor. Each frame it pushes the pose
 * stack, applies the offset, scale, yaw, a hurt wobble and an axis flip, then animates and draws
 * the model and pops before calling the superclass.
 */
package net.lanbetec.blitzutility.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.entities.vehicles.BlitzVehicleEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VehicleRenderer<T extends BlitzVehicleEntity> extends EntityRenderer<T> {
    private final EntityModel<BlitzVehicleEntity> model;
    private final ResourceLocation texture;
    private final float height;
    private final float scale;

    public VehicleRenderer(EntityRendererProvider.Context ctx, EntityModel<BlitzVehicleEntity> model, ResourceLocation texture, float height, float scale, float shadowRadius) {
        super(ctx);
        this.model = model;
        this.texture = texture;
        this.height = height;
        this.scale = scale;
        this.f_114477_ = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // The offset is applied before scaling, so height is in blocks and is not multiplied by
        // scale.
        poseStack.m_85837_(0.0D, this.height, 0.0D);
        poseStack.m_85841_(this.scale, this.scale, this.scale);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
        // The wobble runs only while the hurt time left exceeds partialTicks; with a hurt time of
        // 5 and partialTicks of 0.4, hurt is 4.6. Each of the two turns is then m_14031_(4.6) ×
        // 4.6 degrees.
        float hurt = (float) entity.getHurtTime() - partialTicks;
        if (hurt > 0.0F) {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(hurt) * hurt));
            poseStack.m_252781_(Axis.f_252495_.m_252977_(Mth.m_14031_(hurt) * hurt));
        }
        // Negates x and y but keeps z. Because it comes after the rotations, it flips the model's
        // local frame rather than the world frame.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        // partialTicks is passed in the limb-swing slot, and the age argument is the tick counter
        // plus partialTicks.
        this.model.m_6973_(entity, partialTicks, 0.0F, (float) entity.f_19797_ + partialTicks, 0.0F, 0.0F);
        VertexConsumer vertex = buffer.m_6299_(this.model.m_103119_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertex, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // The superclass is called after the pop, so it sees the caller's unmodified pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.texture;
    }
}
