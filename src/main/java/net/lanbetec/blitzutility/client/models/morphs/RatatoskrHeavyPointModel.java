/*
 * Builds and animates a client-only morph model: a head with two ears and a body with a
 * two-segment tail. The layer method defines the part tree, and the constructor fetches the ears
 * and tail back by the names given there. Each animation call rewrites head, tail and ear angles
 * from limb swing, age and the entity's state, picking one of three tail sway strengths. Rendering
 * draws two root parts, and the ears and tail are drawn as part of their trees.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

@OnlyIn(Dist.CLIENT)
public class RatatoskrHeavyPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    /**
     * Identifies the layer that should hold the definition built by createBodyLayer, which the
     * root given to the constructor is expected to come from.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "ratatoskr_heavy_point"), "main");

    /**
     * Kept so the animation method can overwrite their rotations on every call.
     */
    private final ModelPart rightEar;
    private final ModelPart leftEar;
    private final ModelPart tail;
    private final ModelPart tail2;

    public RatatoskrHeavyPointModel(ModelPart root) {
        super(root);
        // These names must match the ones used in createBodyLayer, and tail2 is looked up from
        // tail because it was nested under tail there.
        this.rightEar = f_102808_.m_171324_("right_ear");
        this.leftEar = f_102808_.m_171324_("left_ear");
        this.tail = f_102810_.m_171324_("tail");
        this.tail2 = tail.m_171324_("tail2");
    }

    public static LayerDefinition createBodyLayer() {
        // Head and body are added below with empty cube lists, so their visible geometry comes
        // only from the child cubes.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        head.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(64, 65)
                        .m_171488_(-1.5F, -1.5F, -2.0F, 5.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -1.5F, -4.0F, 0.2618F, 0.0F, 0.0F));

        head.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(76, 49)
                        .m_171488_(-1.5F, -0.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -0.5F, -5.0F, -0.1745F, 0.0F, 0.0F));

        // The ears mirror each other: pivots at x -3.5 and 3.5, and cube_r4 negates cube_r3's x
        // offset and its y and z rotations.
        PartDefinition right_ear = head.m_171599_("right_ear",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.5F, -7.5F, 1.5F));

        right_ear.m_171599_("cube_r3",
                CubeListBuilder.m_171558_().m_171514_(64, 72)
                        .m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -1.0F, 0.0F, -0.1489F, 0.3286F, -0.6831F));

        PartDefinition left_ear = head.m_171599_("left_ear",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(3.5F, -7.5F, 1.5F));

        left_ear.m_171599_("cube_r4",
                CubeListBuilder.m_171558_().m_171514_(72, 72)
                        .m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, -1.0F, 0.0F, -0.1489F, -0.3286F, 0.6831F));

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition tail = body.m_171599_("tail",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.0F, 8.553F, 1.4942F, -0.2618F, 0.0F, 0.0F));

        tail.m_171599_("cube_r5",
                CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171488_(-4.0F, -5.3449F, -0.9258F, 8.0F, 8.0F, 9.0F, new CubeDeformation(-0.4F)),
                PartPose.m_171423_(0.0F, 1.6077F, -0.1136F, -0.0436F, 0.0F, 0.0F));

        PartDefinition tail2 = tail.m_171599_("tail2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -0.6123F, 5.4998F));

        // Two boxes of the same shape with different texture offsets; -0.3 shrinks less than -0.4,
        // so the second box sits just outside the first as a shell.
        tail2.m_171599_("cube_r6",
                CubeListBuilder.m_171558_().m_171514_(0, 31)
                        .m_171488_(-6.0F, -8.5F, -7.0F, 12.0F, 17.0F, 14.0F, new CubeDeformation(-0.4F))
                        .m_171514_(0, 0)
                        .m_171488_(-6.0F, -8.5F, -7.0F, 12.0F, 17.0F, 14.0F, new CubeDeformation(-0.3F)),
                PartPose.m_171423_(0.0F, -6.0F, 5.0F, 0.0436F, 0.0F, 0.0F));

        // Every texture offset above must fit inside this 128 by 128 texture.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // Degrees are converted to radians by multiplying by pi / 180.
        f_102808_.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float)Math.PI / 180F);
        // Only the tail pitch and the ear flap use limbSpeed; the first branch raises it to 0.7.
        float limbSpeed = 0.5F;

        // The first branch swings hardest (0.25 and 0.3). If the value from m_20184_().m_82556_()
        // is at least 0.01, the same wave runs at about half that (0.12 and 0.15). Otherwise the
        // sway depends on age alone.
        if (entity.m_20142_()) {
            limbSpeed = 0.7F;
            tail.f_104204_ = Mth.m_14031_(limbSwing * 0.6662F) * 0.25F * limbSwingAmount;
            // The +0.8 phase makes the second segment trail the first.
            tail2.f_104204_ = Mth.m_14031_(limbSwing * 0.6662F + 0.8F) * 0.3F * limbSwingAmount;
        } else if (entity.m_20184_().m_82556_() >= 0.01) {
            tail.f_104204_ = Mth.m_14031_(limbSwing * 0.6662F) * 0.12F * limbSwingAmount;
            tail2.f_104204_ = Mth.m_14031_(limbSwing * 0.6662F + 0.8F) * 0.15F * limbSwingAmount;
        } else {
            // At ageInTicks 0 this gives tail 0 and tail2 sin(0.5)/4.5, about 0.107.
            tail.f_104204_ = (float)(Math.sin(ageInTicks * 0.06) / 5.0);
            tail2.f_104204_ = (float)(Math.sin(ageInTicks * 0.05 + 0.5) / 4.5);
        }

        // With limbSwingAmount 0 and ageInTicks 0 this is exactly -0.2618, the built tilt; tail2
        // subtracts its swing, bending against the first segment.
        tail.f_104203_ = -0.2618f + Mth.m_14089_(limbSwing * limbSpeed) * 0.2F * limbSwingAmount
                + (float)(Math.sin(ageInTicks * 0.05) / 10.0);
        tail2.f_104203_ = (float)(Math.cos(ageInTicks * 0.055 + 0.6) / 6.0)
                - Mth.m_14089_(limbSwing * limbSpeed) * 0.12F * limbSwingAmount;

        tail.f_104205_ = (float)(Math.sin(ageInTicks * 0.07) / 15.0);

        // The ears use opposite base offsets and a 0.4 phase gap. At ageInTicks 0, right is -0.04
        // and left is 0.04 - sin(0.4)*0.09, about 0.005.
        rightEar.f_104205_ = -0.04f + (float)(Math.sin(ageInTicks * 0.11) * 0.09);
        leftEar.f_104205_  =  0.04f - (float)(Math.sin(ageInTicks * 0.11 + 0.4) * 0.09);
        rightEar.f_104203_ = (float)(Math.cos(ageInTicks * 0.09) * 0.07);
        leftEar.f_104203_  = (float)(Math.cos(ageInTicks * 0.09 + 0.3) * 0.07);

        // The += below relies on the ear pitches having just been assigned; without that the flap
        // would pile up over frames.
        float earFlap = Mth.m_14089_(limbSwing * limbSpeed) * 0.08F * limbSwingAmount;
        rightEar.f_104203_ += earFlap;
        leftEar.f_104203_ += earFlap;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // No separate calls are made for the ears and tail, which sit inside these two parts'
        // trees.
        f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
