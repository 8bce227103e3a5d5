/*
 * Defines a client-only quadruped morph model. createBodyLayer builds the mesh: a body with a
 * tail, four legs, and a head carrying many small rotated pieces, all on a 128x128 texture. The
 * constructor keeps the baked root and looks up the tail. Each call to m_6973_ first runs
 * m_233569_ on all parts, then sets angles from look direction and limb swing. While
 * MuleKickAnimation reports a kick it overrides the leg and tail angles, and it adds an extra
 * swing curve while f_102608_ is positive. m_7695_ passes the six root-level parts to m_104306_,
 * and m_6002_ and m_5585_ both work from f_102608_'s sibling part f_103492_.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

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

import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

@OnlyIn(Dist.CLIENT)
public class KirinFlyPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {

	/**
	 * Layer id with namespace blitzutility, path kirin_fly_point and layer name main. The part
	 * tree baked for it must contain a tail under the part the constructor reads, as
	 * createBodyLayer provides.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_fly_point"), "main");
	/**
	 * Kept so m_6973_ can walk every part through m_171331_.
	 */
	private final ModelPart root;
	private final ModelPart tail;

	public KirinFlyPointModel(ModelPart root) {
		super(root);
		this.root = root;
		// The lookup needs f_103493_ to have a child named tail; createBodyLayer adds tail only
		// under body.
		this.tail = this.f_103493_.m_171324_("tail");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body box is 10x10x22 with a 0.05 inflation on every side. The pivot offset and the
		// cube origin nearly cancel: -3.9906 + 6.9906 puts the top of the box at y 3.
		PartDefinition body = partdefinition.m_171599_("body",
				CubeListBuilder.m_171558_().m_171514_(0, 0)
						.m_171488_(-5.0F, -3.9906F, -13.1984F, 10.0F, 10.0F, 22.0F, new CubeDeformation(0.05F)),
				PartPose.m_171419_(0.0F, 6.9906F, 2.1984F));

		// A zero-depth cube like this one is a flat 12x17 plane; its pitch of -0.829 rad is about
		// -47.5 degrees. Several cube_r pieces below use the same flat form.
		PartDefinition cube_r1 = body.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(0, 32)
						.m_171488_(-7.0F, -11.0F, -1.0F, 12.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -0.9906F, -10.1984F, -0.829F, 0.0F, 0.0F));

		// tail has no cubes and acts only as the pivot m_6973_ rotates, so tail_r1 swings with it.
		// tail_r1's pivot (0, 22.602, -4.4277) largely undoes the tail offset, which places its
		// 0.3491 rad (about 20 degree) tilted block back near the body.
		PartDefinition tail = body
				.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.5926F, 8.2293F));

		PartDefinition tail_r1 = tail.m_171599_("tail_r1",
				CubeListBuilder.m_171558_().m_171514_(0, 49)
						.m_171488_(-1.5F, -21.0F, 11.0F, 3.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 22.602F, -4.4277F, 0.3491F, 0.0F, 0.0F));

		// All four legs share one 4x11x4 cube that starts 0.5 above its pivot at y 13.5, so each
		// angle set in m_6973_ swings a leg about its top. The legs differ only in texture offset,
		// in pivot x (+3 or -3) and in pivot z (-8.9 front, 9.0 hind).
		PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg",
				CubeListBuilder.m_171558_().m_171514_(42, 55)
						.m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(3.0F, 13.5F, -8.9F));

		PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg",
				CubeListBuilder.m_171558_().m_171514_(58, 55)
						.m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-3.0F, 13.5F, -8.9F));

		PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg",
				CubeListBuilder.m_171558_().m_171514_(14, 62)
						.m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(3.0F, 13.5F, 9.0F));

		PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg",
				CubeListBuilder.m_171558_().m_171514_(64, 0)
						.m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-3.0F, 13.5F, 9.0F));

		// Every piece below is a child of head and so turns with it. Several come in pairs with
		// mirrored x pivots and negated y and z rotations: cube_r5/cube_r6, cube_r7/cube_r9,
		// cube_r8/cube_r10, cube_r14/cube_r15 and cube_r17/cube_r18.
		PartDefinition head = partdefinition.m_171599_("head",
				CubeListBuilder.m_171558_().m_171514_(24, 32)
						.m_171488_(-1.9977F, -11.738F, -12.3453F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-0.0023F, 4.738F, -9.6547F));

		PartDefinition cube_r2 = head.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(64, 28)
						.m_171488_(-3.0F, -10.0F, -1.0F, 6.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -1.738F, -0.3453F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r3 = head.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(64, 15)
						.m_171488_(-4.0F, -10.0F, -1.0F, 8.0F, 13.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -4.738F, -1.3453F, -0.8727F, 0.0F, 0.0F));

		// mane_r1 and neck_r1 share a 0.2182 rad (about 12.5 degree) pitch. Their pivots sit far
		// below the head origin, so their long negative y ranges reach back up to the head.
		PartDefinition mane_r1 = head.m_171599_("mane_r1",
				CubeListBuilder.m_171558_().m_171514_(30, 62)
						.m_171488_(-1.0F, -33.0F, -6.0F, 2.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, 18.262F, 12.6547F, 0.2182F, 0.0F, 0.0F));

		PartDefinition neck_r1 = head.m_171599_("neck_r1",
				CubeListBuilder.m_171558_().m_171514_(24, 44)
						.m_171488_(-2.05F, -28.0F, -11.0F, 4.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, 16.262F, 12.6547F, 0.2182F, 0.0F, 0.0F));

		PartDefinition cube_r4 = head.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(56, 70)
						.m_171488_(-2.0F, -2.0F, -1.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -5.738F, -11.3453F, -0.2618F, 0.0F, 0.0F));

		PartDefinition cube_r5 = head.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(66, 44)
						.m_171488_(-1.0F, -3.0F, -1.0F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.9977F, -6.738F, -8.3453F, 0.137F, -0.2106F, 0.2917F));

		PartDefinition cube_r6 = head.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(14, 49)
						.m_171488_(1.0F, -3.0F, -1.0F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.0023F, -6.738F, -8.3453F, 0.137F, 0.2106F, -0.2917F));

		PartDefinition cube_r7 = head
				.m_171599_("cube_r7",
						CubeListBuilder.m_171558_().m_171514_(66, 42)
								.m_171488_(-11.0F, -1.5F, -0.5F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(-3.9977F, -6.738F, -12.3453F, 0.7752F, 1.0276F, 0.3827F));

		PartDefinition cube_r8 = head
				.m_171599_("cube_r8",
						CubeListBuilder.m_171558_().m_171514_(66, 52)
								.m_171488_(-3.0F, -1.0F, -1.0F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(-2.9977F, -8.738F, -10.3453F, 0.0605F, 0.1845F, -0.3331F));

		PartDefinition cube_r9 = head
				.m_171599_("cube_r9",
						CubeListBuilder.m_171558_().m_171514_(48, 42)
								.m_171488_(3.0F, -1.5F, -0.5F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(4.0023F, -6.738F, -12.3453F, 0.7752F, -1.0276F, -0.3827F));

		PartDefinition cube_r10 = head
				.m_171599_("cube_r10",
						CubeListBuilder.m_171558_().m_171514_(48, 39)
								.m_171488_(-2.0F, -1.0F, -1.0F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(3.0023F, -8.738F, -10.3453F, 0.0605F, -0.1845F, 0.3331F));

		PartDefinition cube_r11 = head.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(48, 32)
						.m_171488_(-4.0F, -7.0F, -1.0F, 8.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -9.738F, -1.3453F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r12 = head.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(14, 60)
						.m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -11.738F, -4.3453F, -0.7418F, 0.0F, 0.0F));

		PartDefinition cube_r13 = head.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(64, 70)
						.m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -11.738F, -3.3453F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r14 = head.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(48, 70)
						.m_171488_(-3.0F, -2.0F, -1.0F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -11.738F, -5.3453F, 0.0F, 0.1309F, 0.0F));

		PartDefinition cube_r15 = head.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(40, 70)
						.m_171488_(0.0F, -2.0F, -1.0F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -11.738F, -5.3453F, 0.0F, -0.1309F, 0.0F));

		// cube_r16 holds two cubes under one pivot; the second m_171514_ call switches the texture
		// offset for the cube that follows it.
		PartDefinition cube_r16 = head.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(10, 67)
						.m_171488_(-0.5F, -8.0F, 0.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(0, 70)
						.m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -12.738F, -1.3453F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r17 = head.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(0, 67)
						.m_171488_(-3.0F, -2.0F, -1.0F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.9977F, -10.738F, -2.3453F, 0.1745F, 0.7854F, 0.0F));

		PartDefinition cube_r18 = head.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(14, 57)
						.m_171488_(-1.0F, -2.0F, -1.0F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.0023F, -10.738F, -2.3453F, 0.1745F, -0.7854F, 0.0F));

		PartDefinition cube_r19 = head.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(42, 44)
						.m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0023F, -10.738F, -2.3453F, -0.1745F, 0.0F, 0.0F));
		// The UV offsets above, up to (66,70), are laid out in this 128 by 128 texture space.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// netHeadYaw passes through Mth.m_14177_ before the degree-to-radian factor below is
		// applied.
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		// Runs on every part before any angle is set. The tail angle below is written only in the
		// m_20142_ and kick branches, so in other calls it keeps what this step leaves.
		this.root.m_171331_().forEach(ModelPart::m_233569_);
		this.f_103492_.f_104203_ = headPitch * ((float) Math.PI / 180F);
		this.f_103492_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);

		// Cosine gait: f_170854_ and f_170855_ move in phase, while f_170852_ and f_170853_ are
		// offset by pi. The two pairs therefore swing opposite each other with amplitude 0.5 *
		// limbSwingAmount, and at limbSwingAmount 0 all four angles are 0.
		this.f_170854_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F) * 0.5F * limbSwingAmount;
		this.f_170855_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F) * 0.5F * limbSwingAmount;
		this.f_170852_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F + (float) Math.PI) * 0.5F * limbSwingAmount;
		this.f_170853_.f_104203_ = Mth.m_14089_(limbSwing * 0.9F + (float) Math.PI) * 0.5F * limbSwingAmount;

		if (entity.m_20142_()) {
			// With limbSwingAmount 1 this angle ranges from 1.0 to 1.4 radians around the 1.2
			// base.
			this.tail.f_104203_ = 1.2F + Mth.m_14089_(limbSwing * 0.6662F) * 0.2F * limbSwingAmount;
		}

		// A positive kick replaces the gait angles just computed and the tail angle, so it also
		// wins over the m_20142_ branch.
		float kick = MuleKickAnimation.getKickAmount(entity);
		if (kick > 0.0F) {
			// At kick 1, 80 degrees is about 1.396 rad and 70 degrees about 1.222. The other pair
			// goes to about -0.262 (minus 15 degrees) and the tail to 0.6. Smaller kicks scale all
			// five values linearly.
			this.f_170852_.f_104203_ = kick * 80.0F * (float) (Math.PI / 180.0);
			this.f_170853_.f_104203_ = kick * 70.0F * (float) (Math.PI / 180.0);
			this.f_170854_.f_104203_ = -kick * 15.0F * (float) (Math.PI / 180.0);
			this.f_170855_.f_104203_ = -kick * 15.0F * (float) (Math.PI / 180.0);
			this.tail.f_104203_ = 0.6F * kick;
		}

		// Runs only while f_102608_ is above 0. It first adds f_103493_'s yaw to f_103492_'s, so
		// f_103492_ turns with f_103493_.
		if (this.f_102608_ > 0.0F) {
			this.f_103492_.f_104204_ += this.f_103493_.f_104204_;
			// This computes f1 = 1 - (1 - p)^4 for p = f_102608_. At p 0.5 that is 1 - 0.0625 =
			// 0.9375, so f2 = sin(0.9375 pi), about 0.195.
			float f1 = 1.0F - this.f_102608_;
			f1 *= f1;
			f1 *= f1;
			f1 = 1.0F - f1;
			float f2 = Mth.m_14031_(f1 * (float) Math.PI);
			// f3 scales with the current pitch minus 0.1, and at p 0.5 its sine factor is 1. With
			// a pitch of 0.1, f3 is zero and the pitch drop is f2 * 1.5 alone, about 0.29 at p
			// 0.5.
			float f3 = Mth.m_14031_(this.f_102608_ * (float) Math.PI) * -(this.f_103492_.f_104203_ - 0.1F) * 0.15F;
			this.f_103492_.f_104203_ -= f2 * 1.5F + f3;
			// Subtracting a negative term raises this angle by up to 0.4 at p 0.5, falling back to
			// 0 as p nears 1.
			this.f_103492_.f_104205_ -= Mth.m_14031_(this.f_102608_ * (float) Math.PI) * -0.4F;
		}
	}

	@Override
	public void m_7695_(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		// createBodyLayer adds exactly six parts at the root. Every other part, including tail and
		// all cube_r, mane and neck pieces, is a child of one of them.
		this.f_103493_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170855_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170854_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170853_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170852_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_103492_.m_104306_(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	public void m_6002_(HumanoidArm side, PoseStack pose) {
		// Starts from f_103492_'s transform, so whatever is placed here follows that part's pose
		// from m_6973_. It then rotates 90 and 260 degrees about two axes and shifts by (-0.42,
		// 0.28, 0.16).
		this.f_103492_.m_104299_(pose);
		pose.m_252781_(Axis.f_252403_.m_252977_(90.0F));
		pose.m_252781_(Axis.f_252529_.m_252977_(260.0F));
		pose.m_85837_(-0.42, 0.28, 0.16);
	}

	/**
	 * Returns f_103492_, the part that m_6973_ poses with headPitch and netHeadYaw.
	 */
	public ModelPart m_5585_() {
		return this.f_103492_;
	}
}
