/*
 * Builds a client-only armor model made of a two-piece scarf and a cape. createBodyLayer adds
 * three named groups (c_ScarfTop, c_ScarfBottom and c_cape) to the root after addVanillaParts, and
 * returns the whole tree as one layer definition. The constructor takes a root part and an
 * equipment slot and passes both to BlitzArmorModel. It then looks the same groups up by name and
 * hands them to the inherited copy, render and cape methods, so the name strings in the two
 * methods must stay in step.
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
 * The Forge OnlyIn annotation limits this class to the client distribution, so server-side code
 * must not load it.
 */
@OnlyIn(Dist.CLIENT)
public class KatakuriCapeModel extends BlitzArmorModel {

    /**
     * Identifies this model's layer by the namespace "blitzutility", the path "katakuri_cape" and
     * the layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "katakuri_cape"), "main"
    );

    /**
     * Every string passed to part below must match a name given in createBodyLayer; renaming a
     * group there without changing it here breaks these lookups.
     */
    public KatakuriCapeModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        // The scarf top is tied to f_102808_, while the scarf bottom and the cape are both tied to
        // f_102810_.
        copy(part("c_ScarfTop"), f_102808_);
        copy(part("c_ScarfBottom"), f_102810_);
        copy(part("c_cape"), f_102810_);
        // All three groups go through render with a null first argument, in the order cape, scarf
        // bottom, scarf top.
        render(null, part("c_cape"));
        render(null, part("c_ScarfBottom"));
        render(null, part("c_ScarfTop"));
        // part takes a path here: c_capeback is looked up under c_cape, matching the parent it is
        // given in createBodyLayer. Because c_cube_r29, c_capeleft and c_caperight all hang under
        // c_capeback, whatever cape does to it also moves them.
        cape(part("c_cape", "c_capeback"), 1f, 0f, 0f);
    }

    /**
     * Nests every cube under one of three groups so that the constructor can reach each group by
     * name. Most children come in left/right pairs whose x offsets and matching rotation values
     * are negated copies of each other.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Every part below is added, directly or through a parent, under this root, which is also
        // where addVanillaParts adds its parts.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The base parts are added before the custom groups, which then sit beside them on the
        // same root.
        addVanillaParts(partdefinition);

        // The scarf top's main box spans x from -5 to 5, and most strips below are placed against
        // that width.
        PartDefinition c_ScarfTop = partdefinition.m_171599_("c_ScarfTop", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-5.0F, -3.0F, -5.0F, 10.0F, 4.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_cube_r1 and c_cube_r3 share the same box and offset and differ only in the sign of
        // their last rotation value, 3.1416 against -3.1416.
        PartDefinition cube_r1 = c_ScarfTop.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(61, 22).m_171480_().m_171488_(-5.0F, 0.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -3.2164F, -5.9763F, 1.789F, 0.0F, -3.1416F));

        PartDefinition cube_r2 = c_ScarfTop.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(28, 51).m_171480_().m_171488_(-2.0F, -0.5F, 0.3358F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, -1.383F, -5.0358F, 2.4435F, 0.0F, 3.1416F));

        PartDefinition cube_r3 = c_ScarfTop.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(61, 22).m_171488_(-5.0F, 0.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.2164F, -5.9763F, 1.789F, 0.0F, 3.1416F));

        // These two side strips sit at the x = ±5 faces of the scarf top box but are nudged by
        // 0.001 (5.001 and -4.999), so neither lies exactly in a face plane.
        PartDefinition cube_r4 = c_ScarfTop.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(32, 47).m_171488_(-5.0F, -1.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.001F, 2.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        PartDefinition cube_r5 = c_ScarfTop.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(39, 31).m_171480_().m_171488_(-5.0F, -1.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.999F, 2.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // c_cube_r12 mirrors this part: its x offset 5.4536 and its rotations 1.5708 and 1.1345
        // are the negated values used here.
        PartDefinition cube_r6 = c_ScarfTop.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(48, 59).m_171480_().m_171488_(-5.0F, -0.5F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.4536F, -3.2104F, 0.0F, 0.0F, -1.5708F, -1.1345F));

        PartDefinition cube_r7 = c_ScarfTop.m_171599_("c_cube_r7", CubeListBuilder.m_171558_().m_171514_(58, 56).m_171488_(-2.0F, -0.5F, 0.3358F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.383F, -5.0358F, 2.4435F, 0.0F, -3.1416F));

        // The offset -6 shifts the two boxes, which run from 1 to 5 and from 7 to 11, so that they
        // cover x from -5 to -1 and from 1 to 5, with a gap around the centre.
        PartDefinition cube_r8 = c_ScarfTop.m_171599_("c_cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171480_().m_171488_(1.0F, 0.0F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(30, 58).m_171488_(7.0F, 0.0F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -1.766F, 5.6428F, -0.6981F, 0.0F, 0.0F));

        PartDefinition cube_r9 = c_ScarfTop.m_171599_("c_cube_r9", CubeListBuilder.m_171558_().m_171514_(20, 71).m_171488_(-5.0F, 0.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.3007F, 5.9537F, -1.2654F, 0.0F, 0.0F));

        PartDefinition cube_r10 = c_ScarfTop.m_171599_("c_cube_r10", CubeListBuilder.m_171558_().m_171514_(32, 44).m_171488_(-5.0F, -1.0F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.9914F, -5.1305F, -0.1309F, 0.0F, 0.0F));

        // The box starts at x = -16 and is 10 wide, and the offset of 11 moves it back to span -5
        // to 5, centred like the other strips.
        PartDefinition cube_r11 = c_ScarfTop.m_171599_("c_cube_r11", CubeListBuilder.m_171558_().m_171514_(40, 23).m_171488_(-16.0F, -1.5F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(11.0F, 2.4647F, 5.3237F, 0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r12 = c_ScarfTop.m_171599_("c_cube_r12", CubeListBuilder.m_171558_().m_171514_(40, 22).m_171488_(-5.0F, -0.5F, 0.0F, 10.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.4536F, -3.2104F, 0.0F, 0.0F, 1.5708F, 1.1345F));

        PartDefinition cube_r13 = c_ScarfTop.m_171599_("c_cube_r13", CubeListBuilder.m_171558_().m_171514_(28, 50).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.383F, 5.3214F, -0.6981F, 0.0F, 0.0F));

        PartDefinition cube_r14 = c_ScarfTop.m_171599_("c_cube_r14", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-2.0F, -0.5F, 0.3358F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -1.383F, -5.0358F, 2.4435F, 0.0F, 3.1416F));

        // The scarf bottom box is 18 wide, spanning x from -9 to 9, which is why its strips reach
        // out to ±9.
        PartDefinition c_ScarfBottom = partdefinition.m_171599_("c_ScarfBottom", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-9.0F, -1.0F, -3.0F, 18.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_cube_r15, c_cube_r16 and c_cube_r20 are 18-wide bands at z = ±3.2687. c_cube_r16 and
        // c_cube_r20 share every number except the sign of the last rotation.
        PartDefinition cube_r15 = c_ScarfBottom.m_171599_("c_cube_r15", CubeListBuilder.m_171558_().m_171514_(24, 26).m_171480_().m_171488_(-9.0F, -0.5F, 0.0F, 18.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 3.4217F, -3.2687F, -2.5744F, 0.0F, -3.1416F));

        PartDefinition cube_r16 = c_ScarfBottom.m_171599_("c_cube_r16", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171480_().m_171488_(-9.0F, -0.5F, 0.0F, 18.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 3.4217F, 3.2687F, 2.5744F, 0.0F, -3.1416F));

        // The box runs from -5 to 1 at x = 9.4527. c_cube_r27 uses -1 to 5 at x = -9.4527 with
        // negated rotations, which makes it this part's mirror image.
        PartDefinition cube_r17 = c_ScarfBottom.m_171599_("c_cube_r17", CubeListBuilder.m_171558_().m_171514_(52, 44).m_171480_().m_171488_(-5.0F, -1.5F, 0.0F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(9.4527F, -1.2122F, -2.0F, 0.0F, 1.5708F, 1.1345F));

        // With the offset of -15, the boxes at 20 to 24 and at 6 to 10 land at x from 5 to 9 and
        // from -9 to -5, symmetric about the centre.
        PartDefinition cube_r18 = c_ScarfBottom.m_171599_("c_cube_r18", CubeListBuilder.m_171558_().m_171514_(58, 57).m_171488_(20.0F, -1.5F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(30, 15).m_171488_(6.0F, -1.5F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.0F, 2.2651F, -3.806F, -0.5672F, 0.0F, 0.0F));

        // Offset -7 places the box from -2 to 2 at x -9 to -5, and the box from 12 to 16 at x 5 to
        // 9.
        PartDefinition cube_r19 = c_ScarfBottom.m_171599_("c_cube_r19", CubeListBuilder.m_171558_().m_171514_(49, 66).m_171480_().m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(56, 43).m_171488_(12.0F, -0.5F, 0.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 1.4222F, 3.2678F, 0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r20 = c_ScarfBottom.m_171599_("c_cube_r20", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-9.0F, -0.5F, 0.0F, 18.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.4217F, 3.2687F, 2.5744F, 0.0F, 3.1416F));

        PartDefinition cube_r21 = c_ScarfBottom.m_171599_("c_cube_r21", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.342F, 3.9397F, 0.0F, 3.1416F, 0.0F, 2.7925F));

        PartDefinition cube_r22 = c_ScarfBottom.m_171599_("c_cube_r22", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-5.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -1.3007F, -3.9537F, 1.8762F, 0.0F, 3.1416F));

        // Offset 10 places the box from -5 to -1 at x 5 to 9, and the box from -19 to -15 at x -9
        // to -5.
        PartDefinition cube_r23 = c_ScarfBottom.m_171599_("c_cube_r23", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-5.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 13).m_171488_(-19.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, -1.3007F, 3.9537F, -1.2654F, 0.0F, 0.0F));

        PartDefinition cube_r24 = c_ScarfBottom.m_171599_("c_cube_r24", CubeListBuilder.m_171558_().m_171514_(42, 0).m_171480_().m_171488_(-3.0F, -0.5F, 0.0F, 6.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.2509F, 1.4325F, 0.0F, 0.0F, -1.5708F, -2.618F));

        PartDefinition cube_r25 = c_ScarfBottom.m_171599_("c_cube_r25", CubeListBuilder.m_171558_().m_171514_(50, 62).m_171488_(1.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -1.3007F, -3.9537F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition cube_r26 = c_ScarfBottom.m_171599_("c_cube_r26", CubeListBuilder.m_171558_().m_171514_(56, 42).m_171488_(-3.0F, -0.5F, 0.0F, 6.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.2509F, 1.4325F, 0.0F, 0.0F, 1.5708F, 2.618F));

        PartDefinition cube_r27 = c_ScarfBottom.m_171599_("c_cube_r27", CubeListBuilder.m_171558_().m_171514_(52, 44).m_171488_(-1.0F, -1.5F, 0.0F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.4527F, -1.2122F, -2.0F, 0.0F, -1.5708F, -1.1345F));

        PartDefinition cube_r28 = c_ScarfBottom.m_171599_("c_cube_r28", CubeListBuilder.m_171558_().m_171514_(61, 19).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.342F, 3.9397F, 0.0F, 3.1416F, 0.0F, -2.7925F));

        // c_cape and c_capeback have empty cube lists; they only group and position the cubes
        // beneath them.
        PartDefinition c_cape = partdefinition.m_171599_("c_cape", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_capeback sits 1 unit down and 3 units along z from c_cape, and all cape geometry is
        // placed relative to it.
        PartDefinition c_capeback = c_cape.m_171599_("c_capeback", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.0F, 3.0F));

        // One part holds five boxes; two of them repeat a pair of earlier boxes with the same
        // texture coordinates and sizes, at x starts shifted to -14.612 and -13.612.
        PartDefinition cube_r29 = c_capeback.m_171599_("c_cube_r29", CubeListBuilder.m_171558_().m_171514_(64, 115).m_171488_(-15.0F, -1.0F, 9.0F, 21.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(79, 45).m_171488_(3.0F, -1.0051F, 1.9846F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(64, 115).m_171480_().m_171488_(-14.612F, -1.0F, 9.0F, 21.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(79, 45).m_171480_().m_171488_(-13.612F, -1.0051F, 1.9846F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 115).m_171480_().m_171488_(-11.612F, -1.0F, -2.0F, 15.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.306F, 0.7751F, 0.7054F, -1.4835F, 0.0F, 0.0F));

        // c_capeleft and c_caperight are placed at x = -6.5451 and 6.5451 with identical y and z,
        // and their children are mirrored by negating the x offset and the second and third
        // rotation values.
        PartDefinition c_capeleft = c_capeback.m_171599_("c_capeleft", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.5451F, -1.7469F, -0.0879F));

        PartDefinition cube_r30 = c_capeleft.m_171599_("c_cube_r30", CubeListBuilder.m_171558_().m_171514_(37, 79).m_171488_(-1.5F, -1.0F, -11.0F, 3.0F, 2.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.1633F, 11.522F, -2.5071F, -1.309F, -1.4835F, 0.0F));

        PartDefinition cube_r31 = c_capeleft.m_171599_("c_cube_r31", CubeListBuilder.m_171558_().m_171514_(78, 76).m_171488_(-2.0F, -1.0051F, -11.0065F, 3.0F, 2.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2772F, 11.522F, 0.4644F, -1.5414F, -1.1453F, 0.2076F));

        // c_cube_r32 and c_cube_r33 mirror c_cube_r30 and c_cube_r31 by offset and rotation.
        PartDefinition c_caperight = c_capeback.m_171599_("c_caperight", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.5451F, -1.7469F, -0.0879F));

        PartDefinition cube_r32 = c_caperight.m_171599_("c_cube_r32", CubeListBuilder.m_171558_().m_171514_(78, 45).m_171480_().m_171488_(-1.5F, -1.0F, -11.0F, 3.0F, 2.0F, 22.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.1633F, 11.522F, -2.5071F, -1.309F, 1.4835F, 0.0F));

        PartDefinition cube_r33 = c_caperight.m_171599_("c_cube_r33", CubeListBuilder.m_171558_().m_171514_(9, 72).m_171480_().m_171488_(-1.0F, -1.0051F, -11.0065F, 3.0F, 2.0F, 22.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2772F, 11.522F, 0.4644F, -1.5414F, 1.1453F, -0.2076F));

        // Every part above belongs to meshdefinition, so this one call packages the whole tree,
        // with 128 and 128 as the sizes the texture coordinate pairs above are laid out against.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
