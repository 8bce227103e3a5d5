/*
 * Defines a client-side armor model built from a cape and a head piece, along with the static
 * builder that creates its part tree. createBodyLayer first runs addVanillaParts on the root. It
 * then adds two custom top-level parts, c_cape and c_head, each with nested children that hold
 * textured boxes and poses. The constructor receives the baked root for that tree and an equipment
 * slot and hands both to BlitzArmorModel. It then looks up parts by their name paths and passes
 * them to copy, render and cape. Those string paths must follow the parent chain built in
 * createBodyLayer, so renaming or re-parenting a part there means changing the constructor too.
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
 * Marked client-only by the annotation. The slot passed in goes straight to the superclass, and
 * nothing here branches on it, so every slot gets the same part set-up.
 */
@OnlyIn(Dist.CLIENT)
public class SeaKingCapeModel extends BlitzArmorModel {

    /**
     * Key naming the layer whose tree createBodyLayer describes. The root given to the constructor
     * must come from a tree with these part names for the paths below to name existing parts.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "sea_king_cape"), "main");

    /**
     * Each part path names a chain from a top-level part downward. For example, c_cape,
     * c_capeback, c_capeshoulderleft, c_capearmright is exactly how createBodyLayer nests those
     * parts.
     */
    public SeaKingCapeModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);

        // Passes c_cape together with the inherited f_102810_ to copy, before any of c_cape's
        // descendants are handed to cape.
        copy(part("c_cape"), f_102810_);
        // Both custom top-level parts, c_cape and c_head, go through render with a null first
        // argument.
        render(null, part("c_cape"));
        render(null, part("c_head"));

        //backward
        cape(part("c_cape", "c_capeback"), 1, 0, 0);

        // open wings
        cape(part("c_cape", "c_capeback", "c_capeshoulderright"), -1, 0, 0);
        // The two shoulder pivots get the same arguments, -1, 0, 0, whose first value has the
        // opposite sign to the 1 given to c_capeback.
        cape(part("c_cape", "c_capeback", "c_capeshoulderleft"), -1, 0, 0);

        //close  wings
        cape(part("c_cape", "c_capeback", "c_capeshoulderleft", "c_capearmright"), 1, 0, -20);
        // The arm paths cross sides: c_capearmright sits under c_capeshoulderleft and
        // c_capearmleft under c_capeshoulderright, matching createBodyLayer. Both calls pass 1, 0,
        // -20, the only calls here with a non-zero third value.
        cape(part("c_cape", "c_capeback", "c_capeshoulderright", "c_capearmleft"), 1, 0, -20);
    }

    /**
     * Takes no input, so every call yields the same tree. Each m_171599_ call is made on the part
     * the new piece hangs from and returns the PartDefinition used as the receiver for that
     * piece's own children, which is how the nesting below is expressed.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // Runs on the root before the custom parts are attached, so c_cape and c_head are added to
        // the same root as whatever addVanillaParts puts there.
        addVanillaParts(partdefinition);
        // The two 2×9×2 front strips mirror each other: one spans x -6.4794 to -4.4794, the other
        // 4.4794 to 6.4794. The 16-wide bar runs from x -8 to 8 at z 2.4. The pose is all zeros,
        // so c_cape's children are placed in the root's frame.
        PartDefinition c_cape = partdefinition.m_171599_("c_cape", CubeListBuilder.m_171558_().m_171514_(80, 45).m_171488_(-6.4794F, -3.4F, -4.0794F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(80, 45).m_171488_(4.4794F, -3.4F, -4.0794F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 0).m_171488_(-8.0F, -3.4F, 2.4F, 16.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The six neck pieces come in mirrored pairs. r1 and r6 sit at x ±9.2943 with y rotations
        // ±1.5708 (about 90 degrees). r2 is at x 6.2008 with -0.3054 and r3 at -6.2008 with
        // 0.3054. r4 and r5 sit at x ±9.4637 with ±0.9599. Within each pair the box x origin flips
        // between about -4 and 0, so each box extends toward the opposite side.
        PartDefinition c_neck_r1 = c_cape.m_171599_("c_neck_r1", CubeListBuilder.m_171558_().m_171514_(24, 83).m_171488_(-4.0F, -2.5F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.2943F, -0.9F, -2.8766F, 0.0F, 1.5708F, 0.0F));

        PartDefinition c_neck_r2 = c_cape.m_171599_("c_neck_r2", CubeListBuilder.m_171558_().m_171514_(36, 83).m_171488_(-0.04F, -2.5299F, -0.9801F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.2008F, -0.8901F, -3.1291F, 0.0F, -0.3054F, 0.0F));

        PartDefinition c_neck_r3 = c_cape.m_171599_("c_neck_r3", CubeListBuilder.m_171558_().m_171514_(0, 83).m_171488_(-4.0F, -2.5299F, -0.9801F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.2008F, -0.8901F, -3.1291F, 0.0F, 0.3054F, 0.0F));

        PartDefinition c_neck_r4 = c_cape.m_171599_("c_neck_r4", CubeListBuilder.m_171558_().m_171514_(12, 83).m_171488_(-4.0F, -2.515F, -0.99F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.4637F, -0.905F, 0.5662F, 0.0F, 0.9599F, 0.0F));

        PartDefinition c_neck_r5 = c_cape.m_171599_("c_neck_r5", CubeListBuilder.m_171558_().m_171514_(56, 34).m_171488_(0.0F, -2.515F, -0.99F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.4637F, -0.905F, 0.5662F, 0.0F, -0.9599F, 0.0F));

        PartDefinition c_neck_r6 = c_cape.m_171599_("c_neck_r6", CubeListBuilder.m_171558_().m_171514_(80, 56).m_171488_(0.0F, -2.5F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.2943F, -0.9F, -2.8766F, 0.0F, -1.5708F, 0.0F));

        // Four 17-wide boxes span x -8 to 9, centred at 0.5, and the -0.5 x offset brings that
        // centre to 0 in c_cape's frame. They stack at y 0, 7, 13 and 19 with heights 7, 6, 6 and
        // 3, so the back runs without gaps from y 0 to 22.
        PartDefinition c_capeback = c_cape.m_171599_("c_capeback", CubeListBuilder.m_171558_().m_171514_(0, 92).m_171488_(-8.0F, 7.0F, 0.501F, 17.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 34).m_171488_(-8.0F, 19.0F, 0.501F, 17.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(40, 25).m_171488_(-8.0F, 0.0F, 0.501F, 17.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 25).m_171488_(-8.0F, 13.0F, 0.501F, 17.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 0.0F, 2.5F));

        // Carries no boxes and acts as a pivot at x 6.4. With capeback's -0.5 this gives 5.9 in
        // c_cape's frame, mirroring c_capeshoulderright's -5.4 - 0.5 = -5.9.
        PartDefinition c_capeshoulderleft = c_capeback.m_171599_("c_capeshoulderleft", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.4F, 0.0F, 0.0F));
        // Also empty and at zero offset, so it shares its parent's origin. Being its own node lets
        // the constructor pass it arguments different from c_capeshoulderleft's.
        PartDefinition c_capearmright = c_capeshoulderleft.m_171599_("c_capearmright", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Holds both boxes for this arm, a 6×13×6 column and an 8×7×8 block, under one pose with x
        // rotation 0.5672 and z rotation -0.48.
        PartDefinition c_cube_r1 = c_capearmright.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 41).m_171488_(-4.0F, 5.0F, -5.0F, 8.0F, 7.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 54).m_171488_(-3.0F, -6.0F, -4.0F, 6.0F, 13.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 6.0F, 2.5F, 0.5672F, 0.0F, -0.48F));

        PartDefinition c_capeshoulderright = c_capeback.m_171599_("c_capeshoulderright", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.4F, 0.0F, 0.0F));
        PartDefinition c_capearmleft = c_capeshoulderright.m_171599_("c_capearmleft", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The same two box sizes as c_cube_r1 are split across two children here. Each uses z
        // rotation 0.48, the opposite sign to c_cube_r1, so the two arms are tilted in mirror
        // directions.
        PartDefinition c_cube_r2 = c_capearmleft.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-0.339F, -7.1683F, -3.2557F, 6.0F, 13.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.6F, 6.0F, 2.5F, 0.5672F, 0.0F, 0.48F));

        PartDefinition c_cube_r3 = c_capearmleft.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(36, 10).m_171488_(-4.0F, 5.0F, -5.0F, 8.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 6.0F, 2.5F, 0.5672F, 0.0F, 0.48F));

        // Each side panel is two flat sheets: a 4×20 plane with zero depth and a 22×6 plane with
        // zero width. c_capeleft sits at x 9 and c_caperight at -8, which after capeback's -0.5
        // become 8.5 and -8.5.
        PartDefinition c_capeleft = c_capeback.m_171599_("c_capeleft", CubeListBuilder.m_171558_().m_171514_(80, 25).m_171488_(-4.0F, 0.0F, -5.5F, 4.0F, 20.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(68, 34).m_171488_(0.0F, 0.0F, -5.5F, 0.0F, 22.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(9.0F, 0.0F, 0.0F));

        PartDefinition c_caperight = c_capeback.m_171599_("c_caperight", CubeListBuilder.m_171558_().m_171514_(56, 54).m_171488_(0.0F, 0.0F, -5.5F, 0.0F, 22.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 82).m_171488_(0.0F, 0.0F, -5.5F, 4.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-8.0F, 0.0F, 0.0F));

        // Attached to the root rather than under c_cape, so its pose is independent of c_cape's.
        // Its boxes lie mostly at positive x; for example, the 9×6×9 block spans 4.4562 to
        // 13.4562. The pose moves it -5 on y and applies small rotations on all three axes.
        PartDefinition c_head = partdefinition.m_171599_("c_head", CubeListBuilder.m_171558_().m_171514_(68, 6).m_171488_(6.8366F, -3.6213F, -15.4946F, 4.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(78, 0).m_171488_(6.4915F, -4.6213F, -17.4593F, 5.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 34).m_171488_(8.5268F, -7.8605F, -3.0515F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 10).m_171488_(4.4562F, -7.6768F, -6.326F, 9.0F, 6.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.0F, 0.0F, 0.1371F, -0.3647F, 0.3621F));

        // r4 through r7 share y rotation 0.0872 and z rotation 1.527 and differ only in x rotation
        // and placement.
        PartDefinition c_cube_r4 = c_head.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 75).m_171488_(-3.0F, -1.0F, -2.0F, 6.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.7087F, 4.5745F, 0.1068F, 3.0069F, 0.0872F, 1.527F));

        PartDefinition c_cube_r5 = c_head.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(68, 17).m_171488_(-2.9761F, -4.917F, -3.2942F, 6.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.2483F, 4.2943F, -0.2835F, -2.4036F, 0.0872F, 1.527F));

        PartDefinition c_cube_r6 = c_head.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(72, 94).m_171488_(-1.4564F, -0.2021F, -0.4728F, 6.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.2243F, 3.1366F, 5.7732F, -1.2255F, 0.0872F, 1.527F));

        PartDefinition c_cube_r7 = c_head.m_171599_("c_cube_r7", CubeListBuilder.m_171558_().m_171514_(32, 41).m_171488_(-1.5018F, -0.2301F, -0.4681F, 6.0F, 3.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.9973F, 2.7471F, 5.8944F, -1.5746F, 0.0872F, 1.527F));

        PartDefinition c_cube_r8 = c_head.m_171599_("c_cube_r8", CubeListBuilder.m_171558_().m_171514_(24, 73).m_171488_(-1.4564F, 0.7979F, -0.4728F, 6.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.5116F, -0.4429F, 6.2145F, -1.6298F, 0.0643F, 0.8271F));

        PartDefinition c_cube_r9 = c_head.m_171599_("c_cube_r9", CubeListBuilder.m_171558_().m_171514_(74, 117).m_171488_(-2.3639F, 0.6251F, -0.8556F, 6.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.9628F, -4.2356F, 3.3783F, -1.1345F, 0.0F, 0.0F));

        PartDefinition c_cube_r10 = c_head.m_171599_("c_cube_r10", CubeListBuilder.m_171558_().m_171514_(88, 31).m_171488_(0.0F, -1.7079F, -2.2921F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8719F, -7.8429F, 0.5505F, -0.5236F, 0.0F, 0.0F));

        // Paired details mirror about x 8.8719. r11 and r16 sit at 5.5974 and 12.1464, each 3.2745
        // away, with y rotations ±0.6109. r13 and r17 repeat that at y -5.5507 with ±0.3491. r14
        // and r18, at 7.6569 and 10.0868, flip the signs of their y and z rotations. r10 and r15
        // sit on that line.
        PartDefinition c_cube_r11 = c_head.m_171599_("c_cube_r11", CubeListBuilder.m_171558_().m_171514_(88, 48).m_171488_(-1.0353F, -2.5651F, -0.6549F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5974F, 0.3434F, -6.326F, 0.0F, 0.6109F, 0.0F));

        PartDefinition c_cube_r12 = c_head.m_171599_("c_cube_r12", CubeListBuilder.m_171558_().m_171514_(52, 6).m_171488_(0.2954F, -2.3478F, -2.3212F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.2615F, -2.9311F, -6.326F, 0.0F, -0.48F, 0.0F));

        PartDefinition c_cube_r13 = c_head.m_171599_("c_cube_r13", CubeListBuilder.m_171558_().m_171514_(88, 45).m_171488_(-1.0353F, -0.3451F, -0.6549F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5974F, -5.5507F, -6.326F, 0.0F, 0.3491F, 0.0F));

        PartDefinition c_cube_r14 = c_head.m_171599_("c_cube_r14", CubeListBuilder.m_171558_().m_171514_(58, 88).m_171488_(-1.3451F, -1.3451F, -0.6549F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.6569F, -4.8899F, -7.5888F, 0.0439F, 0.5956F, 0.6098F));

        PartDefinition c_cube_r15 = c_head.m_171599_("c_cube_r15", CubeListBuilder.m_171558_().m_171514_(88, 51).m_171488_(-0.6902F, -0.6902F, -1.3098F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8719F, -4.2409F, -7.6358F, 0.0F, 0.0F, 0.7418F));

        PartDefinition c_cube_r16 = c_head.m_171599_("c_cube_r16", CubeListBuilder.m_171558_().m_171514_(88, 42).m_171488_(-1.6902F, -2.5651F, -0.6549F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.1464F, 0.3434F, -6.326F, 0.0F, -0.6109F, 0.0F));

        PartDefinition c_cube_r17 = c_head.m_171599_("c_cube_r17", CubeListBuilder.m_171558_().m_171514_(88, 39).m_171488_(-1.6902F, -0.3451F, -0.6549F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.1464F, -5.5507F, -6.326F, 0.0F, -0.3491F, 0.0F));

        PartDefinition c_cube_r18 = c_head.m_171599_("c_cube_r18", CubeListBuilder.m_171558_().m_171514_(24, 67).m_171488_(-0.6902F, -1.3451F, -0.6549F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0868F, -4.8899F, -7.5888F, 0.0439F, -0.5956F, -0.6098F));

        PartDefinition c_cube_r19 = c_head.m_171599_("c_cube_r19", CubeListBuilder.m_171558_().m_171514_(42, 6).m_171488_(-1.3804F, -2.3451F, -0.6549F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.2523F, -2.9311F, -6.326F, 0.0F, 0.48F, 0.0F));

        // r20 and r25 hold identical pairs of flat 1×5 strips and differ only in z offset, -7.7094
        // versus -12.7094, which is 5 apart. The 3.1416 x rotation, about half a turn, flips them
        // over.
        PartDefinition c_cube_r20 = c_head.m_171599_("c_cube_r20", CubeListBuilder.m_171558_().m_171514_(88, 25).m_171488_(4.7656F, 14.8742F, -2.2148F, 0.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(78, 83).m_171488_(8.7656F, 14.8742F, -2.2148F, 0.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.072F, 14.2529F, -7.7094F, 3.1416F, 0.0F, 0.0F));

        // r21 and r22 differ only by 1 in x offset, and r23 and r24 below differ only by 3.
        PartDefinition c_cube_r21 = c_head.m_171599_("c_cube_r21", CubeListBuilder.m_171558_().m_171514_(64, 45).m_171488_(0.0F, 0.5F, 0.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.3366F, -1.6213F, -15.4946F, 0.0F, 1.5708F, 1.5708F));

        PartDefinition c_cube_r22 = c_head.m_171599_("c_cube_r22", CubeListBuilder.m_171558_().m_171514_(64, 43).m_171488_(0.0F, 0.5F, 0.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.3366F, -1.6213F, -15.4946F, 0.0F, 1.5708F, 1.5708F));

        PartDefinition c_cube_r23 = c_head.m_171599_("c_cube_r23", CubeListBuilder.m_171558_().m_171514_(64, 40).m_171488_(1.5689F, 2.087F, -1.1412F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.7496F, -0.4801F, -17.0625F, 0.0F, -1.5708F, -1.5708F));

        PartDefinition c_cube_r24 = c_head.m_171599_("c_cube_r24", CubeListBuilder.m_171558_().m_171514_(62, 6).m_171488_(1.5689F, 2.087F, -1.1412F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.7496F, -0.4801F, -17.0625F, 0.0F, -1.5708F, -1.5708F));

        PartDefinition c_cube_r25 = c_head.m_171599_("c_cube_r25", CubeListBuilder.m_171558_().m_171514_(68, 83).m_171488_(4.7656F, 14.8742F, -2.2148F, 0.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 82).m_171488_(8.7656F, 14.8742F, -2.2148F, 0.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.072F, 14.2529F, -12.7094F, 3.1416F, 0.0F, 0.0F));

        // The two 128 values give the texture width and height. The box UV offsets used above stay
        // under them, the highest vertical offset being 117, for c_cube_r9.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
