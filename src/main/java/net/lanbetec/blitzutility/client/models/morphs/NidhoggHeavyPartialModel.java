/*
 * Builds and animates a client-side humanoid morph model whose body part carries a four-segment
 * tail and whose legs are empty pivots holding rotated cubes. createBodyLayer defines the mesh
 * once; the constructor then walks the baked parts to find the tail chain and records each
 * segment's starting f_104203_ value. Each m_6973_ call rewrites the tail, leg and body fields
 * from those rest values, the entity's motion and ageInTicks, so no value carries over from the
 * last frame. m_7695_ draws the six top-level parts, and renderFirstPersonArm draws a single leg
 * and never an arm.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

/**
 * Client-only model extending HumanoidMorphModel; the four tail fields are the nested segments,
 * each a child of the one before, and the four float fields hold their rest values.
 */
@OnlyIn(Dist.CLIENT)
public class NidhoggHeavyPartialModel<T extends LivingEntity> extends HumanoidMorphModel<T> {                                               //set name here below
    /**
     * Names this model's layer by the blitzutility namespace, the nidhogg_heavy_partial path and
     * the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "nidhogg_heavy_partial"), "main");
    /**
     * First tail segment, a direct child of f_102810_; moving it carries tail2 to tail4 along with
     * it.
     */
    private final ModelPart tail;
    private final ModelPart tail2;
    private final ModelPart tail3;
    private final ModelPart tail4;
    /**
     * Rest value of tail.f_104203_ captured once at construction; m_6973_ adds its offsets to this
     * value and never to the live field.
     */
    private final float tailPitch;
    private final float tail2Pitch;
    private final float tail3Pitch;
    private final float tail4Pitch;

    /**
     * Takes the baked root; the names looked up here must match the names used in createBodyLayer,
     * so renaming a part there means renaming it here too.
     */
    public NidhoggHeavyPartialModel(ModelPart root) {
        super(root);
        // The tail hangs off f_102810_ and not off the root, so the lookup goes through that part;
        // each later segment is found inside the one before it.
        this.tail = this.f_102810_.m_171324_("tail");
        this.tail2 = this.tail.m_171324_("tail2");
        this.tail3 = this.tail2.m_171324_("tail3");
        this.tail4 = this.tail3.m_171324_("tail4");
        // Read after baking, so these hold the layer's starting pose; keeping them lets m_6973_
        // write rest plus offset each frame instead of adding to last frame's value.
        this.tailPitch = this.tail.f_104203_;
        this.tail2Pitch = this.tail2.f_104203_;
        this.tail3Pitch = this.tail3.f_104203_;
        this.tail4Pitch = this.tail4.f_104203_;
    }

    /**
     * Builds the whole mesh against a 256 by 256 texture: root parts for hat, head, body, arms and
     * legs, with the tail chain under body. Both legs hold no cubes themselves, so all their
     * geometry lives in child parts and turns with the leg's pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The hat part holds no cubes, so it adds no geometry even where it is drawn.
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The head's two boxes are inflated by 0.3 and 0.36, so they sit just outside the standard
        // 8 by 8 head outline at the same origin.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(70, 28).m_171555_(false).m_171488_(-4.0F, -3.0F, 2.0F, 8.0F, 3.0F, 2.0F, new CubeDeformation(0.3F)).m_171514_(64, 33).m_171555_(false).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.36F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Each head_r child is placed and rotated on its own pivot; most come in left and right
        // pairs whose x offsets and their second and third rotations are negated, for example
        // head_r0 and head_r3 at x 0.9 and -0.9.
        head.m_171599_("head_r0", CubeListBuilder.m_171558_().m_171514_(90, 77).m_171555_(false).m_171488_(-5.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(0.9F, -3.1F, -4.1F, 0.92F, 0.09F, 0.2049F));
        head.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(120, 89).m_171555_(false).m_171488_(-0.4989F, -1.5331F, -0.4987F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.02F)), PartPose.m_171423_(0.0F, -2.6669F, -4.8017F, -0.2355F, -0.7903F, 0.1514F));
        head.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(32, 73).m_171555_(false).m_171488_(-0.5481F, 0.0284F, -0.5525F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, -2.6669F, -4.8017F, -0.0524F, -0.8459F, 0.0356F));
        head.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(22, 73).m_171555_(false).m_171488_(1.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-0.9F, -3.1F, -4.1F, 0.92F, -0.09F, -0.2049F));
        head.m_171599_("head_r4", CubeListBuilder.m_171558_().m_171514_(116, 73).m_171555_(false).m_171488_(-1.0F, -1.0F, -1.45F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(1.8F, -4.7F, -3.0F, 0.0F, -0.0873F, -0.1222F));
        head.m_171599_("head_r5", CubeListBuilder.m_171558_().m_171514_(110, 123).m_171555_(false).m_171488_(-1.0468F, 0.8353F, -1.0054F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.m_171423_(-2.9323F, -10.3552F, -5.2687F, -1.2148F, -0.1278F, 1.5625F));
        head.m_171599_("head_r6", CubeListBuilder.m_171558_().m_171514_(118, 123).m_171555_(false).m_171488_(-0.7777F, 0.9535F, -1.0294F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-2.9323F, -10.3552F, -5.2687F, -1.1055F, -0.6914F, 1.3F));
        head.m_171599_("head_r7", CubeListBuilder.m_171558_().m_171514_(120, 93).m_171555_(false).m_171488_(-1.0F, -1.0F, -1.36F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.0F, -4.1F, 0.0F, 0.0F, -0.7854F));
        head.m_171599_("head_r8", CubeListBuilder.m_171558_().m_171514_(118, 33).m_171555_(false).m_171488_(-2.0F, -1.0F, -1.45F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-1.8F, -4.7F, -3.0F, 0.0F, 0.0873F, 0.1222F));
        head.m_171599_("head_r9", CubeListBuilder.m_171558_().m_171514_(114, 10).m_171555_(false).m_171488_(0.6575F, -0.9201F, 0.9539F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-3.3109F, -10.4798F, -6.1431F, -2.2471F, -1.1117F, 0.7692F));
        head.m_171599_("head_r10", CubeListBuilder.m_171558_().m_171514_(120, 101).m_171555_(false).m_171488_(-1.3808F, 0.9662F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-2.9323F, -10.3552F, -5.2687F, -1.1922F, 0.3623F, 1.7499F));
        head.m_171599_("head_r11", CubeListBuilder.m_171558_().m_171514_(104, 14).m_171555_(false).m_171488_(-3.3808F, 1.9662F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-2.9323F, -10.3552F, -5.2687F, -1.1922F, 0.3623F, 1.7499F));
        head.m_171599_("head_r12", CubeListBuilder.m_171558_().m_171514_(96, 14).m_171555_(false).m_171488_(1.3808F, 1.9662F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(2.9323F, -10.3552F, -5.2687F, -1.1922F, -0.3623F, -1.7499F));
        head.m_171599_("head_r13", CubeListBuilder.m_171558_().m_171514_(120, 97).m_171555_(false).m_171488_(-0.6192F, 0.9662F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(2.9323F, -10.3552F, -5.2687F, -1.1922F, -0.3623F, -1.7499F));
        head.m_171599_("head_r14", CubeListBuilder.m_171558_().m_171514_(78, 102).m_171555_(false).m_171488_(-5.6575F, -0.9201F, 0.9539F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(3.3109F, -10.4798F, -6.1431F, -2.2471F, 1.1117F, -0.7692F));
        head.m_171599_("head_r15", CubeListBuilder.m_171558_().m_171514_(102, 123).m_171555_(false).m_171488_(-1.2223F, 0.9535F, -1.0294F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(2.9323F, -10.3552F, -5.2687F, -1.1055F, 0.6914F, -1.3F));
        head.m_171599_("head_r16", CubeListBuilder.m_171558_().m_171514_(94, 123).m_171555_(false).m_171488_(-0.9532F, 0.8353F, -1.0054F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.m_171423_(2.9323F, -10.3552F, -5.2687F, -1.2148F, 0.1278F, -1.5625F));
        // head_r17 to head_r26 repeat the same two texture offsets, 16,121 and 112,65, in pairs
        // that share a pivot, so each pair is one spike drawn from the same texture area.
        head.m_171599_("head_r17", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.7F, -1.8F, -0.2618F, 0.0F, 0.0F));
        head.m_171599_("head_r18", CubeListBuilder.m_171558_().m_171514_(112, 65).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.7F, -1.8F, -0.2618F, 0.0F, 0.0F));
        head.m_171599_("head_r19", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.1F, 3.2F, -0.4363F, 0.0F, 0.0F));
        head.m_171599_("head_r20", CubeListBuilder.m_171558_().m_171514_(112, 65).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.1F, 3.2F, -0.4363F, 0.0F, 0.0F));
        head.m_171599_("head_r21", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.1F, 5.0F, -1.0402F, 0.0077F, -0.0225F));
        head.m_171599_("head_r22", CubeListBuilder.m_171558_().m_171514_(112, 65).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.1F, 5.0F, -1.0402F, 0.0077F, -0.0225F));
        head.m_171599_("head_r23", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.5F, 2.8F, -1.2496F, 0.0077F, -0.0225F));
        head.m_171599_("head_r24", CubeListBuilder.m_171558_().m_171514_(112, 65).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.5F, 2.8F, -1.2496F, 0.0077F, -0.0225F));
        head.m_171599_("head_r25", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.1F, 5.0F, -1.0402F, 0.0077F, -0.0225F));
        head.m_171599_("head_r26", CubeListBuilder.m_171558_().m_171514_(112, 65).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.1F, 5.0F, -1.0402F, 0.0077F, -0.0225F));
        // Body box inflated by 0.351; the tail is later added as a child of this part, so it
        // follows whatever transform is applied to the body.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(70, 46).m_171555_(false).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.351F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(22, 91).m_171555_(false).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F)), PartPose.m_171423_(-5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Mirror of the right arm: same texture offset 22,91 and x pivot 5 instead of -5, and the
        // only cube in the mesh that passes true to m_171555_.
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(22, 91).m_171555_(true).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F)), PartPose.m_171423_(5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Leg pivot is -3.3477, 12, -0.6772 with a small 0.0262 rotation; m_6973_ writes exactly
        // these numbers back every frame, so both places must change together.
        PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.3477F, 12.0F, -0.6772F, 0.0F, 0.0262F, 0.0F));
        right_leg.m_171599_("right_leg_r27", CubeListBuilder.m_171558_().m_171514_(0, 88).m_171555_(false).m_171488_(-1.4F, -2.0F, -2.0F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.3425F, 5.0F, 1.1068F, -0.3054F, 0.0F, 0.0F));
        right_leg.m_171599_("right_leg_r28", CubeListBuilder.m_171558_().m_171514_(0, 88).m_171555_(false).m_171488_(-2.0F, -2.0F, -4.5F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.35F)), PartPose.m_171423_(0.9425F, 1.4511F, -0.4626F, 1.1345F, 0.0F, 0.0F));
        right_leg.m_171599_("right_leg_r29", CubeListBuilder.m_171558_().m_171514_(78, 91).m_171555_(false).m_171488_(-0.1F, -2.0F, -2.0F, 3.0F, 4.0F, 7.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-0.2575F, 6.7F, 3.1068F, -1.5708F, 0.0F, 0.0F));
        right_leg.m_171599_("right_leg_r30", CubeListBuilder.m_171558_().m_171514_(118, 37).m_171555_(false).m_171488_(0.668F, 0.305F, 0.3385F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.2374F, 10.4731F, -1.1982F, 0.9464F, 0.0887F, -0.0795F));
        right_leg.m_171599_("right_leg_r31", CubeListBuilder.m_171558_().m_171514_(118, 110).m_171555_(false).m_171488_(-1.7011F, 0.305F, 0.3341F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.2374F, 10.4731F, -1.1982F, 0.9822F, 0.2386F, 0.1383F));
        right_leg.m_171599_("right_leg_r32", CubeListBuilder.m_171558_().m_171514_(42, 119).m_171555_(false).m_171488_(-0.5167F, 0.255F, 0.4795F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.2374F, 10.4731F, -1.1982F, 0.96F, 0.1646F, 0.028F));
        // right_leg_r33 to r38 share the pivot 0.1385, 11.0409, -1.5081, so these six cubes fan
        // out from one point at the foot.
        right_leg.m_171599_("right_leg_r33", CubeListBuilder.m_171558_().m_171514_(64, 49).m_171555_(false).m_171488_(1.6947F, -1.3543F, -2.0774F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.7306F, -0.009F, 0.0088F));
        right_leg.m_171599_("right_leg_r34", CubeListBuilder.m_171558_().m_171514_(112, 14).m_171555_(false).m_171488_(1.107F, -1.0409F, -1.49F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.0F, -0.0698F, 0.0F));
        right_leg.m_171599_("right_leg_r35", CubeListBuilder.m_171558_().m_171514_(64, 46).m_171555_(false).m_171488_(-0.3908F, -1.3416F, -2.199F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.6109F, 0.1745F, 0.0F));
        right_leg.m_171599_("right_leg_r36", CubeListBuilder.m_171558_().m_171514_(113, 15).m_171555_(false).m_171488_(-0.8908F, -1.1409F, -1.3148F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.0F, 0.1745F, 0.0F));
        right_leg.m_171599_("right_leg_r37", CubeListBuilder.m_171558_().m_171514_(54, 113).m_171555_(false).m_171488_(-2.2582F, -1.5092F, -2.4219F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.6981F, 0.4887F, 0.0F));
        right_leg.m_171599_("right_leg_r38", CubeListBuilder.m_171558_().m_171514_(90, 110).m_171555_(false).m_171488_(-2.8413F, -1.0409F, -1.6731F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1385F, 11.0409F, -1.5081F, 0.0F, 0.4712F, 0.0F));
        // Left leg mirrors the right: x pivot and child x offsets are negated and the second and
        // third rotation values flip sign, for example 0.0262 becomes -0.0262.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.3477F, 12.0F, -0.6772F, 0.0F, -0.0262F, 0.0F));
        left_leg.m_171599_("left_leg_r39", CubeListBuilder.m_171558_().m_171514_(0, 88).m_171555_(false).m_171488_(-2.0F, -2.0F, -4.5F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.35F)), PartPose.m_171423_(-0.9425F, 1.4511F, -0.4626F, 1.1345F, 0.0F, 0.0F));
        left_leg.m_171599_("left_leg_r40", CubeListBuilder.m_171558_().m_171514_(0, 88).m_171555_(false).m_171488_(-2.6F, -2.0F, -2.0F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-0.3425F, 5.0F, 1.1068F, -0.3054F, 0.0F, 0.0F));
        left_leg.m_171599_("left_leg_r41", CubeListBuilder.m_171558_().m_171514_(38, 93).m_171555_(false).m_171488_(-2.9F, -2.0F, -2.0F, 3.0F, 4.0F, 7.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.2575F, 6.7F, 3.1068F, -1.5708F, 0.0F, 0.0F));
        left_leg.m_171599_("left_leg_r42", CubeListBuilder.m_171558_().m_171514_(0, 120).m_171555_(false).m_171488_(-1.668F, 0.305F, 0.3385F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2374F, 10.4731F, -1.1982F, 0.9464F, -0.0887F, 0.0795F));
        left_leg.m_171599_("left_leg_r43", CubeListBuilder.m_171558_().m_171514_(8, 120).m_171555_(false).m_171488_(0.7011F, 0.305F, 0.3341F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2374F, 10.4731F, -1.1982F, 0.9822F, -0.2386F, -0.1383F));
        left_leg.m_171599_("left_leg_r44", CubeListBuilder.m_171558_().m_171514_(78, 120).m_171555_(false).m_171488_(-0.4833F, 0.255F, 0.4795F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2374F, 10.4731F, -1.1982F, 0.96F, -0.1646F, -0.028F));
        left_leg.m_171599_("left_leg_r45", CubeListBuilder.m_171558_().m_171514_(112, 14).m_171555_(false).m_171488_(0.8413F, -1.0409F, -1.6731F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.0F, -0.4712F, 0.0F));
        left_leg.m_171599_("left_leg_r46", CubeListBuilder.m_171558_().m_171514_(12, 114).m_171555_(false).m_171488_(1.2582F, -1.5092F, -2.4219F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.6981F, -0.4887F, 0.0F));
        left_leg.m_171599_("left_leg_r47", CubeListBuilder.m_171558_().m_171514_(113, 15).m_171555_(false).m_171488_(-1.1092F, -1.1409F, -1.3148F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.0F, -0.1745F, 0.0F));
        left_leg.m_171599_("left_leg_r48", CubeListBuilder.m_171558_().m_171514_(100, 77).m_171555_(false).m_171488_(-0.6092F, -1.3416F, -2.199F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.6109F, -0.1745F, 0.0F));
        left_leg.m_171599_("left_leg_r49", CubeListBuilder.m_171558_().m_171514_(112, 14).m_171555_(false).m_171488_(-3.107F, -1.0409F, -1.49F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.0F, 0.0698F, 0.0F));
        left_leg.m_171599_("left_leg_r50", CubeListBuilder.m_171558_().m_171514_(92, 102).m_171555_(false).m_171488_(-2.6947F, -1.3543F, -2.0774F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1385F, 11.0409F, -1.5081F, 0.7306F, 0.009F, -0.0088F));
        // First tail segment at 0, 10.7103, 1.0661 on the body. Its main box runs in z from
        // -0.0661 to 8.9339, and tail2's pivot at z 9.1323 lands at that far end, so the segments
        // join without a gap.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(64, 17).m_171555_(false).m_171488_(-3.0F, -3.7103F, -0.0661F, 6.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -6.5795F, 1.6323F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -4.5795F, 0.6323F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -6.5795F, 5.7323F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -4.5795F, 4.7323F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 10.7103F, 1.0661F, -0.2618F, 0.0F, 0.0F));
        // tail2's 14-deep box shrinks by 0.5 and spans z -1.1224 to 12.8776; tail3's pivot at
        // 11.8208 sits inside it, so the joint overlaps while bending.
        PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171555_(false).m_171488_(-3.0F, -3.2906F, -1.1224F, 6.0F, 7.0F, 14.0F, new CubeDeformation(-0.5F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -4.0F, 1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -4.0F, 6.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -6.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -6.0F, 2.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.5795F, 9.1323F, 0.1309F, 0.0F, 0.0F));
        // tail3's box spans z -1.0192 to 10.9808 and tail4's pivot sits at 10.5385, again inside
        // the parent box.
        PartDefinition tail3 = tail2.m_171599_("tail3", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171555_(false).m_171488_(-2.0F, -2.5522F, -1.0192F, 4.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -5.6F, 1.9F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -6.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -4.0F, 6.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -3.6F, 0.9F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.4214F, 11.8208F, 0.2618F, 0.0F, 0.0F));
        // tail4 has no cubes of its own; its three child parts carry the tip, so turning tail4
        // turns all of them.
        PartDefinition tail4 = tail3.m_171599_("tail4", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.1044F, 10.5385F, 0.3927F, 0.0F, 0.0F));
        tail4.m_171599_("tail4_r51", CubeListBuilder.m_171558_().m_171514_(96, 4).m_171555_(false).m_171488_(-1.0F, -2.0F, 4.0F, 2.0F, 3.0F, 7.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(0.0F, -0.0762F, -3.8711F, -0.1309F, 0.0F, 0.0F));
        tail4.m_171599_("tail4_r52", CubeListBuilder.m_171558_().m_171514_(16, 121).m_171555_(false).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.4F, 4.0F, -0.0873F, 0.0F, 0.0F));
        tail4.m_171599_("tail4_r53", CubeListBuilder.m_171558_().m_171514_(66, 117).m_171555_(false).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.4F, 4.0F, -0.0873F, 0.0F, 0.0F));
        // Texture offsets used above reach at most 120,123, which leaves room for each cube's
        // faces inside 256 by 256.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);                                                                                 //increase second and third number if tail goes beyond texture size
    }

    /**
     * Sets every animated field from scratch each call. Tail yaw waves from ageInTicks with a
     * phase lag per segment and an amplitude that grows with speed. Tail f_104203_ is the rest
     * value plus a slow wave and a running lift. Leg swing follows limbSwing with fixed resets,
     * then the m_6047_ and airborne cases override it. The body part's three scale-like fields
     * pulse with the same breath wave.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // netHeadYaw goes through Mth.m_14177_ before the clamp at the first tail segment uses it.
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        Vec3 motion = entity.m_20184_();
        // Speed comes only from the f_82479_ and f_82481_ motion components, times 8 and capped at
        // 1. For example 0.05 and 0.05 give sqrt(0.005) = 0.0707, times 8 = 0.566; any length of
        // 0.125 or more saturates at 1.
        float speed = (float)Math.min(1.0D, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 8.0D);
        boolean running = entity.m_20142_();
        // One breath value drives the first tail segment and the body fields, so those two move in
        // step; the later tail segments use the same 0.08 rate with growing phase offsets.
        float breath = Mth.m_14031_(ageInTicks * 0.08F);
        // Sway amplitude grows from 0.12 when still to 0.30 at full speed.
        float sway = 0.12F + speed * 0.18F;
        // Precedence makes this running ? 0.35 : (0.12 + speed * 0.12), so walking ranges from
        // 0.12 to 0.24; at speed 0.5 it is 0.18.
        float swaySpeed = running ? 0.35F : 0.12F + speed * 0.12F;
        // Besides the wave, the first segment turns against the head: netHeadYaw is clamped to ±40
        // degrees, converted to radians and scaled by -0.15, so 40 degrees gives 0.698 * -0.15 =
        // -0.105.
        this.tail.f_104204_ = Mth.m_14031_(ageInTicks * swaySpeed) * sway + Mth.m_14036_(netHeadYaw, -40.0F, 40.0F) * ((float)Math.PI / 180F) * -0.15F;
        // Each later segment lags by another 0.6 of phase and scales sway by 1.1, 1.2 and 1.3, so
        // when still the tip's amplitude is 0.12 * 1.3 = 0.156.
        this.tail2.f_104204_ = Mth.m_14031_(ageInTicks * swaySpeed - 0.6F) * sway * 1.1F;
        this.tail3.f_104204_ = Mth.m_14031_(ageInTicks * swaySpeed - 1.2F) * sway * 1.2F;
        this.tail4.f_104204_ = Mth.m_14031_(ageInTicks * swaySpeed - 1.8F) * sway * 1.3F;

        // Lift is a fixed 0.18 when running and speed * 0.08 otherwise, at most 0.08; at speed 0.5
        // it is 0.04.
        float lift = running ? 0.18F : speed * 0.08F;
        // Lift lowers the first segment's value while the next two add back half and three tenths
        // of it; since child rotations stack on the parent's, a running tail's net change along
        // the chain is -0.18 + 0.09 + 0.054 = -0.036.
        this.tail.f_104203_ = this.tailPitch + breath * 0.03F - lift;
        this.tail2.f_104203_ = this.tail2Pitch + Mth.m_14031_(ageInTicks * 0.08F - 0.5F) * 0.03F + lift * 0.5F;
        this.tail3.f_104203_ = this.tail3Pitch + Mth.m_14031_(ageInTicks * 0.08F - 1.0F) * 0.04F + lift * 0.3F;
        this.tail4.f_104203_ = this.tail4Pitch + Mth.m_14031_(ageInTicks * 0.08F - 1.5F) * 0.05F;

        // Running both widens the swing by 1.25 and speeds the cycle from 0.6662 to 0.75 per unit
        // of limbSwing; at limbSwing 2 walking, cycle is 1.3324.
        float stride = running ? 1.25F : 1.0F;
        float cycle = limbSwing * (running ? 0.75F : 0.6662F);
        // The left leg gets the same formula on cycle + π, half a period after the right leg, and
        // both scale by limbSwingAmount, so a standing entity has no swing.
        this.f_102813_.f_104203_ = Mth.m_14089_(cycle) * 1.0F * stride * limbSwingAmount;
        this.f_102814_.f_104203_ = Mth.m_14089_(cycle + (float)Math.PI) * 1.0F * stride * limbSwingAmount;
        // The max drops negative wave values, so the leg pivot only rises from 12 during its own
        // half of the cycle and stays at 12 during the other half.
        this.f_102813_.f_104201_ = 12.0F + Math.max(0.0F, Mth.m_14031_(cycle)) * -1.0F * limbSwingAmount;
        this.f_102814_.f_104201_ = 12.0F + Math.max(0.0F, Mth.m_14031_(cycle + (float)Math.PI)) * -1.0F * limbSwingAmount;
        // These resets restore the pivots and small rotations from createBodyLayer each frame;
        // without them, the sneak values below would stay on the legs after m_6047_ turns false.
        this.f_102813_.f_104200_ = -3.3477F;
        this.f_102814_.f_104200_ = 3.3477F;
        this.f_102813_.f_104202_ = -0.6772F;
        this.f_102814_.f_104202_ = -0.6772F;
        this.f_102813_.f_104204_ = 0.0262F;
        this.f_102814_.f_104204_ = -0.0262F;
        this.f_102813_.f_104205_ = 0.0F;
        this.f_102814_.f_104205_ = 0.0F;

        // When entity.m_6047_() is true, both legs move to z 2.5 and y 12.2, replacing the step
        // lift just computed; the swing value is kept.
        if (entity.m_6047_()) {
            this.f_102813_.f_104202_ = 2.5F;
            this.f_102814_.f_104202_ = 2.5F;
            this.f_102813_.f_104201_ = 12.2F;
            this.f_102814_.f_104201_ = 12.2F;
        }

        // When both m_20096_ and m_20159_ are false, the walk swing is replaced: the right leg
        // holds near 0.45 and the left near 0.3, each waving by 0.08 in opposite directions at
        // rate 0.15.
        if (!entity.m_20096_() && !entity.m_20159_()) {
            this.f_102813_.f_104203_ = 0.45F + Mth.m_14031_(ageInTicks * 0.15F) * 0.08F;
            this.f_102814_.f_104203_ = 0.3F - Mth.m_14031_(ageInTicks * 0.15F) * 0.08F;
        }

        // The f_102810_ fields stay within 1 ± 0.012 and 1 ± 0.008 and are set on every call, so
        // they never drift from 1.
        this.f_102810_.f_233554_ = 1.0F + breath * 0.012F;
        this.f_102810_.f_233553_ = 1.0F + breath * 0.008F;
        this.f_102810_.f_233555_ = 1.0F + breath * 0.008F;
    }

    /**
     * Draws the six top-level parts with the same light, overlay and color; the tail needs no call
     * of its own because it is drawn as a child of f_102810_.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Returns false without drawing when isLeg is false. Otherwise it draws only the chosen leg,
     * shifted, scaled by 1.2 and turned by 60 degrees about Axis.f_252436_ in the direction set by
     * side, and returns true.
     */
    @Override
    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer vertex, int packedLight, int overlay, float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        if (!isLeg) {
            return false;
        } else {
            // Any side other than RIGHT selects f_102814_.
            ModelPart leg = side == HumanoidArm.RIGHT ? this.f_102813_ : this.f_102814_;
            // These transforms go onto the caller's stack as given; no push or pop happens here.
            poseStack.m_252880_(0.0F, -0.8F, 0.3F);
            poseStack.m_85841_(1.2F, 1.2F, 1.2F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(side == HumanoidArm.RIGHT ? -60.0F : 60.0F));                                                //increase number if rotated wrong direction for arm
            // Zeroing the rotations draws the leg straight under the stack transform alone; this
            // overwrites the animated pose and its 0.0262 rotation until the next m_6973_ call
            // writes them again.
            leg.f_104203_ = 0.0F;
            leg.f_104204_ = 0.0F;
            leg.f_104205_ = 0.0F;
            leg.m_104306_(poseStack, vertex, packedLight, overlay, red, green, blue, alpha);
            return true;
        }
    }
}
