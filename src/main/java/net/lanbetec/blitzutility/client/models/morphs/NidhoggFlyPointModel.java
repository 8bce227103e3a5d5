/*
 * Builds and animates a client-side quadruped morph model made of one part tree rooted at
 * "Origin": a pelvis and belly carrying a chest, a three-segment neck, a head with a lower and an
 * upper jaw, two horn sets, two pairs of wing rigs, four legs and a five-segment tail.
 * createBodyLayer defines that geometry, and the constructor fetches every part by the exact names
 * and nesting used there, so the two must stay in step. Each m_6973_ call first runs m_233569_
 * across the Origin subtree. It then adds a shared breathing and tail motion and picks one of
 * three branches, airborne, walking or idle, with airborne also deciding which wing pair gets its
 * f_104207_ flag set. m_7695_ draws only the Origin subtree, and m_6002_ walks the pose stack from
 * Origin down to the head part.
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

/**
 * Generic over the living entity whose movement, age and state m_6973_ reads. Every part it drives
 * is cached in a final field, filled once by the constructor, so no name lookup happens per frame.
 */
@OnlyIn(Dist.CLIENT)
public class NidhoggFlyPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {
	/**
	 * Key built from namespace blitzutility, path nidhogg_fly_point and layer name main. It is
	 * public and static, so code outside this class can name the layer without having a model
	 * instance.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "nidhogg_fly_point"), "main");
	/**
	 * Top of the part tree. Every other field is reached from it in the constructor, it is the
	 * only part m_7695_ hands to m_104306_, and it is the first part m_6002_ applies.
	 */
	private final ModelPart origin;
	private final ModelPart pelvis;
	/**
	 * Parent of the chest, both wing pairs and the front legs, so a value m_6973_ adds to belly
	 * carries all of those parts along with it.
	 */
	private final ModelPart belly;
	private final ModelPart chest;
	private final ModelPart neck;
	private final ModelPart neck2;
	private final ModelPart neck3;
	/**
	 * The last link of the neck chain. Head turn, head pitch and the idle sway and nod all end up
	 * here, and both jaws and, through the upper jaw, both horn sets are children of this part.
	 */
	private final ModelPart dragonHead;
	/**
	 * Defined with a zero offset under Head. Unlike most parts, m_6973_ assigns its f_104203_
	 * outright instead of adding to it, so the value never builds on what the reset left.
	 */
	private final ModelPart jawLower;
	/**
	 * frontHorns and backHorns are kept only so the constructor can set their f_104207_ flags. No
	 * line in m_6973_ touches either one afterwards.
	 */
	private final ModelPart frontHorns;
	private final ModelPart backHorns;
	/**
	 * The Full and Small parts on each side hang from the same pivot offset on Belly. m_6973_
	 * gives the Full pair the airborne value for f_104207_ and the Small pair its opposite, and
	 * only the pair that matches the current branch has its angles changed.
	 */
	private final ModelPart leftWingFull;
	private final ModelPart rightWingFull;
	private final ModelPart leftWingSmall;
	private final ModelPart rightWingSmall;
	/**
	 * The front legs hang from Belly and the back legs from Pelvis. Every branch of m_6973_
	 * assigns all four f_104203_ values outright, so none of them builds on the value left by
	 * m_233569_.
	 */
	private final ModelPart leftLegFront;
	private final ModelPart rightLegFront;
	private final ModelPart leftLegBack;
	private final ModelPart rightLegBack;
	/**
	 * Each tail field is the child of the one before it, running from tail on the pelvis out to
	 * tail5. m_6973_ scales its additions by segment position along this order.
	 */
	private final ModelPart tail;
	private final ModelPart tail2;
	private final ModelPart tail3;
	private final ModelPart tail4;
	private final ModelPart tail5;

	/**
	 * Passes root to the superclass, then fetches each part by name from the part above it,
	 * following exactly the nesting that createBodyLayer builds. If a part is renamed or moved to
	 * another parent there, the matching line here has to change with it.
	 */
	public NidhoggFlyPointModel(ModelPart root) {
		super(root);
		this.origin = root.m_171324_("Origin");
		this.pelvis = this.origin.m_171324_("Pelvis");
		this.belly = this.pelvis.m_171324_("Belly");
		this.chest = this.belly.m_171324_("Chest");
		this.neck = this.chest.m_171324_("Neck");
		this.neck2 = this.neck.m_171324_("Neck2");
		this.neck3 = this.neck2.m_171324_("Neck3");
		this.dragonHead = this.neck3.m_171324_("Head");
		this.jawLower = this.dragonHead.m_171324_("Jaw_Lower");
		// The upper jaw is fetched only as the parent through which the two horn sets are reached,
		// so it lives in a local rather than a field.
		ModelPart jawUpper = this.dragonHead.m_171324_("Jaw_Upper");
		this.frontHorns = jawUpper.m_171324_("Front_Horns");
		this.backHorns = jawUpper.m_171324_("Back_Horns");
		// Both wing pairs and the front legs are fetched from belly, while the back legs and the
		// tail come from pelvis, matching where createBodyLayer attaches them.
		this.leftWingFull = this.belly.m_171324_("Left_Wing_Full");
		this.rightWingFull = this.belly.m_171324_("Right_Wing_Full");
		this.leftWingSmall = this.belly.m_171324_("Left_Wing_Small");
		this.rightWingSmall = this.belly.m_171324_("Right_Wing_Small");
		this.leftLegFront = this.belly.m_171324_("Left_Leg_Front");
		this.rightLegFront = this.belly.m_171324_("Right_Leg_Front");
		this.leftLegBack = this.pelvis.m_171324_("Left_Leg_Back");
		this.rightLegBack = this.pelvis.m_171324_("Right_Leg_Back");
		this.tail = this.pelvis.m_171324_("Tail");
		this.tail2 = this.tail.m_171324_("Tail2");
		this.tail3 = this.tail2.m_171324_("Tail3");
		this.tail4 = this.tail3.m_171324_("Tail4");
		this.tail5 = this.tail4.m_171324_("Tail5");
		// The two horn flags are set once, here, with opposite values. The wing flags are
		// different: m_6973_ reassigns those on every call and the constructor leaves them alone.
		this.frontHorns.f_104207_ = false;
		this.backHorns.f_104207_ = true;
	}

	/**
	 * Builds the whole mesh as nested PartDefinitions, with each child added on its parent's
	 * definition and each pose given relative to that parent. Most cube_r, torso1_r, wing_r and
	 * Smallwing_r children carry a six-value pose with their own fixed tilt, while the pivot above
	 * them (Neck, Tail2, Head and so on) has only a three-value offset. As a result, the angles
	 * m_6973_ adds to a pivot are applied on top of each child's built-in tilt.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Six parts without boxes sit directly on the root beside Origin, each with the
		// PartPose.f_171404_ pose. They belong to no part under Origin, so the m_104306_ call in
		// m_7695_ never reaches them and they add nothing drawn.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		// At rest, the three-value offsets can simply be summed because none of the pivots from
		// Origin to Head has angles in its pose. For the head pivot, y is 24 - 16.5 + 0.5 + 2 - 1
		// - 8 - 9 - 5 = -13 and z is 0 + 13 - 7 - 14 - 5 - 2 + 4 - 6 = -17, with x staying 0.
		PartDefinition Origin = partdefinition.m_171599_("Origin", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		PartDefinition Pelvis = Origin.m_171599_("Pelvis", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -16.5F, 13.0F));
		// cube_r1 and cube_r2 sit on the centreline: a box starting at x -2.6486 with width 3,
		// moved by the pose x of 1.1486, spans -1.5 to 1.5. cube_r3 to cube_r8 form mirrored
		// pairs. For example, cube_r3 at x 6.1486 with trailing angles 0.1468 and 0.162 faces
		// cube_r6 at -6.1486 with -0.1468 and -0.162.
		PartDefinition cube_r1 = Pelvis.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(196, 76).m_171488_(-2.6486F, -1.0F, -4.0F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(202, 203).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -11.1967F, 0.1996F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r2 = Pelvis.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(198, 97).m_171488_(-2.6486F, -1.0F, -4.0F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 214).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -9.1967F, 7.1996F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r3 = Pelvis.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(202, 134).m_171488_(-2.6486F, -1.0F, -4.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(214, 129).m_171488_(-1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1486F, -11.1967F, 0.1996F, 0.841F, 0.1468F, 0.162F));
		PartDefinition cube_r4 = Pelvis.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(202, 127).m_171488_(-2.6486F, -1.0F, -4.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(208, 40).m_171488_(-1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1486F, -9.1967F, 7.1996F, 0.841F, 0.1468F, 0.162F));
		PartDefinition cube_r5 = Pelvis.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(178, 207).m_171488_(0.6486F, -1.0F, -5.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.1486F, -11.1967F, -2.8004F, 0.8883F, -0.3172F, -0.3665F));
		PartDefinition cube_r6 = Pelvis.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(34, 203).m_171488_(0.6486F, -1.0F, -4.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(194, 127).m_171488_(1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.1486F, -11.1967F, 0.1996F, 0.841F, -0.1468F, -0.162F));
		PartDefinition cube_r7 = Pelvis.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(202, 148).m_171488_(0.6486F, -1.0F, -4.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 195).m_171488_(1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.1486F, -9.1967F, 7.1996F, 0.841F, -0.1468F, -0.162F));
		PartDefinition cube_r8 = Pelvis.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(154, 207).m_171488_(-2.6486F, -1.0F, -5.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.1486F, -11.1967F, -2.8004F, 0.8883F, 0.3172F, 0.3665F));
		// The bulk box under Pelvis, tilted by the -0.1309 in its own pose. Belly, defined next,
		// holds its box directly on a three-value pose instead.
		PartDefinition torso1_r1 = Pelvis.m_171599_("torso1_r1", CubeListBuilder.m_171558_().m_171514_(0, 106).m_171488_(-7.0F, -4.6434F, 4.9903F, 14.0F, 18.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.037F, -12.3915F, -0.1309F, 0.0F, 0.0F));
		// Belly both carries a box and serves as the pivot for the chest, wings and front legs.
		// Its resting pivot lies at y 7.5 + 0.5 = 8 and z 13 - 7 = 6 from the root.
		PartDefinition Belly = Pelvis.m_171599_("Belly", CubeListBuilder.m_171558_().m_171514_(60, 106).m_171488_(-6.5F, -10.0F, -14.0F, 13.0F, 18.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.5F, -7.0F));
		// cube_r9 to cube_r16 repeat the ridge pattern used on Pelvis. The centreline pieces use x
		// 1.1486, and each side piece has a partner with x and the last two angles negated, such
		// as cube_r13 at 9.1486 against cube_r14 at -9.1486.
		PartDefinition cube_r9 = Belly.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(188, 34).m_171488_(-2.6486F, -1.0F, -5.0F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(200, 165).m_171488_(-2.1486F, -1.0F, 2.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -13.6967F, -7.8004F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r10 = Belly.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(76, 191).m_171488_(-2.6486F, -1.0F, -5.0F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(176, 200).m_171488_(-2.1486F, -1.0F, 2.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -12.6967F, -0.8004F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r11 = Belly.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(202, 141).m_171488_(-2.6486F, -1.0F, -5.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(212, 22).m_171488_(-1.6486F, -1.0F, -1.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1486F, -13.6967F, -7.8004F, 0.841F, 0.1468F, 0.162F));
		PartDefinition cube_r12 = Belly.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(128, 199).m_171488_(-2.6486F, -1.0F, -5.0F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(112, 211).m_171488_(-1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1486F, -12.6967F, -0.8004F, 0.841F, 0.1468F, 0.162F));
		PartDefinition cube_r13 = Belly.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(166, 207).m_171488_(-2.6486F, -1.0F, -5.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.1486F, -12.6967F, -3.8004F, 0.8883F, 0.3172F, 0.3665F));
		PartDefinition cube_r14 = Belly.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(208, 34).m_171488_(0.6486F, -1.0F, -5.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.1486F, -12.6967F, -3.8004F, 0.8883F, -0.3172F, -0.3665F));
		PartDefinition cube_r15 = Belly.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(190, 203).m_171488_(0.6486F, -1.0F, -5.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(10, 211).m_171488_(1.6486F, -1.0F, -1.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.1486F, -13.6967F, -7.8004F, 0.841F, -0.1468F, -0.162F));
		PartDefinition cube_r16 = Belly.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(200, 68).m_171488_(0.6486F, -1.0F, -5.0F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(102, 211).m_171488_(1.6486F, -1.0F, 0.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.1486F, -12.6967F, -0.8004F, 0.841F, -0.1468F, -0.162F));
		// The Chest pivot adds (0, 2, -14) to Belly's, putting it at y 10 and z -8 at rest.
		// cube_r17 to cube_r30 all share the one pose offset (0, -7.6004, -3.3916) and differ only
		// in their box placement and their three angles.
		PartDefinition Chest = Belly.m_171599_("Chest", CubeListBuilder.m_171558_().m_171514_(164, 89).m_171488_(-7.0F, -15.0F, -1.0F, 14.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, -14.0F));
		PartDefinition torso1_r2 = Chest.m_171599_("torso1_r2", CubeListBuilder.m_171558_().m_171514_(116, 132).m_171488_(-6.0F, -0.6673F, -4.9829F, 12.0F, 15.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.537F, 3.6085F, -0.5672F, 0.0F, 0.0F));
		// Several of these boxes have 0 as their middle extent, which makes them flat plates. Each
		// of cube_r17 to cube_r23 has a mirror among cube_r24 to cube_r30 whose box starts at
		// minus (start + width) and whose last two angles are negated. For example, cube_r17
		// starts at -8.3193 with width 4, and cube_r26 starts at -(-8.3193 + 4) = 4.3193.
		PartDefinition cube_r17 = Chest.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(114, 176).m_171488_(-8.3193F, -2.6648F, -6.7672F, 4.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 2.0406F, 0.0878F, 0.3984F));
		PartDefinition cube_r18 = Chest.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(172, 49).m_171488_(-8.7711F, -2.5096F, -6.4074F, 5.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.8224F, 0.0878F, 0.3984F));
		PartDefinition cube_r19 = Chest.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(162, 189).m_171488_(-7.3881F, -2.112F, -8.0567F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.5228F, 0.1788F, 0.7346F));
		PartDefinition cube_r20 = Chest.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(214, 138).m_171488_(-7.0265F, -2.5349F, -3.8816F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.5545F, 0.1126F, 0.0761F));
		PartDefinition cube_r21 = Chest.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(56, 166).m_171488_(-9.2978F, -1.3726F, -3.8148F, 5.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.0621F, 0.1298F, 0.228F));
		PartDefinition cube_r22 = Chest.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(190, 200).m_171488_(-8.6678F, -2.0192F, -3.5913F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 0.5831F, 0.3338F, 0.22F));
		PartDefinition cube_r23 = Chest.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(214, 140).m_171488_(-7.4654F, -2.9353F, 0.3023F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 0.3726F, 0.0009F, 0.0077F));
		PartDefinition cube_r24 = Chest.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(214, 134).m_171488_(5.0265F, -2.5349F, -3.8816F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.5545F, -0.1126F, -0.0761F));
		PartDefinition cube_r25 = Chest.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(76, 188).m_171488_(4.3881F, -2.112F, -8.0567F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.5228F, -0.1788F, -0.7346F));
		PartDefinition cube_r26 = Chest.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(84, 173).m_171488_(4.3193F, -2.6648F, -6.7672F, 4.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 2.0406F, -0.0878F, -0.3984F));
		PartDefinition cube_r27 = Chest.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(156, 49).m_171488_(3.7711F, -2.5096F, -6.4074F, 5.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.8224F, -0.0878F, -0.3984F));
		PartDefinition cube_r28 = Chest.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(0, 166).m_171488_(4.2978F, -1.3726F, -3.8148F, 5.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 1.0621F, -0.1298F, -0.228F));
		PartDefinition cube_r29 = Chest.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(214, 136).m_171488_(5.4654F, -2.9353F, 0.3023F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 0.3726F, -0.0009F, -0.0077F));
		PartDefinition cube_r30 = Chest.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(126, 179).m_171488_(6.6678F, -2.0192F, -3.5913F, 2.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.6004F, -3.3916F, 0.5831F, -0.3338F, -0.22F));
		// Neck, Neck2, Neck3 and Head are box-less pivots with three-value offsets, and their
		// drawn pieces hang from them as tilted children. Because each pivot is the child of the
		// one before, angles that m_6973_ adds along this chain compound toward the head.
		PartDefinition Neck = Chest.m_171599_("Neck", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, -5.0F));
		PartDefinition torso1_r3 = Neck.m_171599_("torso1_r3", CubeListBuilder.m_171558_().m_171514_(60, 139).m_171488_(-5.0F, -5.7126F, -13.505F, 10.0F, 12.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.537F, 8.6085F, 0.3054F, 0.0F, 0.0F));
		PartDefinition Neck2 = Neck.m_171599_("Neck2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -8.0F, -2.0F));
		PartDefinition torso1_r4 = Neck2.m_171599_("torso1_r4", CubeListBuilder.m_171558_().m_171514_(134, 157).m_171488_(-4.0F, -7.7478F, -13.1146F, 8.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.537F, 10.6085F, -0.1309F, 0.0F, 0.0F));
		PartDefinition Neck3 = Neck2.m_171599_("Neck3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -9.0F, 4.0F));
		PartDefinition torso1_r5 = Neck3.m_171599_("torso1_r5", CubeListBuilder.m_171558_().m_171514_(158, 4).m_171488_(-3.5F, -18.2553F, -8.2162F, 7.0F, 10.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, 6.463F, 6.6085F, 0.5672F, 0.0F, 0.0F));
		// cube_r31 to cube_r36 are mirrored side pairs on Neck3, each right piece negating the
		// left's pose x and last two angles. cube_r37 to cube_r39 are centreline pieces: a box
		// starting at -2.1486 with width 2, plus pose x 1.1486, spans -1 to 1.
		PartDefinition cube_r31 = Neck3.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(202, 209).m_171488_(-1.1486F, -1.0F, -3.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.1486F, -8.6967F, -0.8004F, 0.3289F, 0.3736F, 0.1239F));
		PartDefinition cube_r32 = Neck3.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(0, 210).m_171488_(-0.7494F, -1.0F, -1.5F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.2494F, -5.2863F, -0.1019F, 0.3415F, 0.456F, 0.1553F));
		PartDefinition cube_r33 = Neck3.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(32, 210).m_171488_(-1.6486F, -1.0F, -3.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.1486F, -2.6967F, 2.1996F, 0.3289F, 0.3736F, 0.1239F));
		PartDefinition cube_r34 = Neck3.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(190, 210).m_171488_(0.6486F, -1.0F, -3.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1486F, -2.6967F, 2.1996F, 0.3289F, -0.3736F, -0.1239F));
		PartDefinition cube_r35 = Neck3.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(210, 155).m_171488_(-0.2506F, -1.0F, -1.5F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2494F, -5.2863F, -0.1019F, 0.3415F, -0.456F, -0.1553F));
		PartDefinition cube_r36 = Neck3.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(210, 117).m_171488_(0.1486F, -1.0F, -3.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1486F, -8.6967F, -0.8004F, 0.3289F, -0.3736F, -0.1239F));
		PartDefinition cube_r37 = Neck3.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(180, 191).m_171488_(-2.1486F, -1.0F, -5.0F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -2.6967F, 3.1996F, 0.1745F, 0.0F, 0.0F));
		PartDefinition cube_r38 = Neck3.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(162, 191).m_171488_(-2.1486F, -1.0F, -3.0F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -5.6967F, 0.1996F, 0.4363F, 0.0F, 0.0F));
		PartDefinition cube_r39 = Neck3.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(34, 195).m_171488_(-2.1486F, -1.0F, -5.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -9.6967F, 0.1996F, 0.48F, 0.0F, 0.0F));
		// Head carries no box of its own. Both jaws are defined as its children with zero offsets,
		// so everything from the jaws outward turns about this pivot.
		PartDefinition Head = Neck3.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -5.0F, -6.0F));
		// Because Jaw_Lower is a separate child of Head, the angle m_6973_ assigns to it turns the
		// lower jaw pieces on their own, without moving Jaw_Upper or the horns.
		PartDefinition Jaw_Lower = Head.m_171599_("Jaw_Lower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		PartDefinition cube_r40 = Jaw_Lower.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(200, 91).m_171488_(-1.0F, -0.5F, -2.5F, 2.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.8198F, -15.2948F, 0.7418F, 0.0F, 0.0F));
		// Seven boxes share one pose here. Five of them have a zero extent in one direction, so
		// they are thin walls rather than solid blocks.
		PartDefinition head_r1 = Jaw_Lower.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(32, 186).m_171488_(-3.0F, -1.5F, -3.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(166, 156).m_171488_(-2.5F, -1.5F, -12.0F, 5.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 180).m_171488_(-2.5F, -3.5F, -12.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(122, 187).m_171488_(-2.5F, -3.5F, -12.0F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 188).m_171488_(2.5F, -3.5F, -12.0F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(154, 201).m_171488_(2.9F, -3.5F, -1.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(214, 123).m_171488_(-2.9F, -3.5F, -1.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.5F, -4.0F, 0.3927F, 0.0F, 0.0F));
		PartDefinition head_r2 = Jaw_Lower.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(102, 149).m_171488_(-1.0F, -1.0F, -4.0F, 1.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.6F, 0.8076F, -7.0328F, -1.9341F, 0.4508F, -1.3057F));
		// Jaw_Upper holds its boxes directly and, like Jaw_Lower, has a zero offset, so both jaws
		// share the Head pivot. The two horn sets are defined below as its children.
		PartDefinition Jaw_Upper = Head.m_171599_("Jaw_Upper", CubeListBuilder.m_171558_().m_171514_(0, 190).m_171488_(-3.0F, -2.0F, -17.0F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(142, 189).m_171488_(3.0F, -2.0F, -17.0F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(114, 179).m_171488_(-3.0F, -2.0F, -17.0F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(164, 76).m_171488_(-3.0F, -5.0F, -17.0F, 6.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(162, 118).m_171488_(-3.5F, -5.0F, -7.0F, 7.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		PartDefinition head_r3 = Jaw_Upper.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(188, 26).m_171488_(-3.0F, -1.0F, -2.4F, 6.0F, 2.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -5.0F, -14.5F, -0.2618F, 0.0F, 0.0F));
		PartDefinition cube_r41 = Jaw_Upper.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(52, 212).m_171488_(2.6948F, -5.4636F, -1.2603F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.8933F, 0.3738F, -1.2426F, 0.7854F, 0.293F));
		PartDefinition cube_r42 = Jaw_Upper.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(132, 213).m_171488_(-3.6948F, -5.4636F, -1.2603F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.8933F, 0.3738F, -1.2426F, -0.7854F, -0.293F));
		PartDefinition cube_r43 = Jaw_Upper.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(202, 44).m_171488_(-1.0F, -2.0F, -2.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -1.0F, 1.0F, 0.1309F, 0.6109F, 0.0F));
		PartDefinition cube_r44 = Jaw_Upper.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(208, 51).m_171488_(-0.5F, 0.0F, -2.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.1486F, -4.6967F, 1.1996F, 0.3031F, 0.7173F, -0.4239F));
		PartDefinition cube_r45 = Jaw_Upper.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(214, 92).m_171488_(-1.1486F, -1.0F, -3.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(214, 97).m_171488_(-6.1486F, -1.0F, -3.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.1486F, -5.6967F, 2.1996F, 0.6545F, 0.0F, 0.0F));
		PartDefinition cube_r46 = Jaw_Upper.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(200, 84).m_171488_(-1.0F, -2.0F, -3.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 1.0F, 0.0F, -0.3054F, 0.6109F, 0.0F));
		PartDefinition cube_r47 = Jaw_Upper.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(208, 57).m_171488_(-0.5F, 0.0F, -2.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.1486F, -4.6967F, 1.1996F, 0.3031F, -0.7173F, 0.4239F));
		PartDefinition cube_r48 = Jaw_Upper.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(90, 202).m_171488_(0.0F, -2.0F, -2.0F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -1.0F, 1.0F, 0.1309F, -0.6109F, 0.0F));
		PartDefinition cube_r49 = Jaw_Upper.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(168, 213).m_171488_(-1.0F, -2.0F, -3.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 2.0F, -1.0F, -0.7932F, 0.7394F, -0.1516F));
		PartDefinition cube_r50 = Jaw_Upper.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(162, 200).m_171488_(0.0F, -2.0F, -3.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 1.0F, 0.0F, -0.3054F, -0.6109F, 0.0F));
		PartDefinition cube_r51 = Jaw_Upper.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(178, 213).m_171488_(0.0F, -2.0F, -3.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 2.0F, -1.0F, -0.7932F, -0.7394F, 0.1516F));
		// Front_Horns and Back_Horns sit at the same x and y on Jaw_Upper and differ in z (-3.937
		// against -0.063). Each holds ten boxes arranged as five mirrored pairs around pose x of
		// plus or minus 5.8721 or 6.0. Which set is flagged is decided once in the constructor
		// through f_104207_.
		PartDefinition Front_Horns = Jaw_Upper.m_171599_("Front_Horns", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.8488F, -3.937F));
		PartDefinition cube_r52 = Front_Horns.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(24, 205).m_171488_(3.9357F, -1.7559F, -1.0643F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, -4.859F, 0.9436F, 0.4582F, -2.2392F));
		PartDefinition cube_r53 = Front_Horns.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(42, 212).m_171488_(1.4283F, 0.3929F, -0.8566F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, -4.859F, -0.0955F, 1.0609F, 2.7289F));
		PartDefinition cube_r54 = Front_Horns.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(212, 28).m_171488_(-2.7964F, -3.792F, -1.1641F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -2.5337F, -4.859F, 0.96F, -0.6091F, -1.5127F));
		PartDefinition cube_r55 = Front_Horns.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(112, 191).m_171488_(-2.5032F, -1.319F, -0.9532F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, -4.859F, 1.0602F, -0.2749F, -1.7427F));
		PartDefinition cube_r56 = Front_Horns.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(66, 201).m_171488_(-0.9501F, 3.1583F, -1.2087F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, -4.859F, 0.9417F, -0.6446F, -1.4814F));
		PartDefinition cube_r57 = Front_Horns.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(58, 206).m_171488_(-5.9357F, -1.7559F, -1.0643F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, -4.859F, 0.9436F, -0.4582F, 2.2392F));
		PartDefinition cube_r58 = Front_Horns.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(212, 76).m_171488_(-4.4283F, 0.3929F, -0.8566F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, -4.859F, -0.0955F, -1.0609F, -2.7289F));
		PartDefinition cube_r59 = Front_Horns.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(212, 172).m_171488_(-0.2036F, -3.792F, -1.1641F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -2.5337F, -4.859F, 0.96F, 0.6091F, 1.5127F));
		PartDefinition cube_r60 = Front_Horns.m_171599_("cube_r60", CubeListBuilder.m_171558_().m_171514_(66, 209).m_171488_(-0.4968F, -1.319F, -0.9532F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, -4.859F, 1.0602F, 0.2749F, 1.7427F));
		PartDefinition cube_r61 = Front_Horns.m_171599_("cube_r61", CubeListBuilder.m_171558_().m_171514_(78, 201).m_171488_(-2.0499F, 3.1583F, -1.2087F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, -4.859F, 0.9417F, 0.6446F, 1.4814F));
		// Back_Horns reuses the box sizes of Front_Horns with each piece's pose z moved from
		// -4.859 to 5.859, the first two angles negated and the third kept. For example,
		// cube_r52's (0.9436, 0.4582, -2.2392) becomes (-0.9436, -0.4582, -2.2392) in cube_r63.
		PartDefinition Back_Horns = Jaw_Upper.m_171599_("Back_Horns", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.8488F, -0.063F));
		PartDefinition cube_r62 = Back_Horns.m_171599_("cube_r62", CubeListBuilder.m_171558_().m_171514_(122, 213).m_171488_(1.4283F, 0.3929F, -1.1434F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, 5.859F, 0.0955F, -1.0609F, 2.7289F));
		PartDefinition cube_r63 = Back_Horns.m_171599_("cube_r63", CubeListBuilder.m_171558_().m_171514_(94, 209).m_171488_(3.9357F, -1.7559F, -0.9357F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, 5.859F, -0.9436F, -0.4582F, -2.2392F));
		PartDefinition cube_r64 = Back_Horns.m_171599_("cube_r64", CubeListBuilder.m_171558_().m_171514_(212, 209).m_171488_(-2.7964F, -3.792F, -0.8359F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -2.5337F, 5.859F, -0.96F, 0.6091F, -1.5127F));
		PartDefinition cube_r65 = Back_Horns.m_171599_("cube_r65", CubeListBuilder.m_171558_().m_171514_(84, 209).m_171488_(-2.5032F, -1.319F, -1.0468F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, 5.859F, -1.0602F, 0.2749F, -1.7427F));
		PartDefinition cube_r66 = Back_Horns.m_171599_("cube_r66", CubeListBuilder.m_171558_().m_171514_(142, 201).m_171488_(-0.9501F, 3.1583F, -1.7913F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8721F, -2.5337F, 5.859F, -0.9417F, 0.6446F, -1.4814F));
		PartDefinition cube_r67 = Back_Horns.m_171599_("cube_r67", CubeListBuilder.m_171558_().m_171514_(0, 202).m_171488_(-2.0499F, 3.1583F, -1.7913F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, 5.859F, -0.9417F, -0.6446F, 1.4814F));
		PartDefinition cube_r68 = Back_Horns.m_171599_("cube_r68", CubeListBuilder.m_171558_().m_171514_(138, 209).m_171488_(-0.4968F, -1.319F, -1.0468F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, 5.859F, -1.0602F, -0.2749F, 1.7427F));
		PartDefinition cube_r69 = Back_Horns.m_171599_("cube_r69", CubeListBuilder.m_171558_().m_171514_(148, 213).m_171488_(-0.2036F, -3.792F, -0.8359F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -2.5337F, 5.859F, -0.96F, -0.6091F, 1.5127F));
		PartDefinition cube_r70 = Back_Horns.m_171599_("cube_r70", CubeListBuilder.m_171558_().m_171514_(76, 209).m_171488_(-5.9357F, -1.7559F, -0.9357F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, 5.859F, -0.9436F, 0.4582F, 2.2392F));
		PartDefinition cube_r71 = Back_Horns.m_171599_("cube_r71", CubeListBuilder.m_171558_().m_171514_(158, 213).m_171488_(-4.4283F, 0.3929F, -1.1434F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8721F, -2.5337F, 5.859F, 0.0955F, 1.0609F, -2.7289F));
		// Left_Wing_Full is the only wing pivot with angles in its own pose (1.4311, -0.2968,
		// -0.1043). Left_Wing_Small sits at the same offset on a three-value pose, so the two sets
		// differ in their resting tilt as well as in their boxes.
		PartDefinition Left_Wing_Full = Belly.m_171599_("Left_Wing_Full", CubeListBuilder.m_171558_(), PartPose.m_171423_(6.8167F, -9.0321F, -9.0697F, 1.4311F, -0.2968F, -0.1043F));
		// Every wing_r piece on this side hangs from the same offset (23.7432, -8.1543, 0.5172)
		// and differs only in its box and angles. The long thin spars are 2 by 2 in cross-section,
		// and some are built with CubeDeformation(-0.3F) instead of 0.
		PartDefinition wing_r1 = Left_Wing_Full.m_171599_("wing_r1", CubeListBuilder.m_171558_().m_171514_(134, 175).m_171488_(-26.9301F, -2.5954F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0097F, 0.0689F, -0.3864F));
		PartDefinition wing_r2 = Left_Wing_Full.m_171599_("wing_r2", CubeListBuilder.m_171558_().m_171514_(164, 175).m_171488_(-12.3291F, -11.5409F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0474F, 0.0509F, -0.9982F));
		PartDefinition wing_r3 = Left_Wing_Full.m_171599_("wing_r3", CubeListBuilder.m_171558_().m_171514_(160, 136).m_171488_(-5.9239F, -9.5208F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0186F, 0.067F, -0.5176F));
		PartDefinition wing_r4 = Left_Wing_Full.m_171599_("wing_r4", CubeListBuilder.m_171558_().m_171514_(206, 187).m_171488_(5.044F, -10.3118F, -0.6544F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0698F, 0.1856F, -1.6639F));
		PartDefinition wing_r5 = Left_Wing_Full.m_171599_("wing_r5", CubeListBuilder.m_171558_().m_171514_(154, 60).m_171488_(7.9952F, -13.4153F, -1.8752F, 25.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0055F, 0.0693F, -0.1677F));
		PartDefinition wing_r6 = Left_Wing_Full.m_171599_("wing_r6", CubeListBuilder.m_171558_().m_171514_(154, 68).m_171488_(6.8266F, -9.1197F, -1.8752F, 21.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0316F, 0.0619F, 0.2258F));
		PartDefinition wing_r7 = Left_Wing_Full.m_171599_("wing_r7", CubeListBuilder.m_171558_().m_171514_(158, 22).m_171488_(-8.4912F, -5.8839F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0085F, 0.069F, -0.124F));
		PartDefinition wing_r8 = Left_Wing_Full.m_171599_("wing_r8", CubeListBuilder.m_171558_().m_171514_(166, 167).m_171488_(7.3548F, -3.3436F, -1.8752F, 15.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0584F, 0.0378F, 0.7495F));
		PartDefinition wing_r9 = Left_Wing_Full.m_171599_("wing_r9", CubeListBuilder.m_171558_().m_171514_(160, 140).m_171488_(-9.9704F, -0.2755F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0419F, 0.0555F, 0.4005F));
		PartDefinition wing_r10 = Left_Wing_Full.m_171599_("wing_r10", CubeListBuilder.m_171558_().m_171514_(188, 8).m_171488_(7.0407F, 3.0856F, -1.8752F, 13.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0693F, -0.0055F, 1.4027F));
		PartDefinition wing_r11 = Left_Wing_Full.m_171599_("wing_r11", CubeListBuilder.m_171558_().m_171514_(0, 186).m_171488_(-7.4747F, 5.7406F, -1.8752F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0662F, 0.0214F, 1.0109F));
		// The 54 by 38 piece with a depth of 0 is a single flat sheet. It starts at x -24.7659
		// and, with width 54, ends at 29.2341 in its own frame, which is why the right-hand copy
		// starts at -29.2341.
		PartDefinition wing_r12 = Left_Wing_Full.m_171599_("wing_r12", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-24.7659F, -18.0575F, -0.8752F, 54.0F, 38.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0175F, 0.0673F, 0.0072F));
		// The right side mirrors the left. The pivot x and the last two angles are negated, and
		// each box starts at minus (left start + width), so wing_r1's -26.9301 with width 12 gives
		// wing_r13's 14.9301. Each box also reuses its partner's m_171514_ pair, wrapped between
		// m_171480_() and m_171555_(false).
		PartDefinition Right_Wing_Full = Belly.m_171599_("Right_Wing_Full", CubeListBuilder.m_171558_(), PartPose.m_171423_(-6.8167F, -9.0321F, -9.0697F, 1.4311F, 0.2968F, 0.1043F));
		PartDefinition wing_r13 = Right_Wing_Full.m_171599_("wing_r13", CubeListBuilder.m_171558_().m_171514_(134, 175).m_171480_().m_171488_(14.9301F, -2.5954F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0097F, -0.0689F, 0.3864F));
		PartDefinition wing_r14 = Right_Wing_Full.m_171599_("wing_r14", CubeListBuilder.m_171558_().m_171514_(164, 175).m_171480_().m_171488_(0.3291F, -11.5409F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0474F, -0.0509F, 0.9982F));
		PartDefinition wing_r15 = Right_Wing_Full.m_171599_("wing_r15", CubeListBuilder.m_171558_().m_171514_(160, 136).m_171480_().m_171488_(-13.0761F, -9.5208F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0186F, -0.067F, 0.5176F));
		PartDefinition wing_r16 = Right_Wing_Full.m_171599_("wing_r16", CubeListBuilder.m_171558_().m_171514_(206, 187).m_171480_().m_171488_(-9.044F, -10.3118F, -0.6544F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0698F, -0.1856F, 1.6639F));
		PartDefinition wing_r17 = Right_Wing_Full.m_171599_("wing_r17", CubeListBuilder.m_171558_().m_171514_(154, 60).m_171480_().m_171488_(-32.9952F, -13.4153F, -1.8752F, 25.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0055F, -0.0693F, 0.1677F));
		PartDefinition wing_r18 = Right_Wing_Full.m_171599_("wing_r18", CubeListBuilder.m_171558_().m_171514_(154, 68).m_171480_().m_171488_(-27.8266F, -9.1197F, -1.8752F, 21.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0316F, -0.0619F, -0.2258F));
		PartDefinition wing_r19 = Right_Wing_Full.m_171599_("wing_r19", CubeListBuilder.m_171558_().m_171514_(158, 22).m_171480_().m_171488_(-10.5088F, -5.8839F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0085F, -0.069F, 0.124F));
		PartDefinition wing_r20 = Right_Wing_Full.m_171599_("wing_r20", CubeListBuilder.m_171558_().m_171514_(166, 167).m_171480_().m_171488_(-22.3548F, -3.3436F, -1.8752F, 15.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0584F, -0.0378F, -0.7495F));
		PartDefinition wing_r21 = Right_Wing_Full.m_171599_("wing_r21", CubeListBuilder.m_171558_().m_171514_(160, 140).m_171480_().m_171488_(-9.0296F, -0.2755F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0419F, -0.0555F, -0.4005F));
		PartDefinition wing_r22 = Right_Wing_Full.m_171599_("wing_r22", CubeListBuilder.m_171558_().m_171514_(188, 8).m_171480_().m_171488_(-20.0407F, 3.0856F, -1.8752F, 13.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0693F, 0.0055F, -1.4027F));
		PartDefinition wing_r23 = Right_Wing_Full.m_171599_("wing_r23", CubeListBuilder.m_171558_().m_171514_(0, 186).m_171480_().m_171488_(-6.5253F, 5.7406F, -1.8752F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0662F, -0.0214F, -1.0109F));
		PartDefinition wing_r24 = Right_Wing_Full.m_171599_("wing_r24", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-29.2341F, -18.0575F, -0.8752F, 54.0F, 38.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0175F, -0.0673F, -0.0072F));
		// Same pivot offset as Left_Wing_Full but with no angles. This is the set m_6973_ flags
		// whenever airborne is false, and the one whose angles the walking and idle branches set.
		PartDefinition Left_Wing_Small = Belly.m_171599_("Left_Wing_Small", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.8167F, -9.0321F, -9.0697F));
		// The Smallwing_r pieces share the same child offset (23.7432, -8.1543, 0.5172) as the
		// full wing's pieces, with different boxes and generally steeper final angles, some beyond
		// 1.5.
		PartDefinition Smallwing_r1 = Left_Wing_Small.m_171599_("Smallwing_r1", CubeListBuilder.m_171558_().m_171514_(114, 181).m_171488_(-12.0736F, -12.5835F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0517F, 0.0465F, -1.0854F));
		PartDefinition Smallwing_r2 = Left_Wing_Small.m_171599_("Smallwing_r2", CubeListBuilder.m_171558_().m_171514_(160, 152).m_171488_(-10.6846F, -1.4943F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0369F, 0.0589F, 0.3131F));
		PartDefinition Smallwing_r3 = Left_Wing_Small.m_171599_("Smallwing_r3", CubeListBuilder.m_171558_().m_171514_(200, 172).m_171488_(5.8688F, -10.9834F, -0.5089F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0705F, 0.1796F, -1.7511F));
		PartDefinition Smallwing_r4 = Left_Wing_Small.m_171599_("Smallwing_r4", CubeListBuilder.m_171558_().m_171514_(154, 52).m_171488_(3.3736F, -7.6665F, -1.8752F, 25.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0692F, 0.0066F, 1.2286F));
		PartDefinition Smallwing_r5 = Left_Wing_Small.m_171599_("Smallwing_r5", CubeListBuilder.m_171558_().m_171514_(156, 45).m_171488_(6.7304F, -4.5301F, -1.8752F, 21.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F))
		.m_171514_(144, 181).m_171488_(-2.8796F, 9.3299F, -1.8752F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.068F, -0.0145F, 1.5333F));
		PartDefinition Smallwing_r6 = Left_Wing_Small.m_171599_("Smallwing_r6", CubeListBuilder.m_171558_().m_171514_(0, 162).m_171488_(-11.0376F, 2.5631F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0549F, 0.0428F, 0.6623F));
		PartDefinition Smallwing_r7 = Left_Wing_Small.m_171599_("Smallwing_r7", CubeListBuilder.m_171558_().m_171514_(164, 97).m_171488_(11.9475F, -2.5928F, -1.8752F, 15.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.062F, -0.0316F, 1.7946F));
		PartDefinition Smallwing_r8 = Left_Wing_Small.m_171599_("Smallwing_r8", CubeListBuilder.m_171558_().m_171514_(42, 162).m_171488_(-7.7684F, 6.4784F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.067F, 0.0185F, 1.0544F));
		PartDefinition Smallwing_r9 = Left_Wing_Small.m_171599_("Smallwing_r9", CubeListBuilder.m_171558_().m_171514_(176, 187).m_171488_(12.6596F, 4.6432F, -1.8752F, 13.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0573F, -0.0394F, 1.9254F));
		// The small set's sheet is 41 by 30 with a depth of 0, smaller than the full set's 54 by
		// 38 sheet. It uses the same pose as wing_r12.
		PartDefinition Smallwing_r10 = Left_Wing_Small.m_171599_("Smallwing_r10", CubeListBuilder.m_171558_().m_171514_(12, 47).m_171480_().m_171488_(-24.7659F, -3.0575F, -0.8752F, 41.0F, 30.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, 0.0175F, 0.0673F, 0.0072F));
		PartDefinition Smallwing_r11 = Left_Wing_Small.m_171599_("Smallwing_r11", CubeListBuilder.m_171558_().m_171514_(30, 180).m_171488_(-26.9301F, -2.5954F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(23.7432F, -8.1543F, 0.5172F, -0.0097F, 0.0689F, -0.3864F));
		// Mirrors Left_Wing_Small by the same rule as the full wings, for example Smallwing_r11
		// starting at -26.9301 with width 12 against Smallwing_r22 starting at 14.9301.
		PartDefinition Right_Wing_Small = Belly.m_171599_("Right_Wing_Small", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.8167F, -9.0321F, -9.0697F));
		PartDefinition Smallwing_r12 = Right_Wing_Small.m_171599_("Smallwing_r12", CubeListBuilder.m_171558_().m_171514_(114, 181).m_171480_().m_171488_(0.0736F, -12.5835F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0517F, -0.0465F, 1.0854F));
		PartDefinition Smallwing_r13 = Right_Wing_Small.m_171599_("Smallwing_r13", CubeListBuilder.m_171558_().m_171514_(160, 152).m_171480_().m_171488_(-8.3154F, -1.4943F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0369F, -0.0589F, -0.3131F));
		PartDefinition Smallwing_r14 = Right_Wing_Small.m_171599_("Smallwing_r14", CubeListBuilder.m_171558_().m_171514_(200, 172).m_171480_().m_171488_(-9.8688F, -10.9834F, -0.5089F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0705F, -0.1796F, 1.7511F));
		PartDefinition Smallwing_r15 = Right_Wing_Small.m_171599_("Smallwing_r15", CubeListBuilder.m_171558_().m_171514_(154, 52).m_171480_().m_171488_(-28.3736F, -7.6665F, -1.8752F, 25.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0692F, -0.0066F, -1.2286F));
		PartDefinition Smallwing_r16 = Right_Wing_Small.m_171599_("Smallwing_r16", CubeListBuilder.m_171558_().m_171514_(156, 45).m_171480_().m_171488_(-27.7304F, -4.5301F, -1.8752F, 21.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false)
		.m_171514_(144, 181).m_171480_().m_171488_(-11.1204F, 9.3299F, -1.8752F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.068F, 0.0145F, -1.5333F));
		PartDefinition Smallwing_r17 = Right_Wing_Small.m_171599_("Smallwing_r17", CubeListBuilder.m_171558_().m_171514_(0, 162).m_171480_().m_171488_(-7.9624F, 2.5631F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0549F, -0.0428F, -0.6623F));
		PartDefinition Smallwing_r18 = Right_Wing_Small.m_171599_("Smallwing_r18", CubeListBuilder.m_171558_().m_171514_(164, 97).m_171480_().m_171488_(-26.9475F, -2.5928F, -1.8752F, 15.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.062F, 0.0316F, -1.7946F));
		PartDefinition Smallwing_r19 = Right_Wing_Small.m_171599_("Smallwing_r19", CubeListBuilder.m_171558_().m_171514_(42, 162).m_171480_().m_171488_(-11.2316F, 6.4784F, -1.8752F, 19.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.067F, -0.0185F, -1.0544F));
		PartDefinition Smallwing_r20 = Right_Wing_Small.m_171599_("Smallwing_r20", CubeListBuilder.m_171558_().m_171514_(176, 187).m_171480_().m_171488_(-25.6596F, 4.6432F, -1.8752F, 13.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0573F, 0.0394F, -1.9254F));
		PartDefinition Smallwing_r21 = Right_Wing_Small.m_171599_("Smallwing_r21", CubeListBuilder.m_171558_().m_171514_(12, 47).m_171488_(-16.2341F, -3.0575F, -0.8752F, 41.0F, 30.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, 0.0175F, -0.0673F, -0.0072F));
		PartDefinition Smallwing_r22 = Right_Wing_Small.m_171599_("Smallwing_r22", CubeListBuilder.m_171558_().m_171514_(30, 180).m_171480_().m_171488_(14.9301F, -2.5954F, -2.3752F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-23.7432F, -8.1543F, 0.5172F, -0.0097F, -0.0689F, 0.3864F));
		// Front leg pivots carry no box and sit on Belly at x plus or minus 6.4107. cube_r76 to
		// cube_r79 share one offset and a pose whose only nonzero value is the middle angle, which
		// ranges from 0.0873 to 0.9163 across the four pieces.
		PartDefinition Left_Leg_Front = Belly.m_171599_("Left_Leg_Front", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.4107F, 4.7313F, -12.5874F));
		PartDefinition cube_r72 = Left_Leg_Front.m_171599_("cube_r72", CubeListBuilder.m_171558_().m_171514_(194, 118).m_171488_(-3.0F, -5.0F, -1.5F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.4107F, 3.2687F, -0.4126F, 0.0602F, 0.1639F, 0.5285F));
		PartDefinition cube_r73 = Left_Leg_Front.m_171599_("cube_r73", CubeListBuilder.m_171558_().m_171514_(188, 16).m_171488_(-6.0F, -1.5F, -1.5F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.7593F, 5.3046F, -0.9336F, 0.1343F, 0.1119F, 1.0547F));
		PartDefinition cube_r74 = Left_Leg_Front.m_171599_("cube_r74", CubeListBuilder.m_171558_().m_171514_(102, 139).m_171488_(-1.8F, -3.0F, -0.7F, 3.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5893F, 7.2687F, -2.4126F, -0.0513F, 0.1744F, 0.1302F));
		PartDefinition cube_r75 = Left_Leg_Front.m_171599_("cube_r75", CubeListBuilder.m_171558_().m_171514_(198, 191).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.2939F, 9.7687F, -2.2094F, 0.0F, 0.6109F, 0.0F));
		PartDefinition cube_r76 = Left_Leg_Front.m_171599_("cube_r76", CubeListBuilder.m_171558_().m_171514_(128, 176).m_171488_(-2.9315F, -0.25F, -2.2052F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.8565F, 10.5187F, -2.9914F, 0.0F, 0.0873F, 0.0F));
		PartDefinition cube_r77 = Left_Leg_Front.m_171599_("cube_r77", CubeListBuilder.m_171558_().m_171514_(12, 202).m_171488_(0.5888F, -0.25F, -1.524F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.8565F, 10.5187F, -2.9914F, 0.0F, 0.9163F, 0.0F));
		PartDefinition cube_r78 = Left_Leg_Front.m_171599_("cube_r78", CubeListBuilder.m_171558_().m_171514_(210, 161).m_171488_(0.9983F, -0.25F, -0.718F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.8565F, 10.5187F, -2.9914F, 0.0F, 0.48F, 0.0F));
		PartDefinition cube_r79 = Left_Leg_Front.m_171599_("cube_r79", CubeListBuilder.m_171558_().m_171514_(210, 163).m_171488_(0.7355F, -0.25F, 0.3821F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.8565F, 10.5187F, -2.9914F, 0.0F, 0.2182F, 0.0F));
		// Mirrors the left front leg: offsets and the last two angles are negated, and box starts
		// follow the minus (start + width) rule, for example cube_r72's -3.0 with width 4 against
		// cube_r80's -1.0.
		PartDefinition Right_Leg_Front = Belly.m_171599_("Right_Leg_Front", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.4107F, 4.7313F, -12.5874F));
		PartDefinition cube_r80 = Right_Leg_Front.m_171599_("cube_r80", CubeListBuilder.m_171558_().m_171514_(194, 156).m_171488_(-1.0F, -5.0F, -1.5F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4107F, 3.2687F, -0.4126F, 0.0602F, -0.1639F, -0.5285F));
		PartDefinition cube_r81 = Right_Leg_Front.m_171599_("cube_r81", CubeListBuilder.m_171558_().m_171514_(194, 175).m_171488_(0.0F, -1.5F, -1.5F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.7593F, 5.3045F, -0.9335F, 0.1343F, -0.1119F, -1.0547F));
		PartDefinition cube_r82 = Right_Leg_Front.m_171599_("cube_r82", CubeListBuilder.m_171558_().m_171514_(20, 195).m_171488_(-1.2F, -3.0F, -0.7F, 3.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5893F, 7.2687F, -2.4126F, -0.0513F, -0.1744F, -0.1302F));
		PartDefinition cube_r83 = Right_Leg_Front.m_171599_("cube_r83", CubeListBuilder.m_171558_().m_171514_(198, 197).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.2939F, 9.7687F, -2.2093F, 0.0F, -0.6109F, 0.0F));
		PartDefinition cube_r84 = Right_Leg_Front.m_171599_("cube_r84", CubeListBuilder.m_171558_().m_171514_(148, 209).m_171488_(1.9315F, -0.25F, -2.2052F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.8566F, 10.5187F, -2.9914F, 0.0F, -0.0873F, 0.0F));
		PartDefinition cube_r85 = Right_Leg_Front.m_171599_("cube_r85", CubeListBuilder.m_171558_().m_171514_(212, 178).m_171488_(-3.5888F, -0.25F, -1.524F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.8566F, 10.5187F, -2.9914F, 0.0F, -0.9163F, 0.0F));
		PartDefinition cube_r86 = Right_Leg_Front.m_171599_("cube_r86", CubeListBuilder.m_171558_().m_171514_(212, 2).m_171488_(-3.9983F, -0.25F, -0.718F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.8566F, 10.5187F, -2.9914F, 0.0F, -0.48F, 0.0F));
		PartDefinition cube_r87 = Right_Leg_Front.m_171599_("cube_r87", CubeListBuilder.m_171558_().m_171514_(212, 0).m_171488_(-3.7355F, -0.25F, 0.3821F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.8566F, 10.5187F, -2.9914F, 0.0F, -0.2182F, 0.0F));
		// Tail through Tail5 are box-less pivots, each the child of the one before. Their z
		// offsets 5.1401 + 10.4601 + 13.0737 + 15.5886 + 15.6162 sum to 59.8787, so at rest
		// Tail5's pivot lies at z 13 + 59.8787 = 72.8787 from the root.
		PartDefinition Tail = Pelvis.m_171599_("Tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.6387F, 5.1401F));
		PartDefinition torso1_r6 = Tail.m_171599_("torso1_r6", CubeListBuilder.m_171558_().m_171514_(116, 106).m_171488_(-6.0F, -8.0F, -3.5F, 12.0F, 15.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.109F, 5.05F, -0.2618F, 0.0F, 0.0F));
		// The ridge pieces along the tail use the same centreline layout as on Pelvis: a box
		// starting at -2.6486 with width 3, plus pose x 1.1486, spans -1.5 to 1.5. Their first
		// angle grows toward the tip, from 0.829 to 1.2654.
		PartDefinition cube_r88 = Tail.m_171599_("cube_r88", CubeListBuilder.m_171558_().m_171514_(214, 40).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(204, 105).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -5.558F, 9.0594F, 0.829F, 0.0F, 0.0F));
		PartDefinition Tail2 = Tail.m_171599_("Tail2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.3433F, 10.4601F));
		PartDefinition torso1_r7 = Tail2.m_171599_("torso1_r7", CubeListBuilder.m_171558_().m_171514_(108, 26).m_171488_(-5.0F, -7.0F, -5.5F, 10.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.8374F, 5.9222F, -0.1745F, 0.0F, 0.0F));
		PartDefinition cube_r89 = Tail2.m_171599_("cube_r89", CubeListBuilder.m_171558_().m_171514_(214, 45).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(204, 111).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -2.9013F, 5.5993F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r90 = Tail2.m_171599_("cube_r90", CubeListBuilder.m_171558_().m_171514_(214, 68).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 205).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -1.9013F, 12.5993F, 0.829F, 0.0F, 0.0F));
		PartDefinition Tail3 = Tail2.m_171599_("Tail3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.8888F, 13.0737F));
		PartDefinition torso1_r8 = Tail3.m_171599_("torso1_r8", CubeListBuilder.m_171558_().m_171514_(108, 0).m_171488_(-4.0F, -5.0F, 5.5F, 8.0F, 9.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.9486F, -5.1514F, -0.0873F, 0.0F, 0.0F));
		PartDefinition cube_r91 = Tail3.m_171599_("cube_r91", CubeListBuilder.m_171558_().m_171514_(100, 182).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(102, 205).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -3.7901F, 5.5257F, 0.829F, 0.0F, 0.0F));
		PartDefinition cube_r92 = Tail3.m_171599_("cube_r92", CubeListBuilder.m_171558_().m_171514_(20, 190).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(114, 205).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -2.7901F, 12.5257F, 0.9599F, 0.0F, 0.0F));
		PartDefinition Tail4 = Tail3.m_171599_("Tail4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.9646F, 15.5886F));
		PartDefinition cube_r93 = Tail4.m_171599_("cube_r93", CubeListBuilder.m_171558_().m_171514_(206, 16).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 182).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -3.7548F, 4.9371F, 1.0472F, 0.0F, 0.0F));
		PartDefinition cube_r94 = Tail4.m_171599_("cube_r94", CubeListBuilder.m_171558_().m_171514_(214, 82).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 206).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -3.7548F, 11.9371F, 1.0472F, 0.0F, 0.0F));
		PartDefinition torso1_r9 = Tail4.m_171599_("torso1_r9", CubeListBuilder.m_171558_().m_171514_(108, 52).m_171488_(-3.0F, -3.5F, -7.5F, 6.0F, 7.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0134F, 8.1932F, 0.0436F, 0.0F, 0.0F));
		PartDefinition Tail5 = Tail4.m_171599_("Tail5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.461F, 15.6162F));
		PartDefinition torso1_r10 = Tail5.m_171599_("torso1_r10", CubeListBuilder.m_171558_().m_171514_(0, 140).m_171488_(-2.0F, -2.5F, -8.5F, 4.0F, 5.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.3107F, 8.5599F, 0.1745F, 0.0F, 0.0F));
		PartDefinition cube_r95 = Tail5.m_171599_("cube_r95", CubeListBuilder.m_171558_().m_171514_(206, 181).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(214, 87).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -3.2938F, 4.3209F, 1.2654F, 0.0F, 0.0F));
		PartDefinition cube_r96 = Tail5.m_171599_("cube_r96", CubeListBuilder.m_171558_().m_171514_(126, 207).m_171488_(-2.6486F, -1.0F, -2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(208, 63).m_171488_(-2.1486F, -1.0F, 1.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1486F, -4.2938F, 10.3209F, 1.2654F, 0.0F, 0.0F));
		// Unlike the front legs, each back-leg pivot holds a box of its own and hangs from Pelvis
		// rather than Belly. What m_6973_ adds to pelvis therefore carries the back legs, while
		// additions to belly carry the front legs.
		PartDefinition Left_Leg_Back = Pelvis.m_171599_("Left_Leg_Back", CubeListBuilder.m_171558_().m_171514_(42, 151).m_171488_(0.6723F, 9.7593F, -0.3256F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(7.3277F, -1.2593F, -0.6744F));
		PartDefinition cube_r97 = Left_Leg_Back.m_171599_("cube_r97", CubeListBuilder.m_171558_().m_171514_(214, 142).m_171488_(0.7355F, -0.25F, 0.3821F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.9395F, 17.0093F, -0.9044F, 0.0F, 0.2182F, 0.0F));
		PartDefinition cube_r98 = Left_Leg_Back.m_171599_("cube_r98", CubeListBuilder.m_171558_().m_171514_(70, 180).m_171488_(-0.0017F, -0.25F, -0.718F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.9395F, 17.0093F, -0.9044F, 0.0F, 0.48F, 0.0F));
		PartDefinition cube_r99 = Left_Leg_Back.m_171599_("cube_r99", CubeListBuilder.m_171558_().m_171514_(214, 73).m_171488_(0.5888F, -0.25F, -1.524F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.9395F, 17.0093F, -0.9044F, 0.0F, 0.9163F, 0.0F));
		PartDefinition cube_r100 = Left_Leg_Back.m_171599_("cube_r100", CubeListBuilder.m_171558_().m_171514_(200, 22).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.3687F, 17.2593F, -2.3912F, 0.0F, -0.0873F, 0.0F));
		PartDefinition cube_r101 = Left_Leg_Back.m_171599_("cube_r101", CubeListBuilder.m_171558_().m_171514_(112, 199).m_171488_(-2.9094F, -1.25F, -2.6821F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.9395F, 17.0093F, 0.0956F, 0.0F, 0.6109F, 0.0F));
		PartDefinition cube_r102 = Left_Leg_Back.m_171599_("cube_r102", CubeListBuilder.m_171558_().m_171514_(42, 140).m_171488_(-1.5F, -2.0F, -2.0F, 3.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.4384F, 8.9831F, -0.4979F, 0.9735F, -0.0033F, -0.1567F));
		PartDefinition cube_r103 = Left_Leg_Back.m_171599_("cube_r103", CubeListBuilder.m_171558_().m_171514_(156, 26).m_171488_(-2.0F, -7.0F, -6.0F, 4.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6723F, 5.7593F, 0.6744F, 0.9755F, -0.0523F, -0.2289F));
		// Mirrors Left_Leg_Back. The box start -4.6723 is minus (0.6723 + 4), and the pivot x and
		// the last two angles of each child are negated.
		PartDefinition Right_Leg_Back = Pelvis.m_171599_("Right_Leg_Back", CubeListBuilder.m_171558_().m_171514_(96, 191).m_171488_(-4.6723F, 9.7593F, -0.3256F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-7.3277F, -1.2593F, -0.6744F));
		PartDefinition cube_r104 = Right_Leg_Back.m_171599_("cube_r104", CubeListBuilder.m_171558_().m_171514_(102, 157).m_171488_(-2.0F, -7.0F, -6.0F, 4.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6723F, 5.7593F, 0.6744F, 0.9755F, 0.0523F, 0.2289F));
		PartDefinition cube_r105 = Right_Leg_Back.m_171599_("cube_r105", CubeListBuilder.m_171558_().m_171514_(84, 162).m_171488_(-1.5F, -2.0F, -2.0F, 3.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4384F, 8.9832F, -0.4979F, 0.9735F, 0.0033F, 0.1567F));
		PartDefinition cube_r106 = Right_Leg_Back.m_171599_("cube_r106", CubeListBuilder.m_171558_().m_171514_(50, 200).m_171488_(-1.0906F, -1.25F, -2.6821F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9396F, 17.0093F, 0.0956F, 0.0F, -0.6109F, 0.0F));
		PartDefinition cube_r107 = Right_Leg_Back.m_171599_("cube_r107", CubeListBuilder.m_171558_().m_171514_(204, 0).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.3687F, 17.2593F, -2.3912F, 0.0F, 0.0873F, 0.0F));
		PartDefinition cube_r108 = Right_Leg_Back.m_171599_("cube_r108", CubeListBuilder.m_171558_().m_171514_(214, 102).m_171488_(-3.5888F, -0.25F, -1.524F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9396F, 17.0093F, -0.9044F, 0.0F, -0.9163F, 0.0F));
		PartDefinition cube_r109 = Right_Leg_Back.m_171599_("cube_r109", CubeListBuilder.m_171558_().m_171514_(188, 49).m_171488_(-3.9983F, -0.25F, -0.718F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9396F, 17.0093F, -0.9044F, 0.0F, -0.48F, 0.0F));
		PartDefinition cube_r110 = Right_Leg_Back.m_171599_("cube_r110", CubeListBuilder.m_171558_().m_171514_(214, 144).m_171488_(-3.7355F, -0.25F, 0.3821F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9396F, 17.0093F, -0.9044F, 0.0F, -0.2182F, 0.0F));
		// Returns the mesh paired with 256 and 256. Every m_171514_ pair used above is below 256
		// in both values.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}


	/**
	 * Rebuilds the pose from scratch on every call: a reset, shared motion, head input, then
	 * exactly one of the airborne, walking or idle branches. Lines using += stack on what came
	 * before, while lines using = discard it. Reordering an assignment relative to the additions
	 * to the same part changes the final pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// netHeadYaw is replaced by the result of Mth.m_14177_ before the radian conversion below.
		// headPitch gets no such call.
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		// Runs m_233569_ on every part in the list from origin.m_171331_(). Most lines below add
		// to part values with +=, so this step has to come first for those additions to start from
		// the values it leaves rather than from the previous call's results.
		this.origin.m_171331_().forEach(ModelPart::m_233569_);
		// Counts as airborne when m_21256_ returns more than 4, or when m_20096_ is false. Either
		// condition alone is enough, and this test takes priority over the walking test.
		boolean airborne = entity.m_21256_() > 4 || !entity.m_20096_();
		double mx = entity.m_20184_().f_82479_;
		double mz = entity.m_20184_().f_82481_;
		// Compares the squared horizontal components against 0.0025, which means a magnitude above
		// 0.05. For example, mx = 0.03 and mz = 0.04 give 0.0009 + 0.0016 = 0.0025, which is not
		// above the threshold, so this counts as not moving.
		boolean moving = mx * mx + mz * mz > 0.0025;
		// Multiplying by pi/180 converts the degree inputs to radians. A netHeadYaw of 30 gives
		// 0.5236, and the head then receives 0.5236 * 0.55 = 0.288.
		float yaw = netHeadYaw * (float)(Math.PI / 180.0);
		float pitch = headPitch * (float)(Math.PI / 180.0);
		// The Full and Small pairs always receive opposite values, so exactly one pair has
		// f_104207_ set on any call.
		this.leftWingFull.f_104207_ = airborne;
		this.rightWingFull.f_104207_ = airborne;
		this.leftWingSmall.f_104207_ = !airborne;
		this.rightWingSmall.f_104207_ = !airborne;
		this.dragonHead.f_104204_ += yaw * 0.55F;
		// Only pitch is passed through m_14036_ with bounds -0.65 and 0.65; yaw is not. A
		// headPitch of 60 gives 1.0472 * 0.55 = 0.576, which is inside those bounds. A headPitch
		// of 90 gives 0.864, which lies outside them.
		this.dragonHead.f_104203_ += Mth.m_14036_(pitch * 0.55F, -0.65F, 0.65F);
		// Breathing depends only on ageInTicks, so it keeps running in every branch. Belly
		// receives 0.035 * 0.65 = 0.02275 times the m_14031_ value, chest 0.035 * 0.45 = 0.01575
		// times, and pelvis f_104201_ 0.02 * 1.2 = 0.024 times the m_14089_ value.
		float breatheT = ageInTicks * 0.08F;
		float breathe = Mth.m_14031_(breatheT) * 0.035F;
		float breathe2 = Mth.m_14089_(breatheT) * 0.02F;
		this.belly.f_104203_ += breathe * 0.65F;
		this.chest.f_104203_ += breathe * 0.45F;
		this.pelvis.f_104201_ += breathe2 * 1.2F;
		// Assigned rather than added, and driven at 1.15 times the breathing argument. (x + 1) *
		// 0.5 * 0.08 over an m_14031_ result x yields 0.06 at x = -1, 0.10 at x = 0 and 0.14 at x
		// = 1.
		this.jawLower.f_104203_ = 0.06F + (Mth.m_14031_(breatheT * 1.15F) + 1.0F) * 0.5F * 0.08F;
		// tailBaseX is 0.09 when m_14089_ gives 1 and 0.03 when it gives -1. The per-segment
		// factors 1.0, 0.9, 0.8, 0.7 and 0.6 sum to 4.0, so at 0.09 the chain gets 0.36 in total,
		// shrinking toward the tip.
		float tailBaseX = 0.06F + Mth.m_14089_(ageInTicks * 0.1F) * 0.03F;
		float tailWave = Mth.m_14031_(ageInTicks * 0.1F) * 0.18F;
		float tailWave2 = Mth.m_14031_(ageInTicks * 0.14F) * 0.12F;
		this.tail.f_104203_ += tailBaseX;
		this.tail2.f_104203_ += tailBaseX * 0.9F;
		this.tail3.f_104203_ += tailBaseX * 0.8F;
		this.tail4.f_104203_ += tailBaseX * 0.7F;
		this.tail5.f_104203_ += tailBaseX * 0.6F;
		// tailWave's factors grow toward the tip instead: 1.0, 1.1, 1.22, 1.35 and 1.5, summing to
		// 6.17. When m_14031_ gives 1, tail5 alone gets 0.27 and the chain 0.18 * 6.17 = 1.11 in
		// total, before the steering or walking additions below.
		this.tail.f_104204_ += tailWave;
		this.tail2.f_104204_ += tailWave * 1.1F;
		this.tail3.f_104204_ += tailWave * 1.22F;
		this.tail4.f_104204_ += tailWave * 1.35F;
		this.tail5.f_104204_ += tailWave * 1.5F;
		// Only the first three segments receive tailWave2, at most 0.018, 0.0144 and 0.012 for an
		// m_14031_ value of 1. tail4 and tail5 get nothing on f_104205_.
		this.tail.f_104205_ += tailWave2 * 0.15F;
		this.tail2.f_104205_ += tailWave2 * 0.12F;
		this.tail3.f_104205_ += tailWave2 * 0.1F;
		// The three branches are mutually exclusive. Airborne is tested first, so a moving entity
		// in the air never reaches the walking branch.
		if (airborne) {
			// The vector from m_20184_ goes through m_82542_(1.0, 0.0, 1.0) and m_82553_, is
			// tripled, and is then passed to m_14008_ with bounds 0 and 1. A length of 0.2 gives
			// 0.6, while a length of 0.4 gives 1.2, which lies past the upper bound.
			float speed = (float)Mth.m_14008_(entity.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82553_() * 3.0, 0.0, 1.0);
			// The flap rate is 0.18 per tick of ageInTicks at speed 0 and 0.25 at speed 1; a speed
			// of 0.6 gives 0.222. Because the phase is ageInTicks times the rate, a change in
			// speed also shifts the current phase, not only the rate.
			float flapPhase = ageInTicks * (0.18F + speed * 0.07F);
			// shapedFlap combines the m_14031_ value at the phase with 0.30 of the value at double
			// the phase. lagFlap reads the same function 0.45 behind the phase, so twist and
			// rollLag trail the main stroke.
			float shapedFlap = Mth.m_14031_(flapPhase) - 0.30F * Mth.m_14031_(flapPhase * 2.0F);
			float lagFlap = Mth.m_14031_(flapPhase - 0.45F);
			// Amplitude rises from 0.55 at speed 0 to 0.75 at speed 1; a speed of 0.6 gives 0.67.
			// twist, rollLag and bodyBob are fixed fractions 0.18, 0.10 and 0.04 of their inputs.
			float flap = shapedFlap * (0.55F + speed * 0.20F);
			float twist = lagFlap * 0.18F;
			float rollLag = lagFlap * 0.10F;
			float bodyBob = shapedFlap * 0.04F;
			// Fixed offsets pitch the pelvis, belly and chest on top of the breathing added
			// earlier. belly and chest also take bodyBob, so the body moves in step with the
			// stroke.
			this.pelvis.f_104203_ += -0.10F;
			this.belly.f_104203_ += -0.05F + bodyBob;
			this.chest.f_104203_ += -0.04F + bodyBob * 0.7F;
			// Adds to the breathing offset already on pelvis f_104201_. With flap at 0.67 and
			// shapedFlap equal to 1, this adds 0.201.
			this.pelvis.f_104201_ += flap * 0.30F;
			// The right wing always gets exactly the negative of the left wing's f_104205_
			// addition, while both get the same twist on f_104203_, so the two wings mirror each
			// other.
			this.rightWingFull.f_104205_ += -flap - rollLag;
			this.leftWingFull.f_104205_ += flap + rollLag;
			this.rightWingFull.f_104203_ += twist;
			this.leftWingFull.f_104203_ += twist;
			// Added on top of the head pitch already applied, shrinking from 0.08 at Neck to 0.04
			// at Neck3. Because the neck parts are nested, these additions compound toward the
			// head.
			this.neck.f_104203_ += 0.08F;
			this.neck2.f_104203_ += 0.06F;
			this.neck3.f_104203_ += 0.04F;
			this.dragonHead.f_104203_ += 0.03F + Mth.m_14089_(ageInTicks * 0.08F) * 0.02F;
			// Assigned rather than added, so in flight the legs hold fixed angles, 1.05 for the
			// front pair and 0.92 for the back, regardless of the reset values or limb swing.
			this.leftLegFront.f_104203_ = 1.05F;
			this.rightLegFront.f_104203_ = 1.05F;
			this.leftLegBack.f_104203_ = 0.92F;
			this.rightLegBack.f_104203_ = 0.92F;
			// Uses only mx, tripled again to six times and passed to m_14036_ with bounds -1 and
			// 1. mx = 0.1 gives 0.6, adding 0.15, 0.12 and 0.09 to the first three tail segments.
			// mx = 0.2 gives 1.2, which lies past the bound.
			float steer = Mth.m_14036_((float)(mx * 6.0), -1.0F, 1.0F);
			this.tail.f_104204_ += steer * 0.25F;
			this.tail2.f_104204_ += steer * 0.20F;
			this.tail3.f_104204_ += steer * 0.15F;
		} else if (moving && limbSwingAmount >= 0.1F) {
			// Reached only when moving is true and limbSwingAmount is at least 0.1; moving with
			// less swing falls through to idle. With limbSwingAmount 0.5, the back legs swing by
			// 0.425 times the m_14089_ value around 0.15, and the front legs by 0.225 times around
			// 0.10.
			float walkSpeed = 0.65F;
			float walkAmpBack = 0.85F;
			float walkAmpFront = 0.45F;
			// rightLegBack and leftLegFront share one argument, and leftLegBack and rightLegFront
			// share the same argument plus pi, so diagonal legs move together and the two
			// diagonals stay half a cycle apart.
			this.rightLegBack.f_104203_ = 0.15F + Mth.m_14089_(limbSwing * walkSpeed) * walkAmpBack * limbSwingAmount;
			this.leftLegBack.f_104203_ = 0.15F + Mth.m_14089_(limbSwing * walkSpeed + (float)Math.PI) * walkAmpBack * limbSwingAmount;
			this.rightLegFront.f_104203_ = 0.10F + Mth.m_14089_(limbSwing * walkSpeed + (float)Math.PI) * walkAmpFront * limbSwingAmount;
			this.leftLegFront.f_104203_ = 0.10F + Mth.m_14089_(limbSwing * walkSpeed) * walkAmpFront * limbSwingAmount;
			// The argument is doubled, so the pelvis bobs twice for each leg cycle. Its amplitude
			// is 0.8 times limbSwingAmount, which is 0.4 at 0.5, added to the breathing offset.
			this.pelvis.f_104201_ += Mth.m_14031_(limbSwing * walkSpeed * 2.0F) * 0.8F * limbSwingAmount;
			// wingWalk is 0.03 times the m_14089_ value at limbSwingAmount 0.5. The left value is
			// always the exact negative of the right one: 0.12 - w = -(-0.12 + w).
			float wingWalk = Mth.m_14089_(limbSwing * walkSpeed) * 0.06F * limbSwingAmount;
			this.rightWingSmall.f_104205_ = -0.12F + wingWalk;
			this.leftWingSmall.f_104205_ = 0.12F - wingWalk;
			// Fixed value while walking. The Full pair is left with whatever the reset gave it,
			// since only the Small pair is flagged in this branch.
			this.rightWingSmall.f_104203_ = -0.08F;
			this.leftWingSmall.f_104203_ = -0.08F;
			// The argument is offset by pi/2 from the legs' shared argument, so the head nod sits
			// a quarter cycle away from the leg swing, scaled by 0.03 times limbSwingAmount.
			this.dragonHead.f_104203_ += Mth.m_14089_(limbSwing * walkSpeed + ((float)Math.PI / 2F)) * 0.03F * limbSwingAmount;
			// Adds to the tailWave already on tail, using the same argument as rightLegBack, with
			// a weight of 0.10 times limbSwingAmount.
			this.tail.f_104204_ += Mth.m_14031_(limbSwing * walkSpeed) * 0.10F * limbSwingAmount;
		} else {
			// Idle motion runs on ageInTicks only. The slower 0.06 rate makes it cycle more slowly
			// than the 0.08 breathing and the 0.1 tail wave.
			float idleT = ageInTicks * 0.06F;
			float sway = Mth.m_14031_(idleT) * 0.12F;
			float nod = Mth.m_14089_(idleT * 1.2F) * 0.05F;
			// Sway weights grow from 0.25 at neck to 0.85 at the head and sum to 2.2. When
			// m_14031_ gives 1, the head alone gets 0.12 * 0.85 = 0.102, and the whole chain
			// 0.264.
			this.neck.f_104204_ += sway * 0.25F;
			this.neck2.f_104204_ += sway * 0.45F;
			this.neck3.f_104204_ += sway * 0.65F;
			this.dragonHead.f_104204_ += sway * 0.85F;
			// Nod weights grow from 0.15 to 0.35 and sum to 0.95. At an m_14089_ value of 1, the
			// head gets 0.05 * 0.35 = 0.0175 on top of the head pitch already added.
			this.neck.f_104203_ += nod * 0.15F;
			this.neck2.f_104203_ += nod * 0.20F;
			this.neck3.f_104203_ += nod * 0.25F;
			this.dragonHead.f_104203_ += nod * 0.35F;
			// As in walking, the left value is always the negative of the right: with an m_14089_
			// value of 1, they are -0.12 and 0.12, and with -1 they are -0.20 and 0.20.
			this.rightWingSmall.f_104205_ = -0.16F + Mth.m_14089_(ageInTicks * 0.1F) * 0.04F;
			this.leftWingSmall.f_104205_ = 0.16F - Mth.m_14089_(ageInTicks * 0.1F) * 0.04F;
			this.rightWingSmall.f_104203_ = -0.10F + Mth.m_14089_(ageInTicks * 0.09F) * 0.02F;
			this.leftWingSmall.f_104203_ = -0.10F + Mth.m_14089_(ageInTicks * 0.09F) * 0.02F;
			// Near-flat leg angles assigned while standing, 0.05 for the back pair and 0.02 for
			// the front, replacing the reset values just as the other branches do.
			this.rightLegBack.f_104203_ = 0.05F;
			this.leftLegBack.f_104203_ = 0.05F;
			this.rightLegFront.f_104203_ = 0.02F;
			this.leftLegFront.f_104203_ = 0.02F;
			// Checked only in the idle branch, so the m_6047_ pose never combines with flight or
			// walking. Its additions stack on the idle sway, nod and breathing already applied.
			if (entity.m_6047_()) {
				this.pelvis.f_104201_ += 2.5F;
				this.pelvis.f_104203_ += 0.18F;
				this.belly.f_104203_ += 0.14F;
				this.chest.f_104203_ += 0.10F;
				this.dragonHead.f_104203_ += 0.20F;
				// These four are assignments that come after the idle wing lines above, so they
				// replace those values instead of adding to them. The right and left values stay
				// exact negatives (-0.28 and 0.28).
				this.rightWingSmall.f_104205_ = -0.28F;
				this.leftWingSmall.f_104205_ = 0.28F;
				this.rightWingSmall.f_104203_ = -0.22F;
				this.leftWingSmall.f_104203_ = -0.22F;
				// Only the first two tail segments get the extra pitch, 0.10 and 0.08, stacking on
				// the tailBaseX additions from the shared block.
				this.tail.f_104203_ += 0.10F;
				this.tail2.f_104203_ += 0.08F;
			}
		}
	}

	/**
	 * Passes the light, overlay and colour arguments through unchanged to the Origin subtree only,
	 * so the six cubeless root-level parts from createBodyLayer are not part of this call.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		origin.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Applies m_104299_ for origin, pelvis, belly, chest, the three neck parts and dragonHead, in
	 * the parent-to-child order of createBodyLayer's nesting. The jaws and horns are not in the
	 * chain. Because m_6973_ changes most of these parts, the result follows whichever pose the
	 * latest m_6973_ call left.
	 */
	public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
		this.origin.m_104299_(poseStack);
		this.pelvis.m_104299_(poseStack);
		this.belly.m_104299_(poseStack);
		this.chest.m_104299_(poseStack);
		this.neck.m_104299_(poseStack);
		this.neck2.m_104299_(poseStack);
		this.neck3.m_104299_(poseStack);
		this.dragonHead.m_104299_(poseStack);

		// Axis.f_252403_ with 90F is applied before Axis.f_252529_ with 260F. Swapping the two
		// calls would in general change the result, since rotations applied in a different order
		// do not give the same transform unless their axes coincide.
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90F));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(260F));

		// Comes after both rotations, so the offset (-0.3, 1.0, 0.1) is measured in the rotated
		// frame rather than in dragonHead's own frame.
		poseStack.m_85837_(-0.3, 1.0, 0.1);
	}
	/**
	 * Returns the inherited f_103492_ rather than any part declared in this class. m_6002_ above
	 * does not refer to it.
	 */
	public ModelPart m_5585_(){
		return this.f_103492_;
	}
}
