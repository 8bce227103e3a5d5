/*
 * Defines and animates a client-side humanoid morph model whose head carries horn groups and a
 * mask and whose body carries a three-segment tail. createBodyLayer builds the part tree on a 128
 * by 128 texture, and the constructor then fetches the large-horn groups and tail segments by the
 * child names given there. Each frame the animation method sets head rotation, shows the large
 * horns only for SeiryuHelper.isOni, sways the tail from horizontal speed and rebuilds the leg
 * pose from fixed values. The render method then draws the legs shrunk about a fixed height,
 * followed by the body, head and arms at enlarged scales, and renderFirstPersonArm draws a single
 * leg on the caller's pose stack.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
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
 * Heavy-partial Seiryu morph: scaled-up head, arms and body with a swaying tail,
 * horns and mask, rendered over down-scaled legs. The large horns are only shown
 * in the oni form.
 */
@OnlyIn(Dist.CLIENT)
public class SeiryuHeavyPartialModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    /**
     * Key naming this model's layer; the ModelPart given to the constructor must be baked from
     * createBodyLayer's definition, since the constructor fetches children by the names used
     * there.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "seiryu_heavy_partial"), "main");

    /**
     * Applied in the render method to head and arms on all three axes and to the body on X and Z
     * only; it is written onto the parts' own scale fields each frame, not pushed onto the pose
     * stack.
     */
    private static final float UPPER_SCALE = 1.10f;
    /**
     * Uniform leg scale, applied about the height 1.5 in the render method so the legs shrink
     * toward that level rather than toward the origin.
     */
    private static final float LEG_SCALE = 0.8918919f;
    /**
     * Uniform scale for the single leg drawn by renderFirstPersonArm; third-person rendering does
     * not use it.
     */
    private static final float FEET = 1.5f;
    // Body Y-lift applied as a pose-stack translation before rendering the body.
    private static final float BODY_LIFT = -0.1875f;

    /**
     * Cached children found once in the constructor, so the animation method can toggle horns and
     * rotate tail segments without a name lookup each frame.
     */
    private final ModelPart leftLargeHorns;
    private final ModelPart rightLargeHorns;
    private final ModelPart tail;
    private final ModelPart tail2;
    private final ModelPart tail3;

    /**
     * Walks the tree by createBodyLayer's names: horns under the part holding the head, the
     * large-horn groups under leftHorned and rightHorned, and tail, tail2, tail3 nested under the
     * part holding the body; renaming a child there requires the same change here.
     */
    public SeiryuHeavyPartialModel(ModelPart root) {
        super(root);

        ModelPart horns = this.f_102808_.m_171324_("horns");
        this.leftLargeHorns = horns.m_171324_("leftHorned").m_171324_("leftLargeHorns");
        this.rightLargeHorns = horns.m_171324_("rightHorned").m_171324_("rightLargeHorns");
        this.tail = this.f_102810_.m_171324_("tail");
        this.tail2 = this.tail.m_171324_("tail2");
        this.tail3 = this.tail2.m_171324_("tail3");
    }

    /**
     * Several groups pivot far from the head and cancel it with opposite cube offsets: horns sits
     * 56 below the head pivot and its cubes near -62.5, so leftSideSmall_r1 lands at 56 - 62.5 =
     * -6.5, inside the head cube's -8 to 0 span.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition upper = new MeshDefinition();
        PartDefinition uppers = upper.m_171576_();
        // hat is defined with no cubes, and the render method never draws it.
        uppers.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Head and body both pivot at y -3, and like the arms their cubes are inflated by 0.26.
        PartDefinition head = uppers.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(0.0F, -3.0F, 0.0F));
        PartDefinition horns = head.m_171599_("horns", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 56.0F, 2.0F));

        PartDefinition leftHorned = horns.m_171599_("leftHorned", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        leftHorned.m_171599_("leftSideSmall_r1", CubeListBuilder.m_171558_().m_171514_(60, 30).m_171488_(-3.75F, -0.5F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.65F, -62.5F, 0.0F, 0.0F, 0.0F, -0.1745F));
        leftHorned.m_171599_("leftSideSmallPointy_r1", CubeListBuilder.m_171558_().m_171514_(78, 62).m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(8.2F, -65.5F, 0.0F, 0.0F, 0.0F, -0.0436F));
        leftHorned.m_171599_("leftSideSmallPointy_r2", CubeListBuilder.m_171558_().m_171514_(24, 44).m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(7.5F, -62.2F, 0.0F, 0.0F, 0.0F, 0.2618F));
        leftHorned.m_171599_("leftTopPointy_r1", CubeListBuilder.m_171558_().m_171514_(36, 77).m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(3.0F, -72.3F, -1.375F, -0.4451F, 0.0F, 0.0F));
        leftHorned.m_171599_("leftTop_r1", CubeListBuilder.m_171558_().m_171514_(0, 74).m_171488_(-1.5F, -5.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -63.0F, -4.0F, -0.1745F, 0.0F, 0.0F));
        leftHorned.m_171599_("leftTopPointy_r2", CubeListBuilder.m_171558_().m_171514_(36, 66).m_171488_(-1.0F, -9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -64.0F, -4.0F, -0.3054F, 0.0F, 0.0F));

        // The large horns form their own group, so one visibility flag in the animation method
        // hides this cube and both cube_r children together.
        PartDefinition leftLargeHorns = leftHorned.m_171599_("leftLargeHorns", CubeListBuilder.m_171558_().m_171514_(76, 14).m_171488_(4.4375F, -6.125F, -1.25F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.25F, -57.5F, -2.0F, 0.0F, 0.1309F, 0.3054F));
        leftLargeHorns.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(62, 77).m_171488_(-1.5F, -2.25F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(11.3125F, -6.75F, 0.0F, 0.0F, 0.0F, -1.1781F));
        leftLargeHorns.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(74, 77).m_171488_(-1.5F, -2.125F, -1.125F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.1875F, -4.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        PartDefinition rightHorned = horns.m_171599_("rightHorned", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        rightHorned.m_171599_("rightTop_r1", CubeListBuilder.m_171558_().m_171514_(76, 20).m_171488_(-1.5F, -5.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -63.0F, -4.0F, -0.1745F, 0.0F, 0.0F));
        rightHorned.m_171599_("rightTopPointy_r1", CubeListBuilder.m_171558_().m_171514_(78, 0).m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-3.0F, -72.3F, -1.375F, -0.4451F, 0.0F, 0.0F));
        rightHorned.m_171599_("rightSideSmallPointy_r1", CubeListBuilder.m_171558_().m_171514_(78, 42).m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-7.5F, -62.2F, 0.0F, 0.0F, 0.0F, -0.2618F));
        rightHorned.m_171599_("rightSideSmall_r1", CubeListBuilder.m_171558_().m_171514_(78, 8).m_171488_(0.25F, -0.5F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.65F, -62.5F, 0.0F, 0.0F, 0.0F, 0.1745F));
        rightHorned.m_171599_("rightSidePointy_r1", CubeListBuilder.m_171558_().m_171514_(78, 68).m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-8.2F, -65.5F, 0.0F, 0.0F, 0.0F, 0.0436F));
        rightHorned.m_171599_("rightTopPointy_r2", CubeListBuilder.m_171558_().m_171514_(12, 74).m_171488_(-1.0F, -9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -64.0F, -4.0F, -0.3054F, 0.0F, 0.0F));

        // Mirror of leftLargeHorns: same cubes, negated X pivot and Z roll, and a Y turn of
        // 3.0107, which is π minus the left group's 0.1309, so cubes defined toward +X end up on
        // the opposite side.
        PartDefinition rightLargeHorns = rightHorned.m_171599_("rightLargeHorns", CubeListBuilder.m_171558_().m_171514_(76, 28).m_171488_(4.4375F, -6.125F, -1.25F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.25F, -57.5F, -2.0F, 0.0F, 3.0107F, -0.3054F));
        rightLargeHorns.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(78, 34).m_171488_(-1.5F, -2.25F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(11.3125F, -6.75F, 0.0F, 0.0F, 0.0F, -1.1781F));
        rightLargeHorns.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(78, 38).m_171488_(-1.5F, -2.125F, -1.125F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.1875F, -4.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        // The mask pivots 27 below the head pivot and its cubes are shifted up to match: the front
        // plate spanning -35 to -27 lands at -8 to 0, level with the head cube.
        head.m_171599_("mask", CubeListBuilder.m_171558_().m_171514_(98, 8).m_171488_(-4.0F, -35.0F, -4.0F, 8.0F, 8.0F, 0.0F, new CubeDeformation(0.25F)).m_171514_(99, 125).m_171488_(-2.0F, -28.5F, -6.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)).m_171514_(85, 96).m_171488_(-5.0F, -33.0F, -5.0F, 10.0F, 2.0F, 1.0F, new CubeDeformation(0.1F)).m_171514_(0, 125).m_171488_(-5.0F, -30.0F, -5.0F, 10.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(85, 100).m_171488_(-5.0F, -33.0F, -5.0F, 10.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(71, 113).m_171488_(-1.0F, -31.0F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(17, 122).m_171488_(-5.0F, -31.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(111, 121).m_171488_(4.0F, -31.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(39, 113).m_171488_(-2.0F, -34.0F, -5.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)).m_171514_(40, 116).m_171488_(-1.0F, -29.5F, -6.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.m_171419_(0.0F, 27.0F, 0.0F));

        PartDefinition body = uppers.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(0.0F, -3.0F, 0.0F));
        // Each tail segment pivots near the far end of its parent's box: tail's box runs from
        // -0.801 to about 11.2 along Z and tail2 pivots at 11; tail2's runs to about 10.8 and
        // tail3 pivots at 10. Each also has a zero-width X plane above its box.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, -2.6192F, -0.801F, 5.0F, 6.0F, 12.0F, new CubeDeformation(0.0F)).m_171514_(34, 0).m_171488_(0.0F, -8.6192F, -0.801F, 0.0F, 6.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 12.0F, 2.0F, -0.2618F, 0.0F, 0.0F));
        PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(32, 18).m_171488_(-1.5F, -2.477F, -0.2017F, 3.0F, 5.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(24, 50).m_171488_(0.0F, -7.477F, -0.2017F, 0.0F, 5.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 11.0F, 0.2182F, 0.0F, 0.0F));
        tail2.m_171599_("tail3", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171488_(-1.0F, -1.977F, -0.2017F, 2.0F, 4.0F, 10.0F, new CubeDeformation(0.0F)).m_171514_(58, 0).m_171488_(0.0F, -5.977F, -0.2017F, 0.0F, 4.0F, 10.0F, new CubeDeformation(0.0F)).m_171514_(0, 58).m_171488_(0.0F, -2.977F, 9.7983F, 0.0F, 6.0F, 10.0F, new CubeDeformation(0.0F)).m_171514_(0, 34).m_171488_(-3.0F, 0.023F, 9.7983F, 6.0F, 0.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 10.0F, 0.1745F, 0.0F, 0.0F));

        // Arms are 4 by 4 by 4 cubes pivoting at x ±5, y -1.
        uppers.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(46, 64).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(5.0F, -1.0F, 0.0F));
        uppers.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(60, 14).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(-5.0F, -1.0F, 0.0F));

        // Legs pivot at y 9 with the foot slab from 13 to 15, so the foot's bottom sits at 24; the
        // animation method resets the pivots to these same values every frame.
        PartDefinition leftleg = uppers.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(68, 48).m_171488_(-2.0F, 13.0F, -2.0F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.5F, 9.0F, 0.0F));
        // The _r children carry fixed pitch and roll of their own, so their angled shape holds
        // while the leg part's rotation is animated.
        leftleg.m_171599_("leg_r1", CubeListBuilder.m_171558_().m_171514_(62, 64).m_171488_(-2.0F, -9.0F, -3.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 14.0F, 3.0F, 0.3491F, 0.0F, 0.0F));
        leftleg.m_171599_("leg_r2", CubeListBuilder.m_171558_().m_171514_(46, 50).m_171488_(-2.5F, -3.5F, -4.5092F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.2595F, 1.5092F, -0.1314F, 0.0114F, -0.0865F));

        PartDefinition rightleg = uppers.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(68, 55).m_171488_(-3.0F, 13.0F, -2.0F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.5F, 9.0F, 0.0F));
        rightleg.m_171599_("leg_r3", CubeListBuilder.m_171558_().m_171514_(20, 66).m_171488_(-2.0F, -9.0F, -3.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 14.0F, 3.0F, 0.3491F, 0.0F, 0.0F));
        rightleg.m_171599_("leg_r4", CubeListBuilder.m_171558_().m_171514_(56, 34).m_171488_(-2.5F, -3.5F, -4.5092F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.2595F, 1.5092F, -0.1314F, -0.0114F, 0.0865F));

        return LayerDefinition.m_171565_(upper, 128, 128);
    }

    /**
     * Every leg pivot and rotation field touched here is assigned unconditionally before the
     * conditional branches, so offsets from those branches or from renderFirstPersonArm do not
     * carry into the next frame.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Head yaw and pitch arrive in degrees and are converted to radians; 90 degrees becomes
        // about 1.571.
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // Only the large-horn groups are toggled; the other horn cubes in leftHorned and
        // rightHorned are left visible.
        boolean oni = SeiryuHelper.isOni(entity);
        this.leftLargeHorns.f_104207_ = oni;
        this.rightLargeHorns.f_104207_ = oni;

        // Velocity-driven tail sway, never below the idle amplitude of 0.35.
        Vec3 motion = entity.m_20184_();
        // Only X and Z motion counts: horizontal speed times 8, capped at 1, so a speed of 0.05
        // gives 0.4 and 0.125 or more gives 1; vertical motion has no effect.
        float sway = (float) Math.min(1.0D, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 8.0D);
        final float IDLE_SWAY = 0.35f;
        float amount = Math.max(sway, IDLE_SWAY);
        // The segments share a frequency but have phase offsets 0, 0.5 and 1.0 and amplitudes
        // 0.10, 0.09 and 0.07, so the swing runs down the tail; at amount 0.4 the first segment
        // peaks at 0.04 radians.
        this.tail.f_104204_  = Mth.m_14031_(ageInTicks * 0.2f)        * 0.10f * amount;
        this.tail2.f_104204_ = Mth.m_14031_(ageInTicks * 0.2f + 0.5f) * 0.09f * amount;
        this.tail3.f_104204_ = Mth.m_14031_(ageInTicks * 0.2f + 1.0f) * 0.07f * amount;

        // Force the default hip pose so offsets from earlier frames don't carry over.
        this.f_102813_.f_104200_ = -3.5f;
        this.f_102813_.f_104201_ = 9.0f;
        this.f_102813_.f_104202_ = 0.0f;
        this.f_102814_.f_104200_ = 3.5f;
        this.f_102814_.f_104201_ = 9.0f;
        this.f_102814_.f_104202_ = 0.0f;

        // Leg yaw and roll are zeroed, so only pitch animates while walking.
        this.f_102813_.f_104204_ = 0.0f;
        this.f_102814_.f_104204_ = 0.0f;
        this.f_102813_.f_104205_ = 0.0f;
        this.f_102814_.f_104205_ = 0.0f;
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.5f)               * 0.5f * limbSwingAmount;
        // Adding π flips the cosine, since cos(x + π) = -cos(x), so the legs swing in opposite
        // directions: at limbSwing 0 and limbSwingAmount 1 they get 0.5 and -0.5.
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.5f + (float)Math.PI) * 0.5f * limbSwingAmount;

        // When this entity check holds, both leg pivots shift 2 along Z and 0.5 down; because the
        // pivots were reset above, the shift never accumulates across frames.
        if (entity.m_6047_()) {
            this.f_102813_.f_104202_ = 2.0f;
            this.f_102813_.f_104201_ = 9.5f;
            this.f_102814_.f_104202_ = 2.0f;
            this.f_102814_.f_104201_ = 9.5f;
        }

        // Air pose: legs tuck/extend mid-air instead of keeping the walking swing.
        if (!entity.m_20096_()) {
            // Replaces the walking pitch instead of adding to it; the legs move ±0.08 in opposite
            // directions around centres 0.35 and 0.25.
            this.f_102813_.f_104203_ = 0.35f + Mth.m_14031_(ageInTicks * 0.15f) * 0.08f;
            this.f_102814_.f_104203_ = 0.25f - Mth.m_14031_(ageInTicks * 0.15f) * 0.08f;
        }
    }

    /**
     * Legs are drawn in their own push and pop block before the upper scales are set; the pop
     * discards the leg scale, so it never reaches the body, head or arms.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Legs first, scaled down around the feet level.
        poseStack.m_85836_();
        // Translating, scaling and translating back scales about y 1.5: a point at 1.5 stays put,
        // while one at 0 moves to 1.5 - 1.5 × 0.8919 ≈ 0.162.
        poseStack.m_252880_(0.0f, 1.5f, 0.0f);
        poseStack.m_85841_(LEG_SCALE, LEG_SCALE, LEG_SCALE);
        poseStack.m_252880_(0.0f, -1.5f, 0.0f);
        this.f_102814_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();

        // These values sit on the parts themselves, so they remain set after this method returns;
        // the legs' scale fields are not touched here.
        this.f_102808_.f_233553_ = UPPER_SCALE;  this.f_102808_.f_233554_ = UPPER_SCALE;  this.f_102808_.f_233555_ = UPPER_SCALE;
        this.f_102812_.f_233553_ = UPPER_SCALE;  this.f_102812_.f_233554_ = UPPER_SCALE;  this.f_102812_.f_233555_ = UPPER_SCALE;
        this.f_102811_.f_233553_ = UPPER_SCALE;  this.f_102811_.f_233554_ = UPPER_SCALE;  this.f_102811_.f_233555_ = UPPER_SCALE;
        // The body gets a smaller Y scale than head and arms.
        this.f_102810_.f_233553_ = UPPER_SCALE;
        this.f_102810_.f_233554_ = 1.02f;
        this.f_102810_.f_233555_ = UPPER_SCALE;

        // Only the body is lifted: the pop drops BODY_LIFT before head and arms are drawn, while
        // the tail, as the body's child, inherits both the lift and the body's scales.
        poseStack.m_85836_();
        poseStack.m_252880_(0, BODY_LIFT, 0);
        this.f_102810_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();

        this.f_102808_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Delegates to HumanoidMorphModel unchanged.
     */
    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        super.m_6002_(arm, poseStack);
    }

    /**
     * Renders a leg of this model in first person. Only legs are handled; for
     * arms this returns {@code false}.
     */
    @Override
    public boolean renderFirstPersonArm(PoseStack poseStack, VertexConsumer vertexConsumer,
                                         int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
                                         HumanoidArm arm, boolean isLeg) {
        // Arm requests are declined with false; only leg requests draw anything.
        if (!isLeg)
            return false;

        // RIGHT selects the part the animation method places at x -3.5; any other value selects
        // the leg at x 3.5.
        ModelPart leg = arm == HumanoidArm.RIGHT ? this.f_102813_ : this.f_102814_;

        // Shift down and slightly forward, then scale up.
        poseStack.m_252880_(0.0F, -0.8F, 0.3F);
        // These transforms go onto the caller's pose stack without a push or pop here, so they
        // remain on it after the call.
        poseStack.m_85841_(FEET, FEET, FEET);
        // Per-side 60° turn around the Y axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(arm == HumanoidArm.RIGHT ? -60.0F : 60.0F));

        // Idle pose: no limb rotation in first person.
        leg.f_104203_ = 0.0F;
        // Zeroing all three rotations overwrites the animation pose; the animation method assigns
        // all three again on its next call.
        leg.f_104204_ = 0.0F;
        leg.f_104205_ = 0.0F;

        leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);

        return true;
    }
}
