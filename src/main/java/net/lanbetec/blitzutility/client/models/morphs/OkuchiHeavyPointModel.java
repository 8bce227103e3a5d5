/*
 * Builds and animates a client-side morph model: a humanoid-based body with horns, mane, ears, a
 * segmented tail and jointed legs, and poses it each frame. createBodyLayer defines the part tree,
 * and the constructor then fetches the fur parts from it by name. m_6973_ first resets every part
 * to its defined pose and applies head, walk and crouch motion. It then hands the four fur parts
 * to OkuchiWalkPointModel.animateFur and layers an attack swing on top, choosing a leg kick or an
 * arm swing from the entity's stats. m_7695_ draws the root-level parts, and renderFirstPersonArm
 * draws a single arm or leg for the first-person view.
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
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Restricted to the client distribution, so referencing this class from common or server code
 * fails there.
 */
@OnlyIn(Dist.CLIENT)
public class OkuchiHeavyPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {
    /**
     * Layer key made of namespace "blitzutility", path "okuchi_heavy_point" and layer name "main";
     * the layer baked from createBodyLayer must be registered under this same key for the
     * constructor to receive a matching root.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "okuchi_heavy_point"), "main");
    /**
     * Kept only so m_6973_ can walk the whole part tree and reset every part, nested children
     * included.
     */
    private final ModelPart root;
    private final ModelPart mane;
    private final ModelPart tail;
    private final ModelPart rightEar;
    private final ModelPart leftEar;

    /**
     * The child names looked up here must exist in createBodyLayer under the parts held by
     * f_102808_ and f_102810_; if a name is missing, construction fails at the lookup.
     */
    public OkuchiHeavyPointModel(ModelPart root) {
        super(root);
        this.root = root;
        this.mane = this.f_102808_.m_171324_("mane");
        this.rightEar = this.f_102808_.m_171324_("rightEar");
        this.leftEar = this.f_102808_.m_171324_("leftEar");
        this.tail = this.f_102810_.m_171324_("tail");
    }

    /**
     * Texture space is 128 by 128. Each child's PartPose is relative to its parent's pivot and
     * rotation, so moving a parent carries its whole subtree.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Present with no cubes, so it contributes no geometry.
        PartDefinition hat = partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Two identical 7x7x7 boxes at different UVs; the second is inflated by 0.1 so it draws as
        // an outer shell around the first.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 62).m_171488_(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 114).m_171488_(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, -3.0F, 1.0F));

        // Empty grouping part; its -0.1309 rad pitch tilts both horns together.
        PartDefinition horns = head.m_171599_("horns", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.0F, 0.6F, -0.1309F, 0.0F, 0.0F));

        // Each horn is a chain of four boxes of shrinking cross-section (2.0, 1.8, 1.6, 1.4), each
        // placed and pitched along the parent horn's axis.
        PartDefinition Horn_1 = horns.m_171599_("Horn_1", CubeListBuilder.m_171558_(), PartPose.m_171423_(2.3F, -9.7F, -3.7826F, -0.3927F, 0.0F, 0.0F));

        PartDefinition cube_r1 = Horn_1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(87, 63).m_171488_(-0.8F, -1.8F, -2.0F, 1.6F, 1.6F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.6F, -0.7174F, -1.7453F, 0.0F, 0.0F));

        PartDefinition cube_r2 = Horn_1.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(77, 73).m_171488_(-0.7F, -1.7F, -2.0F, 1.4F, 1.4F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.125F, -0.4174F, -1.5184F, 0.0F, 0.0F));

        PartDefinition cube_r3 = Horn_1.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(77, 68).m_171488_(-0.9F, -1.9F, -2.0F, 1.8F, 1.8F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.275F, -0.7924F, -1.5272F, 0.0F, 0.0F));

        PartDefinition cube_r4 = Horn_1.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(77, 58).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0826F, -1.1345F, 0.0F, 0.0F));

        // Mirror of Horn_1: same boxes and UVs with the pivot x negated (-2.3 versus 2.3), and
        // texture mirroring switched on for each box and back off after it.
        PartDefinition Horn_2 = horns.m_171599_("Horn_2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.3F, -9.7F, -3.7826F, -0.3927F, 0.0F, 0.0F));

        PartDefinition cube_r5 = Horn_2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(87, 63).m_171480_().m_171488_(-0.8F, -1.8F, -2.0F, 1.6F, 1.6F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -2.6F, -0.7174F, -1.7453F, 0.0F, 0.0F));

        PartDefinition cube_r6 = Horn_2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(77, 73).m_171480_().m_171488_(-0.7F, -1.7F, -2.0F, 1.4F, 1.4F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -5.125F, -0.4174F, -1.5184F, 0.0F, 0.0F));

        PartDefinition cube_r7 = Horn_2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(77, 68).m_171480_().m_171488_(-0.9F, -1.9F, -2.0F, 1.8F, 1.8F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.275F, -0.7924F, -1.5272F, 0.0F, 0.0F));

        PartDefinition cube_r8 = Horn_2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(77, 58).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 3.0F, 0.0826F, -1.1345F, 0.0F, 0.0F));

        // The mane holds three boxes stepping back along z (pivot z 4.432, 8.432, 11.932) with
        // increasing downward pitch, so it drapes behind the head.
        PartDefinition mane = head.m_171599_("mane", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -3.4442F, -0.3749F, 0.1309F, 0.0F, 0.0F));

        PartDefinition cube_r9 = mane.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(59, 111).m_171488_(-4.5F, -4.5F, -4.0F, 9.0F, 9.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.7016F, 11.932F, -0.6981F, 0.0F, 0.0F));

        PartDefinition cube_r10 = mane.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-6.0F, -5.5F, -5.5F, 10.0F, 10.0F, 8.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(1.0F, 2.7016F, 8.432F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r11 = mane.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(94, 111).m_171488_(-5.0F, -4.5F, -5.0F, 10.0F, 10.0F, 7.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -0.2984F, 4.432F, -0.0873F, 0.0F, 0.0F));

        // Ears are zero-depth 5x3 planes; left and right use opposite yaw and roll signs so they
        // splay outward symmetrically.
        PartDefinition leftEar = head.m_171599_("leftEar", CubeListBuilder.m_171558_().m_171514_(118, 93).m_171488_(0.1667F, -0.7357F, -0.2117F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.3F, -3.8F, -1.6F, 0.0F, -0.3054F, -0.1745F));

        PartDefinition rightEar = head.m_171599_("rightEar", CubeListBuilder.m_171558_().m_171514_(118, 97).m_171488_(-5.1667F, -0.7357F, -0.2117F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.3F, -3.8F, -1.6F, 0.0F, 0.3054F, 0.1745F));

        // Three boxes stacked on the body pivot: a thin top plate, the main torso and a lower
        // block starting at y 6.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(110, 55).m_171488_(-2.5F, -2.0F, -1.0F, 5.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(35, 0).m_171488_(-4.0F, 6.0F, -1.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(98, 0).m_171488_(-5.0F, -1.0F, -1.5F, 10.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

        // Three boxes laid end to end along z (0-3, 3-7, 7-19), widening 9, 10, 11, so the tail
        // tapers toward the body.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 97).m_171488_(-4.5F, -4.5F, 0.0F, 9.0F, 9.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 77).m_171488_(-5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-5.5F, -5.5F, 7.0F, 11.0F, 11.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 10.5F, 3.0F));

        // The second box has zero width, a flat 4x2 plane on the outer side of the arm.
        PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(112, 61).m_171488_(0.0F, -1.5F, -2.0F, 4.0F, 13.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(89, -2).m_171488_(2.0F, 2.5F, 2.0F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 0.0F, 1.0F));

        PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(89, -2).m_171488_(-2.0F, 2.5F, 2.0F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 111).m_171488_(-4.0F, -1.5F, -2.0F, 4.0F, 13.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 0.0F, 1.0F));

        // Empty pivot at x -3; all visible leg geometry sits in its child bone, pitched -0.3491
        // and yawed 0.2182.
        PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 10.0F, 0.0F));

        PartDefinition leftBone = right_leg.m_171599_("leftBone", CubeListBuilder.m_171558_().m_171514_(112, 13).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(116, 79).m_171488_(-1.5F, 0.0F, 2.0F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, -0.3491F, 0.2182F, 0.0F));

        // The toe pitch of +0.3491 undoes the bone's -0.3491 pitch, so the foot sits level
        // relative to the leg.
        PartDefinition toe = leftBone.m_171599_("toe", CubeListBuilder.m_171558_().m_171514_(0, 92).m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                .m_171514_(0, 110).m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r12 = toe.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(25, 106).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r13 = toe.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(25, 101).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        // Built like the other leg with x and yaw signs flipped (x 3, yaw -0.2182), and the toe
        // children's sides swapped to match.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 10.0F, 0.0F));

        PartDefinition rightBone = left_leg.m_171599_("rightBone", CubeListBuilder.m_171558_().m_171514_(112, 27).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(116, 41).m_171488_(-1.5F, 0.0F, 2.0F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, -0.3491F, -0.2182F, 0.0F));

        PartDefinition toe2 = rightBone.m_171599_("toe2", CubeListBuilder.m_171558_().m_171514_(13, 92).m_171488_(-1.5F, -0.5F, 0.6667F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.175F))
                .m_171514_(6, 110).m_171488_(-0.5F, -0.5F, -1.3333F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(0.0F, 10.5F, 1.3333F, 0.3491F, 0.0F, 0.0F));

        PartDefinition cube_r14 = toe2.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(25, 116).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, 0.1667F, 0.0F, -0.1309F, 0.0F));

        PartDefinition cube_r15 = toe2.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(25, 111).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.1667F, 0.0F, 0.1309F, 0.0F));
        // Bakes the mesh against the 128x128 texture size used by every UV offset above.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Every adjustment below is relative to the reset pose, so the order matters: reset, base
     * motion, crouch, fur, then the attack overlay.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Wraps yaw into the -180 to 180 degree range before it is converted to radians.
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        // Resets every part in the tree to its defined pose; without this, the += and -= offsets
        // below would pile up frame after frame.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        this.f_102808_.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        // When m_21256_ exceeds 4, head pitch is fixed at -π/4 rad (-45 degrees), ignoring
        // headPitch.
        if (entity.m_21256_() > 4) {
            this.f_102808_.f_104203_ = -0.7853982F;
        } else if (this.f_102818_ > 0.0F) {
            float target = entity.m_6067_() ? -0.7853982F : headPitch * ((float)Math.PI / 180F);
            this.f_102808_.f_104203_ = m_102835_(this.f_102818_, this.f_102808_.f_104203_, target);
        } else {
            // Pitch is capped at 0.60 rad, not floored; for example, headPitch 45 degrees gives
            // 0.785 rad, which is clamped to 0.60, while any upward pitch passes through.
            this.f_102808_.f_104203_ = Math.min(headPitch * ((float)Math.PI / 180F), 0.60F);
        }

        // The π phase offset puts f_102811_ and f_102814_ opposite f_102812_ and f_102813_. At
        // limbSwing 0 and amount 1 the pitches are -0.4, 0.4, 0.7 and -0.7; arms swing with
        // amplitude 0.4 and legs with 0.7.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 0.4F * limbSwingAmount;
        this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.4F * limbSwingAmount;
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.7F * limbSwingAmount;
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 0.7F * limbSwingAmount;

        // A non-empty item from m_21205_ tilts f_102811_ 0.15 rad further, on top of its swing.
        if (!entity.m_21205_().m_41619_()) {
            this.f_102811_.f_104203_ -= 0.15F;
        }

        // Crouch offsets mostly add to the reset pose, but body pitch, leg z and head z are
        // assigned outright.
        if (entity.m_6047_()) {
            this.f_102810_.f_104203_ = 0.2F;
            this.f_102810_.f_104202_ -= 2.0F;
            this.f_102810_.f_104201_ += 4.0F;

            this.f_102811_.f_104203_ -= 0.3F;
            this.f_102811_.f_104202_ -= 3.5F;
            this.f_102811_.f_104201_ += 1.5F;

            this.f_102812_.f_104203_ -= 0.3F;
            this.f_102812_.f_104202_ -= 3.5F;
            this.f_102812_.f_104201_ += 1.5F;

            this.f_102813_.f_104202_ = 1.0F;
            this.f_102813_.f_104201_ -= 1.0F;

            this.f_102814_.f_104202_ = 1.0F;
            this.f_102814_.f_104201_ -= 1.0F;

            this.f_102808_.f_104202_ = -3.0F;
            this.f_102808_.f_104201_ += 4.0F;
        }

        // Runs after crouch so the fur animation starts from the final base pose of head and body.
        OkuchiWalkPointModel.animateFur(entity, limbSwing, limbSwingAmount, ageInTicks, this.mane, this.tail, this.leftEar, this.rightEar);

        // When progress is zero or less the method stops here, so no attack offsets are applied.
        this.f_102608_ = entity.f_20921_;
        if (this.f_102608_ <= 0.0F) {
            return;
        }

        // Ease-out of the attack progress: 1 - (1 - t)^4
        float eased = 1.0F - (1.0F - this.f_102608_) * (1.0F - this.f_102608_) * (1.0F - this.f_102608_) * (1.0F - this.f_102608_);
        // Rises and falls once over the swing and peaks early; sin reaches 1 at eased 0.5, which
        // is t = 1 - 0.5^0.25 ≈ 0.16.
        float yJump = Mth.m_14031_(eased * (float)Math.PI);
        // Scales with how far head pitch is from 0.7; for example, pitch 0 at t 0.5 gives 1 × 0.7
        // × 0.75 = 0.525, added to the limb's downward swing.
        float headJump = Mth.m_14031_(this.f_102608_ * (float)Math.PI) * -(this.f_102808_.f_104203_ - 0.7F) * 0.75F;
        // Body yaw traces one full sine over the swing with amplitude 0.2; t 0.0625 gives sqrt
        // 0.25, so sin(π/2) × 0.2 = 0.2, and t 0.25 gives sin(π) = 0.
        this.f_102810_.f_104204_ = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * (float)Math.PI * 2.0F) * 0.2F;

        // An entity without the stats capability counts as false and takes the arm branch.
        boolean isBlackLeg = EntityStatsCapability.get(entity).map(IEntityStats::isBlackLeg).orElse(false);

        // Leg kick: both legs follow the body twist, and f_102813_ adds it twice more, three times
        // the body yaw in total.
        if(isBlackLeg) {
            this.f_102813_.f_104204_ += this.f_102810_.f_104204_;
            this.f_102814_.f_104204_ += this.f_102810_.f_104204_;
            // Offsets f_102813_'s own pitch, so it keeps that leg's walk swing.
            this.f_102813_.f_104203_ -= yJump * 1.5F + headJump;
            this.f_102813_.f_104204_ += this.f_102810_.f_104204_ * 2.0F;

        } else {
            // Assigned, not added, so these replace any crouch offsets on that arm. With body yaw
            // 0 they give z 0 and x -5, which is the arm's defined pivot.
            this.f_102811_.f_104202_ = Mth.m_14031_(this.f_102810_.f_104204_) * 12.0F;
            this.f_102811_.f_104200_ = -Mth.m_14089_(this.f_102810_.f_104204_) * 5.0F;

            this.f_102811_.f_104204_ += this.f_102810_.f_104204_;
            this.f_102812_.f_104202_ = -Mth.m_14031_(this.f_102810_.f_104204_) * 5.0F;
            this.f_102812_.f_104204_ -= this.f_102810_.f_104204_;
            this.f_102812_.f_104203_ -= this.f_102810_.f_104204_;

            this.f_102811_.f_104203_ -= yJump * 1.2F + headJump;
            this.f_102811_.f_104204_ += this.f_102810_.f_104204_ * 2.0F;
            // Adds a roll that peaks at -0.4 rad mid-swing (t 0.5) and is zero at both ends.
            this.f_102811_.f_104205_ += Mth.m_14031_(this.f_102608_ * (float)Math.PI) * -0.4F;
        }
    }

    /**
     * Draws only the root-level parts; mane, ears, horns and tail appear through head and body,
     * and the hat part is never drawn.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexBuilder, int light, int overlay, float red, float green, float blue, float alpha) {
        this.f_102808_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);

        this.f_102810_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);

        this.f_102812_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, vertexBuilder, light, overlay, red, green, blue, alpha);
    }

    @Override
    public boolean renderFirstPersonArm(PoseStack stack, VertexConsumer buffer, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha, HumanoidArm side, boolean isLeg) {
        // The boolean flag selects leg or arm; right-side parts are f_102813_ for the leg and
        // f_102811_ for the arm.
        boolean right = side == HumanoidArm.RIGHT;
        if (isLeg) {
            // Legs are only shifted, sideways by ±0.15 and down by 0.5, before being drawn with
            // their current pose.
            stack.m_85837_(right ? 0.15D : -0.15D, -0.50D, 0.0D);
            ModelPart leg = right ? this.f_102813_ : this.f_102814_;
            leg.m_104306_(stack, buffer, packedLightIn, packedOverlayIn,red, green, blue, alpha);
            return true;
        }

        // Rotates by ±10 degrees about Axis.f_252403_, shifts, then scales by 1.25; the push order
        // matters because each later step acts in the frame left by the earlier ones.
        stack.m_252781_(Axis.f_252403_.m_252977_(right ? -10f : 10f));
        stack.m_85837_(right ? 0.5f : -0.5f, 0.75f, 0.4);

        stack.m_85841_(1.25F, 1.25F, 1.25F);

        ModelPart arm = right ? this.f_102811_ : this.f_102812_;
        // Zeroes the arm's rotations so walk and attack poses do not show; the change persists on
        // the shared part until the next reset in m_6973_.
        arm.f_104205_ = 0.0f;
        arm.f_104204_ = 0.0f;
        arm.f_104203_ = 0.0f;
        // Passes OverlayTexture.f_118083_ instead of packedOverlayIn, so the arm ignores the
        // overlay the caller supplied.
        arm.m_104306_(stack, buffer, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
        return true;
    }

    @Override
    public void m_6002_(HumanoidArm side, PoseStack stack) {
        super.m_6002_(side, stack);
        // After the inherited hand transform, nudges held items outward by 0.05 toward the chosen
        // side and down by 0.1.
        stack.m_85837_( side == HumanoidArm.RIGHT ? -0.05d : 0.05d, 0.1D, 0.0D);
    }
}
