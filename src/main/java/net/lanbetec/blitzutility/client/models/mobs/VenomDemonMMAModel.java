/*
 * Builds and draws a jointed client-side model of a living entity. It has a head with a paired
 * horn group, a jaw and a mouth; a stacked torso with spine plates and two flat side panels; and
 * two long arms ending in five-finger hands. createBodyLayer describes the whole part tree once,
 * as boxes, poses and a texture size. The resulting root part is handed to the constructor. From
 * then on, both the per-frame animation hook and the render call work through that single root.
 * Every child's pose is relative to its parent, so moving a parent carries its whole subtree.
 */
package net.lanbetec.blitzutility.client.models.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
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

/**
 * Client-only, so this class must not be referenced from code that also runs on a dedicated
 * server. The type parameter accepts any LivingEntity subclass.
 */
@OnlyIn(Dist.CLIENT)
public class VenomDemonMMAModel<T extends LivingEntity> extends EntityModel<T> {
	/**
	 * Key for this model's layer, made of the namespace, the path and the layer name "main". The
	 * same key has to be used wherever createBodyLayer's result is registered and baked into the
	 * root passed to the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility","venom_demon_mma"), "main");
	/**
	 * Top of the part tree; the animation hook and render below reach every part only through it.
	 */
	private final ModelPart root;
	/**
	 * The root passed here must come from createBodyLayer's definition, or the render call draws a
	 * different shape.
	 */
	public VenomDemonMMAModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * Builds the whole hierarchy in one pass. Each part is created under the part it is called on,
	 * so its offset and rotations are measured in that parent's space, not in world space.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();

		// The head box runs from -2.5 to 2.5 on x, so it is centred on the pivot sideways. The
		// pivot is (0, -16.75, -16.35) from the root, with a slight 0.0698-radian x tilt.
		PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(176, 178).m_171488_(-2.5F, -2.25F, -4.35F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.75F, -16.35F, 0.0698F, 0.0F, 0.0F));

		// The horn group holds no box of its own; it is only a pivot, swung -1.8762 radians about
		// x, that both horn sides hang from.
		PartDefinition horn = head.m_171599_("horn", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -13.45F, -26.65F, -1.8762F, 0.0F, 0.0F));

		// horn_left and horn_right mirror each other: x offset 3.1764 versus -3.1764, and the y
		// and z rotations flip sign (0.1328 and -0.0434 versus -0.1328 and 0.0434).
		PartDefinition horn_left = horn.m_171599_("horn_left", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.1764F, -31.7422F, 0.0325F, -0.4916F, 0.1328F, -0.0434F));

		// The four boxes under each horn side are chained segments. cube_r3 and cube_r4 share one
		// pivot and differ only in rotation and box placement.
		PartDefinition cube_r1 = horn_left.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(108, 119).m_171488_(-3.0641F, -0.7617F, 0.3286F, 2.7F, 1.4F, 1.4F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0159F, 1.3536F, -3.9623F, 0.4473F, 0.9139F, 0.5876F));

		PartDefinition cube_r2 = horn_left.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(116, 28).m_171488_(-2.7264F, -1.9398F, 0.098F, 2.7F, 1.6F, 1.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9911F, 1.4793F, -2.1265F, -0.5549F, 0.9667F, -0.6019F));

		PartDefinition cube_r3 = horn_left.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(102, 28).m_171488_(-2.3844F, -1.6983F, 5.6302F, 2.7F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.4264F, 1.7154F, -2.1281F, 0.0634F, 1.1005F, 0.1244F));

		PartDefinition cube_r4 = horn_left.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(82, 25).m_171488_(-1.7765F, -1.636F, 5.8332F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.4264F, 1.7154F, -2.1281F, 0.1978F, 0.6294F, 0.2714F));

		PartDefinition horn_right = horn.m_171599_("horn_right", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.1764F, -31.7422F, 0.0325F, -0.4916F, -0.1328F, 0.0434F));

		// The box extents mirror the left side. Left cube_r1 spans x from -3.0641 to -0.3641
		// (-3.0641 + 2.7). This box spans 0.3641 to 3.0641. Any edit to one side needs the
		// matching sign-flipped edit on the other.
		PartDefinition cube_r5 = horn_right.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(16, 120).m_171488_(0.3641F, -0.7617F, 0.3286F, 2.7F, 1.4F, 1.4F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0159F, 1.3536F, -3.9623F, 0.4473F, -0.9139F, -0.5876F));

		PartDefinition cube_r6 = horn_right.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 120).m_171488_(0.0264F, -1.9398F, 0.098F, 2.7F, 1.6F, 1.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.9911F, 1.4793F, -2.1265F, -0.5549F, -0.9667F, 0.6019F));

		PartDefinition cube_r7 = horn_right.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(114, 119).m_171488_(-0.3156F, -1.6983F, 5.6302F, 2.7F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.4264F, 1.7154F, -2.1281F, 0.0634F, -1.1005F, -0.1244F));

		PartDefinition cube_r8 = horn_right.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(92, 25).m_171488_(-1.2235F, -1.636F, 5.8332F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.4264F, 1.7154F, -2.1281F, 0.1978F, -0.6294F, -0.2714F));

		// Jaw and mouth pivot at (-2.5, -4.25, -4.35), which is exactly the head box's minimum
		// corner. Their boxes start at x 0.5 with width 4, so they span -2 to 2 in head space,
		// centred under the head. Only the jaw is tilted, by 0.4363 radians.
		PartDefinition jaw = head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(214, 181).m_171488_(0.5F, 8.8126F, -3.3452F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5F, -4.25F, -4.35F, 0.4363F, 0.0F, 0.0F));

		PartDefinition mouth = head.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(197, 181).m_171488_(0.5F, 5.9F, 0.6F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.5F, -4.25F, -4.35F));

		// Four boxes share the body pivot at y 24. The first three are centred on x (-7..7, -6..6,
		// -8..8) and stack downward toward the pivot. The last sits at y -42..-39 and z -16..-13,
		// which in root space is y -18..-15. That places it beside the head's pivot at (0, -16.75,
		// -16.35).
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(82, 0).m_171488_(-7.0F, -5.0F, -7.0F, 14.0F, 2.0F, 14.0F, new CubeDeformation(0.0F)).m_171514_(0, 84).m_171488_(-6.0F, -12.0F, -6.0F, 12.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)).m_171514_(74, 30).m_171488_(-8.0F, -3.0F, -8.0F, 16.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)).m_171514_(34, 109).m_171488_(-2.0F, -42.0F, -16.0F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				, PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// cube_r9 through cube_r14 are torso slabs stacked upward from the body pivot, each with
		// its own small x tilt. For example, cube_r10's pivot at y -33.5261 lands at 24 - 33.5261
		// = -9.5261 in root space.
		PartDefinition cube_r9 = body.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(96, 100).m_171488_(-5.0F, -6.0F, -5.0F, 10.0F, 6.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.1F, 0.0F, 0.1309F, 0.0F, 0.0F));

		PartDefinition cube_r10 = body.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-11.0F, -8.8062F, -9.3723F, 22.0F, 11.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -33.5261F, -3.5358F, 0.3927F, 0.0F, 0.0F));

		PartDefinition cube_r11 = body.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-10.0F, -8.8062F, -8.3723F, 20.0F, 11.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -34.9261F, -4.8358F, 0.1484F, 0.0F, 0.0F));

		PartDefinition cube_r12 = body.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-10.0F, -8.8062F, -8.3723F, 20.0F, 11.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -27.2261F, -2.7358F, 0.1309F, 0.0F, 0.0F));

		PartDefinition cube_r13 = body.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(70, 58).m_171488_(-9.0F, -6.8062F, -7.3723F, 18.0F, 8.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -20.2261F, -1.4358F, 0.1658F, 0.0F, 0.0F));

		PartDefinition cube_r14 = body.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(70, 81).m_171488_(-8.0F, 2.8062F, -6.6277F, 16.0F, 6.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -23.2261F, -2.0358F, 0.288F, 0.0F, 0.0F));

		// Both side panels have zero depth, so each is a flat 14-by-9 plane. The right box spans x
		// -14..0 from a pivot at x -6, and the left spans 0..14 from x 6, so each plane extends
		// outward from its own pivot. Their y and z rotations are sign-flipped copies.
		PartDefinition rightWing = body.m_171599_("rightWing", CubeListBuilder.m_171558_().m_171514_(204, 227).m_171488_(-14.0F, 0.0F, 0.0F, 14.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -44.0F, 2.5F, 0.7258F, 0.209F, 0.5351F));

		PartDefinition leftWing = body.m_171599_("leftWing", CubeListBuilder.m_171558_().m_171514_(204, 217).m_171488_(0.0F, 0.0F, 0.0F, 14.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -44.0F, 2.5F, 0.7258F, -0.209F, -0.5351F));

		// The spine plate is a thin 1x16x1 box pitched 1.7104 radians about x. Its child spineb
		// below is a zero-width plane (0x16x3) offset to the plate's top end.
		PartDefinition spine = body.m_171599_("spine", CubeListBuilder.m_171558_().m_171514_(159, 217).m_171488_(0.0F, -7.191F, 1.0063F, 1.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -42.6594F, -6.8167F, 1.7104F, 0.0F, 0.0F));

		PartDefinition spineb = spine.m_171599_("spineb", CubeListBuilder.m_171558_().m_171514_(169, 215).m_171488_(0.0F, 0.9193F, 0.0523F, 0.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, -8.1102F, 1.1063F));

		// spine2 and spine3 repeat one pattern: an empty pivot whose _r1 child sits at y 5.35 and
		// holds a box starting at y -5.35. The box's top edge therefore lands exactly on the
		// parent pivot (5.35 - 5.35 = 0). Rotating spine2 hinges the plate at that top edge.
		PartDefinition spine2 = body.m_171599_("spine2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -45.2F, 1.6F, 0.4451F, 0.0F, 0.0F));

		PartDefinition spine2_r1 = spine2.m_171599_("spine2_r1", CubeListBuilder.m_171558_().m_171514_(164, 215).m_171488_(-0.5F, -5.35F, -1.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.35F, 1.5F, -0.0349F, 0.0F, 0.0F));

		// The "b" pivot is shifted (0.5, 0.2, 1.0) from its parent. It carries a zero-width fin
		// whose top is aligned the same way, 5.15 - 5.15 = 0.
		PartDefinition spine2b = spine2.m_171599_("spine2b", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 0.2F, 1.0F));

		PartDefinition spine2b_r1 = spine2b.m_171599_("spine2b_r1", CubeListBuilder.m_171558_().m_171514_(176, 214).m_171488_(0.0F, -5.15F, -0.5F, 0.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.15F, 0.5F, -0.0349F, 0.0F, 0.0F));

		// Same layout as spine2, only shorter: the plate is 8 tall instead of 11, and the fin 7
		// instead of 10.
		PartDefinition spine3 = body.m_171599_("spine3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -34.3F, 4.8F, 0.1571F, 0.0F, 0.0F));

		PartDefinition spine3_r1 = spine3.m_171599_("spine3_r1", CubeListBuilder.m_171558_().m_171514_(164, 225).m_171488_(-0.5F, -5.35F, -1.5F, 1.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.35F, 1.5F, -0.0349F, 0.0F, 0.0F));

		// Despite its name, this pivot hangs from spine3, not spine2. Renaming it changes the
		// child key inside the root.
		PartDefinition spine2b2 = spine3.m_171599_("spine2b2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 0.2F, 1.0F));

		PartDefinition spine2b_r2 = spine2b2.m_171599_("spine2b_r2", CubeListBuilder.m_171558_().m_171514_(176, 225).m_171488_(0.0F, -5.15F, -0.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.15F, 0.5F, -0.0349F, 0.0F, 0.0F));

		// Arms are root children at x 11 and -11, y -13.7. The left box spans x 0..6 and the right
		// -6..0, so each 21-tall arm extends outward from its shoulder pivot.
		PartDefinition leftArm = root.m_171599_("leftArm", CubeListBuilder.m_171558_().m_171514_(48, 100).m_171488_(0.0F, 0.0F, -6.0F, 6.0F, 21.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(11.0F, -13.7F, 0.0F));

		// leftArm3 is an empty pivot partway down the arm. Adding its offset to the hand's gives x
		// 0.0083, y 20.9887, z 0.0287 from the shoulder, which puts the hand at the 21-unit bottom
		// of the arm box.
		PartDefinition leftArm3 = leftArm.m_171599_("leftArm3", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.2067F, 6.3142F, 0.4276F));

		PartDefinition leftHand = leftArm3.m_171599_("leftHand", CubeListBuilder.m_171558_().m_171514_(102, 49).m_171488_(0.0F, 0.0F, -6.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.1984F, 14.6745F, -0.3989F));

		// Each finger is a base part plus a "b" tip part. Fingers 1 and 3 put their box on an
		// extra _r1 child under an empty pivot; fingers 2, 4 and 5 hold their box directly. Any
		// rotation applied to the base also bends the tip.
		PartDefinition leftHandFinger1 = leftHand.m_171599_("leftHandFinger1", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4422F, 0.743F, -5.8F, 0.8552F, 0.1309F, 0.0087F));

		PartDefinition leftHandFinger1_r1 = leftHandFinger1.m_171599_("leftHandFinger1_r1", CubeListBuilder.m_171558_().m_171514_(64, 93).m_171488_(-1.3191F, -0.989F, -0.5897F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5157F, 0.6416F, -1.8681F, -0.0445F, 0.2819F, -0.3375F));

		// Every left tip uses the same pose relative to its base: (0.0131, -0.0528, -1.9653), with
		// 0.3142 about x and 0.0524 about z. Changing one curl means changing all of them to keep
		// the fingers matched.
		PartDefinition leftHandFinger1b = leftHandFinger1.m_171599_("leftHandFinger1b", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, 0.0524F));

		PartDefinition leftHandFinger1b_r1 = leftHandFinger1b.m_171599_("leftHandFinger1b_r1", CubeListBuilder.m_171558_().m_171514_(64, 96).m_171488_(-1.3512F, -0.9877F, -2.2771F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5667F, 0.6909F, -0.3304F, -0.0157F, 0.1695F, -0.4036F));

		// The base offsets step across the hand along x (1.4422, 2.9283, 4.4405, 6.3266), all near
		// z -6, the front edge of the 6-deep hand box.
		PartDefinition leftHandFinger2 = leftHand.m_171599_("leftHandFinger2", CubeListBuilder.m_171558_().m_171514_(102, 25).m_171488_(-1.3448F, 0.044F, -2.4525F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.9283F, 0.7596F, -6.003F, 0.8552F, 0.0873F, 0.0087F));

		PartDefinition leftHandFinger2b = leftHandFinger2.m_171599_("leftHandFinger2b", CubeListBuilder.m_171558_().m_171514_(14, 111).m_171488_(-1.3242F, -0.0331F, -2.8519F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, 0.0524F));

		PartDefinition leftHandFinger3 = leftHand.m_171599_("leftHandFinger3", CubeListBuilder.m_171558_(), PartPose.m_171423_(4.4405F, 0.9206F, -6.0036F, 0.8552F, -0.0436F, 0.0087F));

		PartDefinition leftHandFinger3_r1 = leftHandFinger3.m_171599_("leftHandFinger3_r1", CubeListBuilder.m_171558_().m_171514_(14, 114).m_171488_(-0.465F, -0.7958F, -0.2564F, 1.35F, 1.34F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6786F, 0.9399F, -2.3142F, 0.0697F, -0.0026F, -0.0016F));

		PartDefinition leftHandFinger3b = leftHandFinger3.m_171599_("leftHandFinger3b", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, 0.0524F));

		PartDefinition leftHandFinger3b_r1 = leftHandFinger3b.m_171599_("leftHandFinger3b_r1", CubeListBuilder.m_171558_().m_171514_(34, 115).m_171488_(-0.4798F, -0.8535F, -2.0393F, 1.35F, 1.34F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6388F, 0.8695F, -0.8995F, 0.0695F, -0.0065F, 0.0003F));

		PartDefinition leftHandFinger4 = leftHand.m_171599_("leftHandFinger4", CubeListBuilder.m_171558_().m_171514_(40, 115).m_171488_(-1.35F, -0.35F, -2.0F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.3266F, 1.4372F, -5.9066F, 0.9511F, -0.1717F, -0.0486F));

		PartDefinition leftHandFinger4b = leftHandFinger4.m_171599_("leftHandFinger4b", CubeListBuilder.m_171558_().m_171514_(116, 16).m_171488_(-1.35F, -0.2672F, -2.25F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, 0.0524F));

		// Finger 5 sits back at z -2.7991 and is turned 1.6581 radians about y. The others turn
		// between -0.1717 and 0.1309, so this one points sideways rather than forward.
		PartDefinition leftHandFinger5 = leftHand.m_171599_("leftHandFinger5", CubeListBuilder.m_171558_().m_171514_(116, 19).m_171488_(-1.35F, -0.35F, -2.7F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.117F, 0.3919F, -2.7991F, 0.9425F, 1.6581F, -0.2531F));

		PartDefinition leftHandFinger5b = leftHandFinger5.m_171599_("leftHandFinger5b", CubeListBuilder.m_171558_().m_171514_(116, 22).m_171488_(-1.35F, -0.4672F, -3.0F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, 0.0524F));

		// The right arm, hand and fingers copy the left side with x offsets and y/z rotations
		// negated, and with box x ranges shifted so that their extents mirror.
		PartDefinition rightArm = root.m_171599_("rightArm", CubeListBuilder.m_171558_().m_171514_(72, 100).m_171488_(-6.0F, 0.0F, -6.0F, 6.0F, 21.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-11.0F, -13.7F, 0.0F));

		PartDefinition rightArm3 = rightArm.m_171599_("rightArm3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.2067F, 6.3142F, 0.4276F));

		PartDefinition rightHand = rightArm3.m_171599_("rightHand", CubeListBuilder.m_171558_().m_171514_(0, 103).m_171488_(-6.0F, 0.0F, -6.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.1984F, 14.6745F, -0.3989F));

		// The right tips use the left tip pose with x and z negated: (-0.0131, -0.0528, -1.9653),
		// 0.3142 about x and -0.0524 about z.
		PartDefinition rightHandFinger1 = rightHand.m_171599_("rightHandFinger1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4422F, 0.743F, -5.8F, 0.8552F, -0.1309F, -0.0087F));

		PartDefinition rightHandFinger_r1 = rightHandFinger1.m_171599_("rightHandFinger_r1", CubeListBuilder.m_171558_().m_171514_(116, 25).m_171488_(-0.0309F, -0.989F, -0.5897F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5157F, 0.6416F, -1.8681F, -0.0445F, -0.2819F, 0.3375F));

		PartDefinition rightHandFinger1b = rightHandFinger1.m_171599_("rightHandFinger1b", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, -0.0524F));

		PartDefinition rightHandFinger1b_r1 = rightHandFinger1b.m_171599_("rightHandFinger1b_r1", CubeListBuilder.m_171558_().m_171514_(96, 116).m_171488_(0.0012F, -0.9877F, -2.2771F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5667F, 0.6909F, -0.3304F, -0.0157F, -0.1695F, 0.4036F));

		PartDefinition rightHandFinger2 = rightHand.m_171599_("rightHandFinger2", CubeListBuilder.m_171558_().m_171514_(102, 116).m_171488_(-0.0052F, 0.044F, -2.4525F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.9283F, 0.7596F, -6.003F, 0.8552F, -0.0873F, -0.0087F));

		PartDefinition rightHandFinger2b = rightHandFinger2.m_171599_("rightHandFinger2b", CubeListBuilder.m_171558_().m_171514_(108, 116).m_171488_(-0.0258F, -0.0331F, -2.8519F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, -0.0524F));

		PartDefinition rightHandFinger3 = rightHand.m_171599_("rightHandFinger3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-4.4405F, 0.9206F, -6.0036F, 0.8552F, 0.0436F, -0.0087F));

		// Despite its name, this box part belongs to finger 3, mirroring leftHandFinger3_r1.
		PartDefinition rightHandFinger4_r1 = rightHandFinger3.m_171599_("rightHandFinger4_r1", CubeListBuilder.m_171558_().m_171514_(114, 116).m_171488_(-0.8849F, -0.7958F, -0.2564F, 1.35F, 1.34F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.6786F, 0.9399F, -2.3142F, 0.0697F, 0.0026F, 0.0016F));

		PartDefinition rightHandFinger3b = rightHandFinger3.m_171599_("rightHandFinger3b", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, -0.0524F));

		PartDefinition rightHandFinger3b_r1 = rightHandFinger3b.m_171599_("rightHandFinger3b_r1", CubeListBuilder.m_171558_().m_171514_(14, 117).m_171488_(-0.8702F, -0.8535F, -2.0393F, 1.35F, 1.34F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.6388F, 0.8695F, -0.8995F, 0.0695F, 0.0065F, -0.0003F));

		PartDefinition rightHandFinger4 = rightHand.m_171599_("rightHandFinger4", CubeListBuilder.m_171558_().m_171514_(34, 118).m_171488_(0.0F, -0.35F, -2.0F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.3266F, 1.4372F, -5.9066F, 0.9511F, 0.1717F, 0.0486F));

		PartDefinition rightHandFinger4b = rightHandFinger4.m_171599_("rightHandFinger4b", CubeListBuilder.m_171558_().m_171514_(40, 118).m_171488_(0.0F, -0.2672F, -2.25F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, -0.0524F));

		PartDefinition rightHandFinger5 = rightHand.m_171599_("rightHandFinger5", CubeListBuilder.m_171558_().m_171514_(96, 119).m_171488_(0.0F, -0.35F, -2.7F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.117F, 0.3919F, -2.7991F, 0.9425F, -1.6581F, 0.2531F));

		PartDefinition rightHandFinger5b = rightHandFinger5.m_171599_("rightHandFinger5b", CubeListBuilder.m_171558_().m_171514_(102, 119).m_171488_(0.0F, -0.4672F, -3.0F, 1.35F, 1.35F, 2.3F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0131F, -0.0528F, -1.9653F, 0.3142F, 0.0F, -0.0524F));
		// The texture size is 256 by 256. Every texture offset used above must leave room for its
		// box's unwrapped faces inside that sheet, or those faces sample outside the image.
		return LayerDefinition.m_171565_(mesh, 256, 256);
	}

	/**
	 * Runs before each render. The body is left in the poses defined above, since no part here is
	 * moved from the entity, limb or head arguments.
	 */
	@Override
	public void m_6973_(T T, float limbSwing, float limbSwingAmount, float bob, float netHeadYaw, float headPitch) {
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		// The member reference is applied to every part in the collection the root returns. This
		// reaches the nested finger, horn and spine parts as well as the root's direct children.
		root.m_171331_().forEach(ModelPart::m_233569_);
	}

	/**
	 * Draws the entire tree in one call through the root. Each part is placed by the current pose
	 * stack plus its chain of parent poses, and all parts share the same light, overlay and colour
	 * values.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
