/*
 * Defines and animates a client-side morph model with a head, two ears, a body, a two-segment
 * tail, arms, legs and feet. createBodyLayer declares the part tree by name, and the constructor
 * looks the extra parts up by those same names, so the two must stay in step. Each frame m_6973_
 * runs m_233569_ on the parts from root's m_171331_, then hands them to the static animate method.
 * That method only adds offsets for looking, breathing, ear and tail sway, walking or idling,
 * crouching and swinging. m_7695_ draws six top-level parts, and m_6002_ adds a fixed shift after
 * the superclass transform.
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

@OnlyIn(Dist.CLIENT)
public class RatatoskrBrainPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
	/**
	 * Registry key for the mesh that createBodyLayer returns: namespace "blitzutility", path
	 * "ratatoskr_brain_point", layer "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("blitzutility", "ratatoskr_brain_point"), "main");
	/**
	 * Kept so m_6973_ can walk all parts under the root before animating them; the other fields
	 * are children fetched once in the constructor.
	 */
	private final ModelPart root;
	private final ModelPart rightEar;
	private final ModelPart leftEar;
	private final ModelPart tail;
	private final ModelPart tail2;
	private final ModelPart rightFoot;
	private final ModelPart leftFoot;

	/**
	 * Each lookup string must match a name created in createBodyLayer under the same parent. tail2
	 * is fetched from tail rather than from the body, and each foot from its own leg part.
	 * Renaming a part in only one place breaks the lookup.
	 */
	public RatatoskrBrainPointModel(ModelPart root) {
		super(root);
		this.root = root;
		this.rightEar = this.f_102808_.m_171324_("right_ear");
		this.leftEar = this.f_102808_.m_171324_("left_ear");
		this.tail = this.f_102810_.m_171324_("tail");
		this.tail2 = this.tail.m_171324_("tail2");
		this.rightFoot = this.f_102813_.m_171324_("right_foot");
		this.leftFoot = this.f_102814_.m_171324_("left_foot");
	}

	/**
	 * Several parts pair two boxes with the same origin and size, one with CubeDeformation 0.1 and
	 * one with 0.0, each after its own m_171514_ pair. Right-side boxes are the left ones with x
	 * negated and flanked by m_171480_ and m_171555_(false).
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// An empty "hat" part is still declared alongside the others, but m_7695_ never draws it.
		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// Head and body share the pivot (0, 9, -2.9177), and their boxes start at z -3.0823, so in
		// model space each front face sits at -2.9177 + -3.0823 = -6.0.
		PartDefinition head = partdefinition
				.m_171599_("head",
						CubeListBuilder.m_171558_().m_171514_(52, 54)
								.m_171488_(-5.0F, -8.0F, -3.0823F, 10.0F, 9.0F, 9.0F, new CubeDeformation(0.1F)).m_171514_(52, 36)
								.m_171488_(-5.0F, -8.0F, -3.0823F, 10.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)),
						PartPose.m_171419_(0.0F, 9.0F, -2.9177F));

		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 90)
				.m_171488_(-2.0F, -1.5F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.0F, -3.5F, -3.0823F, 0.2618F, 0.0F, 0.0F));

		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(28, 90)
				.m_171488_(-1.5F, -0.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -1.5F, -4.0823F, -0.1745F, 0.0F, 0.0F));

		head.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(90, 62).m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 4.0F,
						new CubeDeformation(0.1F)),
				PartPose.m_171423_(-4.0F, -1.0F, -1.0823F, 0.0114F, 0.0878F, -0.0855F));

		head.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(0, 97)
						.m_171488_(-2.0F, -2.0F, -2.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(-4.0F, -1.0F, -1.0823F, 0.0115F, -0.1304F, -0.088F));

		head.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(90, 46).m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 4.0F,
						new CubeDeformation(0.1F)),
				PartPose.m_171423_(4.0F, -1.0F, -1.0823F, 0.0114F, -0.0878F, 0.0855F));

		head.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(90, 54).m_171488_(-2.0F, -2.0F, -2.5F, 4.0F, 4.0F, 4.0F,
						new CubeDeformation(0.2F)),
				PartPose.m_171423_(4.0F, -1.0F, -1.0823F, 0.0115F, 0.1304F, 0.088F));

		// The ear pivots carry no boxes; the rotated cube_r7 and cube_r8 children give the ears
		// their tilt. Their z of 3.4177 plus the head's -2.9177 puts them at 0.5.
		PartDefinition right_ear = head.m_171599_("right_ear", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-4.5F, -7.5F, 3.4177F));

		right_ear.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(20, 90)
						.m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.0F, -1.0F, 0.0F, -0.1489F, 0.3286F, -0.6831F));

		PartDefinition left_ear = head.m_171599_("left_ear", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(4.5F, -7.5F, 3.4177F));

		left_ear.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(60, 89)
						.m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -1.0F, 0.0F, -0.1489F, -0.3286F, 0.6831F));

		PartDefinition body = partdefinition
				.m_171599_("body",
						CubeListBuilder.m_171558_().m_171514_(52, 18)
								.m_171488_(-6.0F, 5.0F, -3.0823F, 12.0F, 7.0F, 11.0F, new CubeDeformation(0.1F)).m_171514_(52, 0)
								.m_171488_(-6.0F, 5.0F, -3.0823F, 12.0F, 7.0F, 11.0F, new CubeDeformation(0.0F)),
						PartPose.m_171419_(0.0F, 9.0F, -2.9177F));

		body.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(0, 62)
						.m_171488_(-5.0F, -5.0F, -4.5F, 10.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.5F, 2.4177F, 0.1745F, 0.0F, 0.0F));

		// tail pivots under body, and tail2 under tail, so any rotation animate gives tail also
		// carries tail2 and its large box.
		PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 6.183F, 6.399F));

		tail.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(38, 72).m_171488_(-4.0F, -5.3449F, 0.0741F, 8.0F, 8.0F, 9.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.3271F, -1.1472F, -0.0436F, 0.0F, 0.0F));

		PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.1071F, 5.4662F));

		tail2.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-6.0F, -15.2643F, 4.5955F, 12.0F, 17.0F, 14.0F,
						new CubeDeformation(0.1F)).m_171514_(0, 0)
						.m_171488_(-6.0F, -15.2643F, 4.5955F, 12.0F, 17.0F, 14.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.22F, -6.6134F, 0.1309F, 0.0F, 0.0F));

		// Arm pivots are empty and tilted by 0.0873 on z. The cube_r12 and cube_r13 children add a
		// further 0.5236 of opposite sign on each side.
		PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(4.4607F, 10.4776F, -1.4673F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(38, 62).m_171488_(9.3778F, -3.3855F, -1.2219F, 3.0F, 2.0F, 3.0F,
						new CubeDeformation(0.2F)).m_171514_(90, 36)
						.m_171488_(3.3778F, -3.3855F, -1.2219F, 7.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.4607F, 0.8867F, -0.3255F, 0.0F, 0.0F, 0.5236F));

		PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-4.4607F, 10.4776F, -1.4673F, 0.0F, 0.0F, 0.0873F));

		// Mirror of cube_r12: the left boxes span x 9.3778..12.3778 and 3.3778..10.3778, and these
		// span -12.3778..-9.3778 and -10.3778..-3.3778.
		right_arm.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(38, 62).m_171480_().m_171488_(-12.3778F, -3.3855F, -1.2219F, 3.0F,
						2.0F, 3.0F, new CubeDeformation(0.2F)).m_171555_(false)
						.m_171514_(90, 36).m_171480_()
						.m_171488_(-10.3778F, -3.3855F, -1.2219F, 7.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(4.4607F, 0.8867F, -0.3255F, 0.0F, 0.0F, -0.5236F));

		PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-5.0F, 17.0F, 0.0F, 0.0F, 0.1309F, 0.0F));

		right_leg.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(34, 89)
						.m_171488_(-2.1084F, -7.0F, -5.9743F, 5.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.0F, 5.0F, 2.0F, -0.0873F, 0.0F, 0.0F));

		// Each foot is a direct child of its leg, which is why the constructor reaches it through
		// the leg part. The -0.1 deformation makes it slightly smaller than its nominal 5 by 2 by
		// 12.
		right_leg
				.m_171599_("right_foot",
						CubeListBuilder.m_171558_().m_171514_(0, 76)
								.m_171488_(-2.5F, 0.0F, -10.0F, 5.0F, 2.0F, 12.0F, new CubeDeformation(-0.1F)),
						PartPose.m_171419_(-1.0F, 5.0F, 2.0F));

		PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(5.0F, 17.0F, 0.0F, 0.0F, -0.1309F, 0.0F));

		left_leg.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(34, 89).m_171480_().m_171488_(-2.8916F, -7.0F, -5.9743F, 5.0F, 7.0F, 8.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(1.0F, 5.0F, 2.0F, -0.0873F, 0.0F, 0.0F));

		left_leg
				.m_171599_("left_foot",
						CubeListBuilder.m_171558_().m_171514_(0, 76).m_171480_()
								.m_171488_(-2.5F, 0.0F, -10.0F, 5.0F, 2.0F, 12.0F, new CubeDeformation(-0.1F)).m_171555_(false),
						PartPose.m_171419_(1.0F, 5.0F, 2.0F));

		// The last two arguments, 128 and 128, bound the texture coordinates used above, such as
		// (0, 97) and (90, 62).
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * animate only adds to each part's current values, so the m_233569_ pass on root's parts must
	 * run first to give it its starting state.
	 */
	@Override
	public void m_6973_(T livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		root.m_171331_().forEach(ModelPart::m_233569_);
		animate(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
				this.f_102808_, this.f_102810_, this.rightEar, this.leftEar, this.tail, this.tail2,
				this.f_102811_, this.f_102812_, this.f_102813_, this.f_102814_, this.rightFoot, this.leftFoot);
	}

	/**
	 * Static with nullable ears so it can drive any part set with this layout. Ear motion is
	 * skipped unless both ears are non-null, and every change is added with += or -=.
	 */
	public static void animate(LivingEntity livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, ModelPart head, ModelPart body, @Nullable ModelPart rightEar,
			@Nullable ModelPart leftEar, ModelPart tail, ModelPart tail2, ModelPart rightArm, ModelPart leftArm,
			ModelPart rightLeg, ModelPart leftLeg, ModelPart rightFoot, ModelPart leftFoot) {
		// Only horizontal motion counts. The squared length is compared with 0.0025, so x 0.03 and
		// z 0.04 give 0.0009 + 0.0016 = 0.0025, which is not greater, and the idle branch runs.
		double motionX = livingEntity.m_20184_().f_82479_;
		double motionZ = livingEntity.m_20184_().f_82481_;
		boolean moving = (motionX * motionX + motionZ * motionZ) > 0.0025;
		boolean sprinting = livingEntity.m_20142_();
		boolean crouching = livingEntity.m_6047_();

		// 0.017453292 converts degrees to radians. The head follows 85% of the yaw and 75% of the
		// pitch.
		head.f_104204_ += netHeadYaw * 0.017453292f * 0.85f;
		// The pitch term goes through m_14036_ with -0.6 and 0.6. For 60 degrees it is 60 ×
		// 0.017453292 × 0.75 ≈ 0.785 before that call.
		head.f_104203_ += Mth.m_14036_(headPitch * 0.017453292f * 0.75f, -0.6f, 0.6f);

		// One phase, driven by ageInTicks, feeds the body, head and idle arm motion, so they move
		// in step.
		float breathePhase = ageInTicks * 0.085f;
		float breathe = Mth.m_14031_(breathePhase) * 0.05f;

		body.f_104203_ += breathe * 0.35f;
		body.f_104201_ += Mth.m_14089_(breathePhase) * 0.3f;
		head.f_104203_ += breathe * 0.25f;
		head.f_104204_ += Mth.m_14031_(breathePhase * 0.73f) * 0.05f;

		// The base offsets have opposite signs (-0.05 right, +0.05 left), and the left ear's terms
		// lag by 0.4 and 0.3 so the ears do not move identically.
		if (rightEar != null && leftEar != null) {
			rightEar.f_104205_ += -0.05f + Mth.m_14031_(ageInTicks * 0.12f) * 0.08f;
			leftEar.f_104205_ += 0.05f - Mth.m_14031_(ageInTicks * 0.12f + 0.4f) * 0.08f;
			rightEar.f_104203_ += Mth.m_14089_(ageInTicks * 0.1f) * 0.06f;
			leftEar.f_104203_ += Mth.m_14089_(ageInTicks * 0.1f + 0.3f) * 0.06f;
		}

		// These run whether or not the entity moves. The constant -0.25 and -0.35 offsets set the
		// tail's resting pitch.
		tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.08f) * 0.18f;
		tail.f_104203_ += -0.25f + Mth.m_14089_(ageInTicks * 0.07f) * 0.12f;
		tail2.f_104203_ += -0.35f + Mth.m_14089_(ageInTicks * 0.07f + 0.6f) * 0.15f;
		tail2.f_104204_ += Mth.m_14031_(ageInTicks * 0.08f + 0.5f) * 0.22f;
		tail.f_104205_ += Mth.m_14089_(ageInTicks * 0.09f) * 0.06f;

		if (moving) {
			// Sprinting raises both the cycle rate (0.85 versus 0.6662) and the amplitude (1.15
			// versus 0.85). Every walk term is then scaled by limbSwingAmount, so it vanishes at
			// 0.
			float walkSpeed = sprinting ? 0.85f : 0.6662f;
			float walkAmp = sprinting ? 1.15f : 0.85f;
			// Added to the right leg and subtracted from the left, so the legs move in opposite
			// directions.
			float legSwing = Mth.m_14089_(limbSwing * walkSpeed) * walkAmp * limbSwingAmount;

			rightLeg.f_104203_ += legSwing;
			leftLeg.f_104203_ -= legSwing;

			rightLeg.f_104204_ += Mth.m_14031_(limbSwing * walkSpeed * 0.5f) * 0.05f * limbSwingAmount;
			leftLeg.f_104204_ -= Mth.m_14031_(limbSwing * walkSpeed * 0.5f) * 0.05f * limbSwingAmount;

			// The feet counter the leg motion: each takes -0.4 times its own leg's share, passed
			// through m_14036_ with -0.3 and 0.4.
			rightFoot.f_104203_ += Mth.m_14036_(-legSwing * 0.4f, -0.3f, 0.4f);
			leftFoot.f_104203_ += Mth.m_14036_(legSwing * 0.4f, -0.3f, 0.4f);

			// Adding 3.1415927, which is pi, puts the arm term half a cycle from the leg term.
			// With right added and left subtracted, each arm opposes the leg on its side.
			float armSwing = Mth.m_14089_(limbSwing * walkSpeed + 3.1415927f) * walkAmp * 0.9f * limbSwingAmount;
			rightArm.f_104203_ += armSwing;
			leftArm.f_104203_ -= armSwing;

			rightArm.f_104205_ += Mth.m_14089_(limbSwing * walkSpeed) * 0.06f * limbSwingAmount;
			leftArm.f_104205_ -= Mth.m_14089_(limbSwing * walkSpeed) * 0.06f * limbSwingAmount;

			// m_14154_ wraps the body's vertical term, and the pitch term uses twice the rate,
			// giving two bounces per leg cycle.
			body.f_104201_ += Mth.m_14154_(Mth.m_14089_(limbSwing * walkSpeed)) * 0.6f * limbSwingAmount;
			body.f_104203_ += Mth.m_14089_(limbSwing * walkSpeed * 2) * 0.05f * limbSwingAmount;
			body.f_104205_ += Mth.m_14089_(limbSwing * walkSpeed) * 0.04f * limbSwingAmount;

			// 1.5707964, which is pi/2, offsets the tail a quarter cycle from the legs. tail2
			// takes -0.6 of it, so the tip lags against the base.
			float tailBounce = Mth.m_14089_(limbSwing * walkSpeed + 1.5707964f) * 0.35f * limbSwingAmount;
			tail.f_104203_ += tailBounce;
			tail2.f_104203_ -= tailBounce * 0.6f;
			tail.f_104204_ += Mth.m_14031_(limbSwing * walkSpeed) * 0.18f * limbSwingAmount;

			if (rightEar != null && leftEar != null) {
				float earFlap = Mth.m_14089_(limbSwing * walkSpeed) * 0.12f * limbSwingAmount;
				rightEar.f_104203_ += earFlap;
				leftEar.f_104203_ += earFlap;
			}

			// Twice the leg rate plus a quarter-cycle offset, so the head bobs at the same
			// frequency as the body pitch but out of phase with it.
			head.f_104203_ += Mth.m_14089_(limbSwing * walkSpeed * 2 + 1.5707964f) * 0.06f * limbSwingAmount;

		} else {
			// Small alternating offsets of 0.04 and 0.08 scale, driven by ageInTicks, replace the
			// walk cycle while the entity stays under the motion threshold.
			float idleLeg = Mth.m_14031_(ageInTicks * 0.06f) * 0.04f;
			rightLeg.f_104203_ += idleLeg;
			leftLeg.f_104203_ -= idleLeg;

			float idleArm = Mth.m_14089_(ageInTicks * 0.065f) * 0.08f;
			rightArm.f_104203_ += idleArm;
			leftArm.f_104203_ -= idleArm;

			rightArm.f_104205_ += Mth.m_14031_(breathePhase) * 0.03f;
			leftArm.f_104205_ -= Mth.m_14031_(breathePhase) * 0.03f;
		}

		// Fixed offsets applied on top of either branch, so a crouching walker still gets its full
		// walk motion.
		if (crouching) {
			body.f_104203_ += 0.35f;
			body.f_104201_ += 2.5f;
			head.f_104203_ += 0.15f;
			rightLeg.f_104203_ += 0.25f;
			leftLeg.f_104203_ += 0.25f;
			tail.f_104203_ += 0.25f;
			tail2.f_104203_ += 0.15f;
			rightArm.f_104203_ += 0.2f;
			leftArm.f_104203_ += 0.2f;
		}

		// Runs only while f_20921_ is positive. At f_20921_ 0.5 the argument is 0.5 × pi.
		if (livingEntity.f_20921_ > 0.0F) {
			float swing = Mth.m_14031_(livingEntity.f_20921_ * 3.1415927f);
			// The right arm gets three times the left's share (1.2 versus 0.4). A swing value of
			// 0.5 gives -0.6 and -0.2.
			rightArm.f_104203_ += -swing * 1.2f;
			leftArm.f_104203_ += -swing * 0.4f;
			rightArm.f_104205_ += swing * 0.3f;
			body.f_104204_ += swing * 0.25f;
			head.f_104204_ += swing * 0.15f;
		}
	}

	/**
	 * Calls m_104306_ on exactly these six parts, so ears, tails and feet are reached only through
	 * their parents.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		this.f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_102812_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_102811_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_102813_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_102814_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6002_(HumanoidArm arm, PoseStack matrixStack) {
		super.m_6002_(arm, matrixStack);
		// Runs after the superclass transform, shifting by -0.3 in x for the right arm and 0.3 for
		// the left, with -0.2 and 0.1 on the other axes.
		matrixStack.m_85837_((arm == HumanoidArm.RIGHT ? -0.3 : 0.3), -0.2, 0.1);
	}
}
