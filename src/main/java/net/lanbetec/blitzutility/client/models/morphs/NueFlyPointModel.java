/*
 * Client-side quadruped morph model: a head, a body carrying a jointed tail, four legs and four
 * flame pieces, sized for a 128 by 128 texture. createBodyLayer builds the part tree, and the
 * constructor then looks up the tail and flame children by the exact names given there, so the two
 * must stay in step. Each frame m_6973_ sets head pitch and yaw, leg swing, a head bob and tail
 * sway scaled by one shared walk factor, and a flicker on each flame. m_7695_ draws six top-level
 * parts, and the tail and flames are drawn as their children.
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

import org.joml.Quaternionf;
import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

@OnlyIn( Dist.CLIENT )
public class NueFlyPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T>
{
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation( ResourceLocation.fromNamespaceAndPath( "blitzutility", "nue_fly_point" ), "main" );

	/**
	 * Cached once in the constructor so that m_6973_ can change these children every frame without
	 * looking them up by name again.
	 */
	private final ModelPart tail;
	private final ModelPart headFlame;
	private final ModelPart shoulderFlame;
	private final ModelPart backFlame;
	private final ModelPart tailFlame;

	/**
	 * Takes the baked root of the layer from createBodyLayer; each getter call below needs a child
	 * of that exact name under the given parent.
	 */
	public NueFlyPointModel(ModelPart root)
	{
		super(root);
		// Looked up on f_103493_ because createBodyLayer adds Tail, flame2_r1 and flame3_r1 under
		// the body part, while flame1_r1 sits under head, which is reached through f_103492_.
		this.tail = this.f_103493_.m_171324_("Tail");
		this.headFlame = this.f_103492_.m_171324_("flame1_r1");
		this.shoulderFlame = this.f_103493_.m_171324_("flame2_r1");
		this.backFlame = this.f_103493_.m_171324_("flame3_r1");
		// flame4_r1 is a child of Tail rather than body, so this lookup needs the tail field
		// assigned above it to already be set.
		this.tailFlame = this.tail.m_171324_("flame4_r1");
	}

	/**
	 * Builds the whole mesh. Every child name used by the constructor (Tail, flame1_r1 to
	 * flame4_r1) must appear here under the same parent it is fetched from.
	 */
	public static LayerDefinition createBodyLayer()
	{
		// Starts from the superclass's quadruped mesh, then adds head, body and four legs to its
		// root under the same names.
		MeshDefinition meshDefinition = QuadrupedMorphModel.m_170864_(0, CubeDeformation.f_171458_);
		PartDefinition partDefinition = meshDefinition.m_171576_();
		// The head's y offset of 9 here is the base that m_6973_ writes back to f_103492_ each
		// frame with the bob added, so changing one needs the other changed too.
		PartDefinition head = partDefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(58, 81).m_171488_(-4.0F, -5.0F, -3.0F, 8.0F, 9.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(102, 91).m_171488_(-3.0F, -2.0F, -5.0F, 6.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(106, 18).m_171488_(-1.0F, -1.0F, -7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 78).m_171488_(-2.0F, 0.0F, -7.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 78).m_171488_(1.0F, 0.0F, -7.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 104).m_171488_(3.0F, 0.0F, -5.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(104, 80).m_171488_(-5.0F, 0.0F, -5.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 74).m_171488_(-3.0F, 3.0F, -6.0F, 6.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.0F, -8.0F));
		head.m_171599_("eye2_r1", CubeListBuilder.m_171558_().m_171514_(106, 14).m_171488_(-1.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, 0.0F, -5.0F, 0.1318F, 0.0912F, -0.01F));
		head.m_171599_("eye1_r1", CubeListBuilder.m_171558_().m_171514_(104, 86).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 0.0F, -5.0F, 0.1318F, -0.0912F, 0.01F));
		head.m_171599_("utooth2_r1", CubeListBuilder.m_171558_().m_171514_(108, 5).m_171488_(0.0F, -4.0F, -1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 6.0F, -6.0F, 3.1205F, 1.1753F, 3.0221F));
		head.m_171599_("utooth1_r1", CubeListBuilder.m_171558_().m_171514_(4, 108).m_171488_(-1.0F, -4.0F, -1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 6.0F, -6.0F, 3.1205F, -1.1753F, -3.0221F));
		head.m_171599_("ltooth2_r1", CubeListBuilder.m_171558_().m_171514_(108, 0).m_171488_(0.0F, -4.0F, -1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 3.0F, -4.0F, -0.3125F, -0.4958F, 0.8021F));
		head.m_171599_("ltooth1_r1", CubeListBuilder.m_171558_().m_171514_(0, 108).m_171488_(-1.0F, -4.0F, -1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 3.0F, -4.0F, -0.3125F, 0.4958F, -0.8021F));
		head.m_171599_("tooth2_r1", CubeListBuilder.m_171558_().m_171514_(74, 104).m_171488_(0.0F, -4.0F, -1.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 1.0F, -2.0F, 0.3535F, -0.4144F, -0.4271F));
		head.m_171599_("tooth1_r1", CubeListBuilder.m_171558_().m_171514_(94, 46).m_171488_(-1.0F, -4.0F, -1.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 1.0F, -2.0F, 0.3535F, 0.4144F, 0.4271F));
		head.m_171599_("mouth2_r1", CubeListBuilder.m_171558_().m_171514_(24, 81).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 1.0F, -2.0F, 0.0F, 0.2618F, 0.0F));
		head.m_171599_("mouth2_r2", CubeListBuilder.m_171558_().m_171514_(24, 75).m_171488_(-1.0F, -2.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 1.0F, -2.0F, 0.0F, -0.2618F, 0.0F));
		head.m_171599_("upperlip_r1", CubeListBuilder.m_171558_().m_171514_(40, 89).m_171488_(-3.0F, -2.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, -6.0F, 0.0873F, 0.0F, 0.0F));
		head.m_171599_("forehead_r1", CubeListBuilder.m_171558_().m_171514_(40, 104).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0F, -2.0F, 0.9163F, 0.0F, 0.0F));
		head.m_171599_("earright_r1", CubeListBuilder.m_171558_().m_171514_(56, 104).m_171488_(-2.0F, -3.0F, 0.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -3.0F, -1.0F, 0.3491F, 0.1745F, 0.5236F));
		head.m_171599_("earleft_r1", CubeListBuilder.m_171558_().m_171514_(102, 10).m_171488_(-2.0F, -3.0F, 0.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -3.0F, -1.0F, 0.3491F, -0.1745F, -0.5236F));
		// Fetched by the constructor as headFlame and animated by flicker; renaming it breaks that
		// lookup.
		head.m_171599_("flame1_r1", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171488_(-9.0F, -12.0F, 1.0F, 18.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.0F, -2.0F, -0.2182F, 0.0F, 0.0F));
		PartDefinition body = partDefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-7.0F, -22.0F, -8.0F, 14.0F, 12.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// flame3_r1 and flame2_r1 below become backFlame and shoulderFlame, each fetched from the
		// body part.
		body.m_171599_("flame3_r1", CubeListBuilder.m_171558_().m_171514_(36, 53).m_171488_(-9.0F, -11.0F, 1.0F, 18.0F, 21.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -18.0F, -1.0F, -0.48F, 0.0F, 0.0F));
		body.m_171599_("flame2_r1", CubeListBuilder.m_171558_().m_171514_(50, 28).m_171488_(-11.0F, -14.0F, 1.0F, 22.0F, 25.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -19.0F, -5.0F, -0.3491F, 0.0F, 0.0F));
		body.m_171599_("back_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -10.0F, -1.0F, 10.0F, 10.0F, 18.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -11.0F, 0.0F, -0.0436F, 0.0F, 0.0F));
		// Placed at a zero offset inside body, so its cube coordinates are in body space. The
		// pivot (0, -17, 19) that rotateAround gets lies inside the first cube here, which spans y
		// -19 to -13 and z 17 to 21.
		PartDefinition Tail = body.m_171599_("Tail", CubeListBuilder.m_171558_().m_171514_(80, 81).m_171488_(-4.0F, -19.0F, 17.0F, 8.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(94, 76).m_171488_(-3.0F, -35.0F, 22.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 16).m_171488_(-4.0F, -36.0F, 17.0F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 10).m_171488_(-3.0F, -35.0F, 14.0F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Being a child of Tail, this flame follows the tail's sway and also gets its own flicker
		// on top.
		Tail.m_171599_("flame4_r1", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171488_(-7.0F, -6.0F, 1.0F, 14.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -36.0F, 27.0F, -0.48F, 0.0F, 0.0F));
		Tail.m_171599_("tail7_r1", CubeListBuilder.m_171558_().m_171514_(84, 0).m_171488_(-2.0F, 1.0F, -9.0F, 4.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -32.0F, 22.0F, 2.8798F, 0.0F, 0.0F));
		Tail.m_171599_("tail6_r1", CubeListBuilder.m_171558_().m_171514_(80, 91).m_171488_(-2.0F, 0.0F, -8.0F, 4.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -32.0F, 28.0F, 2.138F, 0.0F, 0.0F));
		Tail.m_171599_("tail5_r1", CubeListBuilder.m_171558_().m_171514_(0, 98).m_171488_(-2.0F, -1.0F, -5.0F, 4.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -26.0F, 32.0F, 1.5708F, 0.0F, 0.0F));
		Tail.m_171599_("tail4_r1", CubeListBuilder.m_171558_().m_171514_(94, 25).m_171488_(-2.0F, -2.0F, -5.0F, 4.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -22.0F, 32.0F, 0.9163F, 0.0F, 0.0F));
		Tail.m_171599_("tail3_r1", CubeListBuilder.m_171558_().m_171514_(98, 46).m_171488_(-2.0F, -2.0F, -4.0F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -19.0F, 30.0F, 0.3054F, 0.0F, 0.0F));
		Tail.m_171599_("tail2_r1", CubeListBuilder.m_171558_().m_171514_(72, 53).m_171488_(-3.0F, -3.0F, -1.0F, 6.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.0F, 21.0F, 0.2182F, 0.0F, 0.0F));
		// Left and right legs mirror each other across x (5.5 against -5.5 here, 5.375 against
		// -5.375 for the hind pair), so an edit to one side needs the mirrored edit on the other.
		PartDefinition left_front_leg = partDefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(98, 56).m_171488_(-2.5F, 8.8028F, -2.8969F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.5F, 13.1972F, -2.1031F));
		left_front_leg.m_171599_("leg2_r1", CubeListBuilder.m_171558_().m_171514_(40, 93).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 2.8028F, 1.1031F, -1.7017F, 0.0F, 0.0F));
		left_front_leg.m_171599_("leg1_r1", CubeListBuilder.m_171558_().m_171514_(0, 86).m_171488_(-3.0F, -7.0F, -4.0F, 5.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 2.8028F, 2.1031F, 0.3054F, 0.0F, 0.0F));
		PartDefinition right_front_leg = partDefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(20, 101).m_171488_(-2.5F, 8.8028F, -2.8969F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.5F, 13.1972F, -2.1031F));
		right_front_leg.m_171599_("leg2_r2", CubeListBuilder.m_171558_().m_171514_(60, 93).m_171488_(-1.0F, -2.0F, -1.0F, 3.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 2.8028F, 1.1031F, -1.7017F, 0.0F, 0.0F));
		right_front_leg.m_171599_("leg1_r2", CubeListBuilder.m_171558_().m_171514_(20, 89).m_171488_(-2.0F, -7.0F, -4.0F, 5.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 2.8028F, 2.1031F, 0.3054F, 0.0F, 0.0F));
		PartDefinition left_hind_leg = partDefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(80, 101).m_171488_(-2.375F, 12.2237F, -0.2771F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.375F, 9.7763F, 14.2771F));
		left_hind_leg.m_171599_("leg3_r1", CubeListBuilder.m_171558_().m_171514_(56, 16).m_171488_(-3.0F, -3.0F, -2.0F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.625F, 6.2237F, 0.7229F, 0.2618F, 0.0F, 0.0F));
		left_hind_leg.m_171599_("leg2_r3", CubeListBuilder.m_171558_().m_171514_(94, 36).m_171488_(-2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.625F, 6.2237F, 3.7229F, -1.7017F, 0.0F, 0.0F));
		left_hind_leg.m_171599_("leg1_r3", CubeListBuilder.m_171558_().m_171514_(72, 66).m_171488_(-3.0F, -9.0F, -5.0F, 4.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.625F, 5.2237F, 2.7229F, 0.1745F, 0.0F, 0.0F));
		PartDefinition right_hind_leg = partDefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(100, 101).m_171488_(-2.625F, 12.2237F, -0.2771F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.375F, 9.7763F, 14.2771F));
		right_hind_leg.m_171599_("leg3_r2", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171488_(-2.0F, -3.0F, -2.0F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.625F, 6.2237F, 0.7229F, 0.2618F, 0.0F, 0.0F));
		right_hind_leg.m_171599_("leg2_r4", CubeListBuilder.m_171558_().m_171514_(94, 66).m_171488_(-1.0F, -2.0F, -1.0F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.625F, 6.2237F, 3.7229F, -1.7017F, 0.0F, 0.0F));
		right_hind_leg.m_171599_("leg1_r4", CubeListBuilder.m_171558_().m_171514_(37, 74).m_171488_(-1.0F, -9.0F, -5.0F, 4.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.625F, 5.2237F, 2.7229F, 0.1745F, 0.0F, 0.0F));
		// The pairs passed to m_171514_ in this method reach at most 108 on either axis, inside
		// the 128 by 128 size given here.
		return LayerDefinition.m_171565_(meshDefinition, 128, 128);
	}

	/**
	 * Runs once per frame. It writes head angles first, then leg angles, then the swing override,
	 * then bob, tail and flames. Later writes win, so this order decides which value a field ends
	 * with.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
	{
		netHeadYaw = Mth.m_14177_(netHeadYaw);
		// Computed once up front so that the head-pitch branches below test fixed values rather
		// than calling the entity again.
		boolean flying = entity.m_21256_() > 4;
		boolean swimming = entity.m_6067_();
		// The yaw is converted to radians and passed to m_14036_ with -0.1 and 0.1. A 30 degree
		// yaw gives 0.5236 before that call.
		this.f_103492_.f_104204_ = Mth.m_14036_(netHeadYaw * ((float) Math.PI / 180F), -0.1F, 0.1F);
		// A flying entity gets a fixed pitch of -π/4, about -0.785, whatever headPitch is; this
		// branch is tested before the swim branch.
		if(flying)
		{
			this.f_103492_.f_104203_ = -((float) Math.PI / 4F);
		}
		else if(this.swimAmount > 0.0F)
		{
			// Both swim cases blend from the current pitch by swimAmount, toward -π/4 when
			// swimming and toward the look pitch otherwise, so a swimAmount of 0.5 moves halfway.
			if(swimming)
			{
				this.f_103492_.f_104203_ = this.rotlerpRad(this.f_103492_.f_104203_, -((float) Math.PI / 4F), this.swimAmount);
			}
			else
			{
				this.f_103492_.f_104203_ = this.rotlerpRad(this.f_103492_.f_104203_, headPitch * ((float) Math.PI / 180F), this.swimAmount);
			}
		}
		else
		{
			// Used when not flying and swimAmount is zero, giving the same ±0.1 treatment as the
			// yaw.
			this.f_103492_.f_104203_ = Mth.m_14036_(headPitch * ((float) Math.PI / 180F), -0.1F, 0.1F);
		}
		// f_170854_ and f_170855_ share one expression, and so do the two legs below with a π
		// phase added. With limbSwingAmount 0, all four angles come out 0.
		this.f_170854_.f_104203_ = Mth.m_14089_(limbSwing * 0.6F) * 1.1F * limbSwingAmount;
		this.f_170855_.f_104203_ = Mth.m_14089_(limbSwing * 0.6F) * 1.1F * limbSwingAmount;
		this.f_170852_.f_104203_ = Mth.m_14089_(limbSwing * 0.6F + (float) Math.PI) * 1.1F * limbSwingAmount;
		this.f_170853_.f_104203_ = Mth.m_14089_(limbSwing * 0.6F + (float) Math.PI) * 1.1F * limbSwingAmount;
		// Copied from the entity each frame. When it is above zero, the yaw set earlier is
		// overwritten below, so that line must stay after the first yaw assignment.
		this.f_102608_ = entity.f_20921_;
		if(this.f_102608_ > 0.0F)
		{
			this.f_103492_.f_104204_ = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * ((float) Math.PI * 2F)) * 0.2F;
		}
		// Idle bobbing fades out while the entity is walking
		float flame = 1.0F - Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F) * 0.60F;
		// Writes the head's y offset absolutely rather than adding, so the bob never drifts.
		// Scaled by flame: at limbSwingAmount 0.5 the factor is 1 − 0.5 × 0.60 = 0.70.
		this.f_103492_.f_104201_ = 9F + Mth.m_14031_(ageInTicks * 0.08F) * 0.4F * flame;
		// The tail's three angles use different rates (0.07 and 0.05) and amplitudes (0.05, 0.12,
		// 0.04) and are all scaled by flame, so at a factor of 0.70 the 0.12 amplitude becomes
		// 0.084.
		rotateAround(this.tail, 0.0F, -17.0F, 19.0F, Mth.m_14031_(ageInTicks * 0.07F) * 0.05F * flame, Mth.m_14031_(ageInTicks * 0.05F) * 0.12F * flame, Mth.m_14089_(ageInTicks * 0.05F) * 0.04F * flame);
		// The phases step by 1.3, so the four flames are out of step. At ageInTicks 0 the head
		// flame's arguments start from 0 and the tail flame's from 3.9.
		flicker(this.headFlame, ageInTicks, 0.0F);
		flicker(this.shoulderFlame, ageInTicks, 1.3F);
		flicker(this.backFlame, ageInTicks, 2.6F);
		flicker(this.tailFlame, ageInTicks, 3.9F);
	}

	/**
	 * Draws the six top-level parts in turn. The tail and flames need no calls of their own
	 * because they hang under f_103492_ and f_103493_.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
	{
		this.f_103492_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_103493_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170855_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170854_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170853_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.f_170852_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Starts from f_103492_'s transform, then rotates 90 and 260 degrees about two axes and moves
	 * by (0.3, -0.1, 0.1). side is not read, so both arms get the same pose.
	 */
	public void m_6002_(HumanoidArm side, PoseStack poseStack)
	{
		this.f_103492_.m_104299_(poseStack);
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90F));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(260F));
		poseStack.m_85837_(0.3, -0.1, 0.1);
	}

	/**
	 * Returns the same part whose angles and y offset m_6973_ sets.
	 */
	public ModelPart m_5585_()
	{
		return this.f_103492_;
	}

	/**
	 * Adds small oscillations to one flame's angles and sets f_233554_ to 1 plus an oscillation of
	 * amplitude 0.08. Each of the three uses its own rate (0.25, 0.20, 0.35) with the shared
	 * phase.
	 */
	private static void flicker(ModelPart flame, float ageInTicks, float phase)
	{
		// The two += lines below build on whatever this call leaves in the part; without something
		// restoring the angles each frame, the additions would pile up from frame to frame.
		flame.m_233569_();
		flame.f_104203_ += Mth.m_14031_(ageInTicks * 0.25F + phase) * 0.08F;
		flame.f_104205_ += Mth.m_14089_(ageInTicks * 0.20F + phase) * 0.05F;
		flame.f_233554_ = 1.0F + Mth.m_14031_(ageInTicks * 0.35F + phase) * 0.08F;
	}

	/**
	 * Builds a quaternion with rotationZYX from the three angles, rotates the pivot by it, and
	 * sets the offset to pivot minus rotated pivot. The pivot's own point then stays where it was
	 * while the part turns around it.
	 */
	private static void rotateAround(ModelPart part, float pivotX, float pivotY, float pivotZ, float xRot, float yRot, float zRot)
	{
		// Offsets the part's pivot so that the given rotation turns it around (pivotX, pivotY, pivotZ)
		Vector3f rotated = new Vector3f(pivotX, pivotY, pivotZ).rotate(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		// With all three angles 0, the rotated vector equals the pivot, so the offsets become (0,
		// 0, 0), matching Tail's built pose.
		part.f_104200_ = pivotX - rotated.x();
		part.f_104201_ = pivotY - rotated.y();
		part.f_104202_ = pivotZ - rotated.z();
		// All six fields are overwritten on every call, so the pose depends only on this frame's
		// angles and nothing carries over.
		part.f_104203_ = xRot;
		part.f_104204_ = yRot;
		part.f_104205_ = zRot;
	}
}
