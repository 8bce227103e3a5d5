/*
 * Builds and drives a client-side morph model whose mesh has a head, a body with a tail chain, two
 * arms and two legs, laid out on a 256 by 256 texture. createBodyLayer declares the part tree by
 * string names, and the constructor reads some of those names back, so the two must stay in step.
 * Each frame the setup method hands the parts to RatatoskrBrainPointModel.animate, the render
 * method draws six parts, and the arm transform shifts the pose stack further depending on the
 * side.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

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

/**
 * Only loaded on the client; it keeps its own handles to the tail and foot parts because the
 * parent class is not given them and the shared animation routine needs them.
 */
@OnlyIn(Dist.CLIENT)
public class RatatoskrHammerModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    /**
     * Names this mesh "ratatoskr_hammer" in the "blitzutility" namespace with the "main" layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "ratatoskr_hammer"), "main");
    /**
     * The UV offsets in createBodyLayer index into this image on the 256 by 256 grid that
     * createBodyLayer returns.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/models/morphs/risu_ratatoskr_weapon.png");

    /**
     * Kept so the setup method can walk every part through root.m_171331_() before animating.
     */
    private final ModelPart root;
    @Nullable private final ModelPart rightEar; // This model has no ears, so this stays null
    @Nullable private final ModelPart leftEar; // This model has no ears, so this stays null
    /**
     * Parent of tail2, and also of tail1, which gets no field, so tail1 only moves when this part
     * moves.
     */
    private final ModelPart tail;
    private final ModelPart tail2;
    private final ModelPart rightFoot;
    private final ModelPart leftFoot;

    /**
     * Each string looked up here must match a name created in createBodyLayer: "tail" under body,
     * "tail2" under tail, "foot2" under right_leg and "foot" under left_leg.
     */
    public RatatoskrHammerModel(ModelPart root) {
        super(root);
        this.root = root;
        this.rightEar = null;
        this.leftEar = null;
        this.tail = this.f_102810_.m_171324_("tail");
        this.tail2 = this.tail.m_171324_("tail2");
        this.rightFoot = this.f_102813_.m_171324_("foot2");
        this.leftFoot = this.f_102814_.m_171324_("foot");
    }

    /**
     * Most named parts are empty boxes that act as pivots, and their "_r" children carry the
     * actual cubes plus any rotation.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Declared with no boxes, and not drawn by the render method below.
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The head pivot y of 5.7928 and the skull offset y of 18.2072 add to exactly 24.0, and
        // the z values -2.9177 and 2.9177 cancel, so the head boxes are authored against y 24
        // while the head still turns about its pivot.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 5.7928F, -2.9177F));

        // Each skull box is added twice, once at 0.0 and once with a 0.1 deformation that grows
        // every side, so the 10 by 9 by 9 box becomes 10.2 by 9.2 by 9.2 and forms an outer shell;
        // the same pairing recurs on the belly and the tail.
        head.m_171599_("skull", CubeListBuilder.m_171558_().m_171514_(52, 82).m_171488_(-5.0F, -23.0F, -6.0F, 10.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(90, 67).m_171488_(-5.0F, -23.0F, -6.0F, 10.0F, 9.0F, 9.0F, new CubeDeformation(0.1F))
                .m_171514_(0, 0).m_171488_(-7.0F, -37.0F, -16.0F, 14.0F, 14.0F, 27.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 41).m_171488_(-7.0F, -37.0F, -16.0F, 14.0F, 14.0F, 27.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 18.2072F, 2.9177F));

        PartDefinition cheek = head.m_171599_("cheek", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.2072F, 2.9177F));

        // The cheek, cheek2 and snout pivots reuse the skull's 18.2072 offset, so their child
        // coordinates share the skull's frame.
        cheek.m_171599_("cheek_r1", CubeListBuilder.m_171558_().m_171514_(86, 123).m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(4.0F, -16.0F, -4.0F, 0.0114F, -0.0878F, 0.0855F));

        cheek.m_171599_("cheek_r2", CubeListBuilder.m_171558_().m_171514_(124, 99).m_171488_(-2.0F, -2.0F, -2.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(4.0F, -16.0F, -4.0F, 0.0115F, 0.1304F, 0.088F));

        PartDefinition cheek2 = head.m_171599_("cheek2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.2072F, 2.9177F));

        // cheek2 mirrors cheek: x is negated, and so are the y and z rotations.
        cheek2.m_171599_("cheek2_r1", CubeListBuilder.m_171558_().m_171514_(124, 107).m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-4.0F, -16.0F, -4.0F, 0.0114F, 0.0878F, -0.0855F));

        cheek2.m_171599_("cheek2_r2", CubeListBuilder.m_171558_().m_171514_(102, 126).m_171488_(-2.0F, -2.0F, -2.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-4.0F, -16.0F, -4.0F, 0.0115F, -0.1304F, -0.088F));

        PartDefinition snout = head.m_171599_("snout", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.2072F, 2.9177F));

        snout.m_171599_("snout_r1", CubeListBuilder.m_171558_().m_171514_(86, 116).m_171488_(-2.0F, -1.5F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -18.5F, -6.0F, 0.2618F, 0.0F, 0.0F));

        snout.m_171599_("snout_r2", CubeListBuilder.m_171558_().m_171514_(82, 67).m_171488_(-1.5F, -0.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.5F, -7.0F, -0.1745F, 0.0F, 0.0F));

        // Body pivot 22.0 plus belly offset 2.0 also lands on y 24.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 22.0F, 0.0F));

        body.m_171599_("belly", CubeListBuilder.m_171558_().m_171514_(82, 31).m_171488_(-6.0F, -10.0F, -6.0F, 12.0F, 7.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 49).m_171488_(-6.0F, -10.0F, -6.0F, 12.0F, 7.0F, 11.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        torso.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(90, 85).m_171488_(-5.0F, -5.0F, -4.5F, 10.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.5F, -0.5F, 0.1745F, 0.0F, 0.0F));

        // The tail pivot sits at y -6.8, z 3.5 under the body and tilts back by -0.0873 radians,
        // so tail2 and tail1 inherit that tilt.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -6.8F, 3.5F, -0.0873F, 0.0F, 0.0F));

        PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.3799F, 5.4878F));

        // tail2_r1 and tail2_r2 share one box and pose and differ only by the 0.1 shell
        // deformation.
        tail2.m_171599_("tail2_r1", CubeListBuilder.m_171558_().m_171514_(0, 82).m_171488_(-6.0F, -15.2643F, 4.5955F, 12.0F, 17.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.9617F, -5.8731F, 0.1309F, 0.0F, 0.0F));

        tail2.m_171599_("tail2_r2", CubeListBuilder.m_171558_().m_171514_(82, 0).m_171488_(-6.0F, -15.2643F, 4.5955F, 12.0F, 17.0F, 14.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, 2.9617F, -5.8731F, 0.1309F, 0.0F, 0.0F));

        PartDefinition tail1 = tail.m_171599_("tail1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 9.0716F, -2.7194F));

        tail1.m_171599_("tail1_r1", CubeListBuilder.m_171558_().m_171514_(90, 99).m_171488_(-4.0F, -5.3448F, 0.0741F, 8.0F, 8.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.4899F, 2.3341F, -0.0436F, 0.0F, 0.0F));

        PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.4607F, 10.4776F, -1.4673F));

        // Two boxes on each arm, the shorter one inflated by 0.2; the right arm below mirrors the
        // x values and negates the y and z rotations.
        left_arm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(106, 121).m_171488_(3.3778F, -3.3855F, -1.2219F, 7.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.4607F, 0.2867F, 0.6744F, -0.1253F, 0.3347F, 0.5759F));

        left_arm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(126, 115).m_171488_(9.3778F, -3.3855F, -1.2219F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-4.4607F, 0.2867F, 0.6744F, -0.1253F, 0.3347F, 0.5759F));

        PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.4607F, 10.4776F, -1.4673F));

        right_arm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(118, 126).m_171488_(-12.3778F, -3.3855F, -1.2219F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(4.4607F, 0.2867F, 0.6744F, -0.1253F, -0.3347F, -0.5759F));

        right_arm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(106, 116).m_171488_(-10.3778F, -3.3855F, -1.2219F, 7.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.4607F, 0.2867F, 0.6744F, -0.1253F, -0.3347F, -0.5759F));

        // Pivot x 5.0 plus thigh offset -5.0 gives 0, and 17.0 plus 7.0 gives 24, the same
        // authoring frame as the head and body.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 17.0F, 0.0F));

        PartDefinition thigh = left_leg.m_171599_("thigh", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 7.0F, 0.0F));

        thigh.m_171599_("thigh_r1", CubeListBuilder.m_171558_().m_171514_(34, 114).m_171488_(-2.8916F, -7.0F, -5.9743F, 5.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -2.0F, 2.0F, -0.0873F, -0.1309F, 0.0F));

        PartDefinition foot = left_leg.m_171599_("foot", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 5.0F, 2.0F));

        // The -0.1 deformation shrinks each side of the foot slab, so the 5 by 2 by 12 box draws
        // as 4.8 by 1.8 by 11.8.
        foot.m_171599_("foot_r1", CubeListBuilder.m_171558_().m_171514_(52, 100).m_171488_(-2.5F, -2.0F, -7.0F, 5.0F, 2.0F, 12.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, 2.0F, -3.0F, 0.0F, -0.1309F, 0.0F));

        PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 17.0F, 0.0F));

        // Declared before thigh2, the reverse of the left leg's order; the constructor finds it by
        // the name "foot2", not by position.
        PartDefinition foot2 = right_leg.m_171599_("foot2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 5.0F, 2.0F));

        foot2.m_171599_("foot2_r1", CubeListBuilder.m_171558_().m_171514_(0, 113).m_171488_(-2.5F, -2.0F, -7.0F, 5.0F, 2.0F, 12.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, 2.0F, -3.0F, 0.0F, 0.1309F, 0.0F));

        PartDefinition thigh2 = right_leg.m_171599_("thigh2", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 7.0F, 0.0F));

        thigh2.m_171599_("thigh2_r1", CubeListBuilder.m_171558_().m_171514_(60, 114).m_171488_(-2.1084F, -7.0F, -5.9743F, 5.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -2.0F, 2.0F, -0.0873F, 0.1309F, 0.0F));

        // The 256 by 256 size here must match the image at TEXTURE for the UV offsets above to
        // line up.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Wrap the head yaw into the -180..180 degree range
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // Runs m_233569_ on every part from root.m_171331_() ahead of the shared animation, so
        // whatever it changes is done before animate writes this frame's poses.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        // Posing is handed to the same routine RatatoskrBrainPointModel uses, with rightEar and
        // leftEar always passed as null, so this model relies on that routine accepting null ears.
        RatatoskrBrainPointModel.animate(entity, limbSwing,  limbSwingAmount,  ageInTicks, netHeadYaw, headPitch,  this.f_102808_, this.f_102810_, this.rightEar, this.leftEar, this.tail, this.tail2, this.f_102811_, this.f_102812_, this.f_102813_, this.f_102814_, this.rightFoot, this.leftFoot);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only these six fields are drawn; the pieces built under them in createBodyLayer, such as
        // the tail chain, cheeks and feet, get no separate call here.
        this.f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        // The parent's transform is applied first, so the shift below stacks on top of whatever
        // the parent placed on poseStack.
        super.m_6002_(side, poseStack);
        // RIGHT gives -0.3 and LEFT gives 0.3, so both sides get the same shift mirrored across x,
        // along with the shared -0.2 and 0.1.
        double moveSide = side == HumanoidArm.RIGHT ? -0.3 : 0.3;
        poseStack.m_85837_(moveSide, -0.2, 0.1); // Adjust hammer position

    }
}
