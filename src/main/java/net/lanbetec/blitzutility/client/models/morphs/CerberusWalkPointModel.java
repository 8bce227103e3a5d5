/*
 * Builds and animates a client-side quadruped morph model with three heads. createBodyLayer
 * defines the whole part tree: three heads, each with a jaw and a blade group, a body carrying
 * three necks and a tail, and four legs. The constructor pulls the side heads, jaws and tail out
 * of that tree by name and sets a flag on the three blade groups. m_6973_ first asks
 * ScrambleProjectile.areHeadsOut about the entity to set the head flags, then calls m_233569_ on
 * every part it animates before adding any offset, and m_7695_ draws the top-level groups. m_6002_
 * and m_5585_ give callers the pose and the instance of f_103492_.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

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

import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

@OnlyIn(Dist.CLIENT)
public class CerberusWalkPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {
    /**
     * Public static key built from the blitzutility namespace, the cerberus_walk_point path and a
     * "main" layer name; it is the only handle this class offers for other code to name its layer,
     * so changing either string changes which layer that code reaches.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "cerberus_walk_point"), "main");

    /**
     * Root-level part named "head2" in createBodyLayer, placed at x = 16.64; it is not a child of
     * f_103492_ or of any neck, so every offset m_6973_ gives it is applied on its own and has to
     * be kept in step with the main head by hand.
     */
    private final ModelPart leftHead;
    /**
     * Root-level "head3", the x-mirror of head2 at x = -16.64 with the sign of its last two
     * rotations flipped; m_6973_ treats it like leftHead but with different phase offsets in its
     * idle motion.
     */
    private final ModelPart rightHead;
    /**
     * Child "jaw" of the part held in f_103492_; sitting under that part, it inherits the head's
     * motion, and m_6973_ only adds its own angle on top.
     */
    private final ModelPart jaw;
    /**
     * "jaw2" under head2; in m_6973_ its idle cycle runs with a phase of 1.0 relative to jaw, and
     * it takes the smaller 0.4 bite factor.
     */
    private final ModelPart leftJaw;
    /**
     * "jaw3" under head3; same treatment as leftJaw but with a phase of 2.0, so the three jaws
     * never share a phase.
     */
    private final ModelPart rightJaw;
    /**
     * Child "tail" of the body part; its own children tailsegment and tailsegment2 are never
     * fetched, so they move only as a rigid piece of this group.
     */
    private final ModelPart tail;

    /**
     * Expects the root built from createBodyLayer: every name passed to m_171324_ here must exist
     * at the spot in that tree where it is looked up, so renaming or re-parenting a part there
     * means changing the matching string here too.
     */
    public CerberusWalkPointModel(ModelPart root) {
        // Must run first: the lookups below read f_103492_ and f_103493_, which this class never
        // assigns and takes from QuadrupedMorphModel.
        super(root);
        // head2 and head3 are fetched from root rather than from a neck or the main head, matching
        // createBodyLayer, where both are added straight to the mesh root.
        this.leftHead = root.m_171324_("head2");
        this.rightHead = root.m_171324_("head3");
        // "jaw" sits under "head", so it is looked up through f_103492_, the same part that also
        // yields "blade" below.
        this.jaw = this.f_103492_.m_171324_("jaw");
        this.leftJaw = this.leftHead.m_171324_("jaw2");
        this.rightJaw = this.rightHead.m_171324_("jaw3");
        // createBodyLayer puts "tail" under "body", so this lookup depends on f_103493_ being that
        // body part.
        this.tail = this.f_103493_.m_171324_("tail");

        // The blade groups are touched only here: their f_104207_ flag is set to false once, and
        // nothing else in this class writes it, so m_6973_ and m_7695_ leave it as the constructor
        // set it.
        ModelPart mainBlade = this.f_103492_.m_171324_("blade");
        mainBlade.f_104207_ = false;

        // blade2 and blade3 live under head2 and head3, so they are fetched through leftHead and
        // rightHead; the locals go out of scope after the flag is set because no other method uses
        // them.
        ModelPart leftBladeRoot = this.leftHead.m_171324_("blade2");
        leftBladeRoot.f_104207_ = false;

        ModelPart rightBladeRoot = this.rightHead.m_171324_("blade3");
        rightBladeRoot.f_104207_ = false;
    }

    /**
     * Builds the part tree in one pass and returns it with the sheet size. Most visible pieces
     * follow one pattern: an empty grouping part (CubeListBuilder.m_171558_() with no boxes)
     * holding "_rN" children that each carry a single box and their own rotation, so a tilted box
     * can be moved without touching its group's pivot. A parent must be added before its children,
     * since each child call needs the PartDefinition the parent returned.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Only the parts added straight to this root (head, head2, head3, body and the four legs)
        // are top-level; everything else is nested below one of them.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The main head is an empty pivot at (0, -20.2, -24.3) tilted 0.1309 about the first axis;
        // its eighteen head_rN boxes, blade and jaw are all placed relative to this point, so
        // moving it moves the whole head.
        PartDefinition head = partdefinition.m_171599_("head",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.0F, -20.2F, -24.3F, 0.1309F, 0.0F, 0.0F));

        // Each head box is placed mostly by its rotated child pose: this one is a 12 × 13 × 7 box
        // starting at (-6, -8.2995, -3.3526) inside a child at (0, -2.8671, -9.9719) turned by
        // 0.0873 about the first axis.
        PartDefinition head_r1 = head.m_171599_("head_r1",
                CubeListBuilder.m_171558_().m_171514_(78, 204).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.8671F, -9.9719F, 0.0873F, 0.0F, 0.0F));

        // head_r2 and head_r3 form a mirrored pair: the pose x goes from 1 to -1, the box origin
        // moves from -0.0531 to -4.9469 so the 5-wide box spans -0.0531..4.9469 versus
        // -4.9469..0.0531, and the last two angles change sign (-0.2094, 1.017 against 0.2094,
        // -1.017).
        PartDefinition head_r2 = head.m_171599_("head_r2",
                CubeListBuilder.m_171558_().m_171514_(164, 114).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, -10.1993F, -5.7926F, -0.8381F, -0.2094F, 1.017F));

        PartDefinition head_r3 = head.m_171599_("head_r3",
                CubeListBuilder.m_171558_().m_171514_(116, 204).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -10.1993F, -5.7926F, -0.8381F, 0.2094F, -1.017F));

        PartDefinition head_r4 = head.m_171599_("head_r4",
                CubeListBuilder.m_171558_().m_171514_(178, 182).m_171488_(-6.0F, -7.9476F, 0.4013F, 14.0F, 14.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, -3.8671F, -9.9719F, -0.1309F, 0.0F, 0.0F));

        PartDefinition head_r5 = head.m_171599_("head_r5",
                CubeListBuilder.m_171558_().m_171514_(164, 92).m_171488_(-8.0F, -7.5329F, -3.6883F, 16.0F, 16.0F,
                        6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8754F, -1.8832F, -0.4363F, 0.0F, 0.0F));

        PartDefinition head_r6 = head.m_171599_("head_r6",
                CubeListBuilder.m_171558_().m_171514_(186, 144).m_171488_(-9.0F, -8.661F, 0.2578F, 18.0F, 18.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8754F, -0.8832F, -0.2618F, 0.0F, 0.0F));

        // A depth of 0 makes head_r7 a flat 24 × 24 plane rather than a solid; it uses exactly
        // head_r6's child pose, so the two stay layered together when that pose is edited in both.
        PartDefinition head_r7 = head.m_171599_("head_r7",
                CubeListBuilder.m_171558_().m_171514_(138, 158).m_171488_(-12.0F, -11.661F, 1.575F, 24.0F, 24.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8754F, -0.8832F, -0.2618F, 0.0F, 0.0F));

        PartDefinition head_r8 = head.m_171599_("head_r8",
                CubeListBuilder.m_171558_().m_171514_(218, 35).m_171488_(-4.0F, -9.4585F, -3.7852F, 8.0F, 4.0F,
                        5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.8754F, -1.8832F, -0.3054F, 0.0F, 0.0F));

        PartDefinition head_r9 = head.m_171599_("head_r9",
                CubeListBuilder.m_171558_().m_171514_(70, 120).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8671F, -8.9719F, -0.0436F, 0.0F, 0.0F));

        PartDefinition head_r10 = head.m_171599_("head_r10",
                CubeListBuilder.m_171558_().m_171514_(246, 192).m_171488_(-5.0F, 3.9585F, -3.2414F, 10.0F, 7.0F,
                        4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8754F, -1.8832F, -0.3054F, 0.0F, 0.0F));

        PartDefinition head_r11 = head.m_171599_("head_r11",
                CubeListBuilder.m_171558_().m_171514_(222, 229).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.8671F, -9.9719F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head_r12 = head.m_171599_("head_r12",
                CubeListBuilder.m_171558_().m_171514_(102, 236).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.8671F, -9.9719F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head_r13 = head.m_171599_("head_r13",
                CubeListBuilder.m_171558_().m_171514_(246, 179).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.8671F, -9.9719F, 0.2182F, 0.0F, 0.0F));

        PartDefinition head_r14 = head.m_171599_("head_r14",
                CubeListBuilder.m_171558_().m_171514_(228, 167).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.8671F, -10.9719F, 0.6109F, 0.0F, 0.0F));

        // head_r15 and head_r16 use CubeDeformation(-0.2F), which pulls each box in by 0.2 on
        // every side, and are x-mirrored like head_r2 and head_r3: origin 0.1956 against -6.1956
        // for a 6-wide box, with the last two angles negated.
        PartDefinition head_r15 = head.m_171599_("head_r15",
                CubeListBuilder.m_171558_().m_171514_(254, 257).m_171488_(0.1956F, -2.0222F, -2.2272F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(0.0F, -9.6444F, -12.3729F, 0.0468F, -0.048F, -0.2424F));

        PartDefinition head_r16 = head.m_171599_("head_r16",
                CubeListBuilder.m_171558_().m_171514_(216, 258).m_171488_(-6.1956F, -2.0222F, -2.2272F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(0.0F, -9.6444F, -12.3729F, 0.0468F, 0.048F, 0.2424F));

        // head_r17 and head_r18 sit on either side of the head at x = 4.397 and -4.3969; the box
        // origins 0 and -4 put each 4-wide box on the outer side of its own pivot.
        PartDefinition head_r17 = head.m_171599_("head_r17",
                CubeListBuilder.m_171558_().m_171514_(70, 105).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.397F, -3.6052F, -7.6947F, 0.1743F, 0.2423F, -0.4296F));

        PartDefinition head_r18 = head.m_171599_("head_r18",
                CubeListBuilder.m_171558_().m_171514_(252, 46).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.3969F, -3.6052F, -7.6947F, 0.1743F, -0.2423F, 0.4296F));

        // blade is placed by offset only and its children carry large counter-offsets, so their
        // net place in head space is the sum: for blade_r1, 0 + 2.4481 = 2.4481, 42.8334 - 44.4492
        // = -1.6158 and 24.6754 - 44.6421 = -19.9667. Changing blade's offset moves both blade
        // boxes together.
        PartDefinition blade = head.m_171599_("blade",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 42.8334F, 24.6754F));

        // blade_r1 and blade_r2 use the texture offsets (290, 32) and (280, 23), which blade2 and
        // blade3 reuse, so all three blade groups draw from one region of the sheet; blade_r2 has
        // zero width, making it a flat 28 × 5 plate.
        PartDefinition blade_r1 = blade.m_171599_("blade_r1",
                CubeListBuilder.m_171558_().m_171514_(290, 32).m_171488_(-2.9481F, -13.4527F, -1.7176F, 1.0F, 21.0F,
                        3.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(2.4481F, -44.4492F, -44.6421F, 1.7017F, 0.0F, -0.0092F));

        PartDefinition blade_r2 = blade.m_171599_("blade_r2",
                CubeListBuilder.m_171558_().m_171514_(280, 23).m_171488_(-0.4481F, -20.4527F, -3.7176F, 0.0F, 28.0F,
                        5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.4481F, -44.4492F, -44.6421F, 1.7017F, 0.0F, -0.0092F));

        // jaw is an offset-only pivot at (0.1177, 0.1183, -11.8266) in head space; m_6973_ adds
        // angles to it, so this point is what jaw_r1 to jaw_r5 turn around.
        PartDefinition jaw = head.m_171599_("jaw",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.1177F, 0.1183F, -11.8266F));

        // jaw_r1 and jaw_r2 share one child pose turned by 0.5236, about 30 degrees, since these
        // angles are in the radians that m_6973_ converts into; they differ in the box's second
        // origin value, -0.9228 against -3.9228, and in depth, 11 against 9.
        PartDefinition jaw_r1 = jaw.m_171599_("jaw_r1",
                CubeListBuilder.m_171558_().m_171514_(212, 74).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F,
                        11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.1176F, -1.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw_r2 = jaw.m_171599_("jaw_r2",
                CubeListBuilder.m_171558_().m_171514_(36, 243).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.1176F, -1.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw_r3 = jaw.m_171599_("jaw_r3",
                CubeListBuilder.m_171558_().m_171514_(110, 44).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F,
                        5.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-0.1176F, -0.9854F, 1.8547F, 0.1745F, 0.0F, 0.0F));

        PartDefinition jaw_r4 = jaw.m_171599_("jaw_r4",
                CubeListBuilder.m_171558_().m_171514_(246, 88).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-0.1176F, 1.757F, 0.7575F, 0.3927F, 0.0F, 0.0F));

        // jaw_r5 is the only jaw box pushed sideways, to x = 5.1332, and the only one turned on
        // all three axes.
        PartDefinition jaw_r5 = jaw.m_171599_("jaw_r5",
                CubeListBuilder.m_171558_().m_171514_(88, 153).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.1332F, 2.266F, -2.5713F, 0.653F, 0.1352F, 0.5389F));

        // head2 sits at x = 16.64, lower in value and further back than the main head (y -10.31
        // against -20.2, z -21.5 against -24.3); head3 reuses these numbers with x and the last
        // two angles negated.
        PartDefinition head2 = partdefinition.m_171599_("head2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(16.64F, -10.31F, -21.5F, 0.3077F, -0.3048F, -0.0079F));

        // head2_r1 to head2_r18 repeat the main head's eighteen boxes with the same sizes but
        // their own texture offsets, and most child poses are shifted by 0.3505 in x; e.g. head_r1
        // sits at x 0 and head2_r1 at 0.3505.
        PartDefinition head2_r1 = head2.m_171599_("head2_r1",
                CubeListBuilder.m_171558_().m_171514_(208, 92).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4349F, -10.0254F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head2_r2 = head2.m_171599_("head2_r2",
                CubeListBuilder.m_171558_().m_171514_(102, 224).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.3505F, -7.767F, -5.8461F, -0.8381F, -0.2094F, 1.017F));

        PartDefinition head2_r3 = head2.m_171599_("head2_r3",
                CubeListBuilder.m_171558_().m_171514_(264, 143).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.6495F, -7.767F, -5.8461F, -0.8381F, 0.2094F, -1.017F));

        PartDefinition head2_r4 = head2.m_171599_("head2_r4",
                CubeListBuilder.m_171558_().m_171514_(188, 0).m_171488_(-6.0F, -7.9476F, 0.4013F, 14.0F, 14.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.6495F, -1.4349F, -10.0254F, -0.1309F, 0.0F, 0.0F));

        PartDefinition head2_r5 = head2.m_171599_("head2_r5",
                CubeListBuilder.m_171558_().m_171514_(174, 22).m_171488_(-8.0F, -7.6978F, -2.4358F, 16.0F, 16.0F,
                        6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.823F, -2.1415F, -0.3491F, 0.0F, 0.0F));

        PartDefinition head2_r6 = head2.m_171599_("head2_r6",
                CubeListBuilder.m_171558_().m_171514_(36, 190).m_171488_(-9.0F, -8.661F, 0.2578F, 18.0F, 18.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4432F, -0.9367F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head2_r7 = head2.m_171599_("head2_r7",
                CubeListBuilder.m_171558_().m_171514_(164, 44).m_171488_(-12.0F, -11.661F, 1.575F, 24.0F, 24.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4432F, -0.9367F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head2_r8 = head2.m_171599_("head2_r8",
                CubeListBuilder.m_171558_().m_171514_(242, 219).m_171488_(-4.0F, -9.4585F, -2.5219F, 8.0F, 4.0F,
                        5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -1.823F, -2.1415F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head2_r9 = head2.m_171599_("head2_r9",
                CubeListBuilder.m_171558_().m_171514_(230, 13).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, 0.5651F, -9.0254F, -0.0436F, 0.0F, 0.0F));

        PartDefinition head2_r10 = head2.m_171599_("head2_r10",
                CubeListBuilder.m_171558_().m_171514_(70, 251).m_171488_(-5.0F, 3.9585F, -1.9781F, 10.0F, 7.0F,
                        4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.823F, -2.1415F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head2_r11 = head2.m_171599_("head2_r11",
                CubeListBuilder.m_171558_().m_171514_(230, 0).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4349F, -10.0254F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head2_r12 = head2.m_171599_("head2_r12",
                CubeListBuilder.m_171558_().m_171514_(242, 112).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4349F, -10.0254F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head2_r13 = head2.m_171599_("head2_r13",
                CubeListBuilder.m_171558_().m_171514_(102, 248).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4349F, -10.0254F, 0.2182F, 0.0F, 0.0F));

        PartDefinition head2_r14 = head2.m_171599_("head2_r14",
                CubeListBuilder.m_171558_().m_171514_(236, 258).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.3505F, -0.4349F, -11.0254F, 0.6109F, 0.0F, 0.0F));

        // Unlike head_r15 and head_r16, this pair shares one box origin, (-3, -1.8181, -2), which
        // centres the 6-wide box on its pivot, and sets the sideways spread through the pose x,
        // 3.3381 and -2.6372.
        PartDefinition head2_r15 = head2.m_171599_("head2_r15",
                CubeListBuilder.m_171558_().m_171514_(258, 228).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(3.3381F, -8.4775F, -12.5242F, -0.1908F, -0.0283F, 0.1604F));

        PartDefinition head2_r16 = head2.m_171599_("head2_r16",
                CubeListBuilder.m_171558_().m_171514_(258, 235).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(-2.6372F, -8.4775F, -12.5242F, -0.1908F, 0.0283F, -0.1604F));

        PartDefinition head2_r17 = head2.m_171599_("head2_r17",
                CubeListBuilder.m_171558_().m_171514_(254, 242).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.7474F, -1.173F, -7.7482F, 0.1743F, 0.2423F, -0.4296F));

        PartDefinition head2_r18 = head2.m_171599_("head2_r18",
                CubeListBuilder.m_171558_().m_171514_(24, 255).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.0465F, -1.173F, -7.7482F, 0.1743F, -0.2423F, 0.4296F));

        // blade2 uses the same net-offset scheme as blade: for blade2_r1 the net place in head2
        // space is x -19.6727 + 22.4481 = 2.7754, y 31.1983 - 28.4492 = 2.7491, z 20.9272 -
        // 39.6421 = -18.7149.
        PartDefinition blade2 = head2.m_171599_("blade2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-19.6727F, 31.1983F, 20.9272F));

        // blade2's children also differ from blade's in angle, 1.7396, -0.026, 0.137 instead of
        // 1.7017, 0, -0.0092, and their box origins move to -3.7516 and -1.2516.
        PartDefinition blade2_r1 = blade2.m_171599_("blade2_r1",
                CubeListBuilder.m_171558_().m_171514_(290, 32).m_171488_(-3.7516F, -14.6147F, -0.088F, 1.0F, 21.0F,
                        3.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(22.4481F, -28.4492F, -39.6421F, 1.7396F, -0.026F, 0.137F));

        PartDefinition blade2_r2 = blade2.m_171599_("blade2_r2",
                CubeListBuilder.m_171558_().m_171514_(280, 23).m_171488_(-1.2516F, -21.6147F, -2.088F, 0.0F, 28.0F,
                        5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(20.4481F, -28.4492F, -39.6421F, 1.7396F, -0.026F, 0.137F));

        // jaw2 is the pivot for head2's lower face at (0.2328, 1.5505, -11.8801); jaw2_r1 to
        // jaw2_r4 match jaw's boxes but their second offset is 1 greater (-0.9854 against -1.9854)
        // and their x is +0.1176 where jaw's is -0.1176.
        PartDefinition jaw2 = head2.m_171599_("jaw2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.2328F, 1.5505F, -11.8801F));

        PartDefinition jaw2_r1 = jaw2.m_171599_("jaw2_r1",
                CubeListBuilder.m_171558_().m_171514_(218, 21).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F, 11.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.1176F, -0.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw2_r2 = jaw2.m_171599_("jaw2_r2",
                CubeListBuilder.m_171558_().m_171514_(138, 243).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F, 9.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.1176F, -0.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw2_r3 = jaw2.m_171599_("jaw2_r3",
                CubeListBuilder.m_171558_().m_171514_(136, 44).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F, 5.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.1176F, 0.0146F, 1.8547F, 0.1745F, 0.0F, 0.0F));

        PartDefinition jaw2_r4 = jaw2.m_171599_("jaw2_r4",
                CubeListBuilder.m_171558_().m_171514_(246, 100).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.1176F, 2.757F, 0.7574F, 0.3927F, 0.0F, 0.0F));

        // jaw2_r5 is jaw_r5 mirrored: x -5.1332 instead of 5.1332, with the second and third
        // angles negated.
        PartDefinition jaw2_r5 = jaw2.m_171599_("jaw2_r5",
                CubeListBuilder.m_171558_().m_171514_(186, 177).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.1332F, 3.266F, -2.5713F, 0.653F, -0.1352F, -0.5389F));

        // head3 mirrors head2 across x: -16.64 in place of 16.64 and angles 0.3048, 0.0079 in
        // place of -0.3048, -0.0079, keeping the shared first angle 0.3077.
        PartDefinition head3 = partdefinition.m_171599_("head3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(-16.64F, -10.31F, -21.5F, 0.3077F, 0.3048F, 0.0079F));

        PartDefinition head3_r1 = head3.m_171599_("head3_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 211).m_171488_(-6.0F, -8.2995F, -3.3526F, 12.0F, 13.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.4357F, -10.0253F, 0.0873F, 0.0F, 0.0F));

        // head3_r2 is head2_r2 reflected in x: pose x 1.3505 becomes -1.3505, box origin -0.0531
        // becomes -4.9469 for the 5-wide box, and the last two angles change sign; head3_r3
        // mirrors head2_r3 the same way.
        PartDefinition head3_r2 = head3.m_171599_("head3_r2",
                CubeListBuilder.m_171558_().m_171514_(206, 243).m_171488_(-4.9469F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.3505F, -7.7678F, -5.846F, -0.8381F, 0.2094F, -1.017F));

        PartDefinition head3_r3 = head3.m_171599_("head3_r3",
                CubeListBuilder.m_171558_().m_171514_(264, 153).m_171488_(-0.0531F, -6.8193F, -3.8548F, 5.0F, 8.0F,
                        2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.6495F, -7.7678F, -5.846F, -0.8381F, -0.2094F, 1.017F));

        PartDefinition head3_r4 = head3.m_171599_("head3_r4",
                CubeListBuilder.m_171558_().m_171514_(132, 201).m_171488_(-8.0F, -7.9476F, 0.4013F, 14.0F, 14.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.6495F, -1.4357F, -10.0253F, -0.1309F, 0.0F, 0.0F));

        PartDefinition head3_r5 = head3.m_171599_("head3_r5",
                CubeListBuilder.m_171558_().m_171514_(88, 182).m_171488_(-8.0F, -7.6978F, -2.4358F, 16.0F, 16.0F,
                        6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.8238F, -2.1414F, -0.3491F, 0.0F, 0.0F));

        PartDefinition head3_r6 = head3.m_171599_("head3_r6",
                CubeListBuilder.m_171558_().m_171514_(174, 203).m_171488_(-9.0F, -8.661F, 0.2578F, 18.0F, 18.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.444F, -0.9366F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head3_r7 = head3.m_171599_("head3_r7",
                CubeListBuilder.m_171558_().m_171514_(164, 68).m_171488_(-12.0F, -11.661F, 1.575F, 24.0F, 24.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.444F, -0.9366F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head3_r8 = head3.m_171599_("head3_r8",
                CubeListBuilder.m_171558_().m_171514_(254, 61).m_171488_(-4.0F, -9.4585F, -2.5219F, 8.0F, 4.0F,
                        5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -1.8238F, -2.1414F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head3_r9 = head3.m_171599_("head3_r9",
                CubeListBuilder.m_171558_().m_171514_(256, 26).m_171488_(-4.0F, 1.3592F, -1.4144F, 8.0F, 5.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, 0.5643F, -9.0253F, -0.0436F, 0.0F, 0.0F));

        PartDefinition head3_r10 = head3.m_171599_("head3_r10",
                CubeListBuilder.m_171558_().m_171514_(252, 35).m_171488_(-5.0F, 3.9585F, -1.9781F, 10.0F, 7.0F,
                        4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.8238F, -2.1414F, -0.2182F, 0.0F, 0.0F));

        PartDefinition head3_r11 = head3.m_171599_("head3_r11",
                CubeListBuilder.m_171558_().m_171514_(0, 231).m_171488_(-4.5F, -6.2995F, -12.3526F, 9.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.4357F, -10.0253F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head3_r12 = head3.m_171599_("head3_r12",
                CubeListBuilder.m_171558_().m_171514_(242, 124).m_171488_(-4.5F, -2.2995F, -12.3526F, 9.0F, 3.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.4357F, -10.0253F, 0.0873F, 0.0F, 0.0F));

        PartDefinition head3_r13 = head3.m_171599_("head3_r13",
                CubeListBuilder.m_171558_().m_171514_(250, 74).m_171488_(-2.5F, -8.1443F, -10.537F, 5.0F, 4.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.4357F, -10.0253F, 0.2182F, 0.0F, 0.0F));

        PartDefinition head3_r14 = head3.m_171599_("head3_r14",
                CubeListBuilder.m_171558_().m_171514_(264, 136).m_171488_(-3.0F, -11.7158F, -8.2489F, 6.0F, 4.0F,
                        3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.3505F, -0.4357F, -11.0253F, 0.6109F, 0.0F, 0.0F));

        PartDefinition head3_r15 = head3.m_171599_("head3_r15",
                CubeListBuilder.m_171558_().m_171514_(98, 261).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(-3.3381F, -8.4783F, -12.5241F, 0.0353F, 0.057F, 0.0242F));

        PartDefinition head3_r16 = head3.m_171599_("head3_r16",
                CubeListBuilder.m_171558_().m_171514_(68, 262).m_171488_(-3.0F, -1.8181F, -2.0F, 6.0F, 3.0F,
                        4.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(2.6372F, -8.4783F, -12.5241F, 0.0353F, -0.057F, -0.0242F));

        PartDefinition head3_r17 = head3.m_171599_("head3_r17",
                CubeListBuilder.m_171558_().m_171514_(46, 255).m_171488_(-4.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.7474F, -1.1738F, -7.7481F, 0.1743F, -0.2423F, 0.4296F));

        PartDefinition head3_r18 = head3.m_171599_("head3_r18",
                CubeListBuilder.m_171558_().m_171514_(130, 255).m_171488_(0.0F, -4.0F, -4.5F, 4.0F, 8.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.0465F, -1.1738F, -7.7481F, 0.1743F, 0.2423F, -0.4296F));

        // blade3's offset is close to blade2's with x negated (19.6746 against -19.6727), and its
        // children's x offsets, -20.4481 and -22.4481, are blade2's negated, so the group lands on
        // the mirrored side of head3.
        PartDefinition blade3 = head3.m_171599_("blade3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(19.6746F, 31.1964F, 20.9271F));

        // blade3's two boxes are the only ones built between m_171480_() and m_171555_(false);
        // their origins are blade2's reflected, e.g. blade2_r1 spans x -3.7516 to -2.7516 and
        // blade3_r2 spans 2.7516 to 3.7516. The r1 and r2 names are swapped here: blade3_r1 is the
        // zero-width plate.
        PartDefinition blade3_r1 = blade3.m_171599_("blade3_r1",
                CubeListBuilder.m_171558_().m_171514_(280, 23).m_171480_()
                        .m_171488_(1.2516F, -21.6147F, -2.088F, 0.0F, 28.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171555_(false),
                PartPose.m_171423_(-20.4481F, -28.4492F, -39.6421F, 1.7396F, 0.026F, -0.137F));

        PartDefinition blade3_r2 = blade3.m_171599_("blade3_r2",
                CubeListBuilder.m_171558_().m_171514_(290, 32).m_171480_()
                        .m_171488_(2.7516F, -14.6147F, -0.088F, 1.0F, 21.0F, 3.0F, new CubeDeformation(-0.1F))
                        .m_171555_(false),
                PartPose.m_171423_(-22.4481F, -28.4492F, -39.6421F, 1.7396F, 0.026F, -0.137F));

        // jaw3 reflects jaw2's pivot in x (-0.2328 against 0.2328); its boxes jaw3_r1 to jaw3_r4
        // keep jaw's -0.1176 x offset.
        PartDefinition jaw3 = head3.m_171599_("jaw3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-0.2328F, 1.5497F, -11.88F));

        PartDefinition jaw3_r1 = jaw3.m_171599_("jaw3_r1",
                CubeListBuilder.m_171558_().m_171514_(116, 222).m_171488_(-4.0F, -0.9228F, -11.803F, 8.0F, 3.0F,
                        11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.1176F, -0.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw3_r2 = jaw3.m_171599_("jaw3_r2",
                CubeListBuilder.m_171558_().m_171514_(172, 243).m_171488_(-4.0F, -3.9228F, -11.803F, 8.0F, 3.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.1176F, -0.9854F, 2.8547F, 0.5236F, 0.0F, 0.0F));

        PartDefinition jaw3_r3 = jaw3.m_171599_("jaw3_r3",
                CubeListBuilder.m_171558_().m_171514_(44, 142).m_171488_(-4.0F, 2.0064F, -10.5607F, 8.0F, 5.0F,
                        5.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-0.1176F, 0.0146F, 1.8547F, 0.1745F, 0.0F, 0.0F));

        PartDefinition jaw3_r4 = jaw3.m_171599_("jaw3_r4",
                CubeListBuilder.m_171558_().m_171514_(246, 167).m_171488_(-3.5F, -1.5418F, -4.5F, 7.0F, 4.0F, 8.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-0.1176F, 2.757F, 0.7574F, 0.3927F, 0.0F, 0.0F));

        PartDefinition jaw3_r5 = jaw3.m_171599_("jaw3_r5",
                CubeListBuilder.m_171558_().m_171514_(212, 88).m_171488_(-4.0F, -1.5F, -1.5F, 8.0F, 1.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.1332F, 3.266F, -2.5713F, 0.653F, 0.1352F, 0.5389F));

        // body is an empty pivot at y = 24; its boxes use y offsets around -40 to -49 to come back
        // up, e.g. body_r1 ends at 24 - 41 = -17.
        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // body_r1 is the largest box, 28 × 27 × 27; together with body_r8 behind it (z 21 against
        // -9) and body_r9 at y -18.9147 it forms the solid trunk.
        PartDefinition body_r1 = body.m_171599_("body_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -6.0F, -8.0F, 28.0F, 27.0F, 27.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -41.0F, -9.0F, 0.1309F, 0.0F, 0.0F));

        PartDefinition body_r2 = body.m_171599_("body_r2",
                CubeListBuilder.m_171558_().m_171514_(70, 128).m_171488_(-5.0F, -10.4585F, -4.7852F, 10.0F, 6.0F,
                        19.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -41.7088F, -13.5587F, 0.0873F, 0.0F, 0.0F));

        PartDefinition body_r3 = body.m_171599_("body_r3",
                CubeListBuilder.m_171558_().m_171514_(88, 158).m_171488_(-4.0F, -10.4585F, -6.7852F, 8.0F, 7.0F,
                        17.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -41.7088F, 6.4413F, -0.1309F, 0.0F, 0.0F));

        // body_r4 to body_r7 have a depth of 0, so they are flat planes, 16 × 16 or 20 × 18, each
        // tilted between -0.5236 and -0.7418 about the first axis.
        PartDefinition body_r4 = body.m_171599_("body_r4",
                CubeListBuilder.m_171558_().m_171514_(242, 203).m_171488_(-8.0F, -16.0F, 0.0F, 16.0F, 16.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -46.0F, 11.0F, -0.7418F, 0.0F, 0.0F));

        PartDefinition body_r5 = body.m_171599_("body_r5",
                CubeListBuilder.m_171558_().m_171514_(222, 242).m_171488_(-8.0F, -16.0F, 0.0F, 16.0F, 16.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -49.0F, -12.0F, -0.5672F, 0.0F, 0.0F));

        PartDefinition body_r6 = body.m_171599_("body_r6",
                CubeListBuilder.m_171558_().m_171514_(38, 211).m_171488_(-10.0F, -18.0F, 0.0F, 20.0F, 18.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -48.0F, 1.0F, -0.6545F, 0.0F, 0.0F));

        PartDefinition body_r7 = body.m_171599_("body_r7",
                CubeListBuilder.m_171558_().m_171514_(212, 44).m_171488_(-10.0F, -18.0F, 0.0F, 20.0F, 18.0F,
                        0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -48.0F, -6.0F, -0.5236F, 0.0F, 0.0F));

        PartDefinition body_r8 = body.m_171599_("body_r8",
                CubeListBuilder.m_171558_().m_171514_(0, 54).m_171488_(-9.0F, -5.0F, -14.0F, 18.0F, 23.0F,
                        28.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -40.0F, 21.0F, -0.1309F, 0.0F, 0.0F));

        PartDefinition body_r9 = body.m_171599_("body_r9",
                CubeListBuilder.m_171558_().m_171514_(110, 0).m_171488_(-11.0F, -2.0F, -10.5F, 22.0F, 5.0F,
                        17.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -18.9147F, -0.545F, 0.1309F, 0.0F, 0.0F));

        // body_r10 uses exactly body_r8's child pose and starts 18 further along the second axis,
        // so changing that pose in both keeps the two boxes together.
        PartDefinition body_r10 = body.m_171599_("body_r10",
                CubeListBuilder.m_171558_().m_171514_(110, 22).m_171488_(-7.0F, 18.0F, -14.0F, 14.0F, 4.0F,
                        18.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -40.0F, 21.0F, -0.1309F, 0.0F, 0.0F));

        // tail is an offset-only pivot at (0, -41, 34) inside body; m_6973_ turns this group, so
        // both tail segments swing around this point, and as a child of body it also follows
        // body's offsets.
        PartDefinition tail = body.m_171599_("tail",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -41.0F, 34.0F));

        // tailsegment and tailsegment2 are plain sub-groups that m_6973_ never addresses; their
        // rotated children, turned by 2.2689 and -2.9234, carry the tail's whole shape.
        PartDefinition tailsegment = tail.m_171599_("tailsegment",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.3471F, -0.4237F));

        PartDefinition tailsegment_r1 = tailsegment.m_171599_("tailsegment_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 244).m_171488_(-3.0F, -17.19F, -7.6822F, 6.0F, 15.0F,
                        6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -14.8154F, 9.4133F, 2.2689F, 0.0F, 0.0F));

        PartDefinition tailsegment2 = tail.m_171599_("tailsegment2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -6.8075F, 7.8236F));

        PartDefinition tailsegment2_r1 = tailsegment2.m_171599_("tailsegment2_r1",
                CubeListBuilder.m_171558_().m_171514_(154, 224).m_171488_(-4.0F, -8.6034F, -4.9896F, 8.0F,
                        11.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -6.6608F, 1.1659F, -2.9234F, 0.0F, 0.0F));

        PartDefinition tailsegment2_r2 = tailsegment2.m_171599_("tailsegment2_r2",
                CubeListBuilder.m_171558_().m_171514_(128, 128).m_171488_(-4.0F, 2.3966F, -14.9896F, 8.0F,
                        12.0F, 18.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -6.6608F, 1.1659F, -2.9234F, 0.0F, 0.0F));

        // neck, neck2 and neck3 are children of body, not parents of the heads: they move only
        // with f_103493_, while the heads are root parts animated on their own, so head offsets in
        // m_6973_ do not carry the necks along.
        PartDefinition neck = body.m_171599_("neck",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -36.7673F, -5.7089F));

        PartDefinition neck_r1 = neck.m_171599_("neck_r1",
                CubeListBuilder.m_171558_().m_171514_(92, 92).m_171488_(-8.5F, -6.0F, -10.5F, 17.0F, 17.0F,
                        19.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -7.1212F, -7.7525F, -0.2618F, 0.0F, 0.0F));

        PartDefinition neck_r2 = neck.m_171599_("neck_r2",
                CubeListBuilder.m_171558_().m_171514_(132, 182).m_171488_(-7.0F, 3.9585F, -5.2414F, 14.0F, 10.0F,
                        9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.9415F, -11.8497F, 0.2182F, 0.0F, 0.0F));

        // neck2 sits at x 10.5543 and neck3 at -11.5543; neck2's two boxes are turned by -0.3487
        // and -0.2618 on the second axis and neck3's by the positive values.
        PartDefinition neck2 = body.m_171599_("neck2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(10.5543F, -28.6499F, -5.5943F));

        PartDefinition neck2_r1 = neck2.m_171599_("neck2_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-7.5F, -6.0F, -10.5F, 15.0F, 17.0F,
                        20.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.4457F, -7.2386F, -5.8672F, -0.0897F, -0.3487F, 0.0081F));

        PartDefinition neck2_r2 = neck2.m_171599_("neck2_r2",
                CubeListBuilder.m_171558_().m_171514_(186, 165).m_171488_(-7.0F, 6.9585F, -4.2414F, 13.0F, 4.0F,
                        8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.4457F, -4.0589F, -7.9644F, -0.1309F, -0.2618F, 0.0F));

        PartDefinition neck3 = body.m_171599_("neck3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-11.5543F, -28.6499F, -5.5943F));

        PartDefinition neck3_r1 = neck3.m_171599_("neck3_r1",
                CubeListBuilder.m_171558_().m_171514_(93, 55).m_171488_(-7.5F, -6.0F, -10.5F, 15.0F, 17.0F,
                        20.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.4457F, -7.2386F, -5.8672F, -0.0897F, 0.3487F, -0.0081F));

        PartDefinition neck3_r2 = neck3.m_171599_("neck3_r2",
                CubeListBuilder.m_171558_().m_171514_(212, 62).m_171488_(-6.0F, 6.9585F, -4.2414F, 13.0F, 4.0F,
                        8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.4457F, -4.0589F, -7.9644F, -0.1309F, 0.2618F, 0.0F));

        // Each leg is a root-level empty pivot holding two limb groups and a paw; left_front_leg
        // sits at x 14 and right_front_leg at -14, while the hind pair sits at ±6.7824, y -6.3567,
        // z 23.5565.
        PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(14.0F, -5.0F, -4.0F));

        // limbsegment_r1 and limbsegment_r2 share limbsegment's offset (2, 1, 0); the smaller r2
        // box uses CubeDeformation(-0.1F) and angles on all three axes.
        PartDefinition limbsegment = left_front_leg.m_171599_("limbsegment",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(2.0F, 1.0F, 0.0F));

        PartDefinition limbsegment_r1 = limbsegment.m_171599_("limbsegment_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 179).m_171488_(-4.0F, -8.5F, -4.5F, 7.0F, 19.0F,
                        11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 4.0419F, 0.3168F, 0.6545F, 0.0F, 0.0F));

        PartDefinition limbsegment_r2 = limbsegment.m_171599_("limbsegment_r2",
                CubeListBuilder.m_171558_().m_171514_(152, 255).m_171488_(-2.0F, -5.0F, -3.5F, 5.0F, 9.0F, 6.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(1.5F, 4.0657F, 11.2308F, -0.7215F, 0.1509F, 0.2666F));

        PartDefinition limbsegment2 = left_front_leg.m_171599_("limbsegment2",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(1.0F, 12.0F, 5.0F));

        PartDefinition limbsegment2_r1 = limbsegment2.m_171599_("limbsegment2_r1",
                CubeListBuilder.m_171558_().m_171514_(216, 203).m_171488_(-2.5F, -2.5F, 0.5F, 6.0F, 19.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.9581F, -2.6832F, -0.4363F, 0.0F, 0.0F));

        // paw carries its box directly with an offset-only pose at (2, 26, 1), since it needs no
        // own rotation, unlike the angled limb boxes that need an _rN child.
        PartDefinition paw = left_front_leg.m_171599_("paw",
                CubeListBuilder.m_171558_().m_171514_(38, 229).m_171488_(-5.0F, -2.0F, -9.0F, 9.0F, 5.0F, 9.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.0F, 26.0F, 1.0F));

        // right_front_leg reflects left_front_leg in x; its limb boxes take the left ones' x
        // offsets and last two angles negated, with origins moved so each box spans the reflected
        // range, e.g. a 5-wide box from -3 instead of -2.
        PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-14.0F, -5.0F, -4.0F));

        PartDefinition limbsegment3 = right_front_leg.m_171599_("limbsegment3",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-2.0F, 1.0F, 0.0F));

        PartDefinition limbsegment3_r1 = limbsegment3.m_171599_("limbsegment3_r1",
                CubeListBuilder.m_171558_().m_171514_(174, 255).m_171488_(-3.0F, -5.0F, -3.5F, 5.0F, 9.0F, 6.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-1.5F, 4.0657F, 11.2308F, -0.7215F, -0.1509F, -0.2666F));

        PartDefinition limbsegment3_r2 = limbsegment3.m_171599_("limbsegment3_r2",
                CubeListBuilder.m_171558_().m_171514_(180, 114).m_171488_(-3.0F, -8.5F, -4.5F, 7.0F, 19.0F,
                        11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 4.0419F, 0.3168F, 0.6545F, 0.0F, 0.0F));

        PartDefinition limbsegment4 = right_front_leg.m_171599_("limbsegment4",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-2.0F, 12.0F, 5.0F));

        PartDefinition limbsegment4_r1 = limbsegment4.m_171599_("limbsegment4_r1",
                CubeListBuilder.m_171558_().m_171514_(220, 177).m_171488_(-3.5F, -2.5F, 0.5F, 6.0F, 19.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, -2.9581F, -2.6832F, -0.4363F, 0.0F, 0.0F));

        PartDefinition paw2 = right_front_leg.m_171599_("paw2",
                CubeListBuilder.m_171558_().m_171514_(186, 229).m_171488_(-5.0F, -2.0F, -9.0F, 9.0F, 5.0F, 9.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(-1.0F, 26.0F, 1.0F));

        // The hind pivots sit higher in value than their paws by more: paw3 at y 27.8567 under
        // left_hind_leg's -6.3567 gives a net 21.5, against 21 for the front paws (26 under -5).
        PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(6.7824F, -6.3567F, 23.5565F));

        PartDefinition limbsegment5 = left_hind_leg.m_171599_("limbsegment5",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(4.7176F, -0.1607F, -0.7808F));

        PartDefinition limbsegment5_r1 = limbsegment5.m_171599_("limbsegment5_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 142).m_171488_(-4.0F, -8.5F, -7.5F, 7.0F, 22.0F,
                        15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.5F, 2.5593F, 0.5411F, -0.2182F, 0.0F, 0.0F));

        PartDefinition limbsegment6 = left_hind_leg.m_171599_("limbsegment6",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(5.456F, 11.617F, 6.7535F));

        PartDefinition limbsegment6_r1 = limbsegment6.m_171599_("limbsegment6_r1",
                CubeListBuilder.m_171558_().m_171514_(216, 112).m_171488_(-2.5F, -6.5F, 0.5F, 6.0F, 20.0F,
                        7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.2384F, 1.7816F, -4.9932F, -0.2182F, 0.0F, 0.0F));

        PartDefinition limbsegment6_r2 = limbsegment6.m_171599_("limbsegment6_r2",
                CubeListBuilder.m_171558_().m_171514_(196, 255).m_171488_(-2.0F, -4.0F, -2.5F, 5.0F, 8.0F, 5.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.2616F, -6.1946F, 3.9207F, -0.5906F, 0.1509F, 0.2666F));

        PartDefinition paw3 = left_hind_leg.m_171599_("paw3",
                CubeListBuilder.m_171558_().m_171514_(228, 139).m_171488_(-4.5F, -2.5F, -7.5F, 9.0F, 5.0F, 9.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(4.7176F, 27.8567F, 2.9435F));

        PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-6.7824F, -6.3567F, 23.5565F));

        PartDefinition limbsegment7 = right_hind_leg.m_171599_("limbsegment7",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-4.7176F, -0.1607F, -0.7808F));

        PartDefinition limbsegment7_r1 = limbsegment7.m_171599_("limbsegment7_r1",
                CubeListBuilder.m_171558_().m_171514_(44, 153).m_171488_(-3.0F, -8.5F, -7.5F, 7.0F, 22.0F,
                        15.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.5F, 2.5593F, 0.5411F, -0.2182F, 0.0F, 0.0F));

        PartDefinition limbsegment8 = right_hind_leg.m_171599_("limbsegment8",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-5.456F, 11.617F, 6.7535F));

        PartDefinition limbsegment8_r1 = limbsegment8.m_171599_("limbsegment8_r1",
                CubeListBuilder.m_171558_().m_171514_(256, 13).m_171488_(-3.0F, -4.0F, -2.5F, 5.0F, 8.0F, 5.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171423_(-0.2616F, -6.1946F, 3.9207F, -0.5906F, -0.1509F, -0.2666F));

        PartDefinition limbsegment8_r2 = limbsegment8.m_171599_("limbsegment8_r2",
                CubeListBuilder.m_171558_().m_171514_(75, 224).m_171488_(-4.5F, -6.5F, 0.5F, 6.0F, 20.0F, 7.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.2384F, 1.7816F, -4.9932F, -0.2182F, 0.0F, 0.0F));

        PartDefinition paw4 = right_hind_leg.m_171599_("paw4",
                CubeListBuilder.m_171558_().m_171514_(228, 153).m_171488_(-4.5F, -2.5F, -7.5F, 9.0F, 5.0F, 9.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(-4.7176F, 27.8567F, 2.9435F));

        // The 512, 512 arguments set the texture size the box texture offsets above are measured
        // in; offsets here reach 290 in u and 262 in v, and each offset plus its box's size must
        // fit within it.
        return LayerDefinition.m_171565_(meshdefinition, 512, 512);
    }

    /**
     * limbSwing and limbSwingAmount drive the leg swing, ageInTicks drives the continuous idle
     * cycles, and yaw and pitch, in degrees, turn the heads. Every change is an addition to fields
     * that m_233569_ has just been called on, so the result depends on the state that call leaves.
     */
    @Override
    public void m_6973_(T livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw,
            float pitch) {
        // yaw is replaced by the result of m_14177_ before being bounded, so the bound at yawRad
        // acts on that value rather than on the raw argument.
        yaw = Mth.m_14177_(yaw);

        // headsOut is read once per call and sets f_104207_ on all three heads to the same,
        // opposite value (true headsOut gives false); the jaws and blades under them are not set
        // here.
        boolean headsOut = ScrambleProjectile.areHeadsOut(livingEntity);
        this.f_103492_.f_104207_ = !headsOut;
        this.leftHead.f_104207_ = !headsOut;
        this.rightHead.f_104207_ = !headsOut;

        // Every change below is an addition to the current value, so each animated part goes
        // through m_233569_ before any offset is added; f_103493_ is included because it receives
        // the breathing offset, while the necks and blades, never changed, are left out.
        this.f_103492_.m_233569_();
        this.leftHead.m_233569_();
        this.rightHead.m_233569_();
        this.jaw.m_233569_();
        this.leftJaw.m_233569_();
        this.rightJaw.m_233569_();
        this.tail.m_233569_();
        this.f_103493_.m_233569_();
        this.f_170855_.m_233569_();
        this.f_170854_.m_233569_();
        this.f_170853_.m_233569_();
        this.f_170852_.m_233569_();

        // Yaw and pitch are bounded by m_14036_ to ±40 and ±25 and turned into radians with
        // 0.017453292 (π / 180); for a yaw of 30 inside the bound, yawRad = 30 × 0.017453292 ≈
        // 0.5236, added in full to f_103492_.
        float yawRad = Mth.m_14036_(yaw, -40.0F, 40.0F) * 0.017453292F;
        float pitchRad = Mth.m_14036_(pitch, -25.0F, 25.0F) * 0.017453292F;
        this.f_103492_.f_104204_ += yawRad;
        this.f_103492_.f_104203_ += pitchRad;
        // The side heads take 0.6 of the turn, so with yawRad ≈ 0.5236 each adds about 0.3142 to
        // f_104204_, turning less than the main head.
        this.leftHead.f_104204_ += yawRad * 0.6F;
        this.leftHead.f_104203_ += pitchRad * 0.6F;
        this.rightHead.f_104204_ += yawRad * 0.6F;
        this.rightHead.f_104203_ += pitchRad * 0.6F;

        // walkSwing takes limbSwing × 0.6662 as its phase and 0.9 × limbSwingAmount as its size,
        // so it is 0 when limbSwingAmount is 0; two leg parts add it and the other two subtract
        // it, so the two pairs swing in opposite directions.
        float walkSwing = Mth.m_14089_(limbSwing * 0.6662F) * 0.9F * limbSwingAmount;
        this.f_170855_.f_104203_ += walkSwing;
        this.f_170852_.f_104203_ += walkSwing;
        this.f_170854_.f_104203_ -= walkSwing;
        this.f_170853_.f_104203_ -= walkSwing;

        // idleAmount bounds limbSwingAmount to 0..1 and maps it from 1.0 down to 0.4: standing
        // still (0) gives 1 - 0 × 0.6 = 1.0, and 1 or more gives 1 - 0.6 = 0.4; the head and tail
        // sways below are scaled by it, so they shrink while walking.
        float idleAmount = 1.0F - Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F) * 0.6F;
        // breath is one cycle at 0.08 per tick shared by body and main head; the side heads
        // compute the same rate with phase offsets 0.8 and 1.6 instead of reusing it, so the three
        // heads move out of step.
        float breath = Mth.m_14031_(ageInTicks * 0.08F);

        // f_103493_ takes 0.3 of breath and f_103492_ 0.5; the heads are root parts, not children
        // of f_103493_, so the body's share is not added to them.
        this.f_103493_.f_104201_ += breath * 0.3F;
        this.f_103492_.f_104201_ += breath * 0.5F;
        this.leftHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F + 0.8F) * 0.5F;
        this.rightHead.f_104201_ += Mth.m_14031_(ageInTicks * 0.08F + 1.6F) * 0.5F;

        // The side-head term on f_104204_ runs slower (0.03) and larger (0.15) than the one on
        // f_104205_ (0.05 and 0.05); rightHead adds a phase of 2.0 so the two side heads do not
        // sway in unison.
        this.leftHead.f_104204_ += Mth.m_14031_(ageInTicks * 0.03F) * 0.15F * idleAmount;
        this.leftHead.f_104205_ += Mth.m_14031_(ageInTicks * 0.05F) * 0.05F * idleAmount;
        this.rightHead.f_104204_ += Mth.m_14031_(ageInTicks * 0.03F + 2.0F) * 0.15F * idleAmount;
        this.rightHead.f_104205_ += Mth.m_14031_(ageInTicks * 0.05F + 2.0F) * 0.05F * idleAmount;

        // Each jaw term maps its input through × 0.5 + 0.5, so an input in -1..1 becomes 0..1 and
        // the added angle stays within 0..0.12, never negative; e.g. an input of 0 adds 0.06. The
        // phases 0, 1 and 2 keep the three jaws apart.
        this.jaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F) * 0.5F + 0.5F) * 0.12F;
        this.leftJaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F + 1.0F) * 0.5F + 0.5F) * 0.12F;
        this.rightJaw.f_104203_ += (Mth.m_14031_(ageInTicks * 0.2F + 2.0F) * 0.5F + 0.5F) * 0.12F;

        // The tail group moves on f_104204_ at rate 0.12 with size 0.35 scaled by idleAmount, and
        // on f_104203_ at half that rate with a fixed 0.06 that walking does not reduce.
        this.tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.12F) * 0.35F * idleAmount;
        this.tail.f_104203_ += Mth.m_14031_(ageInTicks * 0.06F) * 0.06F;

        // f_102608_ is overwritten from the entity's f_20921_ on every call, so the bite below
        // follows only this frame's value.
        this.f_102608_ = livingEntity.f_20921_;
        // At 0 or below no bite is added, leaving heads and jaws with just the idle motion above.
        if (this.f_102608_ > 0.0F) {
            // The entity value goes through m_14116_, is scaled by 3.1415927 (π) and passed to
            // m_14031_; e.g. for f_20921_ = 0.25 the argument is m_14116_(0.25) × π. The result
            // tilts f_103492_ by 0.35 of it, jaw by 0.5 and the side jaws by 0.4, while leftHead
            // and rightHead themselves get no bite tilt.
            float bite = Mth.m_14031_(Mth.m_14116_(this.f_102608_) * 3.1415927F);
            this.f_103492_.f_104203_ += bite * 0.35F;
            this.jaw.f_104203_ += bite * 0.5F;
            this.leftJaw.f_104203_ += bite * 0.4F;
            this.rightJaw.f_104203_ += bite * 0.4F;
        }
    }

    /**
     * Draws the top-level groups with the given light, overlay and colour; jaws, blades, necks and
     * the tail are not passed here because createBodyLayer hangs them under these parts, so they
     * come through their parents' calls.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // The three heads are passed unconditionally; the headsOut result from m_6973_ reaches the
        // output only through the f_104207_ flag set on them.
        this.f_103492_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftHead.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightHead.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // f_103493_ holds the body boxes, the three necks and the tail, so this one call covers
        // them all.
        this.f_103493_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // These four leg-part fields are the same ones m_6973_ moves with walkSwing.
        this.f_170855_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170854_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170853_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170852_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public void m_6002_(HumanoidArm mainArm, PoseStack poseStack) {
        // Must come first, so the rotations and offset below are expressed in the current pose of
        // f_103492_, including the yaw, pitch, breath and bite changes m_6973_ made, rather than
        // in the model's frame.
        this.f_103492_.m_104299_(poseStack);

        // The rotations apply in order, 90 around Axis.f_252403_ and then 260 around
        // Axis.f_252529_; rotations do not commute, so swapping them gives a different final
        // orientation.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90));

        poseStack.m_252781_(Axis.f_252529_.m_252977_(260));
        // The offset (-0.19, 0.9, 0.27) comes after both rotations, so it is measured along the
        // rotated axes.
        poseStack.m_85837_(-0.19, 0.9, 0.27);
    }

    /**
     * Returns the f_103492_ instance itself, so a caller that changes it changes the same part
     * this model animates and draws.
     */
    public ModelPart m_5585_() {
        return this.f_103492_;
    }
}
