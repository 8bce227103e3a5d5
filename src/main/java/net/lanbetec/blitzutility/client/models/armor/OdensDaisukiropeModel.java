/*
 * Defines the geometry of a rope worn around the body and turns it into a client-only armor model.
 * The static createBodyLayer builds a 128 by 128 textured part tree. Under the root it places the
 * vanilla parts plus one empty group, c_nio_dasukirope, which holds two waist pieces and a right
 * and a left rope, each rope carrying loop subparts. The constructor receives a ModelPart root,
 * looks up that group by the same string, and hands it to the inherited copy and render helpers
 * together with f_102810_. The root given to the constructor is expected to come from this layer
 * definition, so the group name must match on both sides.
 */
package net.lanbetec.blitzutility.client.models.armor;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge strips client-only classes from a dedicated server, so this model may only be referenced
 * from client-side code paths.
 */
@OnlyIn(Dist.CLIENT)
public class OdensDaisukiropeModel extends BlitzArmorModel {
    /**
     * Keyed by namespace blitzutility, path odens_daisukirope and layer name main; code that pairs
     * createBodyLayer with a baked root has to use this same key to get a root holding
     * c_nio_dasukirope.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "odens_daisukirope"), "main");
    /**
     * The slot is forwarded unchanged to the superclass; nothing in this constructor varies by
     * slot.
     */
    public OdensDaisukiropeModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);

        // The string here must match the name registered under the root in createBodyLayer
        // exactly; it differs from the Java variable odens_daisukirope there, and only the string
        // is used for the lookup.
        copy(this.part("c_nio_dasukirope"), this.f_102810_);

        // Called after copy on the same group, which is looked up a second time by name rather
        // than kept in a local.
        this.render(null, this.part("c_nio_dasukirope"));
    }


    /**
     * Builds a fresh definition on every call and keeps no state, so calling it twice yields two
     * independent, identical trees.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();


        // The vanilla parts go in first so the custom group below becomes their sibling under the
        // root, not a child of any of them.
        addVanillaParts(partdefinition);


        // An empty container posed at the origin with no rotation, so the offsets of its four
        // children read directly in root space.
        PartDefinition odens_daisukirope = partdefinition.m_171599_("c_nio_dasukirope", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Beads alternate between thin boxes (1.8 thick, starting at -0.9) and full boxes (2.0
        // thick, starting at -1.0), and both are centred on the same line: -0.9 + 1.8/2 = 0 and
        // -1.0 + 2/2 = 0, likewise -2.7462 + 0.9 = -2.8462 + 1 = -1.8462 in z. Each bead is 2
        // long, so starts at -5, -3, -1, 1, 3 tile x from -5 to 5 without gaps. The whole piece is
        // rolled -1.4224 rad about z.
        PartDefinition c_waist = odens_daisukirope.m_171599_("c_waist", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-1.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-1.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(1.0F, -1.0F, -2.8462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(3.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(3.0F, -1.0F, -0.9462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(3.0F, -0.9F, 1.0538F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-5.0F, -0.9F, 1.0538F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-5.0F, -1.0F, -0.9462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-5.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-3.0F, -1.0F, -2.8462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 4.0F, -0.1538F, 0.0F, 0.0F, -1.4224F));

        // Child poses are relative to c_waist, and because both rotations are about z only they
        // add: -1.4224 + 1.4312 = 0.0088 rad, leaving this piece almost level in the group's
        // frame.
        PartDefinition c_cube_r1 = c_waist.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(-1.0F, -1.0F, -1.2F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.4824F, -4.2319F, 2.1538F, 0.0F, 0.0F, 1.4312F));

        // Net roll is -1.4224 + 1.309 = -0.1134 rad; its two beads start at -1 and 1 with length
        // 2, so they join end to end at x = 1.
        PartDefinition c_cube_r2 = c_waist.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-1.0F, -0.9F, -1.1F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(1.0F, -1.0F, -1.2F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, -2.3F, 2.1538F, 0.0F, 0.0F, 1.309F));

        // Mirror of c_waist: the pose x goes from 4 to -4 and the roll changes sign. Each box
        // origin becomes -(x + width), for example a 2-long bead at 1.0 becomes -3.0, and one at
        // -5.0 becomes 3.0. Every box is wrapped in the no-argument call before and the false call
        // after, which c_waist does not use.
        PartDefinition c_waist2 = odens_daisukirope.m_171599_("c_waist2", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(-1.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(-3.0F, -1.0F, -2.8462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(-5.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(-5.0F, -1.0F, -0.9462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(-5.0F, -0.9F, 1.0538F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(3.0F, -0.9F, 1.0538F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(3.0F, -1.0F, -0.9462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(3.0F, -0.9F, -2.7462F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(1.0F, -1.0F, -2.8462F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.0F, 4.0F, -0.1538F, 0.0F, 0.0F, 1.4224F));

        // Mirrors c_cube_r1: offset x and roll are negated, giving a net roll of 1.4224 - 1.4312 =
        // -0.0088 rad under c_waist2.
        PartDefinition c_cube_r3 = c_waist2.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-1.0F, -1.0F, -1.2F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.4824F, -4.2319F, 2.1538F, 0.0F, 0.0F, -1.4312F));

        // Mirrors c_cube_r2. A bead at -1 with length 2 maps to -(-1 + 2) = -1 and stays put,
        // while the bead at 1 maps to -3.
        PartDefinition c_cube_r4 = c_waist2.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.0F, -0.9F, -1.1F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(-3.0F, -1.0F, -1.2F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.0F, -2.3F, 2.1538F, 0.0F, 0.0F, -1.309F));

        // Five 2-long segments from x = -5 to 5, each with its own texture offset, unlike the
        // waist, which reuses two offsets. The pose places the rope low and behind the origin,
        // turned 0.3491 rad about y and -0.8116 rad about z; moving it moves every loop attached
        // below.
        PartDefinition c_rightrope = odens_daisukirope.m_171599_("c_rightrope", CubeListBuilder.m_171558_().m_171514_(36, 65).m_171488_(-5.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(59, 42).m_171488_(-3.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 72).m_171488_(-1.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(54, 25).m_171488_(1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(68, 35).m_171488_(3.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.4F, 12.1F, 4.1F, 0.0F, 0.3491F, -0.8116F));

        // Segments start at -5.7503, -3.7503 and -1.7503, so they run from -5.7503 to 0.2497. All
        // of its c_cube_r children rotate about z only, so they stay in this loop's plane.
        PartDefinition c_loop = c_rightrope.m_171599_("c_loop", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-5.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-1.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-3.7503F, -0.3529F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-1.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-3.7503F, -0.3529F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.8544F, 3.3529F, 4.9144F, -0.5695F, -0.7024F, 0.7809F));

        // Every c_cube_r child of a loop sits at z -0.0412 with boxes starting at z -0.9588 (depth
        // 2) or -0.8588 (depth 1.8). Their centres land at -0.9588 + 1 - 0.0412 = 0 and -0.8588 +
        // 0.9 - 0.0412 = 0, so all pieces stay centred in the loop plane.
        PartDefinition c_cube_r5 = c_loop.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9344F, -0.5193F, -0.0412F, 0.0F, 0.0F, -3.0281F));

        // Shares its pivot (1.6656, -2.1193) with c_cube_r9 and c_cube_r10, which use rolls of
        // -1.885 and -1.3439, so the three fan out from one point at different angles.
        PartDefinition c_cube_r6 = c_loop.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(-2.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-2.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, -0.8814F));

        // The only piece in this loop that is taller than it is wide (1.8 by 2 by 1.8), and it
        // uses the texture offset 108, 88 rather than 108, 78.
        PartDefinition c_cube_r7 = c_loop.m_171599_("c_cube_r7", CubeListBuilder.m_171558_().m_171514_(108, 88).m_171488_(-0.7604F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(108, 88).m_171488_(-0.7604F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.9344F, -2.7193F, -0.0412F, 0.0F, 0.0F, -2.9583F));

        // Same box and roll as c_cube_r5 but pivoted at a different offset, so it repeats that
        // piece further along the loop.
        PartDefinition c_cube_r8 = c_loop.m_171599_("c_cube_r8", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0656F, -4.1193F, -0.0412F, 0.0F, 0.0F, -3.0281F));

        PartDefinition c_cube_r9 = c_loop.m_171599_("c_cube_r9", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, -1.885F));

        PartDefinition c_cube_r10 = c_loop.m_171599_("c_cube_r10", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-0.8604F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, -1.3439F));

        PartDefinition c_cube_r11 = c_loop.m_171599_("c_cube_r11", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-0.8604F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1656F, -5.1193F, -0.0412F, 0.0F, 0.0F, -2.4784F));

        // Uses exactly the pose of c_loop, and its four children copy the offsets, rolls and boxes
        // of c_loop's c_cube_r8 to c_cube_r11, so the two sets occupy the same space; editing one
        // set without the other will pull them apart.
        PartDefinition c_loop3 = c_rightrope.m_171599_("c_loop3", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-5.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.8544F, 3.3529F, 4.9144F, -0.5695F, -0.7024F, 0.7809F));

        PartDefinition c_cube_r12 = c_loop3.m_171599_("c_cube_r12", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0656F, -4.1193F, -0.0412F, 0.0F, 0.0F, -3.0281F));

        PartDefinition c_cube_r13 = c_loop3.m_171599_("c_cube_r13", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, -1.885F));

        PartDefinition c_cube_r14 = c_loop3.m_171599_("c_cube_r14", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-0.8604F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, -1.3439F));

        PartDefinition c_cube_r15 = c_loop3.m_171599_("c_cube_r15", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-0.8604F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1656F, -5.1193F, -0.0412F, 0.0F, 0.0F, -2.4784F));

        // A third loop on the right rope with a large pose rotation on all three axes. Unlike
        // c_loop, its boxes use the no-argument and false calls.
        PartDefinition c_loop4 = c_rightrope.m_171599_("c_loop4", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.3322F, 1.7102F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(0.6678F, 1.6102F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(2.6678F, 1.7102F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.0544F, 1.1156F, 4.823F, -2.4305F, 0.5972F, -2.3855F));

        // Mirror-image form of c_cube_r5: box x -(0.8096 + 2) = -2.8096 and roll 3.0281 instead of
        // -3.0281.
        PartDefinition c_cube_r16 = c_loop4.m_171599_("c_cube_r16", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.8518F, 1.4439F, -0.0412F, 0.0F, 0.0F, 3.0281F));

        // Mirrors c_cube_r6's box: -(-2.6781 + 2) = 0.6781, with the roll sign flipped to 0.8814.
        PartDefinition c_cube_r17 = c_loop4.m_171599_("c_cube_r17", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(0.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.7482F, -0.1561F, -0.0412F, 0.0F, 0.0F, 0.8814F));

        // Mirrors c_cube_r7's box, whose width is 1.8: -(-0.7604 + 1.8) = -1.0396, with roll
        // 2.9583.
        PartDefinition c_cube_r18 = c_loop4.m_171599_("c_cube_r18", CubeListBuilder.m_171558_().m_171514_(108, 88).m_171480_().m_171488_(-1.0396F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.8518F, -0.7561F, -0.0412F, 0.0F, 0.0F, 2.9583F));

        // Mirror of c_rightrope: pose x and the y and z rotations are negated. Texture offsets
        // follow the mirrored position, so the segment at -5 on the right (36, 65) matches the
        // segment at -(-5 + 2) = 3 here.
        PartDefinition c_leftrope = odens_daisukirope.m_171599_("c_leftrope", CubeListBuilder.m_171558_().m_171514_(36, 65).m_171480_().m_171488_(3.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(59, 42).m_171480_().m_171488_(1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 72).m_171480_().m_171488_(-1.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(54, 25).m_171480_().m_171488_(-3.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(68, 35).m_171480_().m_171488_(-5.0F, -0.9F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.4F, 12.1F, 4.1F, 0.0F, -0.3491F, 0.8116F));

        // Mirror of c_loop with the same pitch and negated yaw and roll: the segment at -1.7503
        // becomes -(-1.7503 + 2) = -0.2497, and the one at -3.7503 becomes 1.7503.
        PartDefinition c_loop2 = c_leftrope.m_171599_("c_loop2", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-0.2497F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(1.7503F, -0.3529F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(3.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(108, 78).m_171480_().m_171488_(3.7503F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.8544F, 3.3529F, 4.9144F, -0.5695F, 0.7024F, -0.7809F));

        // This and the following children mirror c_loop's pieces: pivot x is negated, so 1.9344
        // here matches c_cube_r5's -1.9344, and the rolls flip sign.
        PartDefinition c_cube_r19 = c_loop2.m_171599_("c_cube_r19", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9344F, -0.5193F, -0.0412F, 0.0F, 0.0F, 3.0281F));

        // Mirrors c_cube_r8: pivot (-0.0656, -4.1193) against (0.0656, -4.1193).
        PartDefinition c_cube_r20 = c_loop2.m_171599_("c_cube_r20", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0656F, -4.1193F, -0.0412F, 0.0F, 0.0F, 3.0281F));

        PartDefinition c_cube_r21 = c_loop2.m_171599_("c_cube_r21", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 1.885F));

        // Mirrors c_cube_r6, sharing its pivot with c_cube_r21 and c_cube_r23, as c_cube_r6, r9
        // and r10 do on the right.
        PartDefinition c_cube_r22 = c_loop2.m_171599_("c_cube_r22", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(0.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 0.8814F));

        PartDefinition c_cube_r23 = c_loop2.m_171599_("c_cube_r23", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.1396F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 1.3439F));

        PartDefinition c_cube_r24 = c_loop2.m_171599_("c_cube_r24", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.1396F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.1656F, -5.1193F, -0.0412F, 0.0F, 0.0F, 2.4784F));

        // Mirrors c_cube_r7, the only tall piece on this side, using texture offset 108, 88.
        PartDefinition c_cube_r25 = c_loop2.m_171599_("c_cube_r25", CubeListBuilder.m_171558_().m_171514_(108, 88).m_171480_().m_171488_(-1.0396F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.9344F, -2.7193F, -0.0412F, 0.0F, 0.0F, 2.9583F));

        // Shares c_loop2's pose, and its seven children repeat c_cube_r19 to c_cube_r25 exactly.
        // c_loop3 on the right repeats only four of c_loop's pieces, so the two sides are not
        // symmetric here.
        PartDefinition c_loop5 = c_leftrope.m_171599_("c_loop5", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-0.2497F, -0.2529F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(119, 83).m_171480_().m_171488_(1.7503F, -0.3529F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.8544F, 3.3529F, 4.9144F, -0.5695F, 0.7024F, -0.7809F));

        // Identical to c_cube_r19; keep the two in step if either changes.
        PartDefinition c_cube_r26 = c_loop5.m_171599_("c_cube_r26", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9344F, -0.5193F, -0.0412F, 0.0F, 0.0F, 3.0281F));

        PartDefinition c_cube_r27 = c_loop5.m_171599_("c_cube_r27", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0656F, -4.1193F, -0.0412F, 0.0F, 0.0F, 3.0281F));

        PartDefinition c_cube_r28 = c_loop5.m_171599_("c_cube_r28", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(-2.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 1.885F));

        PartDefinition c_cube_r29 = c_loop5.m_171599_("c_cube_r29", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171480_().m_171488_(0.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 0.8814F));

        PartDefinition c_cube_r30 = c_loop5.m_171599_("c_cube_r30", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.1396F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.6656F, -2.1193F, -0.0412F, 0.0F, 0.0F, 1.3439F));

        PartDefinition c_cube_r31 = c_loop5.m_171599_("c_cube_r31", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171480_().m_171488_(-1.1396F, -0.3609F, -0.8588F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.1656F, -5.1193F, -0.0412F, 0.0F, 0.0F, 2.4784F));

        PartDefinition c_cube_r32 = c_loop5.m_171599_("c_cube_r32", CubeListBuilder.m_171558_().m_171514_(108, 88).m_171480_().m_171488_(-1.0396F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.9344F, -2.7193F, -0.0412F, 0.0F, 0.0F, 2.9583F));

        // Mirror of c_loop4, whose box starts map as -(x + 2): -1.3322 to -0.6678, 0.6678 to
        // -2.6678 and 2.6678 to -4.6678. The pose x, yaw and roll are negated. Here the
        // no-argument and false calls are omitted, the reverse of c_loop4.
        PartDefinition c_loop6 = c_leftrope.m_171599_("c_loop6", CubeListBuilder.m_171558_().m_171514_(108, 78).m_171488_(-4.6678F, 1.7102F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(108, 78).m_171488_(-0.6678F, 1.7102F, -0.9F, 2.0F, 1.8F, 1.8F, new CubeDeformation(0.0F))
                .m_171514_(119, 83).m_171488_(-2.6678F, 1.6102F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0544F, 1.1156F, 4.823F, -2.4305F, -0.5972F, 2.3855F));

        // Mirrors c_cube_r17: pivot x -2.7482 becomes 2.7482 and roll 0.8814 becomes -0.8814.
        PartDefinition c_cube_r33 = c_loop6.m_171599_("c_cube_r33", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(-2.6781F, 0.0275F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.7482F, -0.1561F, -0.0412F, 0.0F, 0.0F, -0.8814F));

        PartDefinition c_cube_r34 = c_loop6.m_171599_("c_cube_r34", CubeListBuilder.m_171558_().m_171514_(108, 88).m_171488_(-0.7604F, -0.4609F, -0.8588F, 1.8F, 2.0F, 1.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8518F, -0.7561F, -0.0412F, 0.0F, 0.0F, -2.9583F));

        // Mirrors c_cube_r16, with box x 0.8096 against -2.8096 and roll -3.0281.
        PartDefinition c_cube_r35 = c_loop6.m_171599_("c_cube_r35", CubeListBuilder.m_171558_().m_171514_(119, 83).m_171488_(0.8096F, -0.3578F, -0.9588F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.8518F, 1.4439F, -0.0412F, 0.0F, 0.0F, -3.0281F));

        // The texture is 128 by 128. A 2 by 2 by 2 cube at u 119 spans 2 × (2 + 2) = 8 texels,
        // reaching u 127, and v 83 plus 2 + 2 reaches 87. A smaller texture width, or moving that
        // offset right, would push its faces off the image.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
