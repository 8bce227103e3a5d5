/*
 * Builds and animates a client-side model of three heads, each with its own collar and blade, for
 * an entity of any type. createBodyLayer describes the whole part tree: three root parts named
 * "head", "head2" and "head3", each carrying many offset, rotated boxes plus collar and blade
 * subparts. The constructor receives the built root, keeps the three head parts in fields and sets
 * f_104207_ to false on each blade part. m_6973_ rewrites those head parts' fields from ageInTicks
 * alone, and m_7695_ draws the three heads under one shared offset. The pose drawn is therefore
 * whatever the latest m_6973_ call left in the fields.
 */
package net.lanbetec.blitzutility.client.models.projectiles;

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
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only model whose generic entity type is never read, so it can be attached to any Entity
 * subclass; the head names used in the constructor must match the names given in createBodyLayer.
 */
@OnlyIn(Dist.CLIENT)
public class CerberusHeadsModel<T extends Entity> extends EntityModel<T> {
    /**
     * Key made of namespace "blitzutility", path "cerberus_heads" and layer name "main"; being
     * public and static, it lets other code name this layer when pairing it with createBodyLayer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "cerberus_heads"), "main");
	/**
	 * The three head parts are taken from the root once, in the constructor; m_6973_ changes their
	 * fields on every call and m_7695_ draws them, so all three methods share these objects.
	 */
	private final ModelPart head;
	private final ModelPart leftHead;
	private final ModelPart rightHead;
	
	/**
	 * The root passed in must contain parts named "head", "head2" and "head3", each with a blade
	 * child, because createBodyLayer builds exactly those names.
	 */
	public CerberusHeadsModel(ModelPart root) {
		// "head2" goes to leftHead and "head3" to rightHead; head2 sits at x 19.7802 and head3 at
		// x -19.7821, on opposite sides of the middle head.
		this.head = root.m_171324_("head");
		this.leftHead = root.m_171324_("head2");
		this.rightHead = root.m_171324_("head3");
		// Each blade part, with all its boxes, is still built in createBodyLayer; only its
		// f_104207_ is set to false here, and nothing else in this class sets it back.
		this.head.m_171324_("blade").f_104207_ = false;
		this.leftHead.m_171324_("blade2").f_104207_ = false;
		this.rightHead.m_171324_("blade3").f_104207_ = false;
	}
	/**
	 * Returns the full mesh; the order of the m_171599_ calls only matters in that a child is
	 * added to a PartDefinition after that parent has been created.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Every top-level head is added to this root definition, and every other part hangs below
		// one of those three.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The middle head gets no boxes of its own; its children mostly use x -0.243, which
		// cancels this 0.243 so their net x is 0, for example 0.243 + (-0.243) = 0.
		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.243F, -15.3802F, 0.0871F, -0.0436F, 0.0F, 0.0F));

		// head_r1, head_r9 and head_r10 share the same six pose values, so they stay aligned only
		// while all three are edited together.
		PartDefinition head_r1 = head.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(92, 21).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.6797F, 0.2656F, 0.0873F, 0.0F, 0.0F));

		// head_r2 and head_r3 are mirror images: a 5-wide box from -0.0531 spans -0.0531 to 4.9469
		// and one from -4.9469 spans -4.9469 to 0.0531, and the last two pose values flip sign
		// between them.
		PartDefinition head_r2 = head.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(186, 125).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.757F, -6.6525F, 4.4449F, -0.8381F, -0.2094F, 1.017F));

		PartDefinition head_r3 = head.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(186, 135).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.243F, -6.6525F, 4.4449F, -0.8381F, 0.2094F, -1.017F));

		PartDefinition head_r4 = head.m_171599_("head_r4", CubeListBuilder.m_171558_().m_171514_(48, 66).m_171488_(-6.0F, -7.9476F, 0.4013F, 14.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.243F, -0.3203F, 0.2656F, -0.1309F, 0.0F, 0.0F));

		PartDefinition head_r5 = head.m_171599_("head_r5", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-8.0F, -7.5329F, -3.6883F, 16.0F, 16.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.6714F, 8.3543F, -0.4363F, 0.0F, 0.0F));

		PartDefinition head_r6 = head.m_171599_("head_r6", CubeListBuilder.m_171558_().m_171514_(134, 12).m_171488_(-4.0F, -9.4585F, -3.7852F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, -0.3286F, 8.3543F, -0.3054F, 0.0F, 0.0F));

		PartDefinition head_r7 = head.m_171599_("head_r7", CubeListBuilder.m_171558_().m_171514_(168, 27).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.6797F, 1.2656F, -0.0436F, 0.0F, 0.0F));

		PartDefinition head_r8 = head.m_171599_("head_r8", CubeListBuilder.m_171558_().m_171514_(164, 85).m_171488_(-5.0F, 3.9585F, -3.2413F, 10.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.6714F, 8.3543F, -0.3054F, 0.0F, 0.0F));

		PartDefinition head_r9 = head.m_171599_("head_r9", CubeListBuilder.m_171558_().m_171514_(0, 113).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.6797F, 0.2656F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head_r10 = head.m_171599_("head_r10", CubeListBuilder.m_171558_().m_171514_(132, 61).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.6797F, 0.2656F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head_r11 = head.m_171599_("head_r11", CubeListBuilder.m_171558_().m_171514_(158, 125).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.6797F, 0.2656F, 0.2182F, 0.0F, 0.0F));

		PartDefinition head_r12 = head.m_171599_("head_r12", CubeListBuilder.m_171558_().m_171514_(138, 184).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.6797F, -0.7344F, 0.6109F, 0.0F, 0.0F));

		// head_r13 and head_r14 share one pose but start at different y (-0.9228 and -3.9228) with
		// height 3, so they stack exactly 3 units apart.
		PartDefinition head_r13 = head.m_171599_("head_r13", CubeListBuilder.m_171558_().m_171514_(126, 87).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.6797F, 1.2656F, 0.5236F, 0.0F, 0.0F));

		PartDefinition head_r14 = head.m_171599_("head_r14", CubeListBuilder.m_171558_().m_171514_(64, 144).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.6797F, 1.2656F, 0.5236F, 0.0F, 0.0F));

		// head_r15 through head_r18 use negative CubeDeformation values (-0.1 and -0.2) instead of
		// the 0.0 used by most boxes.
		PartDefinition head_r15 = head.m_171599_("head_r15", CubeListBuilder.m_171558_().m_171514_(170, 0).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.243F, 2.6797F, 0.2656F, 0.1745F, 0.0F, 0.0F));

		PartDefinition head_r16 = head.m_171599_("head_r16", CubeListBuilder.m_171558_().m_171514_(118, 156).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.243F, 5.422F, -0.8317F, 0.3927F, 0.0F, 0.0F));

		// head_r17 and head_r18 mirror each other: the 6-wide boxes span 0.1956 to 6.1956 and
		// -6.1956 to -0.1956, with the last two pose values negated.
		PartDefinition head_r17 = head.m_171599_("head_r17", CubeListBuilder.m_171558_().m_171514_(182, 179).m_171488_(0.1956F, -2.0222F, -2.2272F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-0.243F, -6.0976F, -2.1354F, 0.0468F, -0.048F, -0.2424F));

		PartDefinition head_r18 = head.m_171599_("head_r18", CubeListBuilder.m_171558_().m_171514_(0, 183).m_171488_(-6.1956F, -2.0222F, -2.2272F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-0.243F, -6.0976F, -2.1354F, 0.0468F, 0.048F, 0.2424F));

		// head_r19 has no mirrored partner in this head; head2_r17 repeats it at x -5.0079 with
		// the last two pose values negated, while head3_r17 keeps the positive form.
		PartDefinition head_r19 = head.m_171599_("head_r19", CubeListBuilder.m_171558_().m_171514_(92, 61).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0079F, 5.931F, -4.1604F, 0.653F, 0.1352F, 0.5389F));

		// head_r20 and head_r21 sit symmetric about x -0.243: 4.154 + 0.243 = 4.397 and -4.6399 +
		// 0.243 = -4.3969, with boxes spanning 0 to 4 and -4 to 0.
		PartDefinition head_r20 = head.m_171599_("head_r20", CubeListBuilder.m_171558_().m_171514_(74, 156).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.154F, -0.0584F, 2.5428F, 0.1743F, 0.2423F, -0.4296F));

		PartDefinition head_r21 = head.m_171599_("head_r21", CubeListBuilder.m_171558_().m_171514_(166, 46).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.6399F, -0.0584F, 2.5428F, 0.1743F, -0.2423F, 0.4296F));

		// head_r22 to head_r24 have depth 0.0, so each is a flat sheet, 16 by 16 or 20 by 18,
		// rather than a solid box.
		PartDefinition head_r22 = head.m_171599_("head_r22", CubeListBuilder.m_171558_().m_171514_(120, 140).m_171488_(-8.0F, -4.1832F, -5.9928F, 16.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, -5.8623F, 21.5998F, -0.8727F, 0.0F, 0.0F));

		PartDefinition head_r23 = head.m_171599_("head_r23", CubeListBuilder.m_171558_().m_171514_(38, 108).m_171488_(-10.0F, -8.8362F, -0.9049F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, -3.8623F, 19.5998F, -1.0036F, 0.0F, 0.0F));

		PartDefinition head_r24 = head.m_171599_("head_r24", CubeListBuilder.m_171558_().m_171514_(0, 126).m_171488_(-10.0F, -13.296F, 5.6613F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.1377F, 12.5998F, -1.0908F, 0.0F, 0.0F));

		// Unlike head2 and head3, whose collars hold their two boxes in rotated children, collar2
		// carries its flat 24 by 24 sheet and its 18 by 18 by 3 box directly with a three-value
		// pose.
		PartDefinition collar2 = head.m_171599_("collar2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-12.0F, -11.5339F, 1.6061F, 24.0F, 24.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 72).m_171488_(-9.0F, -8.5339F, 0.2889F, 18.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.243F, 1.6714F, 9.3543F));

		// The blade's large offset is almost cancelled by its children: y 46.3802 + (-44.4492) =
		// 1.931 and z 34.9129 + (-44.6421) = -9.7292, so moving one value alone shifts the blade
		// far from the head.
		PartDefinition blade = head.m_171599_("blade", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.243F, 46.3802F, 34.9129F));

		// blade_r1 and blade_r2 share y, z and all three rotation values and differ only in x
		// (2.4481 versus 0.4481) and in their boxes, so they stay together as one piece.
		PartDefinition blade_r1 = blade.m_171599_("blade_r1", CubeListBuilder.m_171558_().m_171514_(174, 175).m_171488_(-2.9481F, -13.4527F, -1.7176F, 1.0F, 21.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(2.4481F, -44.4492F, -44.6421F, 1.6581F, 0.0F, -0.0092F));

		// Width 0.0 makes this a flat 28 by 5 sheet, built with no deformation, while blade_r1 is
		// a 1 by 21 by 3 box shrunk by -0.1.
		PartDefinition blade_r2 = blade.m_171599_("blade_r2", CubeListBuilder.m_171558_().m_171514_(98, 144).m_171488_(-0.4481F, -20.4527F, -3.7176F, 0.0F, 28.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4481F, -44.4492F, -44.6421F, 1.6581F, 0.0F, -0.0092F));

		// head2 carries two boxes directly; the 8-wide box from -3.757 spans -3.757 to 4.243,
		// centred on 0.243, matching the +0.243 x used by most of its children.
		PartDefinition head2 = partdefinition.m_171599_("head2", CubeListBuilder.m_171558_().m_171514_(168, 76).m_171488_(-3.757F, -9.9588F, 4.4873F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(148, 164).m_171488_(-4.757F, 4.4582F, 5.0311F, 10.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(19.7802F, -8.521F, 4.9221F, -0.056F, -0.0128F, 0.0833F));

		// head2 repeats the middle head's box sizes with its own offsets, for example 4.8878
		// instead of 0.6797 in y, because its root pose and directly held boxes differ.
		PartDefinition head2_r1 = head2.m_171599_("head2_r1", CubeListBuilder.m_171558_().m_171514_(92, 41).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 4.8878F, -0.8747F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head2_r2 = head2.m_171599_("head2_r2", CubeListBuilder.m_171558_().m_171514_(186, 145).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.243F, -6.4443F, 3.3046F, -0.8381F, -0.2094F, 1.017F));

		PartDefinition head2_r3 = head2.m_171599_("head2_r3", CubeListBuilder.m_171558_().m_171514_(182, 186).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.757F, -6.4443F, 3.3046F, -0.8381F, 0.2094F, -1.017F));

		PartDefinition head2_r4 = head2.m_171599_("head2_r4", CubeListBuilder.m_171558_().m_171514_(42, 87).m_171488_(-6.0F, -7.9476F, 0.4013F, 14.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.757F, 3.8878F, -0.8747F, -0.1309F, 0.0F, 0.0F));

		PartDefinition head2_r5 = head2.m_171599_("head2_r5", CubeListBuilder.m_171558_().m_171514_(48, 22).m_171488_(-8.0F, -7.6978F, -2.4358F, 16.0F, 16.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 0.4997F, 7.0092F, -0.1309F, 0.0F, 0.0F));

		PartDefinition head2_r6 = head2.m_171599_("head2_r6", CubeListBuilder.m_171558_().m_171514_(176, 164).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 5.8878F, 0.1253F, -0.0436F, 0.0F, 0.0F));

		PartDefinition head2_r7 = head2.m_171599_("head2_r7", CubeListBuilder.m_171558_().m_171514_(130, 35).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 4.8878F, -0.8747F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head2_r8 = head2.m_171599_("head2_r8", CubeListBuilder.m_171558_().m_171514_(132, 73).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 4.8878F, -0.8747F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head2_r9 = head2.m_171599_("head2_r9", CubeListBuilder.m_171558_().m_171514_(0, 160).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 4.8878F, -0.8747F, 0.2182F, 0.0F, 0.0F));

		PartDefinition head2_r10 = head2.m_171599_("head2_r10", CubeListBuilder.m_171558_().m_171514_(96, 185).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 4.8878F, -1.8747F, 0.6109F, 0.0F, 0.0F));

		PartDefinition head2_r11 = head2.m_171599_("head2_r11", CubeListBuilder.m_171558_().m_171514_(120, 126).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 5.8878F, 0.1253F, 0.5236F, 0.0F, 0.0F));

		PartDefinition head2_r12 = head2.m_171599_("head2_r12", CubeListBuilder.m_171558_().m_171514_(152, 140).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.243F, 5.8878F, 0.1253F, 0.5236F, 0.0F, 0.0F));

		PartDefinition head2_r13 = head2.m_171599_("head2_r13", CubeListBuilder.m_171558_().m_171514_(0, 173).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.243F, 6.8878F, -0.8747F, 0.1745F, 0.0F, 0.0F));

		PartDefinition head2_r14 = head2.m_171599_("head2_r14", CubeListBuilder.m_171558_().m_171514_(158, 101).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.243F, 9.6301F, -1.972F, 0.3927F, 0.0F, 0.0F));

		// head2_r15 and head2_r16 are a mirrored pair at x 3.2306 and -2.7447, symmetric about
		// 0.243: 3.2306 - 0.243 = 2.9876 and 0.243 - (-2.7447) = 2.9877.
		PartDefinition head2_r15 = head2.m_171599_("head2_r15", CubeListBuilder.m_171558_().m_171514_(20, 183).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(3.2306F, -3.1548F, -3.3735F, -0.1908F, -0.0283F, 0.1604F));

		PartDefinition head2_r16 = head2.m_171599_("head2_r16", CubeListBuilder.m_171558_().m_171514_(182, 172).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-2.7447F, -3.1548F, -3.3735F, -0.1908F, 0.0283F, -0.1604F));

		PartDefinition head2_r17 = head2.m_171599_("head2_r17", CubeListBuilder.m_171558_().m_171514_(164, 96).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0079F, 10.1392F, -5.3007F, 0.653F, -0.1352F, -0.5389F));

		PartDefinition head2_r18 = head2.m_171599_("head2_r18", CubeListBuilder.m_171558_().m_171514_(168, 12).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.6399F, 4.1497F, 1.4025F, 0.1743F, 0.2423F, -0.4296F));

		PartDefinition head2_r19 = head2.m_171599_("head2_r19", CubeListBuilder.m_171558_().m_171514_(168, 61).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.154F, 4.1497F, 1.4025F, 0.1743F, -0.2423F, 0.4296F));

		PartDefinition head2_r20 = head2.m_171599_("head2_r20", CubeListBuilder.m_171558_().m_171514_(78, 108).m_171488_(-10.0F, -8.8362F, -0.9049F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.2198F, -6.7215F, 18.7647F, -1.0036F, 0.0F, 0.0F));

		PartDefinition head2_r21 = head2.m_171599_("head2_r21", CubeListBuilder.m_171558_().m_171514_(0, 144).m_171488_(-8.0F, -4.1832F, -5.9928F, 16.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.2198F, -8.7215F, 21.7647F, -0.8727F, 0.0F, 0.0F));

		PartDefinition head2_r22 = head2.m_171599_("head2_r22", CubeListBuilder.m_171558_().m_171514_(40, 126).m_171488_(-10.0F, -13.296F, 5.6613F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.2198F, -2.7215F, 11.7647F, -1.0908F, 0.0F, 0.0F));

		// This collar is an empty pivot placed at (0.243, 0.8795, 8.214); its two children are
		// given zero offsets, so they share this position and differ only in their boxes.
		PartDefinition collar = head2.m_171599_("collar", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.243F, 0.8795F, 8.214F));

		// The small rotations (0.0428, -0.0207, -0.0073) are the same on both collar children;
		// collar3 uses the same magnitudes with the last two signs flipped.
		PartDefinition collar_r1 = collar.m_171599_("collar_r1", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-11.9895F, -11.5334F, 1.6018F, 24.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0428F, -0.0207F, -0.0073F));

		PartDefinition collar_r2 = collar.m_171599_("collar_r2", CubeListBuilder.m_171558_().m_171514_(84, 87).m_171488_(-8.9895F, -8.5334F, 0.2846F, 18.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0428F, -0.0207F, -0.0073F));

		// blade2's x of -19.7802 is the negation of head2's 19.7802, so their x offsets cancel to
		// 0 before the children's 22.4481 and 20.4481 are applied.
		PartDefinition blade2 = head2.m_171599_("blade2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-19.7802F, 32.521F, 31.0779F));

		// The blade2 children mirror the blade3 children: the x offsets 22.4481 and 20.4481 become
		// -22.4481 and -20.4481 there, with the last two pose values negated.
		PartDefinition blade2_r1 = blade2.m_171599_("blade2_r1", CubeListBuilder.m_171558_().m_171514_(56, 160).m_171488_(-3.7516F, -14.6147F, -0.088F, 1.0F, 21.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(22.4481F, -24.4492F, -40.6421F, 1.6545F, -0.0069F, 0.1399F));

		PartDefinition blade2_r2 = blade2.m_171599_("blade2_r2", CubeListBuilder.m_171558_().m_171514_(108, 144).m_171488_(-1.2516F, -21.6147F, -2.088F, 0.0F, 28.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(20.4481F, -24.4492F, -40.6421F, 1.6545F, -0.0069F, 0.1399F));

		// head3 mirrors head2 across x: its offset is -19.7821 against 19.7802, and the last two
		// pose values are 0.0128 and -0.0833 against -0.0128 and 0.0833.
		PartDefinition head3 = partdefinition.m_171599_("head3", CubeListBuilder.m_171558_().m_171514_(140, 175).m_171488_(-4.243F, -9.9581F, 5.4935F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(166, 35).m_171488_(-5.243F, 4.459F, 6.0373F, 10.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.7821F, -8.5207F, 4.9161F, -0.056F, 0.0128F, -0.0833F));

		// head3's children mostly use x -0.243, matching its own boxes, whose 8-wide span from
		// -4.243 is centred on -0.243.
		PartDefinition head3_r1 = head3.m_171599_("head3_r1", CubeListBuilder.m_171558_().m_171514_(0, 93).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.8886F, 0.1315F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head3_r2 = head3.m_171599_("head3_r2", CubeListBuilder.m_171558_().m_171514_(40, 188).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.243F, -6.4435F, 4.3108F, -0.8381F, 0.2094F, -1.017F));

		PartDefinition head3_r3 = head3.m_171599_("head3_r3", CubeListBuilder.m_171558_().m_171514_(188, 46).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.757F, -6.4435F, 4.3108F, -0.8381F, -0.2094F, 1.017F));

		PartDefinition head3_r4 = head3.m_171599_("head3_r4", CubeListBuilder.m_171558_().m_171514_(90, 66).m_171488_(-8.0F, -7.9476F, 0.4013F, 14.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.757F, -0.1114F, 0.1315F, -0.1309F, 0.0F, 0.0F));

		PartDefinition head3_r5 = head3.m_171599_("head3_r5", CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-8.0F, -7.6978F, -2.4358F, 16.0F, 16.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.5005F, 8.0154F, -0.1309F, 0.0F, 0.0F));

		PartDefinition head3_r6 = head3.m_171599_("head3_r6", CubeListBuilder.m_171558_().m_171514_(96, 177).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.8886F, 1.1315F, -0.0436F, 0.0F, 0.0F));

		PartDefinition head3_r7 = head3.m_171599_("head3_r7", CubeListBuilder.m_171558_().m_171514_(130, 48).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.8886F, 0.1315F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head3_r8 = head3.m_171599_("head3_r8", CubeListBuilder.m_171558_().m_171514_(134, 0).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.8886F, 0.1315F, 0.0873F, 0.0F, 0.0F));

		PartDefinition head3_r9 = head3.m_171599_("head3_r9", CubeListBuilder.m_171558_().m_171514_(28, 160).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.8886F, 0.1315F, 0.2182F, 0.0F, 0.0F));

		PartDefinition head3_r10 = head3.m_171599_("head3_r10", CubeListBuilder.m_171558_().m_171514_(74, 186).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 0.8886F, -0.8685F, 0.6109F, 0.0F, 0.0F));

		PartDefinition head3_r11 = head3.m_171599_("head3_r11", CubeListBuilder.m_171558_().m_171514_(130, 21).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.8886F, 1.1315F, 0.5236F, 0.0F, 0.0F));

		PartDefinition head3_r12 = head3.m_171599_("head3_r12", CubeListBuilder.m_171558_().m_171514_(152, 152).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.243F, 1.8886F, 1.1315F, 0.5236F, 0.0F, 0.0F));

		PartDefinition head3_r13 = head3.m_171599_("head3_r13", CubeListBuilder.m_171558_().m_171514_(26, 173).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.243F, 2.8886F, 0.1315F, 0.1745F, 0.0F, 0.0F));

		PartDefinition head3_r14 = head3.m_171599_("head3_r14", CubeListBuilder.m_171558_().m_171514_(158, 113).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.243F, 5.6309F, -0.9658F, 0.3927F, 0.0F, 0.0F));

		// head3_r15 and head3_r16 sit higher than the matching head2 pair (y -7.154 against
		// -3.1548) and use different rotations, so the two side heads are not exact mirrors here.
		PartDefinition head3_r15 = head3.m_171599_("head3_r15", CubeListBuilder.m_171558_().m_171514_(118, 183).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-3.2306F, -7.154F, -2.3673F, 0.0353F, 0.057F, 0.0242F));

		PartDefinition head3_r16 = head3.m_171599_("head3_r16", CubeListBuilder.m_171558_().m_171514_(126, 101).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(2.7447F, -7.154F, -2.3673F, 0.0353F, -0.057F, -0.0242F));

		PartDefinition head3_r17 = head3.m_171599_("head3_r17", CubeListBuilder.m_171558_().m_171514_(40, 184).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0079F, 6.14F, -4.2945F, 0.653F, 0.1352F, 0.5389F));

		PartDefinition head3_r18 = head3.m_171599_("head3_r18", CubeListBuilder.m_171558_().m_171514_(118, 168).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.6399F, 0.1505F, 2.4087F, 0.1743F, -0.2423F, 0.4296F));

		PartDefinition head3_r19 = head3.m_171599_("head3_r19", CubeListBuilder.m_171558_().m_171514_(74, 171).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.154F, 0.1505F, 2.4087F, 0.1743F, 0.2423F, -0.4296F));

		PartDefinition head3_r20 = head3.m_171599_("head3_r20", CubeListBuilder.m_171558_().m_171514_(118, 108).m_171488_(-10.0F, -8.8362F, -0.9049F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2179F, -5.7218F, 19.7707F, -1.0036F, 0.0F, 0.0F));

		PartDefinition head3_r21 = head3.m_171599_("head3_r21", CubeListBuilder.m_171558_().m_171514_(80, 126).m_171488_(-10.0F, -13.296F, 5.6613F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2179F, -1.7218F, 12.7707F, -1.0908F, 0.0F, 0.0F));

		PartDefinition head3_r22 = head3.m_171599_("head3_r22", CubeListBuilder.m_171558_().m_171514_(32, 144).m_171488_(-8.0F, -4.1832F, -5.9928F, 16.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2179F, -7.7218F, 21.7707F, -0.8727F, 0.0F, 0.0F));

		// collar3 plays the same role as head2's collar, with x -0.243 in place of 0.243 and z
		// 9.2202 in place of 8.214.
		PartDefinition collar3 = head3.m_171599_("collar3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.243F, 0.8803F, 9.2202F));

		PartDefinition collar3_r1 = collar3.m_171599_("collar3_r1", CubeListBuilder.m_171558_().m_171514_(92, 0).m_171488_(-9.0105F, -8.5334F, 0.2846F, 18.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0428F, 0.0207F, 0.0073F));

		PartDefinition collar3_r2 = collar3.m_171599_("collar3_r2", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-12.0105F, -11.5334F, 1.6018F, 24.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0428F, 0.0207F, 0.0073F));

		// blade3's x of 19.7821 cancels head3's -19.7821, the mirror of how blade2 cancels head2.
		PartDefinition blade3 = head3.m_171599_("blade3", CubeListBuilder.m_171558_(), PartPose.m_171419_(19.7821F, 32.5207F, 31.0839F));

		// blade3's children are listed in the opposite order to blade2's, the flat sheet first,
		// and the order has no effect on the geometry.
		PartDefinition blade3_r1 = blade3.m_171599_("blade3_r1", CubeListBuilder.m_171558_().m_171514_(64, 156).m_171488_(1.2516F, -21.6147F, -2.088F, 0.0F, 28.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-20.4481F, -28.4492F, -39.6421F, 1.6545F, 0.0069F, -0.1399F));

		PartDefinition blade3_r2 = blade3.m_171599_("blade3_r2", CubeListBuilder.m_171558_().m_171514_(166, 175).m_171488_(2.7516F, -14.6147F, -0.088F, 1.0F, 21.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-22.4481F, -28.4492F, -39.6421F, 1.6545F, 0.0069F, -0.1399F));
		// The mesh is handed over with the two values 256 and 256; every integer pair given to
		// m_171514_ above, such as (186, 135) or (182, 186), lies below 256.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * The pose depends only on ageInTicks, so two entities with equal ageInTicks get identical
	 * head motion whatever their movement or look direction.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		// These three calls come before the += lines below, so the additions build on whatever the
		// parts hold after them; moving the calls after the additions would change what the
		// additions start from.
		this.head.m_233569_();
		this.leftHead.m_233569_();
		this.rightHead.m_233569_();
		// Arguments to m_14031_ differ by a constant 2.0 between the heads: at ageInTicks 10 they
		// are 6.0, 8.0 and 10.0, so the three motions stay offset from one another while sharing
		// one rate and a 0.12 scale.
		this.head.f_104203_ += Mth.m_14031_(ageInTicks * 0.6F) * 0.12F;
		this.leftHead.f_104203_ += Mth.m_14031_(ageInTicks * 0.6F + 2.0F) * 0.12F;
		this.rightHead.f_104203_ += Mth.m_14031_(ageInTicks * 0.6F + 4.0F) * 0.12F;

		// Only the side heads get this second motion, on f_104201_, at the slower rate 0.4 and
		// scale 1.5; the middle head's f_104201_ is not touched here.
		this.leftHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.4F) * 1.5F;
		// Adding π puts rightHead's argument half a turn ahead of leftHead's: at ageInTicks 10,
		// leftHead uses 4.0 and rightHead uses 7.14159.
		this.rightHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.4F + (float) Math.PI) * 1.5F;
	}

	/**
	 * Colour, light and overlay arguments go unchanged to all three heads, so they always render
	 * with one shared tint.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// m_85836_ here and m_85849_ at the end enclose the offset and the three draws, so the
		// caller's PoseStack is handed back as it was passed in; the two calls must stay paired.
		poseStack.m_85836_();
		// One offset of (0, 0.875, -0.325) applies to all three heads, so their spacing relative
		// to each other comes only from their own part poses.
		poseStack.m_85837_(0.0D, 0.875D, -0.325D);
		// The three heads are drawn in a fixed order, middle then left then right, each with its
		// children.
		this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.leftHead.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.rightHead.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}
}
