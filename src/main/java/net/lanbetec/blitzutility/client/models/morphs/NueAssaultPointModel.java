/*
 * Defines a client-side creature morph model on top of a humanoid morph base, with a tail and four
 * flat flame planes. createBodyLayer declares every part by name. The constructor then looks up
 * the tail and flame parts by those same names, so renaming a child in one place requires renaming
 * it in the other. Each frame, m_6973_ first restores default pivots and then poses the head,
 * limbs, crouch, attack, idle bob, tail sway and flame flicker in that order. m_7695_ then draws
 * the top-level parts, whose children follow them. Two further overrides shift the first-person
 * arm and the held-item position.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.AnimationUtils;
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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

/**
 * Generic over any LivingEntity; rendering only ever happens on the client side, as the annotation
 * restricts the class to Dist.CLIENT.
 */
@OnlyIn(Dist.CLIENT)
public class NueAssaultPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    /**
     * Identifies this model's layer as path nue_assault_point under the blitzutility namespace,
     * layer name main. Whatever registers createBodyLayer must use this same key.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "nue_assault_point"), "main");

    /**
     * Empty grouping node created in createBodyLayer. Rotating it swings all seven tail segments
     * and the tail flame together.
     */
    private final ModelPart tail;
    /**
     * The four flame parts are cached once here so m_6973_ can animate them every frame without
     * repeating name lookups.
     */
    private final ModelPart headFlame;
    private final ModelPart chestFlame;
    private final ModelPart backFlame;
    private final ModelPart tailFlame;

    /**
     * The root passed in must come from createBodyLayer's mesh; otherwise the name lookups below
     * find no matching child.
     */
    public NueAssaultPointModel(ModelPart root) {
        super(root);
        // The tail and three of the flames hang off f_102810_, since createBodyLayer attaches them
        // to body. f_102808_ receives flame1_r1, which is a child of head.
        this.tail = this.f_102810_.m_171324_("tail");
        this.headFlame = this.f_102808_.m_171324_("flame1_r1");
        this.chestFlame = this.f_102810_.m_171324_("flame2_r1");
        this.backFlame = this.f_102810_.m_171324_("flame3_r1");
        // Must run after tail is assigned, because flame4_r1 is a child of the tail group rather
        // than of body.
        this.tailFlame = this.tail.m_171324_("flame4_r1");
    }

    /**
     * Starts from the stock humanoid mesh with zero inflation, then declares body, head, both legs
     * and both arms under the same root names with this model's own cubes. The texture is 256 by
     * 256, so every UV offset plus its box unwrap must fit inside that sheet.
     */
    public static LayerDefinition createBodyLayer() {
        // The 0.0f argument is the vertical offset passed along with a zero CubeDeformation, so
        // the base mesh is neither inflated nor shifted.
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0f);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Body's pivot sits at y 24, so its cubes use large negative y values to rise above that
        // point. For example, the -29 cube top ends at absolute y -5.
        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 25).m_171488_(-8.0F, -22.0F, -5.0F, 16.0F, 3.0F, 9.0F, new CubeDeformation(0.0f))
                        .m_171514_(0, 56).m_171488_(-7.0F, -29.0F, -4.0F, 14.0F, 7.0F, 7.0F, new CubeDeformation(0.0f))
                        .m_171514_(90, 120).m_171488_(13.0F, -48.0F, 13.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0f))
                        .m_171514_(112, 55).m_171488_(12.0F, -49.0F, 8.0F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0f))
                        .m_171514_(118, 26).m_171488_(13.0F, -48.0F, 5.0F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.0f)),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Back flame
        PartDefinition flame3_r1 = body.m_171599_("flame3_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 79).m_171488_(-8.0F, -19.0F, 1.0F, 16.0F, 13.0F, 0.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.0F, -35.0F, -7.0F, -0.5672F, 0.0F, 0.0F));

        // Chest flame
        PartDefinition flame2_r1 = body.m_171599_("flame2_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 25).m_171488_(-10.0F, -26.0F, 1.0F, 20.0F, 24.0F, 0.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.0F, -35.0F, -12.0F, -0.3491F, 0.0F, 0.0F));

        // Has no cubes and a zero pose, so it adds no geometry and no offset. It exists only as a
        // shared parent that rotateAround can turn.
        PartDefinition Tail = body.m_171599_("tail",
                CubeListBuilder.m_171558_(),
                PartPose.f_171404_);

        // Tail flame (attached to the tail)
        PartDefinition flame4_r1 = Tail.m_171599_("flame4_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(66, 80).m_171488_(-7.0F, -6.0F, 1.0F, 14.0F, 16.0F, 0.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(16.0F, -48.0F, 17.0F, -0.3491F, 0.0F, 0.0F));

        // The seven segments are placed in absolute body coordinates rather than chained. Moving
        // one segment does not move the others.
        PartDefinition tail7_r1 = Tail.m_171599_("tail7_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(78, 108).m_171488_(-2.0F, 1.0F, -12.0F, 4.0F, 2.0F, 10.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(17.0F, -46.0F, 11.0F, 2.6179F, -0.2063F, 0.1396F));

        PartDefinition tail6_r1 = Tail.m_171599_("tail6_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(106, 108).m_171488_(-2.0F, 0.0F, -10.0F, 4.0F, 3.0F, 9.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(14.0F, -43.0F, 19.0F, 2.1714F, 0.062F, 0.3012F));

        PartDefinition tail5_r1 = Tail.m_171599_("tail5_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(110, 32).m_171488_(-2.0F, -1.0F, -7.0F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(12.0F, -36.0F, 24.0F, 1.5708F, 0.0F, 0.3054F));

        PartDefinition tail4_r1 = Tail.m_171599_("tail4_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(90, 18).m_171488_(-3.0F, -2.0F, -8.0F, 5.0F, 5.0F, 9.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(10.0F, -30.0F, 24.0F, 0.9732F, 0.2849F, 0.3917F));

        PartDefinition tail3_r1 = Tail.m_171599_("tail3_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 88).m_171488_(-3.0F, -2.0F, -6.0F, 5.0F, 5.0F, 9.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(5.0F, -24.0F, 18.0F, 0.5214F, 0.3843F, 0.2121F));

        PartDefinition tail2_r1 = Tail.m_171599_("tail2_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(78, 37).m_171488_(-3.0F, -3.0F, -4.0F, 6.0F, 6.0F, 10.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(1.0F, -20.0F, 9.0F, 0.1806F, 0.2577F, 0.0465F));

        // The pivot here, (0, -21, 4), is the same point m_6973_ passes to rotateAround, so the
        // tail sways about its base segment.
        PartDefinition tail1_r1 = Tail.m_171599_("tail1_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 102).m_171488_(-4.0F, -3.0F, -3.0F, 8.0F, 6.0F, 6.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.0F, -21.0F, 4.0F, -0.3838F, 0.275F, -0.0189F));

        // traps_r1 and traps_r2 mirror each other: pivot x -6 and 6, z rotation -0.3927 and 0.3927
        // radians (22.5 degrees each way).
        PartDefinition traps_r1 = body.m_171599_("traps_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(74, 68).m_171488_(-5.0F, -4.0F, -7.0F, 11.0F, 4.0F, 8.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-6.0F, -41.0F, 0.0F, 0.0F, 0.0F, -0.3927F));

        PartDefinition traps_r2 = body.m_171599_("traps_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(74, 56).m_171488_(-6.0F, -4.0F, -7.0F, 11.0F, 4.0F, 8.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(6.0F, -41.0F, 0.0F, 0.0F, 0.0F, 0.3927F));

        PartDefinition neck_r1 = body.m_171599_("neck_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 37).m_171488_(-4.0F, -3.0F, -7.0F, 8.0F, 8.0F, 11.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.0F, -44.0F, -2.0F, -0.3054F, 0.0F, 0.0F));

        PartDefinition torso_r1 = body.m_171599_("torso_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-9.0F, -14.0F, -7.0F, 18.0F, 14.0F, 11.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.0F, -28.0F, 0.0F, 0.1309F, 0.0F, 0.0F));

        // Head's pivot has small fractional offsets. Every head cube and child repeats the
        // matching fractions so they line up around that pivot. For example, x -2.0004 plus pivot
        // 0.0004 gives -2.0.
        PartDefinition head = partdefinition.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(68, 22).m_171488_(-2.0004F, -0.0082F, -5.0359F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0f))
                        .m_171514_(74, 22).m_171488_(0.9996F, -0.0082F, -5.0359F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0f))
                        .m_171514_(58, 18).m_171488_(-4.0004F, 0.9918F, -5.0359F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0f))
                        .m_171514_(78, 18).m_171488_(-2.0004F, 2.9918F, -5.0359F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0f))
                        .m_171514_(28, 109).m_171488_(-4.0004F, -5.0082F, -4.0359F, 8.0F, 9.0F, 4.0F, new CubeDeformation(0.0f))
                        .m_171514_(58, 22).m_171488_(-2.0004F, 0.9918F, -6.0359F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0f))
                        .m_171514_(90, 32).m_171488_(-3.0004F, -2.0082F, -5.0359F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0f)),
                PartPose.m_171419_(0.0004F, -18.9918F, -8.9641F));

        // Head flame
        PartDefinition flame1_r1 = head.m_171599_("flame1_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(42, 56).m_171488_(-8.0F, -23.0F, 1.0F, 16.0F, 23.0F, 0.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-0.0004F, 7.9918F, -5.0359F, -0.1745F, 0.0F, 0.0F));

        PartDefinition ear_r1 = head.m_171599_("ear_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(78, 53).m_171488_(-1.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-4.0004F, -3.0082F, -4.0359F, 0.2182F, 0.0F, -0.4363F));

        PartDefinition ear_r2 = head.m_171599_("ear_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 74).m_171488_(-1.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(3.9996F, -3.0082F, -4.0359F, 0.2182F, 0.0F, 0.4363F));

        PartDefinition tooth_r1 = head.m_171599_("tooth_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(62, 92).m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-3.0004F, 0.9918F, -5.0359F, 0.7397F, 0.0189F, -0.2174F));

        PartDefinition tooth_r2 = head.m_171599_("tooth_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(84, 22).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-1.0004F, 2.9918F, -5.0359F, 0.0001F, 0.0077F, 0.0001F));

        PartDefinition tooth_r3 = head.m_171599_("tooth_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(80, 22).m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.9996F, 2.9918F, -5.0359F, 0.0001F, -0.0077F, -0.0001F));

        PartDefinition tooth_r4 = head.m_171599_("tooth_r4",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 88).m_171488_(0.0F, -2.0F, -1.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(2.9996F, 0.9918F, -5.0359F, 0.6961F, -0.0189F, 0.2174F));

        PartDefinition nose_r1 = head.m_171599_("nose_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 70).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-0.0004F, 0.9918F, -5.0359F, -0.3054F, 0.0F, 0.0F));

        PartDefinition forehead_r1 = head.m_171599_("forehead_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 92).m_171488_(-2.0F, -4.0F, 0.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-0.0004F, -1.0082F, -5.0359F, -0.2618F, 0.0F, 0.0F));

        PartDefinition face1_r1 = head.m_171599_("face1_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 96).m_171488_(-5.0F, -5.0F, 0.0F, 10.0F, 11.0F, 3.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(-0.0004F, -1.0082F, -1.0359F, 0.0873F, 0.0F, 0.0F));

        // Each leg's root cube is the foot. Its y of 15.7201 plus the pivot's 6.2799 puts the
        // sole's top at absolute y 22.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 49).m_171488_(-2.625F, 15.7201F, -4.0202F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0f)),
                PartPose.m_171419_(4.625F, 6.2799F, -0.9798F));

        PartDefinition leg1_r1 = left_leg.m_171599_("leg1_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(92, 0).m_171488_(-3.0F, -10.0F, -5.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.375F, 7.7201F, 0.9798F, -0.1745F, 0.0F, 0.0F));

        PartDefinition leg3_r1 = left_leg.m_171599_("leg3_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(110, 44).m_171488_(-3.0F, -3.0F, -2.0F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.375F, 8.7201F, -1.0202F, 0.0436F, 0.0F, 0.0F));

        PartDefinition leg2_r1 = left_leg.m_171599_("leg2_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 64).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 8.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.375F, 9.7201F, 1.9798F, -1.9635F, 0.0F, 0.0F));

        PartDefinition right_leg = partdefinition.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(20, 49).m_171488_(-2.375F, 15.7201F, -4.0202F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0f)),
                PartPose.m_171419_(-4.625F, 6.2799F, -0.9798F));

        // The right leg mirrors the left with a different split between cube and pivot. The cube x
        // of -13 with pivot x 9.625 centres the box at x -0.375, the mirror of the left side's
        // 0.375.
        PartDefinition leg1_r2 = right_leg.m_171599_("leg1_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 92).m_171488_(-13.0F, -10.0F, -5.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(9.625F, 7.7201F, 0.9798F, -0.1745F, 0.0F, 0.0F));

        PartDefinition leg3_r2 = right_leg.m_171599_("leg3_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 110).m_171488_(-3.0F, -3.0F, -2.0F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.625F, 8.7201F, -1.0202F, 0.0436F, 0.0F, 0.0F));

        PartDefinition leg2_r2 = right_leg.m_171599_("leg2_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 114).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 8.0F, new CubeDeformation(0.0f)),
                PartPose.m_171423_(0.625F, 9.7201F, 1.9798F, -1.9635F, 0.0F, 0.0F));

        // Each arm's root cube is the hand. Hand y 22.0422 against pivot y -14.0422 lands at
        // absolute y 8, far below the shoulder at roughly y -11.
        PartDefinition left_arm = partdefinition.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(76, 120).m_171488_(-2.2F, 22.0422F, -5.2448F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0f)), // left hand
                PartPose.m_171419_(13.2F, -14.0422F, -1.7552F));

        PartDefinition wrist_r1 = left_arm.m_171599_("wrist_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(78, 96).m_171488_(-2.0F, -2.0F, -3.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0f)), // left wrist
                PartPose.m_171423_(-0.2F, 21.0422F, -1.2448F, -0.2618F, 0.0F, 0.0F));

        PartDefinition forearm_r1 = left_arm.m_171599_("forearm_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(116, 0).m_171488_(-1.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0f)), // left forearm
                PartPose.m_171423_(-1.2F, 15.0422F, -1.2448F, -0.2182F, 0.0F, 0.0F));

        PartDefinition bicep_r1 = left_arm.m_171599_("bicep_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 80).m_171488_(-2.0F, -2.0F, -3.0F, 7.0F, 8.0F, 6.0F, new CubeDeformation(0.0f)), // left bicep
                PartPose.m_171423_(-1.2F, 7.0422F, -1.2448F, 0.2182F, 0.0F, 0.0F));

        PartDefinition shoulder_r1 = left_arm.m_171599_("shoulder_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(58, 0).m_171488_(-1.0F, -8.0F, -6.0F, 9.0F, 10.0F, 8.0F, new CubeDeformation(0.0f)), // left shoulder
                PartPose.m_171423_(-3.2F, 3.0422F, -0.2448F, 0.2182F, 0.0F, 0.0F));

        PartDefinition right_arm = partdefinition.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(120, 84).m_171488_(-2.8F, 22.0422F, -3.2448F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0f)), // right hand
                PartPose.m_171419_(-11.2F, -14.0422F, -3.7552F));

        // The Java variable name does not control lookup; only the string wrist_r2 is registered
        // as this child's name.
        PartDefinition shoulder_r2 = right_arm.m_171599_("wrist_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(120, 75).m_171488_(-2.0F, -2.0F, -3.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0f)), // right wrist
                PartPose.m_171423_(-1.8F, 21.0422F, 0.7552F, -0.2618F, 0.0F, 0.0F));

        PartDefinition forearm_r2 = right_arm.m_171599_("forearm_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(118, 13).m_171488_(-4.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0f)), // right forearm
                PartPose.m_171423_(-0.8F, 15.0422F, 0.7552F, -0.2182F, 0.0F, 0.0F));

        PartDefinition boicep_r2 = right_arm.m_171599_("bicep_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(94, 94).m_171488_(-5.0F, -2.0F, -3.0F, 7.0F, 8.0F, 6.0F, new CubeDeformation(0.0f)), // right bicep
                PartPose.m_171423_(-0.8F, 7.0422F, 0.7552F, 0.2182F, 0.0F, 0.0F));

        // Registered as shoulder_r2, matching the left side's shoulder_r1.
        PartDefinition shoulder_r3 = right_arm.m_171599_("shoulder_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 70).m_171488_(-8.0F, -8.0F, -6.0F, 9.0F, 10.0F, 8.0F, new CubeDeformation(0.0f)), // right shoulder
                PartPose.m_171423_(1.2F, 3.0422F, 1.7552F, 0.2182F, 0.0F, 0.0F));

        // 256 by 256 must match the texture's real size, or UVs scale wrongly.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Builds the whole pose from scratch each frame. Later steps use += and -=, so the opening
     * pivot reset is what stops crouch offsets and the head bob from piling up frame after frame.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                        float headPitch) {


        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // Must come before any pose change below, because the crouch block and head bob adjust
        // pivots relative to their current value.
        RendererHelper.resetModelToDefaultPivots(this);

        // Flying is decided purely by m_21256_() exceeding 4; any value of 4 or less falls through
        // to the other head pitch branches.
        var isFlying = entity.m_21256_() > 4;
        var isRepelling = entity.m_6067_();

        // netHeadYaw arrives in degrees and is turned into radians; for example, 90 becomes about
        // 1.571.
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Pitch has three cases. Flying pins it at -π/4. If f_102818_ is positive, m_102835_
        // blends the current pitch toward a target by that amount. Otherwise the mouse pitch is
        // used but capped at 0.6 rad.
        if (isFlying) {
            this.f_102808_.f_104203_ = (-(float) Math.PI / 4F);
        } else if (this.f_102818_ > 0.0F) {
            // While m_6067_() is true, the blend target is the fixed -π/4 rather than the mouse
            // pitch.
            if (isRepelling) {
                this.f_102808_.f_104203_ = m_102835_(this.f_102808_.f_104203_, (-(float) Math.PI / 4F), this.f_102818_);
            } else {
                this.f_102808_.f_104203_ = m_102835_(this.f_102808_.f_104203_, headPitch * ((float) Math.PI / 180F), this.f_102818_);
            }
        } else {
            // Only downward pitch is capped: 50 degrees gives 0.873 rad, cut to 0.6, while any
            // negative pitch passes unchanged.
            this.f_102808_.f_104203_ = Math.min(headPitch * ((float) Math.PI / 180F), 0.6F);
        }

        // The two parts swung at 0.8 × 0.5 are half a cycle apart through the added π. At
        // limbSwing 0 and limbSwingAmount 1, f_102811_ gets -0.4 and f_102812_ gets 0.4.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.8F * limbSwingAmount * 0.5F;
        this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount * 0.5F;

        // The pair swung at 0.7 is also half a cycle apart, with f_102813_ in phase with
        // f_102812_. With the same inputs, f_102813_ gets 0.7 and f_102814_ gets -0.7.
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.7F * limbSwingAmount;
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.7F * limbSwingAmount;

        // When m_6047_() holds, the body tilts forward and several parts shift. The body, arms and
        // head y values and the arms' z values move relative to the reset pivots, while the legs'
        // and head's z are set outright.
        if (entity.m_6047_()) {
            this.f_102810_.f_104203_ = 0.2F;
            this.f_102810_.f_104202_ -= 2.0F;
            this.f_102810_.f_104201_ += 4.0F;
            this.f_102811_.f_104203_ -= 0.3F;
            this.f_102811_.f_104202_ -= 6.5F;
            this.f_102811_.f_104201_ += 2.5F;
            this.f_102812_.f_104203_ -= 0.3F;
            this.f_102812_.f_104202_ -= 6.5F;
            this.f_102812_.f_104201_ += 2.5F;
            this.f_102813_.f_104202_ = 1.0F;
            this.f_102813_.f_104201_ -= 1.0F;
            this.f_102814_.f_104202_ = 1.0F;
            this.f_102814_.f_104201_ -= 1.0F;
            this.f_102808_.f_104202_ = -13.0F;
            this.f_102808_.f_104201_ += 6.0F;
        }

        // The factor 3.0 is handed to the base class's setupAttackAnimation, which receives the
        // entity and ageInTicks along with it.
        var attackScale = 3.0f;
        this.setupAttackAnimation(entity, ageInTicks, attackScale);

        // Clamped swing amount gives idle a range of 1.0 when still down to 0.4 at full swing. It
        // damps the tail sway below while moving.
        var idle = 1.0F - Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F) * 0.6F;
        // Opposite signs make the two arms bob in mirror image rather than in unison.
        AnimationUtils.m_170341_(this.f_102811_, ageInTicks, 1.0F);
        AnimationUtils.m_170341_(this.f_102812_, ageInTicks, -1.0F);

        // Adds a slow head bob of ±0.4 units with a period of about 2π / 0.08 ≈ 78.5 ticks. It
        // relies on the earlier pivot reset to avoid drifting.
        this.f_102808_.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F) * 0.4F;

        // Sways the tail group about its base point (0, -21, 4). The x tilt is up to 0.04 rad and
        // the y swing up to 0.15 rad, both scaled by idle, so at full walking swing the sway
        // shrinks to 40 percent.
        rotateAround(this.tail, 0.0F, -21.0F, 4.0F, Mth.m_14031_(ageInTicks * 0.07F) * 0.04F * idle, Mth.m_14031_(ageInTicks * 0.05F) * 0.15F * idle, 0.0F);

        // Each flame flickers with its own phase offset
        flicker(this.headFlame, ageInTicks, 0.0F);
        // Phases step by 1.3 rad so no two flames peak together.
        flicker(this.chestFlame, ageInTicks, 1.3F);
        flicker(this.backFlame, ageInTicks, 2.6F);
        flicker(this.tailFlame, ageInTicks, 3.9F);
    }

    /**
     * Draws body and head, then the four limb parts. The tail, flames and other children come
     * along with their parents, so nothing else needs an explicit call.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.f_102810_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102808_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);

        // The arm and leg calls are independent, so their order does not change the result.
        this.f_102814_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Adjusts the pose stack before handing off to the base class, so the shift applies to
     * whatever the base renders. A leg only moves 0.15 forward along z. An arm tilts 10 degrees
     * about Axis.f_252403_ and shifts 0.5 sideways, 1.25 on y and 0.4 on z.
     */
    @Override
    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer vertexConsumers, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        if (isLeg) {
            poseStack.m_85837_(0.0, 0.0, 0.15);
        }else if (side == HumanoidArm.RIGHT) {
            // The right side uses -10 degrees and +0.5 on x, while the left uses +10 and -0.5, so
            // the two arms sit mirror-symmetric.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-10));
            poseStack.m_85837_(0.5, 1.25, 0.4);
        } else {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(10));
            poseStack.m_85837_(-0.5, 1.25, 0.4);
        }

        return super.renderFirstPersonArm(poseStack, vertexConsumers, packedLight, packedOverlay, red, green, blue, alpha, side, isLeg);
    }

    /**
     * Runs the base positioning first, then adds this model's own offset to it.
     */
    @Override
    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        super.m_6002_(side, poseStack);

        // Moves x by -0.08 on the right and +0.08 on the left, plus 0.9 on y and -0.1 on z. The x
        // mirrors while y and z are the same for both sides.
        poseStack.m_85837_(side == HumanoidArm.RIGHT ? -0.08 : 0.08, 0.9, -0.1);
    }

    /**
     * Wobbles a flame plane's x and z rotation by up to 0.08 and 0.05 rad. It also sets its scale
     * field outright to 1 ± 0.08. The three sines run at different rates (0.25, 0.2, 0.35), so the
     * motion does not visibly repeat in lockstep.
     */
    private static void flicker(ModelPart flame, float ageInTicks, float phase) {
        // The rotation offsets below are added, so they build on whatever pose m_233569_ leaves
        // and must come after it.
        flame.m_233569_();
        flame.f_104203_ += Mth.m_14031_(ageInTicks * 0.25F + phase) * 0.08F;
        flame.f_104205_ += Mth.m_14089_(ageInTicks * 0.2F + phase) * 0.05F;
        // Unlike the rotations, the scale is assigned rather than added, so it cannot build up
        // across frames.
        flame.f_233554_ = 1.0F + Mth.m_14031_(ageInTicks * 0.35F + phase) * 0.08F;
    }

    /**
     * Sets a part's rotation while keeping the point (px, py, pz) fixed, instead of turning about
     * the part's own origin. It computes R·p for the pivot and sets the offset to p − R·p. A point
     * at p then maps to R·p + p − R·p = p. With all angles zero, R·p equals p and the offset is
     * zero.
     */
    private static void rotateAround(ModelPart part, float px, float py, float pz, float xRot, float yRot, float zRot) {
        // rotationZYX takes the angles in z, y, x order. That is the reverse of this method's
        // parameters, hence the reversed argument list.
        Vector3f duplicate = (new Vector3f(px, py, pz)).rotate((new Quaternionf()).rotationZYX(zRot, yRot, xRot));
        part.f_104200_ = px - duplicate.x();
        part.f_104201_ = py - duplicate.y();
        part.f_104202_ = pz - duplicate.z();
        // Rotations are assigned outright, replacing anything already set on the part this frame.
        part.f_104203_ = xRot;
        part.f_104204_ = yRot;
        part.f_104205_ = zRot;
    }
}
