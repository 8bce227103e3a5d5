/*
 * Builds and animates a three-headed creature model for a living entity. createBodyLayer describes
 * the whole part tree: a central head, two side heads, a jaw and a blade group under each head, a
 * body carrying a tail, and two arms and two legs. The constructor then fetches the extra heads,
 * jaws and tail from that tree by the same string names, so the names in both places must match.
 * Each call to m_6973_ runs the reset helpers on the parts it moves, shows or hides all three
 * heads together from ScrambleProjectile.areHeadsOut, and then adds look, walk, attack and idle
 * offsets on top. m_7695_ passes the resulting pose to the body, the three heads and the four
 * limbs, and m_6002_ adds a side-dependent shift after the inherited handling.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.blitzutility.entities.projectiles.inucerberus.ScrambleProjectile;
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

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

/**
 * Marked client-only, so code that also runs on a dedicated server must not reference it. T only
 * narrows which LivingEntity the pose methods receive; the geometry is the same for every T.
 */
@OnlyIn(Dist.CLIENT)
public class CerberusHeavyPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    /**
     * Key made of the 'blitzutility' namespace, the 'cerberus_heavy_point' path and the 'main'
     * layer. Whatever registers it should pair it with createBodyLayer, because the constructor
     * asks the part tree for names such as 'head2', 'jaw3' and 'blade' that only that mesh
     * defines.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "cerberus_heavy_point"), "main");

    /**
     * The two side heads are children of the root, not of f_102808_, so they do not follow its
     * look rotation on their own; m_6973_ gives each of them 0.6 of that rotation by hand.
     */
    private final ModelPart leftHead;
    private final ModelPart rightHead;
    /**
     * Each jaw is a child of its own head, so it already moves with that head's rotation and bob;
     * m_6973_ only adds the opening angle on top.
     */
    private final ModelPart jaw;
    private final ModelPart leftJaw;
    private final ModelPart rightJaw;
    /**
     * Pivot group holding both tail segments, so a single rotation swings the whole tail about one
     * point.
     */
    private final ModelPart tail;

    /**
     * root must be the tree built from createBodyLayer's mesh, and every child name requested
     * below has to exist in it.
     */
    public CerberusHeavyPointModel(ModelPart root) {
        super(root);

        // 'head2' and 'head3' are looked up on the root because createBodyLayer adds them there,
        // beside the central 'head'.
        this.leftHead = root.m_171324_("head2");
        this.rightHead = root.m_171324_("head3");
        // f_102808_ is the part that owns the 'jaw' and 'blade' children, which createBodyLayer
        // adds only under 'head'. The jaw is therefore fetched from it rather than from the root.
        this.jaw = this.f_102808_.m_171324_("jaw");
        this.leftJaw = this.leftHead.m_171324_("jaw2");
        this.rightJaw = this.rightHead.m_171324_("jaw3");
        // f_102810_ owns 'tail', which createBodyLayer adds under 'body'.
        this.tail = this.f_102810_.m_171324_("tail");

        // Each blade group gets false on the same flag that m_6973_ uses for head visibility. No
        // field keeps the blades, so this constructor is the only code in the class that sets
        // them.
        this.f_102808_.m_171324_("blade").f_104207_ = false;
        this.leftHead.m_171324_("blade2").f_104207_ = false;
        this.rightHead.m_171324_("blade3").f_104207_ = false;
    }

    /**
     * Builds the mesh as a tree in which most named groups have an empty cube list and only a
     * pivot. The boxes sit on '_rN' children that each carry one box and a local rotation, so
     * turning a group turns all its boxes about the group pivot while each box keeps its own tilt.
     * Renaming 'head2', 'head3', 'jaw', 'jaw2', 'jaw3', 'tail' or a 'blade' group needs the
     * matching change in the constructor.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // 'hat' gets no boxes and a zero pose, and m_7695_ never passes it to rendering.
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The two leg groups mirror each other across x = 0. left_leg is at x 5.7824 and right_leg
        // at -5.7824 with equal y and z, and the pieces beneath them flip the sign of x positions,
        // yaw and roll.
        PartDefinition left_leg = partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.7824F, -2.3567F, 5.5565F));

        PartDefinition limbsegment5 = left_leg.m_171599_("limbsegment5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.7176F, -0.1607F, -0.7808F));

        // The box spans x from -4 to 3 here (start -4, width 7), against -3 to 4 in
        // limbsegment7_r1, which is the mirrored extent about a pivot moved from 1.5 to -1.5.
        limbsegment5.m_171599_("limbsegment5_r1", CubeListBuilder.m_171558_().m_171514_(100, 24).m_171488_(-4.0F, -1.5F, -2.5F, 7.0F, 15.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, 0.5593F, 0.5411F, -0.2182F, 0.0F, 0.0F));

        PartDefinition limbsegment6 = left_leg.m_171599_("limbsegment6", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.456F, 9.617F, 4.7535F));

        limbsegment6.m_171599_("limbsegment6_r1", CubeListBuilder.m_171558_().m_171514_(60, 148).m_171488_(-2.5F, -1.5F, 0.5F, 6.0F, 15.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.2384F, -0.2184F, -2.9932F, -0.2182F, 0.0F, 0.0F));

        limbsegment6.m_171599_("limbsegment6_r2", CubeListBuilder.m_171558_().m_171514_(140, 176).m_171488_(-2.0F, -4.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.2616F, -2.1946F, 4.9207F, -0.719F, 0.1841F, 0.2451F));

        // paw3 carries its box directly, with no '_r' child and no rotation of its own. Its pivot
        // lands at y -2.3567 + 23.8567 = 21.5 relative to the root.
        left_leg.m_171599_("paw3", CubeListBuilder.m_171558_().m_171514_(62, 134).m_171488_(-4.5F, -2.5F, -7.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.7176F, 23.8567F, 2.9435F));

        PartDefinition right_leg = partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.7824F, -2.3567F, 5.5565F));

        PartDefinition limbsegment7 = right_leg.m_171599_("limbsegment7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.7176F, -0.1607F, -0.7808F));

        limbsegment7.m_171599_("limbsegment7_r1", CubeListBuilder.m_171558_().m_171514_(38, 104).m_171488_(-3.0F, -1.5F, -2.5F, 7.0F, 15.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 0.5593F, 0.5411F, -0.2182F, 0.0F, 0.0F));

        PartDefinition limbsegment8 = right_leg.m_171599_("limbsegment8", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.456F, 9.617F, 4.7535F));

        limbsegment8.m_171599_("limbsegment8_r1", CubeListBuilder.m_171558_().m_171514_(176, 148).m_171488_(-3.0F, -4.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.2616F, -2.1946F, 4.9207F, -0.719F, -0.1841F, -0.2451F));

        limbsegment8.m_171599_("limbsegment8_r2", CubeListBuilder.m_171558_().m_171514_(86, 148).m_171488_(-4.5F, -1.5F, 0.5F, 6.0F, 15.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.2384F, -0.2184F, -2.9932F, -0.2182F, 0.0F, 0.0F));

        right_leg.m_171599_("paw4", CubeListBuilder.m_171558_().m_171514_(98, 134).m_171488_(-4.5F, -2.5F, -7.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.7176F, 23.8567F, 2.9435F));

        // The central head group sits at (0, -24.9, -0.4) with a base pitch of 0.3054 rad (about
        // 17.5 degrees). Its sixteen '_r' boxes are placed and tilted relative to that.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -24.9F, -0.4F, 0.3054F, 0.0F, 0.0F));

        head.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(50, 28).m_171488_(-5.0F, -2.2627F, -7.3244F, 10.0F, 10.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.7075F, 2.1196F, -1.0472F, 0.0F, 0.0F));

        head.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(150, 115).m_171488_(-5.0F, -5.3756F, -3.7353F, 10.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.6869F, -8.4178F, 0.0873F, 0.0F, 0.0F));

        // head_r3 and head_r4 are a mirror pair: pivots at x 1 and -1, yaw ±0.2094, roll ±1.017,
        // and boxes spanning x 1.6778..4.6778 and -4.6778..-1.6778 (width 3 each).
        head.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(72, 104).m_171488_(1.6778F, -4.1398F, -3.7915F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -20.019F, -5.2385F, -0.8381F, -0.2094F, 1.017F));

        head.m_171599_("head_r4", CubeListBuilder.m_171558_().m_171514_(152, 66).m_171488_(-4.6778F, -4.1398F, -3.7915F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -20.019F, -5.2385F, -0.8381F, 0.2094F, -1.017F));

        head.m_171599_("head_r5", CubeListBuilder.m_171558_().m_171514_(0, 107).m_171488_(-5.0F, -4.9628F, 0.2276F, 12.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -14.6869F, -9.4178F, -0.1309F, 0.0F, 0.0F));

        head.m_171599_("head_r6", CubeListBuilder.m_171558_().m_171514_(28, 129).m_171488_(-7.0F, -7.661F, 0.2578F, 14.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.6951F, -5.3291F, -0.48F, 0.0F, 0.0F));

        // head_r7 has zero depth, so it is a flat 20 by 20 sheet sharing head_r6's pivot and
        // rotation. Its plane at z 1.575 lies inside head_r6's 0.2578..3.2578 depth, so the sheet
        // passes through that 14 by 14 box and sticks out 3 units past it on each side.
        head.m_171599_("head_r7", CubeListBuilder.m_171558_().m_171514_(84, 76).m_171488_(-10.0F, -10.661F, 1.575F, 20.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.6951F, -5.3291F, -0.48F, 0.0F, 0.0F));

        head.m_171599_("head_r8", CubeListBuilder.m_171558_().m_171514_(136, 66).m_171488_(-2.5F, 2.3582F, -1.458F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.6869F, -7.4178F, -0.2618F, 0.0F, 0.0F));

        head.m_171599_("head_r9", CubeListBuilder.m_171558_().m_171514_(24, 163).m_171488_(-3.5F, -4.2353F, -10.1417F, 7.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.6869F, -7.4178F, 0.0873F, 0.0F, 0.0F));

        head.m_171599_("head_r10", CubeListBuilder.m_171558_().m_171514_(168, 42).m_171488_(-3.5F, -0.2353F, -10.1417F, 7.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.6869F, -7.4178F, 0.0873F, 0.0F, 0.0F));

        head.m_171599_("head_r11", CubeListBuilder.m_171558_().m_171514_(182, 86).m_171488_(-1.5F, 0.3126F, -2.3452F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -17.5201F, -14.7347F, 0.1309F, 0.0F, 0.0F));

        head.m_171599_("head_r12", CubeListBuilder.m_171558_().m_171514_(150, 13).m_171488_(-2.0F, -8.8227F, -9.0983F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.6869F, -6.4178F, 0.6109F, 0.0F, 0.0F));

        head.m_171599_("head_r13", CubeListBuilder.m_171558_().m_171514_(110, 18).m_171488_(0.7094F, -0.1997F, -2.892F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, -18.4642F, -10.8188F, 0.0468F, -0.048F, -0.2424F));

        head.m_171599_("head_r14", CubeListBuilder.m_171558_().m_171514_(42, 185).m_171488_(-4.7094F, -0.1997F, -2.892F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, -18.4642F, -10.8188F, 0.0468F, 0.048F, 0.2424F));

        head.m_171599_("head_r15", CubeListBuilder.m_171558_().m_171514_(172, 51).m_171488_(-0.3135F, -3.2132F, -5.0317F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.397F, -13.425F, -6.1406F, 0.1743F, 0.2423F, -0.4296F));

        head.m_171599_("head_r16", CubeListBuilder.m_171558_().m_171514_(22, 173).m_171488_(-2.6865F, -3.2132F, -5.0317F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3969F, -13.425F, -6.1406F, 0.1743F, -0.2423F, 0.4296F));

        // The blade group's offset and its children's pivots nearly cancel. y gives 32.0136 -
        // 44.4493 = -12.4357 and z gives 26.2295 - 44.6421 = -18.4126 from the head pivot, so the
        // boxes sit there while the group pivot itself lies at y 32.0136, z 26.2295.
        PartDefinition blade = head.m_171599_("blade", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 32.0136F, 26.2295F));

        blade.m_171599_("blade_r1", CubeListBuilder.m_171558_().m_171514_(290, 32).m_171488_(-2.9569F, -6.8753F, -2.6239F, 1.0F, 14.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(2.4481F, -44.4493F, -44.6421F, 1.7017F, 0.0F, -0.0092F));

        blade.m_171599_("blade_r2", CubeListBuilder.m_171558_().m_171514_(280, 23).m_171488_(-0.4569F, -13.8753F, -4.6239F, 0.0F, 21.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4481F, -44.4493F, -44.6421F, 1.7017F, 0.0F, -0.0092F));

        // The jaw's pivot at (0.1177, -10.7015, -10.2725) inside the head is the point that the
        // opening angle from m_6973_ turns about. Moving it changes where the jaw hinges.
        PartDefinition jaw = head.m_171599_("jaw", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.1177F, -10.7015F, -10.2725F));

        jaw.m_171599_("jaw_r1", CubeListBuilder.m_171558_().m_171514_(170, 139).m_171488_(-3.0F, -0.314F, -10.0097F, 6.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1176F, -1.9854F, 3.8547F, 0.5236F, 0.0F, 0.0F));

        jaw.m_171599_("jaw_r2", CubeListBuilder.m_171558_().m_171514_(168, 23).m_171488_(-3.0F, -2.314F, -10.0097F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1176F, -1.9854F, 3.8547F, 0.5236F, 0.0F, 0.0F));

        jaw.m_171599_("jaw_r3", CubeListBuilder.m_171558_().m_171514_(74, 179).m_171488_(-3.0F, -1.5F, -2.5F, 6.0F, 3.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.1176F, 3.998F, -2.4832F, 0.0436F, 0.0F, 0.0F));

        jaw.m_171599_("jaw_r4", CubeListBuilder.m_171558_().m_171514_(66, 24).m_171488_(-3.5417F, -1.2995F, -1.4621F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.1332F, 2.266F, -2.5713F, 0.653F, 0.1352F, 0.5389F));

        // head2 and head3 mirror each other. Their x is 14.66 against -14.66, yaw -0.4846 against
        // 0.4846 (about 27.8 degrees each), and roll -0.0022 against 0.0022, with the same y, z
        // and pitch; their '_r' boxes follow the same sign flips.
        PartDefinition head2 = partdefinition.m_171599_("head2", CubeListBuilder.m_171558_(), PartPose.m_171423_(14.66F, -21.8F, 4.86F, 0.3898F, -0.4846F, -0.0022F));

        head2.m_171599_("head2_r1", CubeListBuilder.m_171558_().m_171514_(50, 53).m_171488_(-4.6829F, -1.2116F, -6.1916F, 10.0F, 10.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.966F, -9.9439F, 1.0876F, -0.8688F, -0.1447F, 0.2541F));

        head2.m_171599_("head2_r2", CubeListBuilder.m_171558_().m_171514_(152, 91).m_171488_(-4.8868F, -4.6654F, -1.2382F, 10.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.084F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r3", CubeListBuilder.m_171558_().m_171514_(42, 173).m_171488_(-1.4192F, -11.6713F, -2.4217F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.7359F, -0.142F, 0.9494F));

        head2.m_171599_("head2_r4", CubeListBuilder.m_171558_().m_171514_(160, 181).m_171488_(-1.4643F, -11.5609F, -2.262F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.9466F, 0.269F, -1.0924F));

        head2.m_171599_("head2_r5", CubeListBuilder.m_171558_().m_171514_(112, 116).m_171488_(-5.8868F, -5.6708F, 1.6973F, 12.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.1342F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r6", CubeListBuilder.m_171558_().m_171514_(134, 18).m_171488_(-6.8868F, -7.9654F, 6.1168F, 14.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.4832F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r7", CubeListBuilder.m_171558_().m_171514_(96, 53).m_171488_(-9.8868F, -10.9654F, 7.434F, 20.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.4832F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r8", CubeListBuilder.m_171558_().m_171514_(182, 94).m_171488_(-2.3868F, 2.8787F, 2.3562F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, -0.2651F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r9", CubeListBuilder.m_171558_().m_171514_(162, 66).m_171488_(-3.3887F, -2.4768F, -6.8111F, 7.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.084F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r10", CubeListBuilder.m_171558_().m_171514_(152, 106).m_171488_(-3.3887F, 0.527F, -6.724F, 7.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.084F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r11", CubeListBuilder.m_171558_().m_171514_(180, 122).m_171488_(-1.3887F, -3.5322F, -5.7179F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.1276F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r12", CubeListBuilder.m_171558_().m_171514_(162, 86).m_171488_(-1.8887F, -5.8801F, -5.7005F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.6076F, 0.1211F, -0.0499F));

        head2.m_171599_("head2_r13", CubeListBuilder.m_171558_().m_171514_(58, 185).m_171488_(-1.8475F, -0.1005F, -2.4095F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.6528F, -17.5365F, -12.3715F, 0.0423F, 0.0562F, 0.1446F));

        head2.m_171599_("head2_r14", CubeListBuilder.m_171558_().m_171514_(74, 187).m_171488_(-2.1562F, -0.1013F, -2.4098F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-5.0357F, -17.2525F, -11.6785F, -0.0048F, 0.1814F, -0.2473F));

        head2.m_171599_("head2_r15", CubeListBuilder.m_171558_().m_171514_(100, 174).m_171488_(2.2049F, 0.2802F, 0.0336F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.1176F, 0.3506F, -0.4959F));

        head2.m_171599_("head2_r16", CubeListBuilder.m_171558_().m_171514_(120, 174).m_171488_(-5.005F, 0.1788F, 0.0013F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0192F, -12.3119F, -11.7565F, 0.2221F, -0.1306F, 0.3711F));

        // blade2's offset (-0.966, 33.7773, 25.1975) plus its child pivots (-1.0532, -46.0891,
        // -36.9541) put the boxes at (-2.0192, -12.3118, -11.7566) from head2's pivot. This is
        // almost exactly where head2's own '_r' boxes are anchored (-2.0192, -12.3119, -11.7565).
        PartDefinition blade2 = head2.m_171599_("blade2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.966F, 33.7773F, 25.1975F));

        blade2.m_171599_("blade2_r1", CubeListBuilder.m_171558_().m_171514_(290, 32).m_171488_(-0.4118F, -14.4872F, -3.4017F, 1.0F, 14.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-1.0532F, -46.0891F, -36.9541F, 1.6973F, 0.121F, -0.0592F));

        blade2.m_171599_("blade2_r2", CubeListBuilder.m_171558_().m_171514_(280, 23).m_171488_(0.0883F, -21.4848F, -5.3834F, 0.0F, 21.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0532F, -46.0891F, -36.9541F, 1.6973F, 0.121F, -0.0592F));

        blade2.m_171599_("blade2_r3", CubeListBuilder.m_171558_().m_171514_(280, 23).m_171488_(0.0883F, -21.4848F, -5.3834F, 0.0F, 21.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0532F, -46.0891F, -36.9541F, 1.6973F, 0.121F, -0.0592F));

        blade2.m_171599_("blade2_r4", CubeListBuilder.m_171558_().m_171514_(290, 32).m_171488_(-0.4118F, -14.4872F, -3.4017F, 1.0F, 14.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-1.0532F, -46.0891F, -36.9541F, 1.6973F, 0.121F, -0.0592F));

        // jaw2 hinges at (-0.8484, -8.9379, -11.3045) inside head2, and jaw3 mirrors it at x
        // 0.8484.
        PartDefinition jaw2 = head2.m_171599_("jaw2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.8484F, -8.9379F, -11.3045F));

        jaw2.m_171599_("jaw2_r1", CubeListBuilder.m_171558_().m_171514_(74, 170).m_171488_(-2.8849F, 3.3148F, -6.7609F, 6.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1709F, -3.374F, -0.452F, 0.5203F, 0.1211F, -0.0499F));

        jaw2.m_171599_("jaw2_r2", CubeListBuilder.m_171558_().m_171514_(112, 164).m_171488_(-2.8849F, 1.3148F, -6.7609F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1709F, -3.374F, -0.452F, 0.5203F, 0.1211F, -0.0499F));

        jaw2.m_171599_("jaw2_r3", CubeListBuilder.m_171558_().m_171514_(180, 106).m_171488_(-2.8849F, 5.9199F, -4.5356F, 6.0F, 3.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-1.1709F, -3.374F, -0.452F, 0.0404F, 0.1211F, -0.0499F));

        jaw2.m_171599_("jaw2_r4", CubeListBuilder.m_171558_().m_171514_(82, 24).m_171488_(4.1925F, -0.0834F, -3.4517F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1709F, -3.374F, -0.452F, 0.7139F, 0.2405F, 0.5006F));

        PartDefinition head3 = partdefinition.m_171599_("head3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-14.66F, -21.8F, 4.86F, 0.3898F, 0.4846F, 0.0022F));

        head3.m_171599_("head3_r1", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-5.3171F, -1.2116F, -6.1916F, 10.0F, 10.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.966F, -9.9439F, 1.0876F, -0.8688F, 0.1447F, -0.2541F));

        head3.m_171599_("head3_r2", CubeListBuilder.m_171558_().m_171514_(144, 161).m_171488_(-5.1132F, -4.6654F, -1.2382F, 10.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.084F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r3", CubeListBuilder.m_171558_().m_171514_(32, 187).m_171488_(-1.5808F, -11.6713F, -2.4217F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.7359F, 0.142F, -0.9494F));

        head3.m_171599_("head3_r4", CubeListBuilder.m_171558_().m_171514_(106, 188).m_171488_(-1.5357F, -11.5609F, -2.262F, 3.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.9466F, -0.269F, 1.0924F));

        head3.m_171599_("head3_r5", CubeListBuilder.m_171558_().m_171514_(124, 73).m_171488_(-6.1132F, -5.6708F, 1.6973F, 12.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.1342F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r6", CubeListBuilder.m_171558_().m_171514_(134, 35).m_171488_(-7.1132F, -7.9654F, 6.1168F, 14.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.4832F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r7", CubeListBuilder.m_171558_().m_171514_(84, 96).m_171488_(-10.1132F, -10.9654F, 7.434F, 20.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.4832F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r8", CubeListBuilder.m_171558_().m_171514_(0, 185).m_171488_(-2.6132F, 2.8787F, 2.3562F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, -0.2651F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r9", CubeListBuilder.m_171558_().m_171514_(162, 76).m_171488_(-3.6113F, -2.4768F, -6.8111F, 7.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.084F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r10", CubeListBuilder.m_171558_().m_171514_(168, 33).m_171488_(-3.6113F, 0.527F, -6.724F, 7.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.084F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r11", CubeListBuilder.m_171558_().m_171514_(182, 0).m_171488_(-1.6113F, -3.5322F, -5.7179F, 3.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.1276F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r12", CubeListBuilder.m_171558_().m_171514_(160, 176).m_171488_(-2.1113F, -5.8801F, -5.7005F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.6076F, -0.1211F, 0.0499F));

        head3.m_171599_("head3_r13", CubeListBuilder.m_171558_().m_171514_(16, 187).m_171488_(-1.9542F, -0.0889F, -2.4095F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-0.6528F, -17.5365F, -12.3715F, 0.0292F, -0.064F, 0.0739F));

        head3.m_171599_("head3_r14", CubeListBuilder.m_171558_().m_171514_(90, 188).m_171488_(-2.042F, -0.0888F, -2.4098F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(5.0357F, -17.2525F, -11.6785F, 0.035F, -0.1781F, 0.0256F));

        head3.m_171599_("head3_r15", CubeListBuilder.m_171558_().m_171514_(174, 161).m_171488_(-5.2049F, 0.2802F, 0.0336F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.1176F, -0.3506F, 0.4959F));

        head3.m_171599_("head3_r16", CubeListBuilder.m_171558_().m_171514_(174, 175).m_171488_(2.005F, 0.1788F, 0.0013F, 3.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0192F, -12.3119F, -11.7565F, 0.2221F, 0.1306F, -0.3711F));

        PartDefinition blade3 = head3.m_171599_("blade3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.966F, 33.7773F, 25.1975F));

        // Each blade3 box is wrapped between m_171480_() and m_171555_(false), which blade2 does
        // not use. Its x start is the mirror of blade2's: -0.5882 with width 1 spans
        // -0.5882..0.4118, against blade2_r1's -0.4118..0.5882.
        blade3.m_171599_("blade3_r1", CubeListBuilder.m_171558_().m_171514_(290, 32).m_171480_().m_171488_(-0.5882F, -14.4872F, -3.4017F, 1.0F, 14.0F, 3.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(1.0532F, -46.0891F, -36.9541F, 1.6973F, -0.121F, 0.0592F));

        blade3.m_171599_("blade3_r2", CubeListBuilder.m_171558_().m_171514_(280, 23).m_171480_().m_171488_(-0.0883F, -21.4848F, -5.3834F, 0.0F, 21.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0532F, -46.0891F, -36.9541F, 1.6973F, -0.121F, 0.0592F));

        blade3.m_171599_("blade3_r3", CubeListBuilder.m_171558_().m_171514_(280, 23).m_171480_().m_171488_(-0.0883F, -21.4848F, -5.3834F, 0.0F, 21.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0532F, -46.0891F, -36.9541F, 1.6973F, -0.121F, 0.0592F));

        blade3.m_171599_("blade3_r4", CubeListBuilder.m_171558_().m_171514_(290, 32).m_171480_().m_171488_(-0.5882F, -14.4872F, -3.4017F, 1.0F, 14.0F, 3.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(1.0532F, -46.0891F, -36.9541F, 1.6973F, -0.121F, 0.0592F));

        PartDefinition jaw3 = head3.m_171599_("jaw3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.8484F, -8.9379F, -11.3045F));

        jaw3.m_171599_("jaw3_r1", CubeListBuilder.m_171558_().m_171514_(170, 130).m_171488_(-3.1151F, 3.3148F, -6.7609F, 6.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1709F, -3.374F, -0.452F, 0.5203F, -0.1211F, 0.0499F));

        jaw3.m_171599_("jaw3_r2", CubeListBuilder.m_171558_().m_171514_(168, 13).m_171488_(-3.1151F, 1.3148F, -6.7609F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1709F, -3.374F, -0.452F, 0.5203F, -0.1211F, 0.0499F));

        jaw3.m_171599_("jaw3_r3", CubeListBuilder.m_171558_().m_171514_(180, 114).m_171488_(-3.1151F, 5.9199F, -4.5356F, 6.0F, 3.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(1.1709F, -3.374F, -0.452F, 0.0404F, -0.1211F, 0.0499F));

        jaw3.m_171599_("jaw3_r4", CubeListBuilder.m_171558_().m_171514_(100, 49).m_171488_(-9.1925F, -0.0834F, -3.4517F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1709F, -3.374F, -0.452F, 0.7139F, -0.2405F, -0.5006F));

        // The body group sits at y 24 from the root. Its first four boxes pivot at y -42.6331, so
        // they end up at 24 - 42.6331 = -18.6331, and these four are the only boxes in the mesh
        // built with a deformation of 1.0.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        body.m_171599_("body_r1", CubeListBuilder.m_171558_().m_171514_(144, 148).m_171488_(-0.6814F, -12.667F, 0.1691F, 8.0F, 5.0F, 8.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, -42.6331F, 3.8383F, 0.5451F, -0.2909F, 0.4418F));

        body.m_171599_("body_r2", CubeListBuilder.m_171558_().m_171514_(150, 0).m_171488_(-7.3186F, -12.667F, 0.1691F, 8.0F, 5.0F, 8.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, -42.6331F, 3.8383F, 0.5451F, 0.2909F, -0.4418F));

        body.m_171599_("body_r3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-10.0F, -8.3317F, -4.6542F, 20.0F, 15.0F, 13.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, -42.6331F, 3.8383F, 0.3054F, 0.0F, 0.0F));

        body.m_171599_("body_r4", CubeListBuilder.m_171558_().m_171514_(66, 0).m_171488_(-7.0F, 1.5763F, -0.4058F, 14.0F, 16.0F, 8.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, -42.6331F, 3.8383F, -0.0436F, 0.0F, 0.0F));

        // body_r5 to body_r7 have zero depth, so they are flat sheets (16 by 16, then two of 20 by
        // 18). All three share one pivot and use increasing pitch magnitudes: -0.5236, -0.5672 and
        // -0.9163.
        body.m_171599_("body_r5", CubeListBuilder.m_171558_().m_171514_(112, 148).m_171488_(-8.0F, -6.7438F, -5.3416F, 16.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -61.4859F, 8.5725F, -0.5236F, 0.0F, 0.0F));

        body.m_171599_("body_r6", CubeListBuilder.m_171558_().m_171514_(110, 0).m_171488_(-10.0F, -10.8858F, -1.1386F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -61.4859F, 8.5725F, -0.5672F, 0.0F, 0.0F));

        body.m_171599_("body_r7", CubeListBuilder.m_171558_().m_171514_(72, 116).m_171488_(-10.0F, -12.2047F, 4.4542F, 20.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -61.4859F, 8.5725F, -0.9163F, 0.0F, 0.0F));

        // tail sits at (0, -26.5, 10) in the body, and each segment is offset by (0, 26.5, -10),
        // which cancels it. Segment coordinates are therefore measured from the body pivot, while
        // rotations set on the tail turn about the point (0, -26.5, 10).
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -26.5F, 10.0F));

        PartDefinition tailsegment = tail.m_171599_("tailsegment", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 26.5F, -10.0F));

        tailsegment.m_171599_("tailsegment_r1", CubeListBuilder.m_171558_().m_171514_(0, 149).m_171488_(-3.0F, -17.19F, -7.6822F, 6.0F, 15.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -37.4683F, 23.9896F, 1.9635F, 0.0F, 0.0F));

        PartDefinition tailsegment2 = tail.m_171599_("tailsegment2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 26.5F, -10.0F));

        tailsegment2.m_171599_("tailsegment2_r1", CubeListBuilder.m_171558_().m_171514_(28, 146).m_171488_(-4.0F, -6.6034F, -4.9896F, 8.0F, 9.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -35.4683F, 22.9896F, -2.9671F, 0.0F, 0.0F));

        tailsegment2.m_171599_("tailsegment2_r2", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-4.0F, 2.3966F, -13.9896F, 8.0F, 11.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -35.4683F, 22.9896F, -2.9671F, 0.0F, 0.0F));

        // left_arm sits at (13.3643, -23.3542, 6.4523), and right_arm uses the same values with x
        // negated.
        PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.3643F, -23.3542F, 6.4523F));

        PartDefinition armsegment = left_arm.m_171599_("armsegment", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.3339F, -1.2551F, -1.0493F));

        armsegment.m_171599_("armsegment_r1", CubeListBuilder.m_171558_().m_171514_(46, 76).m_171488_(12.4475F, -15.8423F, -3.003F, 9.0F, 18.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-13.0304F, 16.7075F, 1.5058F, 0.3726F, 0.0711F, -0.194F));

        armsegment.m_171599_("armsegment_r2", CubeListBuilder.m_171558_().m_171514_(0, 170).m_171488_(16.5612F, -9.4779F, -0.2875F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-14.0304F, 7.5101F, 8.3269F, -0.8933F, 0.2847F, 0.0507F));

        PartDefinition armsegment2 = left_arm.m_171599_("armsegment2", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.8637F, 13.5993F, 2.4862F));

        armsegment2.m_171599_("armsegment2_r1", CubeListBuilder.m_171558_().m_171514_(124, 91).m_171488_(13.0179F, -3.6091F, -1.1356F, 7.0F, 17.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.228F, 1.8531F, -2.0297F, -0.4128F, 0.0711F, -0.194F));

        PartDefinition hand = left_arm.m_171599_("hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.8041F, 23.9109F, -2.3875F));

        hand.m_171599_("hand_r1", CubeListBuilder.m_171558_().m_171514_(134, 134).m_171488_(-5.2974F, -19.8814F, -17.2924F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.1684F, -6.4585F, 3.8439F, 0.2571F, -1.1989F, 1.2034F));

        PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.3643F, -23.3542F, 6.4523F));

        // armsegment3's offset exactly undoes right_arm's: -13.3643 + 13.3643 = 0, -23.3542 +
        // 47.3542 = 24 and 6.4523 - 6.4523 = 0. The left arm's matching armsegment uses a small
        // offset instead, so one arm's box pivots cannot be produced by copying the other's with x
        // negated.
        PartDefinition armsegment3 = right_arm.m_171599_("armsegment3", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.3643F, 47.3542F, -6.4523F));

        armsegment3.m_171599_("armsegment3_r1", CubeListBuilder.m_171558_().m_171514_(52, 170).m_171488_(-21.5612F, -9.4779F, -0.2875F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(1.0F, -41.0992F, 13.7298F, -0.8933F, -0.2847F, -0.0507F));

        armsegment3.m_171599_("armsegment3_r2", CubeListBuilder.m_171558_().m_171514_(0, 79).m_171488_(-21.4475F, -15.8423F, -3.003F, 9.0F, 18.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -31.9018F, 6.9087F, 0.3726F, -0.0711F, 0.194F));

        // armsegment4 and hand2 do follow the plain mirror of armsegment2 and hand: offsets
        // ±3.8637 and ±4.8041, with equal y and z.
        PartDefinition armsegment4 = right_arm.m_171599_("armsegment4", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.8637F, 13.5993F, 2.4862F));

        armsegment4.m_171599_("armsegment4_r1", CubeListBuilder.m_171558_().m_171514_(0, 125).m_171488_(-20.0179F, -3.6091F, -1.1356F, 7.0F, 17.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(17.228F, 1.8531F, -2.0297F, -0.4128F, -0.0711F, 0.194F));

        PartDefinition hand2 = right_arm.m_171599_("hand2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.8041F, 23.9109F, -2.3875F));

        hand2.m_171599_("hand2_r1", CubeListBuilder.m_171558_().m_171514_(136, 52).m_171488_(-3.7026F, -19.8814F, -17.2924F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(18.1684F, -6.4585F, 3.8439F, 0.2571F, 1.1989F, -1.2034F));

        // 256 by 256 is the texture size that the UV offsets given to each box are laid against.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Order matters here. The reset helpers run first and visibility is set, then every motion is
     * applied with += or -=, so each term stacks on the result of those before it.
     * setupAttackAnimation sits between the walk swing and the idle sway.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // netHeadYaw is passed through Mth.m_14177_ before the ±50 limit below is applied.
        netHeadYaw = Mth.m_14177_(netHeadYaw);

        // This comes before everything else because every later line only adds to the fields.
        // Whatever the reset calls leave there is the base each offset is added to.
        RendererHelper.resetModelToDefaultPivots(this);

        // areHeadsOut is asked once per call, so the three heads always switch together within a
        // call.
        boolean headsOut = ScrambleProjectile.areHeadsOut(entity);

        // All three heads share the same visibility state.
        this.f_102808_.f_104207_ = !headsOut;
        this.leftHead.f_104207_ = !headsOut;
        this.rightHead.f_104207_ = !headsOut;

        // Each part moved below gets m_233569_, including the jaws and tail that this class adds.
        // A part that is later moved with += should be listed here as well.
        this.f_102808_.m_233569_();
        this.leftHead.m_233569_();
        this.rightHead.m_233569_();
        this.jaw.m_233569_();
        this.leftJaw.m_233569_();
        this.rightJaw.m_233569_();
        this.f_102810_.m_233569_();
        this.tail.m_233569_();
        this.f_102812_.m_233569_();
        this.f_102811_.m_233569_();
        this.f_102814_.m_233569_();
        this.f_102813_.m_233569_();

        // Both angles are limited in degrees and then turned into radians with 0.017453292
        // (π/180). A netHeadYaw of 70 becomes 50 and then about 0.8727 rad; a headPitch of -45
        // becomes -30 and then about -0.5236 rad.
        float headYaw = Mth.m_14036_(netHeadYaw, -50.0F, 50.0F) * 0.017453292F;
        float headPitchRad = Mth.m_14036_(headPitch, -30.0F, 30.0F) * 0.017453292F;

        this.f_102808_.f_104204_ += headYaw;
        this.f_102808_.f_104203_ += headPitchRad;

        // The side heads follow the look at 0.6 strength, so the 0.8727 rad example gives each of
        // them about 0.5236 rad, in the same direction as the central head.
        this.leftHead.f_104204_ += headYaw * 0.6F;
        this.leftHead.f_104203_ += headPitchRad * 0.6F;

        this.rightHead.f_104204_ += headYaw * 0.6F;
        this.rightHead.f_104203_ += headPitchRad * 0.6F;

        // In each pair, one member uses the wave shifted by π, which flips its sign, so the two
        // swing opposite each other; f_102811_ moves in step with f_102814_, and f_102812_ with
        // f_102813_. f_102811_ and f_102812_ get 0.8 * 0.5 = 0.4 times limbSwingAmount, while the
        // other pair gets 0.7 times. With limbSwingAmount 1 and a wave value of 1, that is 0.4 rad
        // and 0.7 rad.
        this.f_102811_.f_104203_ += Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 0.8F * limbSwingAmount * 0.5F;
        this.f_102812_.f_104203_ += Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount * 0.5F;
        this.f_102813_.f_104203_ += Mth.m_14089_(limbSwing * 0.6662F) * 0.7F * limbSwingAmount;
        this.f_102814_.f_104203_ += Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 0.7F * limbSwingAmount;

        // Inherited from HumanoidMorphModel, called with 3.0 as its last argument. It runs after
        // the walk swing and before the idle sway, so moving the call changes which of those terms
        // it follows or precedes.
        this.setupAttackAnimation(entity, ageInTicks, 3.0F);

        // stillness falls as limbSwingAmount rises: 0 gives 1.0, 0.5 gives 0.7, and 1 or more
        // gives 0.4, because the amount is limited to 0..1 first. It damps the side-head drift and
        // the tail yaw while walking.
        float stillness = 1.0F - Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F) * 0.6F;
        // The roll term is added to f_102811_ and subtracted from f_102812_, so the two move in
        // opposite directions by equal amounts. With a wave between -1 and 1, the term stays
        // between 0 and 0.1, so it only ever pushes each part one way from its base.
        this.f_102811_.f_104205_ += Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.f_102812_.f_104205_ -= Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // The pitch sway uses a different rate than the roll (0.067 against 0.09), so the two idle
        // motions drift in and out of step rather than repeating together.
        this.f_102811_.f_104203_ += Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
        this.f_102812_.f_104203_ -= Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;

        // The three heads bob at the same rate and 0.5 amplitude but with phases 0, 0.8 and 1.6,
        // so they rise and fall one after another instead of in unison.
        this.f_102808_.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F) * 0.5F;
        this.leftHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F + 0.8F) * 0.5F;
        this.rightHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F + 1.6F) * 0.5F;

        // Only the side heads get this slow yaw drift. Their phases are 2.0 rad apart and the
        // amplitude is scaled by stillness: the full 0.15 when standing, and 0.15 * 0.4 = 0.06 at
        // a full stride.
        this.leftHead.f_104204_ += Mth.m_14031_(ageInTicks * 0.03F) * 0.15F * stillness;
        this.rightHead.f_104204_ += Mth.m_14031_(ageInTicks * 0.03F + 2.0F) * 0.15F * stillness;

        // With a wave between -1 and 1, the term is first mapped to 0..1 and then scaled by 0.12.
        // Each jaw therefore opens between 0 and 0.12 rad (about 6.9 degrees) and never rotates
        // the other way from its base pose, and phases 0, 1 and 2 keep the three mouths out of
        // step.
        this.jaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F) * 0.5F + 0.5F) * 0.12F;
        this.leftJaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F + 1.0F) * 0.5F + 0.5F) * 0.12F;
        this.rightJaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F + 2.0F) * 0.5F + 0.5F) * 0.12F;

        // The tail pitch moves by a fixed 0.05 amplitude. Its yaw swings at twice that rate with
        // 0.3 amplitude scaled by stillness, so a full stride cuts the side-to-side swing to 0.3 *
        // 0.4 = 0.12.
        this.tail.f_104203_ += Mth.m_14031_(ageInTicks * 0.06F) * 0.05F;
        this.tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.12F) * 0.3F * stillness;
    }

    /**
     * Passes the same pose stack, consumer, light, overlay and colour to eight parts: the body,
     * the three heads and the four limb fields. Jaws, blades and the tail are children of these
     * parts in createBodyLayer, so they go through their parents, while 'hat' is never passed
     * here.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.f_102810_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102808_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftHead.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightHead.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102814_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102813_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102812_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_102811_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm side, PoseStack matrix) {
        // The inherited transform is applied first and the extra offset after it, so the offset is
        // expressed in whatever space the base method leaves.
        super.m_6002_(side, matrix);
        // Only x depends on the side: RIGHT gets -0.24 and any other value, such as LEFT, gets
        // 0.24. y 1.05 and z -0.34 are the same for both sides.
        matrix.m_85837_(side == HumanoidArm.RIGHT ? -0.24D : 0.24D, 1.05D, -0.34D);
    }
}
