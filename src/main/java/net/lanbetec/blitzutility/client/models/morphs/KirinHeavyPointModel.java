/*
 * Builds and animates a client-only humanoid morph body stored under the kirin_heavy_point layer
 * key. createBodyLayer lays out the part tree on a 128 by 128 texture, and hangs most of the
 * detail cubes off head and body so those cubes follow the parents' rotations. Each frame, m_6973_
 * first passes every part of root through m_233569_. It then sets head angles, walking swing, an
 * optional strike and crouch offsets in that order, because later steps add to values set by
 * earlier ones. m_7695_ then draws six top-level parts, and m_6002_ shifts the held-item anchor.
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
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

@OnlyIn(Dist.CLIENT)
public class KirinHeavyPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    /**
     * Pairs the blitzutility:kirin_heavy_point location with the "main" layer name, as one key for
     * the definition built by createBodyLayer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_heavy_point"), "main");
    /**
     * Kept so m_6973_ can walk every part of the tree, including the cube_r, mane, neck and Tail
     * children, before posing them.
     */
    private final ModelPart root;

    public KirinHeavyPointModel(ModelPart root) {
        super(root);
        this.root = root;
    }

    /**
     * Each cube is given as a texture offset, then its minimum corner x, y, z and its size w, h,
     * d. A size of 0.0 on one axis makes a flat plane, as in cube_r1, cube_r2, cube_r10 and
     * cube_r19.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // hat gets no cubes, so it would add nothing even if drawn; m_7695_ never draws it.
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The head pivot sits at y -6, level with body, and its box runs from z -13 to -5, well
        // forward of the pivot. The crouch branch of m_6973_ replaces this y with -10.
        PartDefinition head = partdefinition.m_171599_("head",
                CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-2.0F, -13.0F, -13.0F, 4.0F, 4.0F, 8.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -6.0F, 0.0F));

        // cube_r1 and cube_r2 are rotated -0.8727 rad (about 50 degrees) around their own pivots,
        // so these flat planes lean instead of standing upright.
        PartDefinition cube_r1 = head.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(24, 56).m_171488_(-3.0F, -10.0F, -1.0F, 6.0F, 14.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.0F, -1.0F, -0.8727F, 0.0F, 0.0F));

        PartDefinition cube_r2 = head.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(42, 50).m_171488_(-4.0F, -10.0F, -1.0F, 8.0F, 13.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -6.0F, -2.0F, -0.8727F, 0.0F, 0.0F));

        // The pivots of mane_r1 and neck_r1 sit 17 and 15 units below the head pivot and 12 behind
        // it, and their boxes reach back up to y -33 and -28. Their 0.2182 rad (12.5 degree) tilt
        // therefore turns them around a point far below the head.
        PartDefinition mane_r1 = head.m_171599_("mane_r1",
                CubeListBuilder.m_171558_().m_171514_(14, 48).m_171488_(-1.0F, -33.0F, -6.0F, 2.0F, 16.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 17.0F, 12.0F, 0.2182F, 0.0F, 0.0F));

        PartDefinition neck_r1 = head.m_171599_("neck_r1",
                CubeListBuilder.m_171558_().m_171514_(24, 38).m_171488_(-2.05F, -28.0F, -11.0F, 4.0F, 13.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 15.0F, 12.0F, 0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r3 = head.m_171599_("cube_r3",
                CubeListBuilder.m_171558_().m_171514_(60, 65).m_171488_(-2.0F, -2.0F, -1.0F, 4.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -7.0F, -12.0F, -0.2618F, 0.0F, 0.0F));

        // cube_r4 and cube_r5 mirror each other: the pivot x and box start change sign, the y and
        // z rotations change sign, and the x rotation stays 0.137. The pairs cube_r6/cube_r8,
        // cube_r7/cube_r9, cube_r13/cube_r14 and cube_r16/cube_r17 follow the same rule, so an
        // edit to one side needs the same edit to its partner.
        PartDefinition cube_r4 = head.m_171599_("cube_r4",
                CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-1.0F, -3.0F, -1.0F, 0.0F, 3.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, -8.0F, -9.0F, 0.137F, -0.2106F, 0.2917F));

        PartDefinition cube_r5 = head.m_171599_("cube_r5",
                CubeListBuilder.m_171558_().m_171514_(58, 55).m_171488_(1.0F, -3.0F, -1.0F, 0.0F, 3.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, -8.0F, -9.0F, 0.137F, 0.2106F, -0.2917F));

        PartDefinition cube_r6 = head.m_171599_("cube_r6",
                CubeListBuilder.m_171558_().m_171514_(58, 53).m_171488_(-11.0F, -1.5F, -0.5F, 8.0F, 1.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.0F, -8.0F, -13.0F, 0.7752F, 1.0276F, 0.3827F));

        PartDefinition cube_r7 = head.m_171599_("cube_r7",
                CubeListBuilder.m_171558_().m_171514_(60, 10).m_171488_(-3.0F, -1.0F, -1.0F, 5.0F, 1.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.0F, -10.0F, -11.0F, 0.0605F, 0.1845F, -0.3331F));

        PartDefinition cube_r8 = head.m_171599_("cube_r8",
                CubeListBuilder.m_171558_().m_171514_(58, 51).m_171488_(3.0F, -1.5F, -0.5F, 8.0F, 1.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.0F, -8.0F, -13.0F, 0.7752F, -1.0276F, -0.3827F));

        PartDefinition cube_r9 = head.m_171599_("cube_r9",
                CubeListBuilder.m_171558_().m_171514_(60, 8).m_171488_(-2.0F, -1.0F, -1.0F, 5.0F, 1.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.0F, -10.0F, -11.0F, 0.0605F, -0.1845F, 0.3331F));

        PartDefinition cube_r10 = head.m_171599_("cube_r10",
                CubeListBuilder.m_171558_().m_171514_(58, 44).m_171488_(-4.0F, -7.0F, -1.0F, 8.0F, 7.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -11.0F, -2.0F, -0.8727F, 0.0F, 0.0F));

        PartDefinition cube_r11 = head.m_171599_("cube_r11",
                CubeListBuilder.m_171558_().m_171514_(60, 63).m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.0F, -5.0F, -0.7418F, 0.0F, 0.0F));

        PartDefinition cube_r12 = head.m_171599_("cube_r12",
                CubeListBuilder.m_171558_().m_171514_(66, 18).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.0F, -4.0F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r13 = head.m_171599_("cube_r13",
                CubeListBuilder.m_171558_().m_171514_(52, 63).m_171488_(-3.0F, -2.0F, -1.0F, 3.0F, 2.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.0F, -6.0F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r14 = head.m_171599_("cube_r14",
                CubeListBuilder.m_171558_().m_171514_(44, 63).m_171488_(0.0F, -2.0F, -1.0F, 3.0F, 2.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.0F, -6.0F, 0.0F, -0.1309F, 0.0F));

        // Two boxes are chained in one builder, each after its own texture offset, and both share
        // the single pose given here.
        PartDefinition cube_r15 = head.m_171599_("cube_r15",
                CubeListBuilder.m_171558_().m_171514_(36, 56).m_171488_(-0.5F, -8.0F, 0.0F, 1.0F, 6.0F, 1.0F,
                        new CubeDeformation(0.0F)).m_171514_(36, 63)
                        .m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -14.0F, -2.0F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r16 = head.m_171599_("cube_r16",
                CubeListBuilder.m_171558_().m_171514_(60, 15).m_171488_(-3.0F, -2.0F, -1.0F, 4.0F, 2.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.0F, -12.0F, -3.0F, 0.1745F, 0.7854F, 0.0F));

        PartDefinition cube_r17 = head.m_171599_("cube_r17",
                CubeListBuilder.m_171558_().m_171514_(60, 12).m_171488_(-1.0F, -2.0F, -1.0F, 4.0F, 2.0F, 1.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.0F, -12.0F, -3.0F, 0.1745F, -0.7854F, 0.0F));

        PartDefinition cube_r18 = head.m_171599_("cube_r18",
                CubeListBuilder.m_171558_().m_171514_(42, 19).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 5.0F, 6.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -12.0F, -3.0F, -0.1745F, 0.0F, 0.0F));

        // The leg pivots sit at y 9.5 and x ±2.5, and each box starts half a unit above its pivot.
        // The crouch branch of m_6973_ overwrites these leg positions with y 3.5 and z 4.0 or 4.5.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(28, 0).m_171488_(-2.5F, -0.5F, -2.0F, 5.0F, 15.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.5F, 9.5F, 0.1F));

        // right_arm and left_arm mirror each other: their pivots are at x -6 and 6, and their
        // boxes span x -2 to 1 and -1 to 2.
        PartDefinition right_arm = partdefinition.m_171599_("right_arm",
                CubeListBuilder.m_171558_().m_171514_(42, 30).m_171488_(-2.0F, -3.0F, -2.0F, 3.0F, 16.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(-6.0F, -3.0F, 0.0F));

        // body shares the head pivot height of -6. Its second box is a narrow 2-wide strip pushed
        // back to z 1.6957, so it sticks out behind the main 10 by 15 by 4 block.
        PartDefinition body = partdefinition
                .m_171599_("body",
                        CubeListBuilder.m_171558_().m_171514_(0, 0)
                                .m_171488_(-5.0F, 0.0F, -2.0F, 10.0F, 15.0F, 4.0F, new CubeDeformation(0.0F))
                                .m_171514_(56, 30).m_171488_(-1.0F, 1.5666F, 1.6957F, 2.0F, 11.0F, 3.0F,
                                        new CubeDeformation(0.0F)),
                        PartPose.m_171419_(0.0F, -6.0F, 0.0F));

        PartDefinition cube_r19 = body.m_171599_("cube_r19",
                CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-7.0F, -11.0F, -1.0F, 12.0F, 17.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, 1.0F, 0.0F, -0.7418F, 0.0F, 0.0F));

        // Tail has no cube of its own and only groups tail_r1. In root space Tail pivots at y 24
        // (-6 + 30) and tail_r1 at 32, and the box's y start of -21 brings the tail back up behind
        // the body.
        PartDefinition Tail = body.m_171599_("Tail", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 30.0F, 0.0F));

        PartDefinition tail_r1 = Tail.m_171599_("tail_r1",
                CubeListBuilder.m_171558_().m_171514_(46, 0).m_171488_(-1.5F, -21.0F, 11.0F, 3.0F, 14.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 8.0F, -1.0F, 0.4363F, 0.0F, 0.0F));

        PartDefinition right_leg = partdefinition.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(24, 19).m_171488_(-2.5F, -0.5F, -2.0F, 5.0F, 15.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(-2.5F, 9.5F, 0.1F));

        PartDefinition left_arm = partdefinition.m_171599_("left_arm",
                CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-1.0F, -3.0F, -2.0F, 3.0F, 16.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(6.0F, -3.0F, 0.0F));

        // Every texture offset above is laid out for a 128 by 128 sheet, and UVs are scaled by
        // these sizes, so changing them shifts every cube's texture.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // This runs before any angle or position is set, because the +=, -= and conditional steps
        // below adjust whatever pose it leaves. Without it, those offsets would carry over from
        // frame to frame.
        root.m_171331_().forEach(ModelPart::m_233569_);
        // When m_21256_ returns more than 4, the first branch below wins over every other case and
        // fixes the f_102808_ pitch at -π/4 (about -0.785).
        boolean fallFlying = entity.m_21256_() > 4;
        boolean visuallySwimming = entity.m_6067_();
        // 0.011635529 is (π/180)·(2/3), so yaw in degrees becomes radians at two-thirds strength:
        // a yaw of 90 gives about 1.047 instead of 1.571.
        this.f_102808_.f_104204_ = netHeadYaw * 0.011635529F;
        if (fallFlying) {
            this.f_102808_.f_104203_ = (-(float) Math.PI / 4F);
        } else if (this.f_102818_ > 0.0F) {
            // When f_102818_ is positive, m_102835_ uses it as the weight between the current
            // pitch and a target. The target is -π/4 if m_6067_ was true, or otherwise headPitch
            // converted fully to radians.
            if (visuallySwimming) {
                this.f_102808_.f_104203_ = m_102835_(this.f_102818_, this.f_102808_.f_104203_, -(float) Math.PI / 4F);
            } else {
                this.f_102808_.f_104203_ = m_102835_(this.f_102818_, this.f_102808_.f_104203_,
                        headPitch * ((float) Math.PI / 180F));
            }
        } else {
            // 0.010471975 is 0.6·π/180, so a pitch of 30 gives about 0.314. The clamp only caps
            // positive values, which reach 0.6 at about 57 degrees, and leaves downward-negative
            // pitch unlimited.
            this.f_102808_.f_104203_ = headPitch * 0.010471975F;
            if (this.f_102808_.f_104203_ > 0.6F) {
                this.f_102808_.f_104203_ = 0.6F;
            }
        }

        // The arms and legs swing as cosines, with the π phase putting each limb opposite its
        // partner. The arms have amplitude 0.4 (0.8·0.5) and the legs 0.7. At limbSwing 0 and
        // amount 1 this gives f_102811_ -0.4, f_102812_ 0.4, f_102813_ 0.7 and f_102814_ -0.7.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.8F * limbSwingAmount * 0.5F;
        this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount * 0.5F;
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.7F * limbSwingAmount;
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.7F * limbSwingAmount;
        // When the stack from m_21205_ is not empty (m_41619_ is false), f_102811_ is pitched a
        // further -0.15 on top of its walking swing.
        if (!entity.m_21205_().m_41619_()) {
            this.f_102811_.f_104203_ += -0.15F;
        }

        // Black leg users swing the right leg instead of the right arm when attacking
        boolean isBlackLeg = EntityStatsCapability.get(entity).map(IEntityStats::isBlackLeg).orElse(false);

        // This block only runs while f_102608_ is above 0. The isBlackLeg lookup above falls back
        // to false when the capability is absent, so such entities take the arm branch. f_102810_
        // yaw is sin(√t·2π)·0.2: t 0.0625 gives 0.2, and t 0.25 gives 0.
        if (this.f_102608_ > 0.0F) {
            this.f_102810_.f_104204_ = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * ((float) Math.PI * 2F)) * 0.2F;
            // These steps ease f_102608_ as 1 − (1 − t)^4: at t 0.5 the eased value is 0.9375, so
            // swingSin is sin(0.9375π), about 0.195.
            float easedSwing = 1.0F - this.f_102608_;
            easedSwing *= easedSwing;
            easedSwing *= easedSwing;
            easedSwing = 1.0F - easedSwing;
            float swingSin = Mth.m_14031_(easedSwing * (float) Math.PI);
            // headSwing grows as the head pitch drops below 0.7. At t 0.5 with head pitch 0 it is
            // 1 · 0.7 · 0.75 = 0.525, which is added to swingSin·1.5 before being subtracted from
            // the striking limb's pitch.
            float headSwing = Mth.m_14031_(this.f_102608_ * (float) Math.PI) * -(this.f_102808_.f_104203_ - 0.7F) * 0.75F;
            // Here only the legs take the body's yaw and the strike, and the arms keep their
            // walking pose. The leg pitch is rebuilt from its own walking pitch.
            if (isBlackLeg) {
                this.f_102813_.f_104204_ += this.f_102810_.f_104204_;
                this.f_102814_.f_104204_ += this.f_102810_.f_104204_;
                this.f_102813_.f_104203_ = this.f_102813_.f_104203_ - (swingSin * 1.5F + headSwing);
                this.f_102813_.f_104204_ += this.f_102810_.f_104204_ * 2.0F;
            } else {
                // The two arms are placed on a circle of radius 5 that turns with the body yaw. At
                // yaw 0, f_102811_ sits at x -5, z 0 and f_102812_ at x 5, z 0. These values
                // overwrite the layer pivots instead of adding to them.
                this.f_102811_.f_104202_ = Mth.m_14031_(this.f_102810_.f_104204_) * 5.0F;
                this.f_102811_.f_104200_ = -Mth.m_14089_(this.f_102810_.f_104204_) * 5.0F;
                this.f_102812_.f_104202_ = -Mth.m_14031_(this.f_102810_.f_104204_) * 5.0F;
                this.f_102812_.f_104200_ = Mth.m_14089_(this.f_102810_.f_104204_) * 5.0F;
                this.f_102811_.f_104204_ += this.f_102810_.f_104204_;
                this.f_102812_.f_104204_ += this.f_102810_.f_104204_;
                // f_102812_ also gets the body yaw added to its pitch, not just to its yaw.
                this.f_102812_.f_104203_ += this.f_102810_.f_104204_;
                this.f_102811_.f_104203_ = this.f_102811_.f_104203_ - (swingSin * 1.5F + headSwing);
                this.f_102811_.f_104204_ += this.f_102810_.f_104204_ * 2.0F;
                // The roll peaks mid-swing: at t 0.5, sin(0.5π) · -0.9 adds -0.9 to f_102811_.
                this.f_102811_.f_104205_ += Mth.m_14031_(this.f_102608_ * (float) Math.PI) * -0.9F;
            }
        }

        // When m_6047_ is true, body pitch is set outright to 0.5, while the arm pitches and the
        // body and arm z values are shifted relative to the earlier steps. This offsets any swing
        // already applied instead of replacing it.
        if (entity.m_6047_()) {
            this.f_102810_.f_104203_ = 0.5F;
            this.f_102810_.f_104202_ -= 4.0F;
            this.f_102811_.f_104203_ += 0.4F;
            this.f_102811_.f_104202_ -= 2.5F;
            this.f_102812_.f_104203_ += 0.4F;
            this.f_102812_.f_104202_ -= 2.5F;
            this.f_102813_.f_104202_ = 4.0F;
            this.f_102814_.f_104202_ = 4.5F;
            this.f_102813_.f_104201_ = 3.5F;
            this.f_102814_.f_104201_ = 3.5F;
            // These values are absolute, so the head pivot moves from the layer's y -6 to -10 and
            // to z -8, whatever the earlier steps set.
            this.f_102808_.f_104201_ = -10.0F;
            this.f_102808_.f_104202_ = -8.0F;
        }

    }

    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float red,
            float green, float blue, float alpha) {
        // Only these six top-level parts are drawn, so hat never appears. The cube_r, mane, neck
        // and Tail children are drawn only through head and body, and a child attached anywhere
        // else would not show.
        this.f_102808_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
        this.f_102810_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm pSide, PoseStack pPoseStack) {
        // After the parent's placement, the pose moves 0.03 on x (positive for RIGHT, negative for
        // LEFT) and 0.19 on y for both sides.
        super.m_6002_(pSide, pPoseStack);
        pPoseStack.m_85837_(pSide == HumanoidArm.RIGHT ? 0.03D : -0.03D, 0.19D, 0.0D);
    }
}
