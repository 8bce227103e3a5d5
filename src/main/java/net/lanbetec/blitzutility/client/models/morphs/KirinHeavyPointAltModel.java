/*
 * Defines and animates a client-side morph model whose rendered shape is a horse-like body on four
 * legs, with humanoid head, body and arm parts also defined in the same mesh. createBodyLayer
 * builds the part tree, and the constructor then fetches the body and both back legs by name from
 * the baked root. Each frame, m_6973_ first resets every part, then swings the legs in a walk
 * cycle, and a positive kick amount replaces those leg angles. m_7695_ and m_6002_ both shift the
 * pose stack by the same 0.5625 offset in y and z.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.blitzutility.animations.MuleKickAnimation;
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
public class KirinHeavyPointAltModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_heavy_point_alt"), "main");

    private final ModelPart horseBody;
    private final ModelPart backLeftLeg;
    private final ModelPart backRightLeg;
    /**
     * Kept so that m_6973_ can reset every descendant part, not just the named fields.
     */
    private final ModelPart root;

    /**
     * The names looked up here must match those given in createBodyLayer, so renaming a part there
     * means renaming it here too.
     */
    public KirinHeavyPointAltModel(ModelPart root) {
        super(root);
        this.root = root;
        this.horseBody = root.m_171324_("horse_body");
        this.backLeftLeg = root.m_171324_("back_left_leg");
        this.backRightLeg = root.m_171324_("back_right_leg");
    }

    /**
     * Lays the parts out on a 128 by 128 texture; the hat part carries no cubes, so it only adds a
     * named part that draws nothing.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // horse_body
        var horseBody = root.m_171599_("horse_body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-5.0F, -3.9906F, -13.1984F, 10.0F, 10.0F, 22.0F, new CubeDeformation(0.05F)),
                PartPose.m_171419_(0.0F, 6.9906F, 2.1984F));

        // cube_r1
        horseBody.m_171599_("cube_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171488_(-7.0F, -11.0F, -1.0F, 12.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, -0.9906F, -10.1984F, -0.829F, 0.0F, 0.0F));

        // tail
        var tail = horseBody.m_171599_("tail",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 20.0094F, 3.8016F));

        // tail_r1
        tail.m_171599_("tail_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 32).m_171488_(-1.5F, -21.0F, 11.0F, 3.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3491F, 0.0F, 0.0F));

        // front legs
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(38, 32).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(3.0F, 13.5F, -8.9F));

        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(38, 47).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-3.0F, 13.5F, -8.9F));

        // The back legs pivot at z 9.0 and the front legs at z -8.9, about 18 units apart; x is ±3
        // for both pairs.
        root.m_171599_("back_left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 49).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(3.0F, 13.5F, 9.0F));

        root.m_171599_("back_right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 50).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-3.0F, 13.5F, 9.0F));

        // Humanoid arms
        root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(96, 98).m_171488_(-1.0F, -1.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.0F, -8.0F, -9.0F));

        // The arms, body and head sit at y -8 or -9 and z -9, above the front of the horse body,
        // but m_7695_ in this class does not draw them.
        root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(104, 66).m_171488_(-3.0F, -1.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.0F, -8.0F, -9.0F));

        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(80, 66).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -9.0F, -9.0F));

        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(64, 50).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -9.0F, -9.0F));

        // The 128 by 128 size must match the texture the UV offsets above were laid out for.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(T livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                        float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);

        // Reset everything
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Walk cycle: with limbSwing 0 and limbSwingAmount 1, cos(0) * 0.5 gives 0.5 rad for these
        // two parts; at limbSwingAmount 0 every leg angle is 0.
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F) * 0.5F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F) * 0.5F * limbSwingAmount;
        // Adding π inverts the cosine, so the back legs swing opposite to the other two; in the
        // example above they get -0.5 rad.
        backRightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.9F + (float) Math.PI) * 0.5F * limbSwingAmount;
        backLeftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.9F + (float) Math.PI) * 0.5F * limbSwingAmount;

        // Kick angles are given in degrees and converted to radians
        float kirinKickAmount = MuleKickAnimation.getKickAmount(livingEntity);
        // Only a positive kick amount overrides the walk angles; with 0 or less the walk values
        // stand. For an amount of 0.5, the back right leg gets 40° (about 0.698 rad), the back
        // left 35° (about 0.611 rad), and the other two -7.5° (about -0.131 rad).
        if (kirinKickAmount > 0) {
            backRightLeg.f_104203_ = kirinKickAmount * 80.0F * 0.017453292F;
            backLeftLeg.f_104203_ = kirinKickAmount * 70.0F * 0.017453292F;
            f_102813_.f_104203_ = -kirinKickAmount * 15.0F * 0.017453292F;
            f_102814_.f_104203_ = -kirinKickAmount * 15.0F * 0.017453292F;
        }
    }

    /**
     * Applies the same 0.5625 offset used in m_7695_ before the inherited positioning, then adds a
     * further 0.0625 in y.
     */
    @Override
    public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
        poseStack.m_85837_(0, 0.5625, 0.5625);
        super.m_6002_(humanoidArm, poseStack);
        poseStack.m_85837_(0, 0.0625, 0.0);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // m_85836_ and the matching m_85849_ at the end bracket the translation, so it applies
        // only to the parts drawn here and not to whatever is rendered afterwards.
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.5625, 0.5625);

        // Only five parts are drawn, each with the same light, overlay and colour values: the
        // horse body, the two inherited parts animated with the front-leg angles, and both back
        // legs.
        this.horseBody.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.backLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.backRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        poseStack.m_85849_();
    }

}
