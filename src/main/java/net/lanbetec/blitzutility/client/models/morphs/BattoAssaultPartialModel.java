/*
 * Builds and animates two flat wings hung from the body of a humanoid morph while every other limb
 * stays empty. createBodyLayer defines the mesh once. Each frame the animation method picks one
 * spread angle from the entity's state and mirrors it onto both wings, and the render method draws
 * only the body subtree that carries them.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

@OnlyIn(Dist.CLIENT)
public class BattoAssaultPartialModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "batto_assault_partial"), "main");

    /**
     * Field initializers run after super(root) returns, so the body part is already set here; the
     * child names must match the ones in createBodyLayer.
     */
    private final ModelPart rightWing = f_102810_.m_171324_("right_wing");
    private final ModelPart leftWing = f_102810_.m_171324_("left_wing");

    public BattoAssaultPartialModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Hat, head, arms and legs hold no cubes: they exist in the tree by name but draw nothing.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Each wing is a zero-depth 32x48 plane reaching outward from a pivot one unit beside the
        // body's centre; texture rows at v 0 and 48 stack inside the 128x128 sheet.
        body.m_171599_("right_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-32.0F, -26.0F, 0.0F, 32.0F, 48.0F, 0.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-1.0F, 2.0F, 2.4F));
        body.m_171599_("left_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 48)
                        .m_171488_(0.0F, -26.0F, 0.0F, 32.0F, 48.0F, 0.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(1.0F, 2.0F, 2.4F));

        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // A rider off the ground counts as grounded. Order matters: airborne beats sprinting,
        // which beats plain movement.
        boolean airborne = !entity.m_20096_() && !entity.m_20159_();
        float open;
        if (airborne) {
            // 0.6 rad per tick is a period of about 10.5 ticks, so the spread swings from -0.2 to
            // 0.9.
            open = 0.35F + Mth.m_14031_(ageInTicks * 0.6F) * 0.55F;
        } else if (entity.m_20142_()) {
            open = 1.25F;
        } else if (entity.m_20184_().m_165925_() > 0.0001) {
            // 4.48451 degrees per tick is a period of about 80 ticks with an amplitude of about
            // 0.22, so the spread runs roughly 0.43 to 0.87. The idle case below repeats every 103
            // ticks or so, between about 0.36 and 0.64.
            open = 0.65F + Mth.m_14089_(ageInTicks * 4.48451F * 0.017453292F) * 1.5415927F * 0.145F;
        } else {
            open = 0.5F + Mth.m_14089_(ageInTicks * 3.48451F * 0.017453292F) * 1.1415927F * 0.125F;
        }

        this.rightWing.f_104204_ = open;
        this.leftWing.f_104204_ = -open;

        // Crouching tips both wings 0.4 rad about x; otherwise the tilt is reset to 0 each frame.
        float tilt = entity.m_6047_() ? 0.4F : 0.0F;
        this.rightWing.f_104203_ = tilt;
        this.leftWing.f_104203_ = tilt;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        this.f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer vertex, int packedLight, int overlay,
            float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        // Nothing is drawn in first person for any arm or leg.
        return false;
    }
}
