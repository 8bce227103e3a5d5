/*
 * Builds and animates a client-side serpentine dragon model. createLayer defines one part tree: a
 * capitalised Head with jaw and horn children, and a Body holding 25 nested segments, with arms on
 * segment 3 and legs on segment 13. That tree is baked at two cube growth sizes, one for the body
 * layer and one for the flame layer. The constructor caches the parts it drives by the exact names
 * createLayer uses, so the names and the lookups must change together. Each frame, m_6973_ reads
 * the entity's running Seiryu animations and turns them into jaw opening, forward thrust and spin;
 * it feeds these to a per-entity SeiryuPose held in a static weak map, then writes the resulting
 * angles onto the cached parts. m_7695_ and m_6002_ later apply the stored spin before drawing or
 * anchoring, and copyPoseFrom lets a second instance reuse the parts of one that is already posed.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuPose;
import net.lanbetec.blitzutility.abilities.uoseiryu.TatsumakiAbility;
import net.lanbetec.blitzutility.animations.SeiryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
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

/**
 * A serpentine dragon model for the Seiryu flight point.
 * The body is a chain of 25 segments, each rotated by the computed pose.
 * The head pivots on its own and the jaw articulates independently.
 */
@OnlyIn(Dist.CLIENT)
public class SeiryuFlyPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {
    /**
     * Both locations use the same seiryu_fly_point path and differ only in the layer name, main
     * versus flame, so that second argument alone tells the two apart.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "seiryu_fly_point"), "main");
    public static final ModelLayerLocation FLAME_LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "seiryu_fly_point"), "flame");

    /**
     * Static and keyed by entity, so any two instances of this model posing the same entity work
     * on one SeiryuPose; the weak keys let an entry go once nothing else holds its entity. Entries
     * are created lazily in m_6973_, on the first frame an entity is posed.
     */
    private static final Map<LivingEntity, SeiryuPose> POSES = new WeakHashMap<>();

    private final ModelPart root;
    private final ModelPart dragonHead;
    /**
     * Jaw part nested in the head, pivoting at (0, 5, -1.6409) relative to the head pivot; m_6973_
     * assigns its angle outright from pose.jaw rather than adding to it.
     */
    private final ModelPart headBottom;
    /**
     * Horn group under the head; m_6973_ sets its f_104207_ flag from SeiryuHelper.isOni on every
     * frame, so the flag follows whichever entity was posed last rather than any fixed setting.
     */
    private final ModelPart kaidoHorns;
    /**
     * Parent of the whole segment chain, pivoted at (0, 13.5, 15); it takes pose.bodyY and
     * pose.bodyXRot, and every segment, arm and leg hangs beneath it.
     */
    private final ModelPart dragonBody;
    /**
     * Length 25 matches the segment0 to segment24 parts that createLayer nests. The constructor
     * loop and the per-frame loop both run over this length and read pose.xRot, yRot and zRot at
     * the same indices, so those arrays need at least 25 entries.
     */
    private final ModelPart[] segments = new ModelPart[25];
    /**
     * Arm roots live under segments[3] and leg roots under segments[13], so they inherit every
     * segment angle from Body down to their host segment.
     */
    private final ModelPart dragonRightArm;
    private final ModelPart dragonLeftArm;
    private final ModelPart dragonRightLeg;
    private final ModelPart dragonLeftLeg;
    /**
     * Every part of the baked tree in one list. m_6973_ runs m_233569_ over it before posing, and
     * copyPoseFrom pairs the parts of two instances by their index in this list.
     */
    private final List<ModelPart> allParts;

    /** Spin around the vertical axis applied to the whole dragon during the Tatsumaki twister. */
    private float spin;

    /**
     * Caches the parts that m_6973_ and m_7695_ drive, using the names createLayer gives them. The
     * arm and leg lookups depend on the segment loop having already filled segments[3] and
     * segments[13].
     */
    public SeiryuFlyPointModel(ModelPart root) {
        super(root);
        this.root = root;

        // Head is a sibling of Body under the root, not part of the segment chain, so segment
        // angles never move it; it is posed only through headLift, headYaw and headPitch.
        dragonHead = root.m_171324_("Head");
        headBottom = dragonHead.m_171324_("headBottom");
        kaidoHorns = dragonHead.m_171324_("kaidohorns");

        dragonBody = root.m_171324_("Body");
        // The loop walks down the nesting: segment0 is found under Body, and each later segmentN
        // under the one before it. This mirrors how createLayer attaches them, so reordering or
        // renaming a segment there breaks this walk.
        ModelPart segment = dragonBody;
        for (int i = 0; i < segments.length; i++) {
            segment = segment.m_171324_("segment" + i);
            segments[i] = segment;
        }

        // Indices 3 and 13 must name the segments on which createLayer hangs RightArm/LeftArm and
        // RightLeg/LeftLeg; moving a limb to another segment in the layer means changing the index
        // here too.
        dragonRightArm = segments[3].m_171324_("RightArm");
        dragonLeftArm = segments[3].m_171324_("LeftArm");
        dragonRightLeg = segments[13].m_171324_("RightLeg");
        dragonLeftLeg = segments[13].m_171324_("LeftLeg");

        // Built once, at construction. Its shape is the same for any instance baked from
        // createLayer, whatever grow was used, which copyPoseFrom relies on.
        allParts = root.m_171331_().toList();
    }

    /**
     * The plain-size layer: createLayer with zero growth on every cube.
     */
    public static LayerDefinition createBodyLayer() {
        return createLayer(0.0F);
    }

    /**
     * Same tree as the body layer, with every cube grown by 3.5, so its cubes enclose the body
     * layer's cubes when both are posed alike, and its parts line up one to one with a body-layer
     * instance.
     */
    public static LayerDefinition createFlameLayer() {
        return createLayer(3.5F);
    }

    /**
     * Builds one fixed part tree whatever grow is. Every cube is built with new
     * CubeDeformation(grow), so grow changes only cube size and never part names, pivots or
     * angles. Mirrored left/right pairs throughout use a negated x and negated second and third
     * rotations, so an edit to one side needs the matching edit on the other.
     */
    private static LayerDefinition createLayer(float grow) {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();

        // Empty placeholder parts for the base quadruped model.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The placeholder names are lowercase, so they never clash with the capitalised Head and
        // Body that the constructor looks up; m_7695_ draws only Head and Body, never these.
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Main head block, pivoted at (0, 13.8659, -2.6791), with its box reaching from z -1.3209
        // to 8.6791. Its back face therefore lands at -2.6791 + 8.6791 = 6.0. That is exactly the
        // front face of segment0, whose box runs from -9 to 1 under Body at z 15 (15 - 9 = 6).
        // Moving either pivot opens a gap or an overlap there.
        PartDefinition p_Head = root.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(40, 254).m_171488_(-5.0F, -3.8659F, -1.3209F, 10.0F, 8.0F, 10.0F, new CubeDeformation(grow))
        .m_171514_(280, 100).m_171488_(-4.0F, 3.1341F, -14.3209F, 8.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        .m_171514_(84, 354).m_171488_(4.0F, 3.1341F, -14.3209F, 0.0F, 1.0F, 13.0F, new CubeDeformation(grow))
        .m_171514_(0, 350).m_171488_(-4.0F, 3.1341F, -14.3209F, 0.0F, 1.0F, 13.0F, new CubeDeformation(grow))
        .m_171514_(80, 254).m_171488_(-4.0F, 0.1341F, -14.3209F, 8.0F, 3.0F, 13.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 13.8659F, -2.6791F));

        // cube_r1 pivots exactly at the snout corner (0, 3.1341, -14.3209) shared by the main
        // block's front strips, so its -0.48 tilt hinges on that edge.
        p_Head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(276, 118).m_171488_(-4.0F, -1.3F, -0.3F, 8.0F, 2.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 3.1341F, -14.3209F, -0.48F, 0.0F, 0.0F));

        p_Head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(356, 15).m_171488_(-2.0F, -1.0F, -6.0F, 4.0F, 3.0F, 11.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -0.8659F, -6.3209F, 0.0436F, 0.0F, 0.0F));

        p_Head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(308, 212).m_171488_(-2.5F, -1.0F, -2.5F, 5.0F, 3.0F, 4.0F, new CubeDeformation(grow))
        .m_171514_(264, 324).m_171488_(2.5F, 0.0F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(grow))
        .m_171514_(252, 347).m_171488_(-4.5F, 0.0F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -0.8659F, -12.8209F, 0.3491F, 0.0F, 0.0F));

        // cube_r4 is a flat 19 by 19 plane with zero depth. segment24's cube_r61 uses the same box
        // at the far end of the body, tilted -1.5708 there instead of -0.9163 here.
        p_Head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(122, 260).m_171488_(-9.5F, -17.5F, 0.0F, 19.0F, 19.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -6.3842F, 11.0274F, -0.9163F, 0.0F, 0.0F));

        // cube_r5/cube_r7 and cube_r6/cube_r8 are left/right twins: each negates the other's pivot
        // x and its second and third rotation, which keeps the head symmetric.
        p_Head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(270, 183).m_171488_(0.0F, -2.0F, -1.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-5.0271F, 4.6355F, -1.9647F, 0.1456F, -0.692F, 0.1816F));

        p_Head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(270, 187).m_171488_(0.0F, -1.0F, -2.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-7.0271F, 1.6355F, 0.0353F, 0.5209F, -0.4985F, -0.4685F));

        p_Head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(120, 270).m_171488_(0.0F, -2.0F, -1.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(5.0271F, 4.6355F, -1.9647F, 0.1456F, 0.692F, -0.1816F));

        p_Head.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(134, 254).m_171488_(0.0F, -1.0F, -2.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(7.0271F, 1.6355F, 0.0353F, 0.5209F, 0.4985F, 0.4685F));

        // cube_r9 pairs with cube_r18. Their boxes start at x -3 and -1, so with pivots at x 5 and
        // -5 the 4-wide boxes span 2 to 6 and -6 to -2, mirrored about x = 0 before rotation.
        p_Head.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(356, 57).m_171488_(-3.0F, -5.0F, -3.0F, 4.0F, 4.0F, 8.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(5.0F, 6.1341F, 0.6791F, 0.3441F, 0.6279F, 0.1404F));

        // cube_r10/cube_r15, cube_r11/cube_r14 and cube_r12/cube_r13 share the rotation (0.4609,
        // ±0.9097, ±0.3064) and mirror each other. r10, r12 and their twins carry the x offset in
        // the box (±4.32, ±4.7106) rather than in the pivot.
        p_Head.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(308, 200).m_171488_(4.32F, -2.0238F, 2.4644F, 0.0F, 5.0F, 7.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 3.0452F, 2.0553F, 0.4609F, 0.9097F, 0.3064F));

        p_Head.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(226, 260).m_171488_(0.0F, -2.0F, -9.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(8.1763F, -1.1724F, 6.8434F, 0.4609F, 0.9097F, 0.3064F));

        p_Head.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(232, 0).m_171488_(4.7106F, -9.4807F, -3.4963F, 0.0F, 20.0F, 20.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -3.0921F, 12.2973F, 0.4609F, 0.9097F, 0.3064F));

        p_Head.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(232, 40).m_171488_(-4.7106F, -9.4807F, -3.4963F, 0.0F, 20.0F, 20.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -3.0921F, 12.2973F, 0.4609F, -0.9097F, -0.3064F));

        p_Head.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(254, 260).m_171488_(0.0F, -2.0F, -9.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-8.1763F, -1.1724F, 6.8434F, 0.4609F, -0.9097F, -0.3064F));

        p_Head.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(148, 352).m_171488_(-4.32F, -2.0238F, 2.4644F, 0.0F, 5.0F, 7.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 3.0452F, 2.0553F, 0.4609F, -0.9097F, -0.3064F));

        // cube_r16/cube_r17 reuse the second and third rotations of cube_r9/cube_r18, with a
        // steeper first rotation of 0.955 instead of 0.3441.
        p_Head.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(68, 292).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(7.4446F, -1.3185F, 4.4722F, 0.955F, 0.6279F, 0.1404F));

        p_Head.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(28, 295).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-7.4446F, -1.3185F, 4.4722F, 0.955F, -0.6279F, -0.1404F));

        p_Head.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(356, 98).m_171488_(-1.0F, -5.0F, -3.0F, 4.0F, 4.0F, 8.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-5.0F, 6.1341F, 0.6791F, 0.3441F, -0.6279F, -0.1404F));

        // cube_r19/cube_r22 and cube_r20/cube_r21 are two more mirrored pairs, each twin negating
        // the pivot x and the last two rotations.
        p_Head.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(356, 222).m_171488_(-0.5F, -2.0F, 0.0F, 4.0F, 2.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(2.0F, -1.8659F, -2.3209F, 0.0115F, -0.1304F, -0.3934F));

        p_Head.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(270, 195).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1435F, -5.5885F, -1.03F, -0.3875F, -0.2098F, -0.3567F));

        p_Head.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(272, 75).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-3.1435F, -5.5885F, -1.03F, -0.3875F, 0.2098F, 0.3567F));

        p_Head.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(364, 95).m_171488_(-3.5F, -2.0F, 0.0F, 4.0F, 2.0F, 1.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.0F, -1.8659F, -2.3209F, 0.0115F, 0.1304F, 0.3934F));

        // cube_r23 to cube_r26 share one pivot (4.2596, -12.24, 13.922) and differ only in box and
        // rotation, so one piece is built from stacked boxes; cube_r27 to cube_r30 are their
        // mirror at x -4.2596.
        p_Head.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(108, 270).m_171488_(-2.9782F, 3.9295F, -0.7605F, 3.0F, 4.0F, 3.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(4.2596F, -12.24F, 13.922F, -0.8723F, 0.0201F, 0.0387F));

        p_Head.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(68, 272).m_171488_(-2.4651F, -13.4045F, -0.3994F, 2.0F, 18.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(4.2596F, -12.24F, 13.922F, -0.8286F, 0.0201F, 0.0387F));

        p_Head.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(360, 306).m_171488_(-2.2846F, -4.4088F, -0.7102F, 2.0F, 5.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(4.2596F, -12.24F, 13.922F, -0.6214F, 0.5211F, 0.3522F));

        p_Head.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(136, 223).m_171488_(-0.5086F, -8.1329F, -0.8065F, 2.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(4.2596F, -12.24F, 13.922F, -0.7501F, 0.27F, 0.0234F));

        p_Head.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(96, 295).m_171488_(-0.0218F, 3.9295F, -0.7605F, 3.0F, 4.0F, 3.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-4.2596F, -12.24F, 13.922F, -0.8723F, -0.0201F, -0.0387F));

        p_Head.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(28, 275).m_171488_(0.4651F, -13.4045F, -0.3994F, 2.0F, 18.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-4.2596F, -12.24F, 13.922F, -0.8286F, -0.0201F, -0.0387F));

        p_Head.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(110, 363).m_171488_(0.2846F, -4.4088F, -0.7102F, 2.0F, 5.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-4.2596F, -12.24F, 13.922F, -0.6214F, -0.5211F, -0.3522F));

        p_Head.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(20, 364).m_171488_(-1.4914F, -8.1329F, -0.8065F, 2.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-4.2596F, -12.24F, 13.922F, -0.7501F, -0.27F, -0.0234F));

        // cube_r31 to cube_r33 fan out from one pivot at (9.5101, 4.6023, -10.0651), with the
        // second rotation stepping 0.0332, -0.6634, -1.1409. cube_r34 sits further out at x
        // 17.0769 with -1.4364. cube_r35 to cube_r38 mirror all four.
        p_Head.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(68, 294).m_171488_(-8.1379F, -0.5F, -4.5595F, 6.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(9.5101F, 4.6023F, -10.0651F, 0.0595F, 0.0332F, 0.3462F));

        p_Head.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(280, 227).m_171488_(-4.5685F, -0.5F, -2.1185F, 7.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(9.5101F, 4.6023F, -10.0651F, 0.0755F, -0.6634F, 0.2977F));

        p_Head.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(232, 197).m_171488_(1.1786F, -0.5F, -3.0019F, 10.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(9.5101F, 4.6023F, -10.0651F, 0.143F, -1.1409F, 0.214F));

        p_Head.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(308, 219).m_171488_(-3.5F, -0.5F, 0.0F, 7.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(17.0769F, 6.5314F, 2.3266F, 0.4594F, -1.4364F, -0.1116F));

        p_Head.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(96, 302).m_171488_(2.1379F, -0.5F, -4.5595F, 6.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-9.5101F, 4.6023F, -10.0651F, 0.0595F, -0.0332F, -0.3462F));

        p_Head.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(280, 228).m_171488_(-2.4315F, -0.5F, -2.1185F, 7.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-9.5101F, 4.6023F, -10.0651F, 0.0755F, 0.6634F, -0.2977F));

        p_Head.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(252, 197).m_171488_(-11.1786F, -0.5F, -3.0019F, 10.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-9.5101F, 4.6023F, -10.0651F, 0.143F, 1.1409F, -0.214F));

        p_Head.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(332, 327).m_171488_(-3.5F, -0.5F, 0.0F, 7.0F, 1.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-17.0769F, 6.5314F, 2.3266F, 0.4594F, 1.4364F, 0.1116F));

        // cube_r39/cube_r40 mirror each other. cube_r41, pivoted at the head box's back edge z
        // 8.6791, is the largest extra block at 12 by 9 by 10, and cube_r42 is pivoted low under
        // the head at y 6.6341.
        p_Head.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(356, 69).m_171488_(-2.0F, -2.0F, -1.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(7.0F, -4.8659F, 8.6791F, 0.2027F, -0.3864F, -0.1886F));

        p_Head.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(162, 358).m_171488_(-4.0F, -2.0F, -1.0F, 6.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-7.0F, -4.8659F, 8.6791F, 0.2027F, 0.3864F, 0.1886F));

        p_Head.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(232, 101).m_171488_(-6.0F, -4.5F, -8.0F, 12.0F, 9.0F, 10.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -3.3659F, 8.6791F, 0.3927F, 0.0F, 0.0F));

        p_Head.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(112, 352).m_171488_(-4.5F, -1.5F, 0.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 6.6341F, -1.8209F, 0.1745F, 0.0F, 0.0F));

        // The horn group has no boxes of its own. Its pivot (0, 13.1341, 9.6791) is offset far
        // from the horn boxes, whose own pivots subtract it back; cube_r43, for example, ends up
        // at y 13.1341 - 22.0311 = -8.897 relative to the head pivot. All fourteen horn boxes hang
        // from this one part, which is the part m_6973_ flags.
        PartDefinition kaidohorns = p_Head.m_171599_("kaidohorns", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 13.1341F, 9.6791F));

        // cube_r43 to cube_r49 form the +x horn and cube_r50 to cube_r56 its mirror. All but r43
        // and r50 share the pivot (±12.0261, -20.054, -9.0828) and differ only in box and
        // rotation.
        kaidohorns.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(310, 295).m_171488_(-0.2671F, 6.1885F, -2.3525F, 4.0F, 5.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.4359F, -22.0311F, -8.9029F, 0.561F, -0.0717F, 1.3423F));

        kaidohorns.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(56, 311).m_171488_(0.6136F, 2.815F, -1.3856F, 3.0F, 4.0F, 3.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, 0.5308F, -0.2291F, 1.7056F));

        kaidohorns.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(300, 245).m_171488_(1.7721F, -2.7558F, -1.1302F, 3.0F, 5.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, 0.3957F, -0.427F, 2.1176F));

        kaidohorns.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(328, 238).m_171488_(-6.5629F, -1.2282F, -1.0992F, 3.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, -0.5607F, -0.1696F, -2.1091F));

        kaidohorns.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(300, 175).m_171488_(-5.5773F, -4.4107F, -1.3232F, 2.0F, 7.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, -0.1459F, -0.5044F, 3.1053F));

        kaidohorns.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(168, 364).m_171488_(-3.4145F, 3.7852F, -1.086F, 2.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, -0.4149F, -0.3287F, -2.5349F));

        kaidohorns.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(272, 254).m_171488_(2.5703F, -4.2512F, -1.3411F, 3.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(12.0261F, -20.054F, -9.0828F, 0.5216F, -0.251F, 1.7445F));

        kaidohorns.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(332, 318).m_171488_(-3.7329F, 6.1885F, -2.3525F, 4.0F, 5.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.4359F, -22.0311F, -8.9029F, 0.561F, 0.0717F, -1.3423F));

        kaidohorns.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(84, 320).m_171488_(-3.6136F, 2.815F, -1.3856F, 3.0F, 4.0F, 3.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, 0.5308F, 0.2291F, -1.7056F));

        kaidohorns.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(328, 225).m_171488_(-4.7721F, -2.7558F, -1.1302F, 3.0F, 5.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, 0.3957F, 0.427F, -2.1176F));

        kaidohorns.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(360, 300).m_171488_(3.5629F, -1.2282F, -1.0992F, 3.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, -0.5607F, 0.1696F, 2.1091F));

        kaidohorns.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(300, 184).m_171488_(3.5773F, -4.4107F, -1.3232F, 2.0F, 7.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, -0.1459F, 0.5044F, -3.1053F));

        kaidohorns.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(364, 173).m_171488_(1.4145F, 3.7852F, -1.086F, 2.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, -0.4149F, 0.3287F, 2.5349F));

        kaidohorns.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(328, 232).m_171488_(-5.5703F, -4.2512F, -1.3411F, 3.0F, 4.0F, 2.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-12.0261F, -20.054F, -9.0828F, 0.5216F, 0.251F, -1.7445F));

        // The jaw pivot (0, 5, -1.6409) is the hinge for pose.jaw, and its four children move with
        // it. The main jaw box cube_r57 already carries a 0.1745 tilt at rest, so pose.jaw acts on
        // top of that tilt.
        PartDefinition headBottom = p_Head.m_171599_("headBottom", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 5.0F, -1.6409F));

        headBottom.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(108, 277).m_171488_(-3.5F, -3.5F, -11.5F, 7.0F, 2.0F, 0.0F, new CubeDeformation(grow))
        .m_171514_(276, 101).m_171488_(3.5F, -3.5F, -11.5F, 0.0F, 2.0F, 12.0F, new CubeDeformation(grow))
        .m_171514_(356, 29).m_171488_(-3.5F, -3.5F, -11.5F, 0.0F, 2.0F, 12.0F, new CubeDeformation(grow))
        .m_171514_(232, 183).m_171488_(-3.5F, -1.5F, -11.5F, 7.0F, 2.0F, 12.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 1.6341F, -0.18F, 0.1745F, 0.0F, 0.0F));

        headBottom.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(264, 310).m_171488_(-2.5F, -10.5F, 0.0F, 5.0F, 14.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-5.0F, 3.0982F, -7.3998F, -1.3657F, 0.181F, -0.5408F));

        headBottom.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(56, 297).m_171488_(-2.5F, -10.5F, 0.0F, 5.0F, 14.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(5.0F, 3.0982F, -7.3998F, -1.3657F, -0.181F, 0.5408F));

        headBottom.m_171599_("cube_r60", CubeListBuilder.m_171558_().m_171514_(276, 115).m_171488_(-4.5F, -1.5F, 0.0F, 9.0F, 3.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 4.6158F, -12.3316F, -0.5672F, 0.0F, 0.0F));

        // Laid straight, the chain runs as follows from the Body pivot at (0, 13.5, 15). segment1
        // starts at Body z 0, segments 2 to 11 each step 25 (segment11 at 250), and segments 12 to
        // 24 each step 22 (segment24 at 536). The last box therefore ends 558 units behind the
        // Body pivot before any pose angle bends it.
        PartDefinition p_Body = root.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 13.5F, 15.0F));

        // segment0 is short (10 deep, from -9 to 1) and has no hair; segment1 starts at its pivot
        // and overlaps its last unit.
        PartDefinition segment0 = p_Body.m_171599_("segment0", CubeListBuilder.m_171558_().m_171514_(232, 80).m_171488_(-7.0F, -5.5F, -9.0F, 14.0F, 11.0F, 10.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // From segment1 on, each segment has a central zero-width fin box at x 0.1763, plus a
        // hair_r pair placed 3 units either side of it (-2.8237 and 3.1763), rolled -0.1309 and
        // +0.1309. These are offsets from the segment pivot, so they bend with the segment.
        PartDefinition segment1 = segment0.m_171599_("segment1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(272, 25).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        segment1.m_171599_("hair_r1", CubeListBuilder.m_171558_().m_171514_(272, 0).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment1.m_171599_("hair_r2", CubeListBuilder.m_171558_().m_171514_(80, 270).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        // Each segment's pivot sits 25 along z from its parent, equal to the parent box's 25
        // depth, so neighbours meet end to end. A pose angle on segment k turns it at its joint
        // with segment k-1 and carries segments k+1 to 24 along with it.
        PartDefinition segment2 = segment1.m_171599_("segment2", CubeListBuilder.m_171558_().m_171514_(0, 38).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(272, 120).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment2.m_171599_("hair_r3", CubeListBuilder.m_171558_().m_171514_(272, 50).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment2.m_171599_("hair_r4", CubeListBuilder.m_171558_().m_171514_(40, 272).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment3 = segment2.m_171599_("segment3", CubeListBuilder.m_171558_().m_171514_(0, 76).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(198, 260).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment3.m_171599_("hair_r5", CubeListBuilder.m_171558_().m_171514_(272, 170).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment3.m_171599_("hair_r6", CubeListBuilder.m_171558_().m_171514_(272, 145).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment4 = segment3.m_171599_("segment4", CubeListBuilder.m_171558_().m_171514_(80, 0).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(108, 279).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment4.m_171599_("hair_r7", CubeListBuilder.m_171558_().m_171514_(0, 275).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment4.m_171599_("hair_r8", CubeListBuilder.m_171558_().m_171514_(272, 229).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment5 = segment4.m_171599_("segment5", CubeListBuilder.m_171558_().m_171514_(80, 38).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(280, 75).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment5.m_171599_("hair_r9", CubeListBuilder.m_171558_().m_171514_(164, 279).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment5.m_171599_("hair_r10", CubeListBuilder.m_171558_().m_171514_(136, 279).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment6 = segment5.m_171599_("segment6", CubeListBuilder.m_171558_().m_171514_(80, 76).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(282, 279).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment6.m_171599_("hair_r11", CubeListBuilder.m_171558_().m_171514_(282, 254).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment6.m_171599_("hair_r12", CubeListBuilder.m_171558_().m_171514_(280, 195).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment7 = segment6.m_171599_("segment7", CubeListBuilder.m_171558_().m_171514_(0, 114).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(248, 285).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment7.m_171599_("hair_r13", CubeListBuilder.m_171558_().m_171514_(220, 285).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment7.m_171599_("hair_r14", CubeListBuilder.m_171558_().m_171514_(192, 285).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment8 = segment7.m_171599_("segment8", CubeListBuilder.m_171558_().m_171514_(80, 114).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(0, 300).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment8.m_171599_("hair_r15", CubeListBuilder.m_171558_().m_171514_(28, 297).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment8.m_171599_("hair_r16", CubeListBuilder.m_171558_().m_171514_(68, 295).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        // segment9's pivot drops by 1 (y -1), while its box and hair rise by 1 (-5.5 instead of
        // -6.5, hair y -7.3065), so it draws at the same height as its neighbours: -1 + -5.5 =
        // -6.5. segment10's pivot y of +1 then returns the chain to the original line.
        PartDefinition segment9 = segment8.m_171599_("segment9", CubeListBuilder.m_171558_().m_171514_(0, 152).m_171488_(-7.5F, -5.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(300, 50).m_171488_(0.1763F, -12.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, -1.0F, 25.0F));

        segment9.m_171599_("hair_r17", CubeListBuilder.m_171558_().m_171514_(300, 25).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment9.m_171599_("hair_r18", CubeListBuilder.m_171558_().m_171514_(300, 0).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment10 = segment9.m_171599_("segment10", CubeListBuilder.m_171558_().m_171514_(80, 152).m_171488_(-7.5F, -6.5F, 0.0F, 15.0F, 13.0F, 25.0F, new CubeDeformation(grow))
        .m_171514_(300, 150).m_171488_(0.1763F, -13.8065F, 9.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 1.0F, 25.0F));

        segment10.m_171599_("hair_r19", CubeListBuilder.m_171558_().m_171514_(300, 125).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -8.3065F, 9.1643F, 0.0F, 0.0F, -0.1309F));

        segment10.m_171599_("hair_r20", CubeListBuilder.m_171558_().m_171514_(300, 100).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -8.3065F, 9.1643F, 0.0F, 0.0F, 0.1309F));

        // From segment11 on, the box narrows to 14 by 11 and shortens to 22, so each following
        // pivot steps 22 instead of 25; the hair pivots move to z 10.1643 and the fin to 6.1643 to
        // suit the shorter box. segment11 itself is still offset 25, because its parent segment10
        // is 25 long.
        PartDefinition segment11 = segment10.m_171599_("segment11", CubeListBuilder.m_171558_().m_171514_(160, 165).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(328, 25).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 25.0F));

        segment11.m_171599_("hair_r21", CubeListBuilder.m_171558_().m_171514_(328, 0).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment11.m_171599_("hair_r22", CubeListBuilder.m_171558_().m_171514_(0, 325).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment12 = segment11.m_171599_("segment12", CubeListBuilder.m_171558_().m_171514_(160, 0).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(124, 304).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment12.m_171599_("hair_r23", CubeListBuilder.m_171558_().m_171514_(96, 304).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment12.m_171599_("hair_r24", CubeListBuilder.m_171558_().m_171514_(300, 220).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment13 = segment12.m_171599_("segment13", CubeListBuilder.m_171558_().m_171514_(160, 33).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(304, 304).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment13.m_171599_("hair_r25", CubeListBuilder.m_171558_().m_171514_(276, 304).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment13.m_171599_("hair_r26", CubeListBuilder.m_171558_().m_171514_(152, 304).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment14 = segment13.m_171599_("segment14", CubeListBuilder.m_171558_().m_171514_(160, 66).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(180, 310).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment14.m_171599_("hair_r27", CubeListBuilder.m_171558_().m_171514_(308, 175).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment14.m_171599_("hair_r28", CubeListBuilder.m_171558_().m_171514_(308, 75).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment15 = segment14.m_171599_("segment15", CubeListBuilder.m_171558_().m_171514_(160, 99).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(310, 245).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment15.m_171599_("hair_r29", CubeListBuilder.m_171558_().m_171514_(236, 310).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment15.m_171599_("hair_r30", CubeListBuilder.m_171558_().m_171514_(208, 310).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment16 = segment15.m_171599_("segment16", CubeListBuilder.m_171558_().m_171514_(160, 132).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(28, 322).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment16.m_171599_("hair_r31", CubeListBuilder.m_171558_().m_171514_(56, 320).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment16.m_171599_("hair_r32", CubeListBuilder.m_171558_().m_171514_(310, 270).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment17 = segment16.m_171599_("segment17", CubeListBuilder.m_171558_().m_171514_(0, 190).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(328, 125).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment17.m_171599_("hair_r33", CubeListBuilder.m_171558_().m_171514_(328, 100).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment17.m_171599_("hair_r34", CubeListBuilder.m_171558_().m_171514_(328, 50).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment18 = segment17.m_171599_("segment18", CubeListBuilder.m_171558_().m_171514_(72, 190).m_171488_(-7.0F, -5.5F, 0.0F, 14.0F, 11.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(84, 329).m_171488_(0.1763F, -12.8065F, 6.1643F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment18.m_171599_("hair_r35", CubeListBuilder.m_171558_().m_171514_(328, 200).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -7.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment18.m_171599_("hair_r36", CubeListBuilder.m_171558_().m_171514_(328, 150).m_171488_(0.0F, -5.5F, -7.0F, 0.0F, 11.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -7.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        // segment19 to segment24 narrow again to 12 by 9, with 9-tall fins and hair, keeping the
        // same 22 step.
        PartDefinition segment19 = segment18.m_171599_("segment19", CubeListBuilder.m_171558_().m_171514_(144, 198).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(332, 295).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment19.m_171599_("hair_r37", CubeListBuilder.m_171558_().m_171514_(320, 329).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment19.m_171599_("hair_r38", CubeListBuilder.m_171558_().m_171514_(292, 329).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment20 = segment19.m_171599_("segment20", CubeListBuilder.m_171558_().m_171514_(212, 198).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(224, 335).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment20.m_171599_("hair_r39", CubeListBuilder.m_171558_().m_171514_(196, 335).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment20.m_171599_("hair_r40", CubeListBuilder.m_171558_().m_171514_(168, 335).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment21 = segment20.m_171599_("segment21", CubeListBuilder.m_171558_().m_171514_(0, 223).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(338, 225).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment21.m_171599_("hair_r41", CubeListBuilder.m_171558_().m_171514_(336, 175).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment21.m_171599_("hair_r42", CubeListBuilder.m_171558_().m_171514_(336, 75).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment22 = segment21.m_171599_("segment22", CubeListBuilder.m_171558_().m_171514_(68, 223).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(56, 345).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment22.m_171599_("hair_r43", CubeListBuilder.m_171558_().m_171514_(338, 271).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment22.m_171599_("hair_r44", CubeListBuilder.m_171558_().m_171514_(338, 248).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment23 = segment22.m_171599_("segment23", CubeListBuilder.m_171558_().m_171514_(136, 229).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(264, 329).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        segment23.m_171599_("hair_r45", CubeListBuilder.m_171558_().m_171514_(140, 329).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment23.m_171599_("hair_r46", CubeListBuilder.m_171558_().m_171514_(112, 329).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        PartDefinition segment24 = segment23.m_171599_("segment24", CubeListBuilder.m_171558_().m_171514_(204, 229).m_171488_(-6.0F, -4.5F, 0.0F, 12.0F, 9.0F, 22.0F, new CubeDeformation(grow))
        .m_171514_(348, 341).m_171488_(0.1763F, -10.8065F, 6.1643F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171419_(0.0F, 0.0F, 22.0F));

        // cube_r61 stands at z 20.3484, near the end of the 22-deep last box. It is the same 19 by
        // 19 plane as the head's cube_r4, turned a quarter turn (-1.5708) on the first rotation.
        segment24.m_171599_("cube_r61", CubeListBuilder.m_171558_().m_171514_(160, 260).m_171488_(-9.5F, -17.5F, 0.0F, 19.0F, 19.0F, 0.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, -1.0182F, 20.3484F, -1.5708F, 0.0F, 0.0F));

        segment24.m_171599_("hair_r47", CubeListBuilder.m_171558_().m_171514_(348, 318).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-2.8237F, -6.3065F, 10.1643F, 0.0F, 0.0F, -0.1309F));

        segment24.m_171599_("hair_r48", CubeListBuilder.m_171558_().m_171514_(28, 347).m_171488_(0.0F, -4.5F, -7.0F, 0.0F, 9.0F, 14.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(3.1763F, -6.3065F, 10.1643F, 0.0F, 0.0F, 0.1309F));

        // Legs hang from segment13 at z 13 of its 22 and x ±6.4368; arms hang from segment3 at z
        // 11 of its 25 and x ±7.4368. The constructor's segments[13] and segments[3] lookups
        // depend on these hosts. Each limb chain runs root, shoulder, bicep, forearm, then foot or
        // hand, with each joint placed where the previous box ends.
        PartDefinition p_LeftLeg = segment13.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.4368F, 0.9138F, 13.0F));

        // Leg shoulders carry a first rotation of 1.6581 (about 95 degrees) that the arm shoulders
        // lack (0); this is the main difference between the otherwise matching leg and arm chains.
        // Left parts add m_171480_ before their boxes and m_171555_(false) after them, which right
        // parts omit.
        PartDefinition leftLegShoulder = p_LeftLeg.m_171599_("leftLegShoulder", CubeListBuilder.m_171558_().m_171514_(282, 352).m_171480_().m_171488_(-0.5F, -3.5F, -4.0F, 7.0F, 7.0F, 8.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 1.6581F, -0.2182F, 0.3054F));

        // The bicep pivot at x 6.0632 sits near the outer side of the shoulder box, which spans
        // -0.5 to 6.5 in x.
        PartDefinition leftLegBicep = leftLegShoulder.m_171599_("leftLegBicep", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0632F, 0.0862F, 0.0F));

        leftLegBicep.m_171599_("bicep_r1", CubeListBuilder.m_171558_().m_171514_(356, 124).m_171480_().m_171488_(-2.5F, 0.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

        // The forearm box runs from z -15 to 2, and the foot is pivoted at z -15, its far end. The
        // foot's x of 1.5 is the middle of the 3-wide box (0 to 3); the right side uses -1.5 for
        // its -3 to 0 box.
        PartDefinition leftLegForearm = leftLegBicep.m_171599_("leftLegForearm", CubeListBuilder.m_171558_().m_171514_(232, 141).m_171480_().m_171488_(0.0F, -2.0F, -15.0F, 3.0F, 4.0F, 17.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(7.5F, 1.0F, -1.0F, 0.7854F, -0.3054F, 0.0F));

        // The foot has no box of its own. Its seven claw boxes share the pivot (-0.6627, 1.5535,
        // -5.1943), so the -0.9163 tilt here turns all of them together.
        PartDefinition leftFoot = leftLegForearm.m_171599_("leftFoot", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.5F, 0.0F, -15.0F, -0.9163F, 0.0F, 0.0F));

        leftFoot.m_171599_("cube_r62", CubeListBuilder.m_171558_().m_171514_(356, 159).m_171480_().m_171488_(-1.8373F, -1.0535F, 1.1943F, 4.0F, 2.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, 0.2182F, 0.0F, 0.3054F));

        leftFoot.m_171599_("cube_r63", CubeListBuilder.m_171558_().m_171514_(356, 198).m_171480_().m_171488_(-4.1796F, 0.5422F, -2.3356F, 1.0F, 1.0F, 7.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, 0.5017F, 0.4253F, 0.406F));

        leftFoot.m_171599_("cube_r64", CubeListBuilder.m_171558_().m_171514_(178, 358).m_171480_().m_171488_(-1.9775F, -0.9926F, -3.1991F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, -0.0828F, 0.1664F, 0.3584F));

        leftFoot.m_171599_("cube_r65", CubeListBuilder.m_171558_().m_171514_(10, 364).m_171480_().m_171488_(-1.9775F, -4.0099F, -3.7129F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, 1.2698F, 0.1664F, 0.3584F));

        leftFoot.m_171599_("cube_r66", CubeListBuilder.m_171558_().m_171514_(0, 364).m_171480_().m_171488_(1.5932F, -4.0773F, -3.7601F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, 1.2698F, -0.1664F, 0.2525F));

        leftFoot.m_171599_("cube_r67", CubeListBuilder.m_171558_().m_171514_(138, 363).m_171480_().m_171488_(-0.3373F, -3.844F, -3.5967F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, 1.2654F, 0.0F, 0.3054F));

        leftFoot.m_171599_("cube_r68", CubeListBuilder.m_171558_().m_171514_(252, 341).m_171480_().m_171488_(-0.3373F, -1.0701F, -3.012F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, -0.0873F, 0.0F, 0.3054F));

        leftFoot.m_171599_("cube_r69", CubeListBuilder.m_171558_().m_171514_(252, 335).m_171480_().m_171488_(1.5932F, -0.9611F, -3.2752F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1943F, -0.0828F, -0.1664F, 0.2525F));

        // The right leg mirrors the left: pivots and box x starts are negated and the second and
        // third rotations flip sign, for example shoulder (1.6581, 0.2182, -0.3054) against
        // (1.6581, -0.2182, 0.3054).
        PartDefinition p_RightLeg = segment13.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.4368F, 0.9138F, 13.0F));

        PartDefinition rightLegShoulder = p_RightLeg.m_171599_("rightLegShoulder", CubeListBuilder.m_171558_().m_171514_(282, 352).m_171488_(-6.5F, -3.5F, -4.0F, 7.0F, 7.0F, 8.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 1.6581F, 0.2182F, -0.3054F));

        PartDefinition rightLegBicep = rightLegShoulder.m_171599_("rightLegBicep", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0632F, 0.0862F, 0.0F));

        rightLegBicep.m_171599_("bicep_r2", CubeListBuilder.m_171558_().m_171514_(356, 124).m_171488_(-2.5F, 0.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        PartDefinition rightLegForearm = rightLegBicep.m_171599_("rightLegForearm", CubeListBuilder.m_171558_().m_171514_(232, 141).m_171488_(-3.0F, -2.0F, -15.0F, 3.0F, 4.0F, 17.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-7.5F, 1.0F, -1.0F, 0.7854F, 0.3054F, 0.0F));

        PartDefinition rightFoot = rightLegForearm.m_171599_("rightFoot", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.5F, 0.0F, -15.0F, -0.9163F, 0.0F, 0.0F));

        rightFoot.m_171599_("cube_r70", CubeListBuilder.m_171558_().m_171514_(356, 159).m_171488_(-2.1627F, -1.0535F, 1.1943F, 4.0F, 2.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, 0.2182F, 0.0F, -0.3054F));

        rightFoot.m_171599_("cube_r71", CubeListBuilder.m_171558_().m_171514_(356, 198).m_171488_(3.1796F, 0.5422F, -2.3356F, 1.0F, 1.0F, 7.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, 0.5017F, -0.4253F, -0.406F));

        rightFoot.m_171599_("cube_r72", CubeListBuilder.m_171558_().m_171514_(178, 358).m_171488_(0.9775F, -0.9926F, -3.1991F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, -0.0828F, -0.1664F, -0.3584F));

        rightFoot.m_171599_("cube_r73", CubeListBuilder.m_171558_().m_171514_(10, 364).m_171488_(0.9775F, -4.0099F, -3.7129F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, 1.2698F, -0.1664F, -0.3584F));

        rightFoot.m_171599_("cube_r74", CubeListBuilder.m_171558_().m_171514_(0, 364).m_171488_(-2.5932F, -4.0773F, -3.7601F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, 1.2698F, 0.1664F, -0.2525F));

        rightFoot.m_171599_("cube_r75", CubeListBuilder.m_171558_().m_171514_(138, 363).m_171488_(-0.6627F, -3.844F, -3.5967F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, 1.2654F, 0.0F, -0.3054F));

        rightFoot.m_171599_("cube_r76", CubeListBuilder.m_171558_().m_171514_(252, 341).m_171488_(-0.6627F, -1.0701F, -3.012F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, -0.0873F, 0.0F, -0.3054F));

        rightFoot.m_171599_("cube_r77", CubeListBuilder.m_171558_().m_171514_(252, 335).m_171488_(-2.5932F, -0.9611F, -3.2752F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1943F, -0.0828F, 0.1664F, -0.2525F));

        // The right arm chain repeats the right leg chain, but with the shoulder's first rotation
        // at 0 instead of 1.6581 and its root on segment3.
        PartDefinition p_RightArm = segment3.m_171599_("RightArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.4368F, 3.9138F, 11.0F));

        PartDefinition rightArmShoulder = p_RightArm.m_171599_("rightArmShoulder", CubeListBuilder.m_171558_().m_171514_(282, 352).m_171488_(-6.5F, -3.5F, -4.0F, 7.0F, 7.0F, 8.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.2182F, -0.3054F));

        PartDefinition rightArmBicep = rightArmShoulder.m_171599_("rightArmBicep", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0632F, 0.0862F, 0.0F));

        rightArmBicep.m_171599_("bicep_r3", CubeListBuilder.m_171558_().m_171514_(356, 124).m_171488_(-2.5F, 0.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        PartDefinition rightArmForearm = rightArmBicep.m_171599_("rightArmForearm", CubeListBuilder.m_171558_().m_171514_(232, 141).m_171488_(-3.0F, -2.0F, -15.0F, 3.0F, 4.0F, 17.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(-7.5F, 1.0F, -1.0F, 0.7854F, 0.3054F, 0.0F));

        PartDefinition rightHand = rightArmForearm.m_171599_("rightHand", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.5F, 0.0F, -15.0F, -0.9163F, 0.0F, 0.0F));

        rightHand.m_171599_("cube_r78", CubeListBuilder.m_171558_().m_171514_(356, 159).m_171488_(-2.1627F, -1.0535F, 1.1944F, 4.0F, 2.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, 0.2182F, 0.0F, -0.3054F));

        rightHand.m_171599_("cube_r79", CubeListBuilder.m_171558_().m_171514_(356, 198).m_171488_(3.1796F, 0.5422F, -2.3356F, 1.0F, 1.0F, 7.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, 0.5017F, -0.4253F, -0.406F));

        rightHand.m_171599_("cube_r80", CubeListBuilder.m_171558_().m_171514_(178, 358).m_171488_(0.9775F, -0.9926F, -3.1991F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, -0.0828F, -0.1664F, -0.3584F));

        rightHand.m_171599_("cube_r81", CubeListBuilder.m_171558_().m_171514_(10, 364).m_171488_(0.9775F, -4.0099F, -3.7129F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, 1.2698F, -0.1664F, -0.3584F));

        rightHand.m_171599_("cube_r82", CubeListBuilder.m_171558_().m_171514_(0, 364).m_171488_(-2.5932F, -4.0773F, -3.7601F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, 1.2698F, 0.1664F, -0.2525F));

        rightHand.m_171599_("cube_r83", CubeListBuilder.m_171558_().m_171514_(138, 363).m_171488_(-0.6627F, -3.844F, -3.5967F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, 1.2654F, 0.0F, -0.3054F));

        rightHand.m_171599_("cube_r84", CubeListBuilder.m_171558_().m_171514_(252, 341).m_171488_(-0.6627F, -1.0701F, -3.012F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, -0.0873F, 0.0F, -0.3054F));

        rightHand.m_171599_("cube_r85", CubeListBuilder.m_171558_().m_171514_(252, 335).m_171488_(-2.5932F, -0.9611F, -3.2752F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow))
        , PartPose.m_171423_(0.6627F, 1.5535F, -5.1944F, -0.0828F, 0.1664F, -0.2525F));

        // The left arm mirrors the right arm in the same way the left leg mirrors the right leg.
        PartDefinition p_LeftArm = segment3.m_171599_("LeftArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.4368F, 3.9138F, 11.0F));

        PartDefinition leftArmShoulder = p_LeftArm.m_171599_("leftArmShoulder", CubeListBuilder.m_171558_().m_171514_(282, 352).m_171480_().m_171488_(-0.5F, -3.5F, -4.0F, 7.0F, 7.0F, 8.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.2182F, 0.3054F));

        PartDefinition leftArmBicep = leftArmShoulder.m_171599_("leftArmBicep", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0632F, 0.0862F, 0.0F));

        leftArmBicep.m_171599_("bicep_r4", CubeListBuilder.m_171558_().m_171514_(356, 124).m_171480_().m_171488_(-2.5F, 0.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

        PartDefinition leftArmForearm = leftArmBicep.m_171599_("leftArmForearm", CubeListBuilder.m_171558_().m_171514_(232, 141).m_171480_().m_171488_(0.0F, -2.0F, -15.0F, 3.0F, 4.0F, 17.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(7.5F, 1.0F, -1.0F, 0.7854F, -0.3054F, 0.0F));

        PartDefinition leftHand = leftArmForearm.m_171599_("leftHand", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.5F, 0.0F, -15.0F, -0.9163F, 0.0F, 0.0F));

        leftHand.m_171599_("cube_r86", CubeListBuilder.m_171558_().m_171514_(356, 159).m_171480_().m_171488_(-1.8373F, -1.0535F, 1.1944F, 4.0F, 2.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, 0.2182F, 0.0F, 0.3054F));

        leftHand.m_171599_("cube_r87", CubeListBuilder.m_171558_().m_171514_(356, 198).m_171480_().m_171488_(-4.1796F, 0.5422F, -2.3356F, 1.0F, 1.0F, 7.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, 0.5017F, 0.4253F, 0.406F));

        leftHand.m_171599_("cube_r88", CubeListBuilder.m_171558_().m_171514_(178, 358).m_171480_().m_171488_(-1.9775F, -0.9926F, -3.1991F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, -0.0828F, 0.1664F, 0.3584F));

        leftHand.m_171599_("cube_r89", CubeListBuilder.m_171558_().m_171514_(10, 364).m_171480_().m_171488_(-1.9775F, -4.0099F, -3.7129F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, 1.2698F, 0.1664F, 0.3584F));

        leftHand.m_171599_("cube_r90", CubeListBuilder.m_171558_().m_171514_(0, 364).m_171480_().m_171488_(1.5932F, -4.0773F, -3.7601F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, 1.2698F, -0.1664F, 0.2525F));

        leftHand.m_171599_("cube_r91", CubeListBuilder.m_171558_().m_171514_(138, 363).m_171480_().m_171488_(-0.3373F, -3.844F, -3.5967F, 1.0F, 1.0F, 4.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, 1.2654F, 0.0F, 0.3054F));

        leftHand.m_171599_("cube_r92", CubeListBuilder.m_171558_().m_171514_(252, 341).m_171480_().m_171488_(-0.3373F, -1.0701F, -3.012F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, -0.0873F, 0.0F, 0.3054F));

        leftHand.m_171599_("cube_r93", CubeListBuilder.m_171558_().m_171514_(252, 335).m_171480_().m_171488_(1.5932F, -0.9611F, -3.2752F, 1.0F, 1.0F, 5.0F, new CubeDeformation(grow)).m_171555_(false)
        , PartPose.m_171423_(-0.6627F, 1.5535F, -5.1944F, -0.0828F, -0.1664F, 0.2525F));

        return LayerDefinition.m_171565_(meshDefinition, 512, 512);
    }

    /**
     * Per-frame posing. It reads each Seiryu animation's time for the entity and picks jaw
     * opening, forward thrust and spin from whichever animations are running. The entity's
     * SeiryuPose then blends and computes angles from these, and the angles are written onto the
     * cached parts. Most writes use += on top of the state the m_233569_ pass leaves; the head
     * rotations and the jaw are assigned outright.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);

        // Must stay ahead of every += below, which build on the state this pass leaves on each
        // part.
        allParts.forEach(ModelPart::m_233569_);

        // Created the first time an entity is seen and reused afterwards, so whatever SeiryuPose
        // keeps between updateBlends calls belongs to one entity.
        SeiryuPose pose = POSES.computeIfAbsent(entity, e -> new SeiryuPose());
        // partial is whatever ageInTicks has beyond m_14143_ of it; it is added to each animation
        // time used below so those times advance along with ageInTicks.
        float partial = ageInTicks - Mth.m_14143_(ageInTicks);

        // A time of 0 or more marks an animation as running; every check below treats a negative
        // value as inactive.
        float tatsu = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_TATSUMAKI);
        float shoryu = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_SHORYU);
        float breathCharge = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_BREATH_CHARGE);
        float breathFire = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_BREATH_FIRE);
        float kaifu = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_KAIFU);
        float chomp = SeiryuAnimation.getTime(entity, BlitzUtilityAnimations.SEIRYU_CHOMP);

        // twist comes only from Tatsumaki, and track from either Shoryu or breath fire; both can
        // hold at once.
        boolean twist = tatsu >= 0F;
        boolean track = shoryu >= 0F || breathFire >= 0F;
        // hover is never true together with twist or track, and it also needs both SeiryuPose
        // ground checks to pass.
        boolean hover = !twist && !track && SeiryuPose.isHovering(entity) && SeiryuPose.isHighAboveGround(entity);
        // Blends are updated before compute below, which receives no hover, twist or track flags
        // of its own.
        pose.updateBlends(ageInTicks, hover, twist, track);

        // Both start at 0, so with no animation running the jaw input is 0 and thrust neutral. The
        // branches below run in order and a later running animation overwrites an earlier one,
        // giving the priority breath charge, then breath fire, kaifu, chomp and shoryu.
        float jawOpen = 0F;
        float forwardThrust = 0F;

        if (breathCharge >= 0F) {
            // Charge ramps over 40 ticks of breathCharge + partial. For t = 0.5, jawOpen is 0.475
            // and forwardThrust -0.15; for t = 1 they are 0.65 and -0.30. This is the only branch
            // that sets a negative thrust.
            float t = Mth.m_14036_((breathCharge + partial) / 40F, 0F, 1F);
            jawOpen = 0.30F + 0.35F * t;
            forwardThrust = -0.30F * t;
        }
        // Fire holds the jaw at 0.85 and wobbles thrust around 0.12 by a term scaled by 0.03 and
        // driven by ageInTicks * 0.9, so the wobble follows age rather than the animation time.
        if (breathFire >= 0F) {
            jawOpen = 0.85F;
            forwardThrust = 0.12F + Mth.m_14031_(ageInTicks * 0.9F) * 0.03F;
        }
        if (kaifu >= 0F) {
            // Kaifu uses t unsigned for jaw and thrust but signed for the head. With t = 1 the jaw
            // is 0.75, thrust 0.15 and 20 is added to netHeadYaw; t = -1 gives the same jaw and
            // thrust with 20 subtracted; t = 0 gives jaw 0.55, thrust 0 and no sway.
            float t = Mth.m_14031_((kaifu + partial) * (float) Math.PI / 10F);
            jawOpen = 0.55F + Math.abs(t) * 0.20F;
            forwardThrust = 0.15F * Math.abs(t);
            // This is added after the m_14177_ call at the top, so the sway value goes into
            // pose.compute as it is.
            netHeadYaw = netHeadYaw + t * 20F;
        }
        if (chomp >= 0F) {
            // t cannot be negative because of Math.abs, and jaw and thrust trade off: t = 0 gives
            // jaw 0 and thrust 0.35, while t = 1 gives jaw 0.85 and thrust 0.
            float t = Math.abs(Mth.m_14031_((chomp + partial) * 0.6F));
            jawOpen = t * 0.85F;
            forwardThrust = (1F - t) * 0.35F;
        }
        // Shoryu is checked last, so while it runs its fixed 0.75 jaw and 0.35 thrust win over
        // every branch above.
        if (shoryu >= 0F) {
            jawOpen = 0.75F;
            forwardThrust = 0.35F;
        }
        // Applied after all branches, so during Tatsumaki the jaw is at least 0.30: a chomp value
        // of 0.1 becomes 0.30, while breath fire's 0.85 stays.
        if (twist) {
            jawOpen = Math.max(jawOpen, 0.30F);
        }

        // Kept in the field so that m_7695_ and m_6002_, which are called later without the
        // entity, can apply it; it is 0 whenever Tatsumaki is not running. The same value is also
        // passed to pose.compute.
        spin = twist ? TatsumakiAbility.spinFor(tatsu + partial) : 0F;

        // compute fills every pose value read below (bodyY, bodyXRot, the xRot/yRot/zRot arrays,
        // and the head, jaw and limb values); none of them is read before this call.
        pose.compute(ageInTicks, netHeadYaw, headPitch, jawOpen, forwardThrust, spin);

        // The body values shift and tilt the whole chain, because every segment hangs from
        // dragonBody.
        dragonBody.f_104201_ += pose.bodyY;
        dragonBody.f_104203_ += pose.bodyXRot;

        // Angles are added segment by segment, and because each segment is nested in the previous
        // one they compound. With the other angles at zero, a pose.yRot of 0.05 on each of the 25
        // segments turns segment24 a total of 25 × 0.05 = 1.25 relative to Body.
        for (int i = 0; i < segments.length; i++) {
            segments[i].f_104203_ += pose.xRot[i];
            segments[i].f_104204_ += pose.yRot[i];
            segments[i].f_104205_ += pose.zRot[i];
        }

        // headLift is added to the head's pivot height, while pose.headYaw and pose.headPitch are
        // assigned and replace what came before. The head is not under the chain, so only these
        // three values move it.
        dragonHead.f_104201_ += pose.headLift;
        dragonHead.f_104204_ = pose.headYaw;
        dragonHead.f_104203_ = pose.headPitch;

        // Assigned, so the jaw part's angle comes only from pose.jaw on each frame; its child
        // boxes keep their fixed rest tilts on top of it.
        headBottom.f_104203_ = pose.jaw;

        // The two sides get opposite signs: with armSwing 0.2 the right arm gets +0.2 and the left
        // -0.2, and armSpread is split the same way on the other field.
        dragonRightArm.f_104203_ += pose.armSwing;
        dragonLeftArm.f_104203_ -= pose.armSwing;
        dragonRightArm.f_104205_ += pose.armSpread;
        dragonLeftArm.f_104205_ -= pose.armSpread;

        // Legs use the reverse sign pattern to the arms: with legSwing 0.2 the right leg gets -0.2
        // and the left +0.2. So for equal armSwing and legSwing, the right arm and the left leg
        // change by the same amount.
        dragonRightLeg.f_104203_ -= pose.legSwing;
        dragonLeftLeg.f_104203_ += pose.legSwing;

        // Evaluated on every frame, so the horn part's flag follows SeiryuHelper.isOni for
        // whichever entity this instance posed last.
        kaidoHorns.f_104207_ = SeiryuHelper.isOni(entity);

        entity.f_19811_ = true;
    }

    /** Copies another instance's pose and visibility part by part, along with its spin. */
    public void copyPoseFrom(SeiryuFlyPointModel<?> other) {
        // Pairs parts by their index in allParts and stops at the shorter list, so it lines up
        // only when both instances come from the same part tree. Instances baked from
        // createBodyLayer and createFlameLayer share one tree, since createLayer varies only grow.
        for (int i = 0; i < allParts.size() && i < other.allParts.size(); i++) {
            ModelPart part = allParts.get(i);
            ModelPart otherPart = other.allParts.get(i);
            part.m_104315_(otherPart);
            // The f_104207_ flag is copied alongside m_104315_, so the per-entity horn flag set in
            // m_6973_ carries over too.
            part.f_104207_ = otherPart.f_104207_;
        }
        // Spin must be copied as well, because m_7695_ applies it as a separate stack rotation and
        // not through any part.
        spin = other.spin;
    }

    /**
     * Draws only dragonHead and dragonBody, inside its own push/pop, so the spin rotation does not
     * reach the caller's stack and the lowercase placeholder parts are never drawn here. Arms and
     * legs are drawn as descendants of the segments.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Rotates the whole dragon around the vertical axis for the Tatsumaki twister.
        poseStack.m_252781_(Axis.f_252436_.m_252961_(spin));
        // Head and body are separate roots, so both must be drawn, and each receives the same spin
        // applied just above.
        dragonHead.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        dragonBody.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /**
     * Unlike m_7695_, this applies its transforms straight to the caller's stack with no push/pop,
     * and it never reads side, so both sides get the same result. The order is: the spin, the
     * head's transform through m_104299_, two fixed rotations of 90 and 260 about two other axes,
     * then an offset of (0.3, -0.1, 0.0).
     */
    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        // Spin comes first so the anchor follows the rotated dragon the same way m_7695_ draws it;
        // it relies on the spin value set by the last m_6973_ call.
        poseStack.m_252781_(Axis.f_252436_.m_252961_(spin));
        dragonHead.m_104299_(poseStack);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(260.0F));
        poseStack.m_85837_(0.3, -0.1, 0.0);
    }

    public ModelPart m_5585_() {
        return f_103492_;
    }
}
