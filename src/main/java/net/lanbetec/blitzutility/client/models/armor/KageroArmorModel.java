/*
 * Builds the client-side geometry for the kagero armor and ties each custom group to an equipment
 * slot. createBodyLayer makes a mesh with a 64 by 64 texture: it first adds the parts from
 * addVanillaParts, then four named groups, two arm pieces and two boot pieces, each with rotated
 * child pieces. The constructor looks those groups up by the same names, pairs each one with an
 * inherited field through copy, and registers the arm groups under CHEST and the boot groups under
 * FEET through render.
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
 * The class exists only on the client distribution, so common or server code must not reference
 * it.
 */
@OnlyIn(Dist.CLIENT)
public class KageroArmorModel extends BlitzArmorModel {

    /**
     * This layer key (namespace blitzutility, path kagero_armor, layer main) must be the one that
     * ties createBodyLayer's definition to the root handed to the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "kagero_armor"), "main");

    /**
     * root must be baked from createBodyLayer's definition, because every name looked up here is
     * created there; piece goes to the superclass unchanged.
     */
    public KageroArmorModel(ModelPart root, EquipmentSlot piece) {
        super(root, piece);

        // Each string must match the name given in createBodyLayer exactly, including case: the
        // arms are c_RightArm and c_LeftArm, but the boots are c_rightboot and c_leftboot.
        copy(part("c_RightArm"), f_102811_);
        copy(part("c_LeftArm"), f_102812_);
        copy(part("c_rightboot"), f_102813_);
        copy(part("c_leftboot"), f_102814_);

        // Arm groups are registered only for CHEST and boot groups only for FEET; this model
        // registers no group for LEGS.
        render(EquipmentSlot.CHEST, part("c_RightArm"));
        render(EquipmentSlot.CHEST, part("c_LeftArm"));
        render(EquipmentSlot.FEET, part("c_rightboot"));
        render(EquipmentSlot.FEET, part("c_leftboot"));

    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The shared parts go in before the custom groups, and all four custom groups are direct
        // children of the same root.
        addVanillaParts(partdefinition);

        // The pivot (-5, 2, 0) mirrors the left arm's (5, 2, 0), and boxes here start at x -3
        // where the left arm's start at -1. Inflation sets the layering: the 4x2x4 band at 0.6
        // renders 5.2x3.2x5.2 and stands out from the 4x5x4 sleeve at 0.25, which renders
        // 4.5x5.5x4.5.
        PartDefinition c_RightArm = partdefinition.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-3.0F, 5.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.25F))
                        .m_171514_(0, 25)
                        .m_171488_(-3.0F, 1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.6F))
                        .m_171514_(32, 27)
                        .m_171488_(-3.0F, 7.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(32, 0)
                        .m_171488_(-3.0F, 4.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(16, 27)
                        .m_171488_(-3.0F, 6.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.3F)),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // The piece is turned -2.2253 rad, about -127.5 degrees, on z around (-4.5, 6.5, 0) in arm
        // space; deformation -0.499 shrinks the 2x4x2 box to 1.002x3.002x1.002.
        c_RightArm.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 37)
                        .m_171488_(-0.1143F, -0.6902F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(-4.5F, 6.5F, 0.0F, 0.0F, 0.0F, -2.2253F));

        // It uses the same pivot as c_cube_r1 with a -90 degree turn; at -0.5 the 3x2x2 box
        // shrinks to 2x1x1 and the 2x4x2 box to 1x3x1.
        c_RightArm.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(32, 37)
                        .m_171488_(-1.5F, -1.5F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F))
                        .m_171514_(8, 37)
                        .m_171488_(-2.5F, -1.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(-4.5F, 6.5F, 0.0F, 0.0F, 0.0F, -1.5708F));

        // Mirror of c_RightArm: the same five boxes and inflations shifted to start at x -1,
        // listed in another order with their own texture offsets.
        PartDefinition c_LeftArm = partdefinition.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(16, 21)
                        .m_171488_(-1.0F, 6.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.3F))
                        .m_171514_(0, 9)
                        .m_171488_(-1.0F, 5.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.25F))
                        .m_171514_(32, 22)
                        .m_171488_(-1.0F, 7.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(32, 6)
                        .m_171488_(-1.0F, 4.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(0, 31)
                        .m_171488_(-1.0F, 1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.6F)),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // Mirror of c_cube_r2: the pivot is at x 4.5 and the turn is +90 degrees, and the 2x4x2
        // box starts at x 0.5 instead of -2.5.
        c_LeftArm.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(34, 41)
                        .m_171488_(0.5F, -1.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.5F))
                        .m_171514_(24, 41)
                        .m_171488_(-1.5F, -1.5F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)),
                PartPose.m_171423_(4.5F, 6.5F, 0.0F, 0.0F, 0.0F, 1.5708F));

        // Mirror of c_cube_r1: reflecting its x range -0.1143..1.8857 gives -1.8857..0.1143, and
        // the angle flips to +2.2253.
        c_LeftArm.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(16, 38)
                        .m_171488_(-1.8857F, -0.6902F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.499F)),
                PartPose.m_171423_(4.5F, 6.5F, 0.0F, 0.0F, 0.0F, 2.2253F));

        // The boot pivots at (-1.9, 12, 0). The 4x2x1 toe box at z -3.5 sticks out the front, and
        // its texture block at (42,37) spans 2*(1+4)=10 columns, ending at 52 of 64.
        PartDefinition c_rightboot = partdefinition.m_171599_("c_rightboot", CubeListBuilder.m_171558_().m_171514_(16, 0)
                        .m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.51F))
                        .m_171514_(16, 14)
                        .m_171488_(-2.0F, 9.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.51F))
                        .m_171514_(16, 33)
                        .m_171488_(-2.0F, 4.3909F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F))
                        .m_171514_(42, 37)
                        .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Pivot y 7.8909 is the 4.3909 band plus 3.5. A half turn on z flips the flat 4x1x4 box,
        // which spans y -0.5..0.5, and leaves its symmetric x range -2..2 unchanged.
        c_rightboot.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(32, 17)
                        .m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F)),
                PartPose.m_171423_(0.0F, 7.8909F, 0.0F, 0.0F, 0.0F, -3.1416F));

        // The local is named leg, but the part is registered as c_leftboot, the name the
        // constructor looks up.
        PartDefinition leg = partdefinition.m_171599_("c_leftboot", CubeListBuilder.m_171558_().m_171514_(32, 12)
                        .m_171488_(-2.0F, 4.3909F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F))
                        .m_171514_(16, 7)
                        .m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.51F))
                        .m_171514_(0, 18)
                        .m_171488_(-2.0F, 9.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.51F))
                        .m_171514_(42, 40)
                        .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Unlike c_cube_r5, the box starts at x -2.06 and the pivot sits at -0.04. The half turn
        // maps -2.06..1.94 to -1.94..2.06, and the pivot then places it at -1.98..2.02.
        leg.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(32, 32)
                        .m_171488_(-2.06F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F)),
                PartPose.m_171423_(-0.04F, 7.8909F, 0.0F, 0.0F, 0.0F, -3.1416F));

        // Every texture offset above was laid out for 64x64. The offset (42,40) with a 4x2x1 box
        // needs 10 columns and 3 rows, ending at 52 and 43.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

}
