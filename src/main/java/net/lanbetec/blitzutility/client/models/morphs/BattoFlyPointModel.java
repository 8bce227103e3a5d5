/*
 * Models a small winged figure made of a head, a body, two two-segment wings and feet, set low on
 * the model and textured from a 32x32 sheet. createBodyLayer defines the rest pose. Every frame
 * the animation method resets head, body and wings to that pose. It then either flaps the wings
 * fast while the entity is off the ground, or folds them and swings them with the walk cycle.
 * Rendering draws only the head and body subtrees, and the hand transform anchors held items to
 * the head.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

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
public class BattoFlyPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "batto_fly_point"), "main");

    /**
     * Inner segments are children of the outer wings, so they inherit the outer rotation and add
     * their own yaw on top.
     */
    private final ModelPart leftWing = f_102810_.m_171324_("left_wing");
    private final ModelPart leftWing2 = leftWing.m_171324_("left_wing2");
    private final ModelPart rightWing = f_102810_.m_171324_("right_wing");
    private final ModelPart rightWing2 = rightWing.m_171324_("right_wing2");

    public BattoFlyPointModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Head and body share a pivot 17 units down; the thin head planes and all wing parts are
        // inflated by 0.01.
        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 7)
                        .m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 3.0F, 2.0F, CubeDeformation.f_171458_)
                        .m_171514_(8, 15)
                        .m_171488_(1.0F, -6.0F, 0.0F, 3.0F, 5.0F, 0.0F, new CubeDeformation(0.01F))
                        .m_171514_(1, 15)
                        .m_171488_(-4.0F, -6.0F, 0.0F, 3.0F, 5.0F, 0.0F, new CubeDeformation(0.01F)),
                PartPose.m_171419_(0.0F, 17.0F, 0.0F));
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1.5F, 0.0F, -1.0F, 3.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 17.0F, 0.0F));
        // Wing pivots sit at the body's sides (x ±1.5) with quarter turns (1.5708 rad) about x and
        // about z of opposite sign, the same angles the animation resets to.
        PartDefinition leftWing = body.m_171599_("left_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(12, 0)
                        .m_171488_(0.0F, -2.0F, 0.0F, 2.0F, 7.0F, 0.0F, new CubeDeformation(0.01F)),
                PartPose.m_171423_(1.5F, 0.0F, 0.0F, 1.5708F, 0.0F, 1.5708F));
        leftWing.m_171599_("left_wing2",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 0)
                        .m_171488_(0.0F, -2.0F, 0.0F, 6.0F, 8.0F, 0.0F, new CubeDeformation(0.01F)),
                PartPose.m_171419_(2.0F, 0.0F, 0.0F));
        PartDefinition rightWing = body.m_171599_("right_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(12, 7)
                        .m_171488_(-2.0F, -2.0F, 0.0F, 2.0F, 7.0F, 0.0F, new CubeDeformation(0.01F)),
                PartPose.m_171423_(-1.5F, 0.0F, 0.0F, 1.5708F, 0.0F, -1.5708F));
        rightWing.m_171599_("right_wing2",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 8)
                        .m_171488_(-6.0F, -2.0F, 0.0F, 6.0F, 8.0F, 0.0F, new CubeDeformation(0.01F)),
                PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
        body.m_171599_("feet",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 16)
                        .m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 5.0F, 0.0F));
        // Arms and legs are empty parts at the origin and draw nothing.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Head angles arrive in degrees; multiplying by pi/180 gives radians.
        this.f_102808_.f_104203_ = headPitch * 0.017453292F;
        this.f_102808_.f_104204_ = netHeadYaw * 0.017453292F;
        this.f_102808_.f_104205_ = 0.0F;

        this.f_102810_.f_104203_ = 0.0F;
        this.f_102810_.f_104204_ = 0.0F;

        // Everything the airborne branch changes is reset first. The ground branch never writes
        // the wings' x rotation, so this reset is what restores the 1.5708 rad x rotation after
        // landing.
        this.rightWing.f_104203_ = 1.5708F;
        this.rightWing.f_104204_ = 0.0F;
        this.rightWing.f_104205_ = -1.5708F;
        this.leftWing.f_104203_ = 1.5708F;
        this.leftWing.f_104204_ = 0.0F;
        this.leftWing.f_104205_ = 1.5708F;
        this.rightWing2.f_104204_ = 0.0F;
        this.leftWing2.f_104204_ = 0.0F;

        if (!entity.m_20096_()) {
            // 74.48451 degrees per tick is a period of about 4.8 ticks. The outer wing swings
            // ±pi/4 (about 0.785 rad) and the inner segment half that, mirrored on the left.
            float flap = Mth.m_14089_(ageInTicks * 74.48451F * 0.017453292F) * 3.1415927F * 0.25F;
            this.rightWing.f_104203_ = 0.0F;
            this.rightWing.f_104205_ = 0.0F;
            this.rightWing.f_104204_ = flap;
            this.rightWing2.f_104204_ = flap * 0.5F;
            this.leftWing.f_104203_ = 0.0F;
            this.leftWing.f_104205_ = 0.0F;
            this.leftWing.f_104204_ = -flap;
            this.leftWing2.f_104204_ = -flap * 0.5F;

            // While flying, sprinting pitches the body to about 0.785 ± 0.15 rad, and other
            // movement with squared horizontal speed above 0.01 pitches it to about 0.35 ± 0.1;
            // hovering keeps 0. The return stops the ground pose from overwriting the flap.
            if (entity.m_20142_()) {
                this.f_102810_.f_104203_ = 0.7853982F + Mth.m_14089_(ageInTicks * 0.1F) * 0.15F;
            } else if (entity.m_20184_().m_165925_() > 0.01) {
                this.f_102810_.f_104203_ = 0.35F + Mth.m_14089_(ageInTicks * 0.1F) * 0.1F;
            }
            return;
        }

        // On the ground, sprinting or crouching gives the same lean as slow flight.
        if (entity.m_20142_() || entity.m_6047_()) {
            this.f_102810_.f_104203_ = 0.35F + Mth.m_14089_(ageInTicks * 0.1F) * 0.1F;
        }

        this.rightWing.f_104205_ = -0.9F;
        // The swing scales with limbSwingAmount, so the wings rest at their ±0.9 rad fold when
        // standing.
        this.rightWing.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
        this.leftWing.f_104205_ = 0.9F;
        this.leftWing.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
        // With no arm cubes, the attack swing is shown on the head. At progress 0.5, f1 = 1 -
        // 0.5^4 = 0.9375 and sin(0.9375·pi) ≈ 0.195, so the pitch drops by about 0.29 plus f3.
        this.f_102608_ = entity.f_20921_;
        if (this.f_102608_ > 0.0F) {
            float f1;
            f1 = 1.0F - this.f_102608_;
            f1 *= f1;
            f1 *= f1;
            f1 = 1.0F - f1;
            float f2 = Mth.m_14031_(f1 * 3.1415927F);
            float f3 = Mth.m_14031_(this.f_102608_ * 3.1415927F) * -(this.f_102808_.f_104203_ - 0.1F) * 0.15F;
            this.f_102808_.f_104203_ -= f2 * 1.5F + f3;
            // Subtracting a negative adds, so the roll peaks at +0.4 rad at mid-swing.
            this.f_102808_.f_104205_ -= Mth.m_14031_(this.f_102608_ * 3.1415927F) * -0.4F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        // Wings and feet draw as children of the body; arms and legs are skipped.
        this.f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        // Held items follow the head's pivot and rotation. They are halved in size, turned 90 then
        // 260 degrees about two axes, and shifted -0.4 along y in that rotated frame.
        this.f_102808_.m_104299_(poseStack);
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(260.0F));
        poseStack.m_85837_(0.0D, -0.4D, 0.0D);
    }
}
