/*
 * Models a tapering stack of seven square rings with a thin tip, all grouped under one parent part
 * named "spiral" that turns as the entity ages. createBodyLayer builds the rings in a loop, each
 * one smaller, further along -Z and more twisted than the one before, then adds the tip. The
 * constructor fetches the parent back from the baked root. m_6973_ sets the parent's f_104205_
 * from ageInTicks, and m_7695_ draws the parent, which carries every ring and the tip with it.
 */
package net.lanbetec.blitzutility.client.models.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HummingSpiralModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "humming_spiral"), "main");

    /**
     * Rings shrink by 2 units each starting from 14, so 7 is the most rings that keeps every ring
     * non-empty: an eighth ring (i = 7) would have size 0.
     */
    private static final int RINGS = 7;
    private final ModelPart spiral;

    public HummingSpiralModel(ModelPart root) {
        this.spiral = root.m_171324_("spiral");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition spiral = partdefinition.m_171599_("spiral", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        for (int i = 0; i < RINGS; i++) {
            // Example for i = 3: size 8, box from -4 to 4 on x and y, z offset -9, yaw 1.35. The
            // last ring (i = 6) is 2 units wide at z -18.
            float size = 14f - i * 2f;
            float z = -i * 3f;
            float yaw = i * 0.45f;
            spiral.m_171599_("ring" + i, CubeListBuilder.m_171558_()
                            .m_171514_(0, 0).m_171481_(-size / 2f, -size / 2f, -1.5f, size, size, 3f),
                    PartPose.m_171423_(0f, 0f, z, 0f, 0f, yaw));
        }

        // Thin tip jutting out along -Z past the last ring.
        spiral.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-0.5f, -0.5f, -26f, 1.0f, 1.0f, 6f),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // This value grows linearly and is never wrapped, for example 18 at 20 ticks. Because the
        // rings and tip hang off spiral, they all move by the same amount.
        spiral.f_104205_ = ageInTicks * 0.9f;
    }

    @Override
    public void m_7695_(PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        spiral.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
