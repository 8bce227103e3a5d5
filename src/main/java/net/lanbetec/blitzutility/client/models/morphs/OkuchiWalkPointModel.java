/*
 * Builds and animates a client-only, four-legged morph model. createBodyLayer lays out a
 * 128x128-textured part tree: a head carrying snout, mane, horns and ears, a body carrying a tail,
 * and four legs that each hold a bone and a toe. The constructor then fetches the mane, ears and
 * tail from that tree by name. Each frame, m_6973_ resets the pose, turns the head, swings the
 * legs and hands fur motion to the static animateFur. m_7695_ draws the six top-level parts,
 * m_6002_ places held items from the head's transform, and m_5585_ returns the head.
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

import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

@OnlyIn(Dist.CLIENT)
public class OkuchiWalkPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {

    /**
     * Key for the layer that createBodyLayer defines: namespace "blitzutility", path
     * "okuchi_walk_point", layer "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath("blitzutility", "okuchi_walk_point"), "main");
    /**
     * Bound in radians for head yaw and for head pitch outside the swimming case. For example, 20
     * degrees of pitch is 20 * 0.017453292 = 0.349 rad, which is passed with bounds -0.1 and 0.1.
     */
    private static final float HEAD_LIMIT = 0.1F;

    /**
     * Kept so that m_6973_ can walk every part through m_171331_, not just the parts held in the
     * parent's fields.
     */
    private final ModelPart root;
    /**
     * The mane, tail and ear parts are kept only so m_6973_ can pass them to animateFur.
     */
    private final ModelPart mane;
    private final ModelPart tail;
    private final ModelPart rightEar;
    private final ModelPart leftEar;

    /**
     * The root must hold the part names used in createBodyLayer. The constructor looks up "mane",
     * "rightEar" and "leftEar" under the head and "tail" under the body, so renaming any of them
     * in the layer breaks construction.
     */
    public OkuchiWalkPointModel(ModelPart root) {
        super(root);
        this.root = root;
        // f_103492_ is set by the parent constructor and is the part that holds "mane" and the
        // ears, which createBodyLayer places under "head".
        this.mane = f_103492_.m_171324_("mane");
        this.rightEar = f_103492_.m_171324_("rightEar");
        this.leftEar = f_103492_.m_171324_("leftEar");
        // f_103493_ is the part that holds "tail", which createBodyLayer places under "body".
        this.tail = f_103493_.m_171324_("tail");
    }

    /**
     * Builds the whole part tree in model units. Every child's pose is relative to its parent, and
     * rotations are in radians, so moving a parent moves all of its descendants.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The head has two boxes of the same size at the same spot. The second is inflated by 0.1
        // and reads texture row 78 instead of 93, so it wraps just outside the first.
        PartDefinition head = partdefinition.m_171599_("head",
                        CubeListBuilder.m_171558_().m_171514_(0, 93).m_171488_(-3.0F, -5.0F, -12.0F, 8.0F, 8.0F, 6.0F,
                                        new CubeDeformation(0.0F)).m_171514_(0, 78)
                                        .m_171488_(-3.0F, -5.0F, -12.0F, 8.0F, 8.0F, 6.0F, new CubeDeformation(0.1F)),
                        PartPose.m_171419_(-1.0F, 10.0F, -3.0F));

        PartDefinition snout_r1 = head.m_171599_("snout_r1",
                        CubeListBuilder.m_171558_().m_171514_(0, 108).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F,
                                        new CubeDeformation(-0.1F)),
                        PartPose.m_171423_(1.0F, 1.0F, -14.0F, 0.0436F, 0.0F, 0.0F));

        // Mane and horns carry no boxes of their own; they are empty pivots whose rotation carries
        // their cube children. m_6973_ rotates the mane through animateFur.
        PartDefinition mane = head.m_171599_("mane", CubeListBuilder.m_171558_(),
                        PartPose.m_171423_(1.0F, -1.4442F, -8.3749F, 0.1309F, 0.0F, 0.0F));

        PartDefinition cube_r1 = mane.m_171599_("cube_r1",
                        CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-6.0F, -5.5F, -5.5F, 10.0F, 10.0F, 8.0F,
                                        new CubeDeformation(0.2F)),
                        PartPose.m_171423_(1.0F, 2.7016F, 8.432F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r2 = mane.m_171599_("cube_r2",
                        CubeListBuilder.m_171558_().m_171514_(0, 46).m_171488_(-5.0F, -4.5F, -5.0F, 10.0F, 10.0F, 7.0F,
                                        new CubeDeformation(-0.1F)),
                        PartPose.m_171423_(0.0F, -0.2984F, 4.432F, -0.0873F, 0.0F, 0.0F));

        PartDefinition horns = head.m_171599_("horns", CubeListBuilder.m_171558_(),
                        PartPose.m_171423_(1.0F, 2.0F, -7.4F, -0.1309F, 0.0F, 0.0F));

        // Horn_1 and Horn_2 share the same four boxes, texture offsets and child poses and differ
        // only in x (2.5 versus -2.5). Horn_2 also adds m_171480_ before each box and
        // m_171555_(false) after it.
        PartDefinition Horn_1 = horns.m_171599_("Horn_1", CubeListBuilder.m_171558_(),
                        PartPose.m_171423_(2.5F, -9.7F, -3.7826F, -0.3927F, 0.0F, 0.0F));

        PartDefinition cube_r3 = Horn_1.m_171599_("cube_r3",
                        CubeListBuilder.m_171558_().m_171514_(87, 63).m_171488_(-0.8F, -1.8F, -2.0F, 1.6F, 1.6F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, -2.6F, -0.7174F, -1.7453F, 0.0F, 0.0F));

        PartDefinition cube_r4 = Horn_1.m_171599_("cube_r4",
                        CubeListBuilder.m_171558_().m_171514_(77, 73).m_171488_(-0.7F, -1.7F, -2.0F, 1.4F, 1.4F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, -5.125F, -0.4174F, -1.5184F, 0.0F, 0.0F));

        PartDefinition cube_r5 = Horn_1.m_171599_("cube_r5",
                        CubeListBuilder.m_171558_().m_171514_(77, 68).m_171488_(-0.9F, -1.9F, -2.0F, 1.8F, 1.8F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, 0.275F, -0.7924F, -1.5272F, 0.0F, 0.0F));

        PartDefinition cube_r6 = Horn_1.m_171599_("cube_r6",
                        CubeListBuilder.m_171558_().m_171514_(77, 58).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, 3.0F, 0.0826F, -1.1345F, 0.0F, 0.0F));

        PartDefinition Horn_2 = horns.m_171599_("Horn_2", CubeListBuilder.m_171558_(),
                        PartPose.m_171423_(-2.5F, -9.7F, -3.7826F, -0.3927F, 0.0F, 0.0F));

        PartDefinition cube_r7 = Horn_2.m_171599_("cube_r7",
                        CubeListBuilder.m_171558_().m_171514_(87, 63).m_171480_().m_171488_(-0.8F, -1.8F, -2.0F, 1.6F, 1.6F,
                                        3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                        PartPose.m_171423_(0.0F, -2.6F, -0.7174F, -1.7453F, 0.0F, 0.0F));

        PartDefinition cube_r8 = Horn_2.m_171599_("cube_r8",
                        CubeListBuilder.m_171558_().m_171514_(77, 73).m_171480_().m_171488_(-0.7F, -1.7F, -2.0F, 1.4F, 1.4F,
                                        3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                        PartPose.m_171423_(0.0F, -5.125F, -0.4174F, -1.5184F, 0.0F, 0.0F));

        PartDefinition cube_r9 = Horn_2.m_171599_("cube_r9",
                        CubeListBuilder.m_171558_().m_171514_(77, 68).m_171480_().m_171488_(-0.9F, -1.9F, -2.0F, 1.8F, 1.8F,
                                        3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                        PartPose.m_171423_(0.0F, 0.275F, -0.7924F, -1.5272F, 0.0F, 0.0F));

        PartDefinition cube_r10 = Horn_2.m_171599_("cube_r10",
                        CubeListBuilder.m_171558_().m_171514_(77, 58).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F,
                                        3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                        PartPose.m_171423_(0.0F, 3.0F, 0.0826F, -1.1345F, 0.0F, 0.0F));

        // The ears are flat boxes with zero depth. They sit at x -6 and 8, with mirrored y and z
        // angles of ±0.3054 and ±0.1745, and animateFur rewrites their y angle every frame.
        PartDefinition rightEar = head.m_171599_("rightEar",
                        CubeListBuilder.m_171558_().m_171514_(118, 50).m_171488_(-2.0F, -1.5F, 0.0F, 5.0F, 3.0F, 0.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-6.0F, -2.5F, -9.0F, 0.0F, 0.3054F, 0.1745F));

        PartDefinition leftEar = head.m_171599_("leftEar",
                        CubeListBuilder.m_171558_().m_171514_(118, 46).m_171488_(-3.0F, -1.5F, 0.0F, 5.0F, 3.0F, 0.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(8.0F, -2.5F, -9.0F, 0.0F, -0.3054F, -0.1745F));

        // The body extends 18 units back along z from its pivot. The tail's z of 18 therefore puts
        // it at the body's rear face.
        PartDefinition body = partdefinition.m_171599_("body",
                        CubeListBuilder.m_171558_().m_171514_(0, 0)
                                        .m_171488_(-4.0F, -3.0F, 0.0F, 8.0F, 8.0F, 18.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171419_(0.0F, 9.0F, -9.0F));

        // The tail is three stacked boxes, each wider than the last (9, 10 and 11 units square),
        // running from z 0 to 19.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(104, 92).m_171488_(-4.5F, -4.5F, 0.0F, 9.0F, 9.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(100, 77).m_171488_(-5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(82, 105)
                        .m_171488_(-5.5F, -5.5F, 7.0F, 11.0F, 11.0F, 12.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171419_(0.0F, 0.5F, 18.0F));

        // Each leg is an empty pivot. Front legs sit at y 10 and z -5, hind legs at y 9 and z 6,
        // with x at ±4. m_6973_ sets the pivot's x angle, and the bone and toe follow it.
        PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_(),
                        PartPose.m_171419_(4.0F, 10.0F, -5.0F));

        // The bone's y angle of ±0.2182 has the opposite sign on the two sides, so the legs mirror
        // each other.
        PartDefinition rightBone2 = right_front_leg.m_171599_("rightBone2",
                        CubeListBuilder.m_171558_().m_171514_(0, 117)
                                        .m_171488_(-1.5F, 2.0F, 2.0F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 3.0F, -2.0F, -0.3491F, -0.2182F, 0.0F));

        PartDefinition cube_r11 = rightBone2.m_171599_("cube_r11",
                        CubeListBuilder.m_171558_().m_171514_(44, 105).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, -3.0F, 1.0F, 0.3491F, 0.0F, 0.0F));

        // All four toes share identical geometry and pose, 10.5 below the bone. Each has two
        // one-unit children at x ±1, turned ∓0.1309 about y so they splay apart.
        PartDefinition toe4 = rightBone2.m_171599_("toe4", CubeListBuilder.m_171558_()
                        .m_171514_(107, 0)
                        .m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                        .m_171514_(122, 5)
                        .m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)),
                        PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r12 = toe4.m_171599_("cube_r12",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        PartDefinition cube_r13 = toe4.m_171599_("cube_r13",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));

        PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_(),
                        PartPose.m_171419_(-4.0F, 10.0F, -5.0F));

        PartDefinition leftBone2 = left_front_leg.m_171599_("leftBone2",
                        CubeListBuilder.m_171558_().m_171514_(13, 117)
                                        .m_171488_(-1.5F, 2.0F, 2.0F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 3.0F, -2.0F, -0.3491F, 0.2182F, 0.0F));

        PartDefinition cube_r14 = leftBone2.m_171599_("cube_r14",
                        CubeListBuilder.m_171558_().m_171514_(39, 117).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, -3.0F, 1.0F, 0.3491F, 0.0F, 0.0F));

        PartDefinition toe3 = leftBone2.m_171599_("toe3", CubeListBuilder.m_171558_()
                        .m_171514_(107, 0)
                        .m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                        .m_171514_(122, 5)
                        .m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)),
                        PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r15 = toe3.m_171599_("cube_r15",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r16 = toe3.m_171599_("cube_r16",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(),
                        PartPose.m_171419_(-4.0F, 9.0F, 6.0F));

        // Hind bones hold two boxes each, a 4x9x4 upper block and a 3x10x3 lower block. Front
        // bones split the equivalent shapes between the bone and a child cube.
        PartDefinition leftBone = left_hind_leg.m_171599_("leftBone",
                        CubeListBuilder.m_171558_().m_171514_(65, 115)
                                        .m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                                        .m_171514_(31, 101).m_171488_(-1.5F, 0.0F, 2.0F, 3.0F, 10.0F, 3.0F,
                                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 4.0F, 0.0F, -0.3491F, 0.2182F, 0.0F));

        PartDefinition toe = leftBone.m_171599_("toe", CubeListBuilder.m_171558_()
                        .m_171514_(107, 0)
                        .m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                        .m_171514_(122, 5)
                        .m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)),
                        PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r17 = toe.m_171599_("cube_r17",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r18 = toe.m_171599_("cube_r18",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(),
                        PartPose.m_171419_(4.0F, 9.0F, 6.0F));

        PartDefinition rightBone = right_hind_leg.m_171599_("rightBone",
                        CubeListBuilder.m_171558_().m_171514_(65, 101)
                                        .m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                                        .m_171514_(26, 115).m_171488_(-1.5F, 0.0F, 2.0F, 3.0F, 10.0F, 3.0F,
                                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 4.0F, 0.0F, -0.3491F, -0.2182F, 0.0F));

        PartDefinition toe2 = rightBone.m_171599_("toe2", CubeListBuilder.m_171558_()
                        .m_171514_(107, 0)
                        .m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                        .m_171514_(122, 5)
                        .m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)),
                        PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r19 = toe2.m_171599_("cube_r19",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        PartDefinition cube_r20 = toe2.m_171599_("cube_r20",
                        CubeListBuilder.m_171558_().m_171514_(120, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));

        // The 128x128 texture size must cover the largest offsets used above, such as 122 and 118
        // horizontally and 117 vertically.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * The call order matters. The pose is reset first, then head yaw and pitch are set, then legs
     * and fur, and the attack swing comes last so it can override the yaw.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                    float headPitch) {
        // All later code reads the result of Mth.m_14177_, not the raw argument.
        netHeadYaw = Mth.m_14177_(netHeadYaw);

        // Applies m_233569_ to every part from m_171331_ before any angle is set. animateFur
        // leaves some angles unassigned in some branches; for example, the idle branch sets the
        // tail's f_104204_ but not its f_104203_. What those angles hold therefore depends on this
        // pass.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Degrees become radians through the factor 0.017453292. For example, 30 degrees gives
        // 0.5236, which is passed with the bounds ±HEAD_LIMIT.
        this.f_103492_.f_104204_ = Mth.m_14036_(netHeadYaw * 0.017453292F, -HEAD_LIMIT, HEAD_LIMIT);

        // This test comes first, so when m_21256_ exceeds 4 it wins over the swimming branch.
        if (entity.m_21256_() > 4) {
            // A fixed pitch of -0.7853982 rad, which is -45 degrees.
            this.f_103492_.f_104203_ = -0.7853982F;

        } else if (this.swimAmount > 0.0F) {
            // While swimAmount is positive, the target pitch is either -45 degrees or the raw
            // pitch in radians. This pitch is not bounded by HEAD_LIMIT. rotlerpRad then blends
            // from the current value toward that target by swimAmount.
            float f = entity.m_6067_() ? -0.7853982F : headPitch * 0.017453292F;
            this.f_103492_.f_104203_ = rotlerpRad(this.swimAmount, this.f_103492_.f_104203_, f);

        } else {
            this.f_103492_.f_104203_ = Mth.m_14036_(headPitch * 0.017453292F, -HEAD_LIMIT, HEAD_LIMIT);
        }

        // All four legs share one amplitude, scaled by limbSwingAmount, so a standing entity with
        // a limbSwingAmount of 0 gives 0 to every leg whatever limbSwing is.
        float f = Mth.m_14089_(limbSwing * 0.6F) * 1.1F * limbSwingAmount;
        // Two leg fields get f and the other two get -f, so the pairs always swing in opposite
        // directions by equal amounts.
        this.f_170854_.f_104203_ = f;
        this.f_170855_.f_104203_ = f;
        this.f_170852_.f_104203_ = -f;
        this.f_170853_.f_104203_ = -f;
        // Runs after the legs, and it does not touch the head or legs.
        animateFur(entity, limbSwing, limbSwingAmount, ageInTicks, this.mane, this.tail, this.leftEar, this.rightEar);
        // Swing the head sideways while attacking
        if (entity.f_20921_ > 0.0F) {
            // Only runs while f_20921_ is positive. It replaces the yaw set above, so HEAD_LIMIT
            // does not bound it; the factor 0.2 scales its size.
            float f1 = entity.f_20921_;
            f1 = Mth.m_14116_(f1) * ((float) Math.PI * 2F);
            this.f_103492_.f_104204_ = Mth.m_14031_(f1) * 0.2F;
        }
    }

    /**
     * Static and driven only by its arguments, so it keeps no state between calls. It writes only
     * the given parts. The branch is chosen by m_20142_ first, then by the entity's
     * m_20184_().m_165925_() reaching 0.01; otherwise the idle branch runs.
     */
    public static void animateFur(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                    ModelPart mane, ModelPart tail, ModelPart leftEar, ModelPart rightEar) {
        // Uses limbSwing * 0.6662, a slightly different rate from the 0.6 that m_6973_ uses for
        // the legs.
        float f = Mth.m_14089_(limbSwing * 0.6662F);
        // The ears get equal and opposite y angles driven by ageInTicks, scaled by 0.01. The first
        // branch below overwrites both.
        leftEar.f_104204_ = Mth.m_14089_(ageInTicks * 0.6662F) * 0.01F;
        rightEar.f_104204_ = -leftEar.f_104204_;
        // With a limbSwingAmount of 0 this branch gives mane 0.1, tail 0.1, left ear -0.1 and
        // right ear 0.1. Motion adds f times 0.1, or 0.2 for the tail, times limbSwingAmount.
        if (entity.m_20142_()) {
            mane.f_104203_ = 0.1F + f * 0.1F * limbSwingAmount;
            tail.f_104203_ = 0.1F + f * 0.2F * limbSwingAmount;
            leftEar.f_104204_ = -0.1F - f * 0.1F * limbSwingAmount;
            rightEar.f_104204_ = 0.1F + f * 0.1F * limbSwingAmount;

        } else {
            // Moving at or above the 0.01 threshold keeps the 0.1 base but scales the swing by
            // only 0.05 for both mane and tail. The ears keep the values set above.
            if (entity.m_20184_().m_165925_() >= 0.01) {
                mane.f_104203_ = 0.1F + f * 0.05F * limbSwingAmount;
                tail.f_104203_ = 0.1F + f * 0.05F * limbSwingAmount;

            } else {
                // Idle motion depends only on ageInTicks * 0.06, so it continues while the legs
                // are still. The tail moves on f_104204_ here rather than f_104203_, and with
                // twice the divisor's share of the mane's amplitude.
                mane.f_104203_ = Mth.m_14031_(ageInTicks * 0.06F) / 10.0F;
                tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.06F) / 5.0F;
            }
        }

    }

    /**
     * Draws only the six top-level parts created in createBodyLayer; the root itself is not drawn.
     * Mane, ears, horns and tail hang under the head or body in the tree, and the toes hang under
     * the legs. A new top-level part would need its own call here.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
                    float green, float blue, float alpha) {
        this.f_103492_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
        this.f_103493_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
        this.f_170854_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
        this.f_170855_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
        this.f_170853_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
        this.f_170852_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue,
                        alpha);
    }

    /**
     * Builds the held-item transform by starting from the head's transform. Each later step
     * applies in the frame left by the one before it, so the translation of 0.2, 0.4 and 0.1
     * happens after both rotations.
     */
    public void m_6002_(HumanoidArm arm, PoseStack stack) {
        this.f_103492_.m_104299_(stack);
        stack.m_252781_(Axis.f_252403_.m_252977_(90));
        stack.m_252781_(Axis.f_252529_.m_252977_(260));
        stack.m_85837_(0.2, 0.4, 0.1);
    }

    /**
     * Returns the same part that m_6002_ anchors to and that m_6973_ aims.
     */
    public ModelPart m_5585_() {
        return this.f_103492_;
    }

}
