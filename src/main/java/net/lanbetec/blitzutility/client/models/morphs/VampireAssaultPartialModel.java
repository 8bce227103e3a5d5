/*
 * Defines a client-only humanoid morph model whose cubes build a head with several small attached
 * pieces, a two-box body, two arms that each carry a fan of thin rods and one flat panel, and two
 * legs made entirely of child boxes. createBodyLayer builds the whole mesh once as a 128 by 128
 * textured layer definition. The constructor hands the root part to HumanoidMorphModel, which owns
 * the part fields used by the other methods. Every frame m_6973_ adjusts the body's scale fields
 * and, while the entity is airborne, two part fields. m_7695_ then draws six parts, and
 * renderFirstPersonArm draws one arm on its own.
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

/**
 * Client-only, so referencing this class from code that also runs on a dedicated server would fail
 * there.
 */
@OnlyIn(Dist.CLIENT)
public class VampireAssaultPartialModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    /**
     * Pairs the "blitzutility:vampire_assault_partial" resource location with the layer name
     * "main"; any lookup of this model's layer must use the same pair.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "vampire_assault_partial"), "main");

    /**
     * The root is passed to HumanoidMorphModel unchanged, so it must hold the children that
     * m_7695_ and renderFirstPersonArm read from the inherited fields.
     */
    public VampireAssaultPartialModel(ModelPart root) {
        super(root);
    }

    /**
     * Static and stateless, so every call builds a fresh mesh; part names, pivots, UV offsets and
     * box sizes are all fixed literals.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // All parts below hang off this root, and each child's pose is relative to its parent's
        // pivot, not to model space.
        PartDefinition root = meshdefinition.m_171576_();

        // The "hat" part is added with no cubes, so it has no geometry; m_7695_ never draws it.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // =======================
        // HEAD
        // =======================
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 13).m_171555_(false)
                        .m_171488_(-4.0F, -3.0F, -4.0F, 8.0F, 3.0F, 8.0F, new CubeDeformation(0.3F))
                        .m_171514_(70, 2).m_171555_(false)
                        .m_171488_(-4.0F, -3.0F, 2.0F, 8.0F, 3.0F, 2.0F, new CubeDeformation(0.31F))
                        .m_171514_(0, 0).m_171555_(false)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.36F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Each head child takes six pose values, a pivot offset from the head and then three
        // rotations in radians. Pairs such as r0 and r5 are mirrored by negating the x offset and
        // the last two rotations: r0 uses (-5, -3, 0) with -0.7409 and -0.0399, and r5 uses (5,
        // -3, 0) with 0.7409 and 0.0399.
        head.m_171599_("head_r0", CubeListBuilder.m_171558_()
                        .m_171514_(16, 25).m_171555_(false)
                        .m_171488_(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.0F, -3.0F, 0.0F, 0.2773F, -0.7409F, -0.0399F));

        head.m_171599_("head_r1", CubeListBuilder.m_171558_()
                        .m_171514_(42, 20).m_171555_(false)
                        .m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.7076F, -4.9368F, -0.404F, 0.2773F, 0.7409F, 0.0399F));

        // The box has zero width, so it renders as a flat 3 by 6 panel. r10 is its mirror: the box
        // starts at +2.1856 instead of -2.1856, and the pivot x and last two rotations change
        // sign.
        head.m_171599_("head_r2", CubeListBuilder.m_171558_()
                        .m_171514_(48, 12).m_171555_(false)
                        .m_171488_(-2.1856F, -1.0F, -1.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(7.2856F, -5.3818F, -0.1372F, 0.5391F, 0.7409F, 0.0399F));

        // r3 and r4 share the pivot (0, -2.4669, -4.5017) and differ only in box shape and
        // rotation, so changing that pivot moves both pieces together.
        head.m_171599_("head_r3", CubeListBuilder.m_171558_()
                        .m_171514_(48, 30).m_171555_(false)
                        .m_171488_(-0.5481F, 0.0284F, -0.5525F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, -2.4669F, -4.5017F, -0.3486F, -0.711F, 0.2329F));

        head.m_171599_("head_r4", CubeListBuilder.m_171558_()
                        .m_171514_(24, 52).m_171555_(false)
                        .m_171488_(-0.4989F, -1.5331F, -0.4987F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.02F)),
                PartPose.m_171423_(0.0F, -2.4669F, -4.5017F, -0.4957F, -0.6358F, 0.3107F));

        head.m_171599_("head_r5", CubeListBuilder.m_171558_()
                        .m_171514_(17, 32).m_171555_(false)
                        .m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.0F, -3.0F, 0.0F, 0.2773F, 0.7409F, 0.0399F));

        head.m_171599_("head_r6", CubeListBuilder.m_171558_()
                        .m_171514_(32, 20).m_171555_(false)
                        .m_171488_(-1.0F, -2.5F, 0.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(1.8F, -3.9F, -5.0F, -0.2878F, 0.0475F, -0.3522F));

        head.m_171599_("head_r7", CubeListBuilder.m_171558_()
                        .m_171514_(49, 13).m_171555_(false)
                        .m_171488_(-2.0F, -2.5F, 0.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-1.8F, -3.9F, -5.0F, -0.2878F, -0.0475F, 0.3522F));

        // The -0.5 deformation shrinks the 4 by 3 by 2 box by half a unit on every face, giving 3
        // by 2 by 1. The z rotation of -0.1745 rad is about 10 degrees, and r9 mirrors it with
        // +0.1745.
        head.m_171599_("head_r8", CubeListBuilder.m_171558_()
                        .m_171514_(40, 33).m_171555_(false)
                        .m_171488_(-1.5F, -1.5F, -1.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(1.6F, -4.0F, -4.0F, 0.0F, 0.0F, -0.1745F));

        head.m_171599_("head_r9", CubeListBuilder.m_171558_()
                        .m_171514_(52, 31).m_171555_(false)
                        .m_171488_(-2.5F, -1.5F, -1.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(-1.6F, -4.0F, -4.0F, 0.0F, 0.0F, 0.1745F));

        head.m_171599_("head_r10", CubeListBuilder.m_171558_()
                        .m_171514_(48, 21).m_171555_(false)
                        .m_171488_(2.1856F, -1.0F, -1.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-7.2856F, -5.3818F, -0.1372F, 0.5391F, -0.7409F, -0.0399F));

        head.m_171599_("head_r11", CubeListBuilder.m_171558_()
                        .m_171514_(31, 34).m_171555_(false)
                        .m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.7076F, -4.9368F, -0.404F, 0.2773F, -0.7409F, -0.0399F));

        // =======================
        // BODY
        // =======================
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(24, 24).m_171555_(false)
                        .m_171488_(-4.0F, 8.0F, -2.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.37F))
                        .m_171514_(70, 46).m_171555_(false)
                        .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.351F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // =======================
        // RIGHT ARM
        // =======================
        PartDefinition right_arm = root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 90).m_171555_(false)
                        .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F)),
                PartPose.m_171423_(-5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Every rod on this arm uses a -0.6 deformation, so a 9 by 2 by 2 box renders as 7.8 by
        // 0.8 by 0.8. Most rods share pivot (-1.1076, y, 5.1724) and vary y and the rotations, so
        // they fan out from nearly one point.
        right_arm.m_171599_(
                "right_arm_r12",
                CubeListBuilder.m_171558_()
                        .m_171514_(27, 84).m_171555_(false)
                        .m_171488_(-10.6925F, 1.4419F, -1.0753F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 3.9237F, 5.1724F,
                        -1.5368F, 0.6959F, -1.5478F)
        );

        right_arm.m_171599_(
                "right_arm_r13",
                CubeListBuilder.m_171558_()
                        .m_171514_(98, 10).m_171555_(false)
                        .m_171488_(1.6184F, -5.5364F, -0.9868F, 6.0F, 3.0F, 2.0F, new CubeDeformation(-0.41F)),
                PartPose.m_171423_(-1.1076F, 4.6237F, 6.6724F,
                        1.5370F, 0.6910F, 1.5468F)
        );

        right_arm.m_171599_(
                "right_arm_r14",
                CubeListBuilder.m_171558_()
                        .m_171514_(92, 24).m_171555_(false)
                        .m_171488_(-10.1549F, -1.9537F, -1.0272F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 5.1237F, 5.1724F,
                        -1.5093F, 1.1318F, -1.5140F)
        );

        right_arm.m_171599_(
                "right_arm_r15",
                CubeListBuilder.m_171558_()
                        .m_171514_(100, 47).m_171555_(false)
                        .m_171488_(-10.8272F, -4.7192F, -0.9877F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 5.1237F, 5.1724F,
                        -1.2855F, 1.4779F, -1.2856F)
        );

        right_arm.m_171599_(
                "right_arm_r16",
                CubeListBuilder.m_171558_()
                        .m_171514_(82, 30).m_171555_(false)
                        .m_171488_(-2.9689F, -5.1468F, -1.0164F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 5.1237F, 5.1724F,
                        -1.3097F, 1.4695F, -1.3098F)
        );

        right_arm.m_171599_(
                "right_arm_r17",
                CubeListBuilder.m_171558_()
                        .m_171514_(6, 41).m_171555_(false)
                        .m_171488_(-2.3349F, -2.4387F, -1.0017F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 5.1237F, 5.1724F,
                        -1.5093F, 1.1318F, -1.5140F)
        );

        // Zero depth makes this a flat 22 by 21 panel on the arm, with its own pivot (-1.0592,
        // 3.2261, 4.2). left_arm_r29 mirrors it: the box starts at -6.5965 instead of -15.4035, so
        // both span 22 units across the flipped axis.
        right_arm.m_171599_(
                "right_arm_r18",
                CubeListBuilder.m_171558_()
                        .m_171514_(2, 58).m_171555_(false)
                        .m_171488_(-15.4035F, -5.4584F, 0.0F, 22.0F, 21.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0592F, 3.2261F, 4.2000F,
                        1.4695F, 1.3096F, 1.4741F)
        );

        right_arm.m_171599_(
                "right_arm_r19",
                CubeListBuilder.m_171558_()
                        .m_171514_(97, 18).m_171555_(false)
                        .m_171488_(-5.0624F, -6.0131F, -0.9982F, 5.0F, 3.0F, 2.0F, new CubeDeformation(-0.45F)),
                PartPose.m_171423_(-1.1076F, 4.9237F, 6.5724F,
                        1.5448F, 0.0368F, 1.5673F)
        );

        right_arm.m_171599_(
                "right_arm_r20",
                CubeListBuilder.m_171558_()
                        .m_171514_(82, 40).m_171555_(false)
                        .m_171488_(-3.0952F, 0.9251F, -1.0017F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(-1.1076F, 3.9237F, 5.1724F,
                        -1.5379F, 0.6523F, -1.5497F)
        );

        // =======================
        // LEFT ARM (mirrored)
        // =======================
        PartDefinition left_arm = root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 90).m_171555_(false)
                        .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F)),
                PartPose.m_171423_(5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The left-arm children mirror the right-arm ones. The pivot x changes sign from -1.1076
        // to 1.1076, the last two rotations change sign, and the box x start becomes -(start +
        // width). For r20 to r21 that is -(-3.0952 + 7) = -3.9048. The mirror flag is true here,
        // which flips the texture so it matches the mirrored shape.
        left_arm.m_171599_(
                "left_arm_r21",
                CubeListBuilder.m_171558_()
                        .m_171514_(82, 40).m_171555_(true)
                        .m_171488_(-3.9048F, 0.9251F, -1.0017F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 3.9237F, 5.1724F,
                        -1.5379F, -0.6523F, 1.5497F)
        );

        // Mirror of right_arm_r12: -(-10.6925 + 9) = 1.6925, so the rod spans x 1.6925 to 10.6925
        // where the right one spans -10.6925 to -1.6925.
        left_arm.m_171599_(
                "left_arm_r22",
                CubeListBuilder.m_171558_()
                        .m_171514_(27, 84).m_171555_(true)
                        .m_171488_(1.6925F, 1.4419F, -1.0753F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 3.9237F, 5.1724F,
                        -1.5368F, -0.6959F, 1.5478F)
        );

        // The UV offsets here (97, 10) and in r28 (96, 18) sit one column left of their right-arm
        // partners (98, 10) and (97, 18). Keep this in mind when repainting the texture.
        left_arm.m_171599_(
                "left_arm_r23",
                CubeListBuilder.m_171558_()
                        .m_171514_(97, 10).m_171555_(true)
                        .m_171488_(-7.6184F, -5.5364F, -0.9868F, 6.0F, 3.0F, 2.0F, new CubeDeformation(-0.41F)),
                PartPose.m_171423_(1.1076F, 4.6237F, 6.6724F,
                        1.5370F, -0.6910F, -1.5468F)
        );

        left_arm.m_171599_(
                "left_arm_r24",
                CubeListBuilder.m_171558_()
                        .m_171514_(92, 24).m_171555_(true)
                        .m_171488_(1.1548F, -1.9537F, -1.0272F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 5.1237F, 5.1724F,
                        -1.5093F, -1.1318F, 1.5140F)
        );

        left_arm.m_171599_(
                "left_arm_r25",
                CubeListBuilder.m_171558_()
                        .m_171514_(100, 47).m_171555_(true)
                        .m_171488_(1.8272F, -4.7192F, -0.9877F, 9.0F, 2.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 5.1237F, 5.1724F,
                        -1.2855F, -1.4779F, 1.2856F)
        );

        left_arm.m_171599_(
                "left_arm_r26",
                CubeListBuilder.m_171558_()
                        .m_171514_(82, 30).m_171555_(true)
                        .m_171488_(-4.0311F, -5.1468F, -1.0164F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 5.1237F, 5.1724F,
                        -1.3097F, -1.4695F, 1.3098F)
        );

        left_arm.m_171599_(
                "left_arm_r27",
                CubeListBuilder.m_171558_()
                        .m_171514_(6, 41).m_171555_(true)
                        .m_171488_(-4.6651F, -2.4387F, -1.0017F, 7.0F, 3.0F, 2.0F, new CubeDeformation(-0.6F)),
                PartPose.m_171423_(1.1076F, 5.1237F, 5.1724F,
                        -1.5093F, -1.1318F, 1.5140F)
        );

        left_arm.m_171599_(
                "left_arm_r28",
                CubeListBuilder.m_171558_()
                        .m_171514_(96, 18).m_171555_(true)
                        .m_171488_(0.0625F, -6.0131F, -0.9982F, 5.0F, 3.0F, 2.0F, new CubeDeformation(-0.45F)),
                PartPose.m_171423_(1.1076F, 4.9237F, 6.5724F,
                        1.5448F, -0.0368F, -1.5673F)
        );

        left_arm.m_171599_(
                "left_arm_r29",
                CubeListBuilder.m_171558_()
                        .m_171514_(2, 58).m_171555_(true)
                        .m_171488_(-6.5965F, -5.4584F, 0.0F, 22.0F, 21.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0592F, 3.2261F, 4.2000F,
                        1.4695F, -1.3096F, -1.4741F)
        );
        // =======================
        // RIGHT LEG
        // =======================
        PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(-1.9F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The 0.253, 0.251 and 0.25 deformations on the overlapping leg boxes keep their faces
        // apart. The x rotation of 0.7859 rad is about 45 degrees, so this 4 by 4 by 4 box sits
        // tilted like a diamond.
        right_leg.m_171599_("right_leg_r30", CubeListBuilder.m_171558_()
                        .m_171514_(0, 27).m_171555_(true)
                        .m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.253F)),
                PartPose.m_171423_(0.0F, 4.4842F, 0.2015F, 0.7859F, 0.0308F, 0.0309F));

        // The child pivot (1.9, 12, 0) cancels the leg's own x of -1.9, putting this pivot at
        // model x 0 and y 24. The box y range -8 to -2 therefore lies 16 to 22 below the model
        // origin before the small 0.0436 rad (about 2.5 degrees) y rotation.
        right_leg.m_171599_("right_leg_r31", CubeListBuilder.m_171558_()
                        .m_171514_(0, 26).m_171555_(true)
                        .m_171488_(-3.9F, -8.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.251F)),
                PartPose.m_171423_(1.9F, 12.0F, 0.0F, 0.0F, 0.0436F, 0.0F));

        right_leg.m_171599_("right_leg_r32", CubeListBuilder.m_171558_()
                        .m_171514_(0, 26).m_171555_(true)
                        .m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(0.0F, 1.2811F, -0.7322F, -0.2182F, 0.0F, 0.0F));

        // Uses the same pivot and rotation as r31 but covers y -2 to 0 with a different UV offset
        // (48, 6), so it forms the bottom 2 units directly under r31's box.
        right_leg.m_171599_("right_leg_r33", CubeListBuilder.m_171558_()
                        .m_171514_(48, 6).m_171555_(false)
                        .m_171488_(-3.9F, -2.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(1.9F, 12.0F, 0.0F, 0.0F, 0.0436F, 0.0F));

        // =======================
        // LEFT LEG
        // =======================
        PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(1.9F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The left-leg children mirror the right ones by negating the pivot x and the y and z
        // rotations. The box x starts change from -3.9 to -0.1, which is -(-3.9 + 4).
        left_leg.m_171599_("left_leg_r34", CubeListBuilder.m_171558_()
                        .m_171514_(0, 27).m_171555_(false)
                        .m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.253F)),
                PartPose.m_171423_(0.0F, 4.4842F, 0.2015F, 0.7859F, -0.0308F, -0.0309F));

        left_leg.m_171599_("left_leg_r35", CubeListBuilder.m_171558_()
                        .m_171514_(0, 26).m_171555_(false)
                        .m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(0.0F, 1.2811F, -0.7322F, -0.2182F, 0.0F, 0.0F));

        left_leg.m_171599_("left_leg_r36", CubeListBuilder.m_171558_()
                        .m_171514_(0, 26).m_171555_(false)
                        .m_171488_(-0.1F, -8.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.251F)),
                PartPose.m_171423_(-1.9F, 12.0F, 0.0F, 0.0F, -0.0436F, 0.0F));

        // Matches right_leg_r33 with UV offset (48, 0) instead of (48, 6), so the two feet can
        // carry different texture regions.
        left_leg.m_171599_("left_leg_r37", CubeListBuilder.m_171558_()
                        .m_171514_(48, 0).m_171555_(false)
                        .m_171488_(-0.1F, -2.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(-1.9F, 12.0F, 0.0F, 0.0F, -0.0436F, 0.0F));

        // The 128 by 128 texture size must match the texture actually bound. Every UV offset
        // above, such as (100, 47), assumes this size.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Does not call the superclass version, so only the fields written here change each frame. On
     * the ground, riding or in water, the two airborne fields are set back to 0, their rest pose.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // ambient motion (breathing)
        float breath = Mth.m_14031_(ageInTicks * 0.08F);

        // Airborne requires all three checks on the entity to fail. If any one of them is true,
        // the airborne pose is skipped.
        boolean airborne = !entity.m_20096_() && !entity.m_20159_() && !entity.m_20069_();
        if (airborne) {
            // The same m_14031_ term, at frequency 0.15 per tick, is added to f_102813_ and
            // subtracted from f_102814_, so the two values move in opposite directions around
            // their bases of 0.35 and 0.25. The 0.06 factor sets how far they swing.
            f_102813_.f_104203_ = 0.35f + Mth.m_14031_(ageInTicks * 0.15f) * 0.06f;
            f_102814_.f_104203_ = 0.25f - Mth.m_14031_(ageInTicks * 0.15f) * 0.06f;
        } else {
            f_102813_.f_104203_ = 0.0F;
            f_102814_.f_104203_ = 0.0F;
        }

        // The three scale fields start from 1, with f_233554_ weighted 0.012 and the other two
        // 0.008. At breath = 1 they become 1.012, 1.008 and 1.008; at breath = 0 all stay exactly
        // 1.
        f_102810_.f_233554_ = 1.0F + breath * 0.012F;
        f_102810_.f_233553_ = 1.0F + breath * 0.008F;
        f_102810_.f_233555_ = 1.0F + breath * 0.008F;
    }

    /**
     * Draws six parts in a fixed order with the same light, overlay and colour. A part not listed
     * here, such as the "hat" part, is never drawn by this model even if it gains cubes.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertex, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Full rig render
        f_102808_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
        // Scaling on f_102810_ set in m_6973_ applies here, so call m_6973_ before this method for
        // the breathing effect to show.
        f_102810_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
        f_102811_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
        f_102812_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
        f_102813_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
        f_102814_.m_104306_(poseStack, vertex, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer vertex, int packedLight, int overlay,
                                        float red, float green, float blue, float alpha,
                                        HumanoidArm side, boolean isLeg) {
        // The leg case returns before any field is touched, so the arm fields are left unchanged.
        if (isLeg) return false; // don't render legs in first person

        // Any value of side other than HumanoidArm.RIGHT selects f_102812_.
        var arm = side == HumanoidArm.RIGHT ? f_102811_ : f_102812_;
        // Reset arm rotation
        arm.f_104203_ = 0; arm.f_104204_ = 0; arm.f_104205_ = 0;

        // The zeroed values stay on the arm after this call, so a later m_7695_ sees them unless
        // m_6973_ or the superclass sets them again first.
        arm.m_104306_(poseStack, vertex, packedLight, overlay, red, green, blue, alpha);
        return true; // we handled it
    }
}
