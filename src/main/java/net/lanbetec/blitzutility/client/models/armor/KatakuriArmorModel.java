/*
 * Builds the client-side geometry for the katakuri armor (body, arms, legs and boots) and ties
 * each group to an equipment slot. createBodyLayer lays everything out on a 128 by 128 texture
 * after the parts from addVanillaParts, using many zero-thickness boxes as flat fins and strips.
 * The constructor looks up seven named groups, pairs each with an inherited field through copy,
 * and registers the body and arms under CHEST, the leg groups under LEGS and the boots under FEET.
 * Leg and boot on the same side are copied onto the same field.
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

@OnlyIn(Dist.CLIENT)
public class KatakuriArmorModel extends BlitzArmorModel {
    /**
     * This layer key (katakuri_armor, layer main) must tie createBodyLayer's definition to the
     * root passed into the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "katakuri_armor"), "main");


    /**
     * root must come from createBodyLayer's definition, since all seven names looked up below are
     * created there.
     */
    public KatakuriArmorModel( ModelPart root, EquipmentSlot piece) {
        super(root, piece);

        // Names must match createBodyLayer exactly, and case varies: c_RightLeg and c_LeftLeg, but
        // c_rightboot and c_leftboot.
        copy(part("c_RightArm"), f_102811_);
        copy(part("c_LeftArm"), f_102812_);
        copy(part("c_RightLeg"), f_102813_);
        copy(part("c_LeftLeg"), f_102814_);
        copy(part("c_Body"), f_102810_);
        // The boot groups are copied after the leg groups onto the same two fields, so c_LeftLeg
        // and c_leftboot share f_102814_, and c_RightLeg and c_rightboot share f_102813_.
        copy(part("c_leftboot"), f_102814_);
        copy(part("c_rightboot"), f_102813_);


        // CHEST gets three groups, LEGS two and FEET two.
        render(EquipmentSlot.CHEST, part("c_Body"));
        render(EquipmentSlot.CHEST, part("c_RightArm"));
        render(EquipmentSlot.CHEST, part("c_LeftArm"));
        render(EquipmentSlot.LEGS, part("c_LeftLeg"));
        render(EquipmentSlot.LEGS, part("c_RightLeg"));
        render(EquipmentSlot.FEET, part("c_leftboot"));
        render(EquipmentSlot.FEET, part("c_rightboot"));

    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The shared parts go in first, and every custom group below is a direct child of the same
        // root.
        addVanillaParts(partdefinition);

        // The first box here is not wrapped, but the next two sit between m_171480_() and
        // m_171555_(false); c_leftboot's copies have no such calls. The 4x6x4 shell at (112,22)
        // needs 2*(4+4)=16 columns, ending exactly at 128.
        PartDefinition c_rightboot = partdefinition.m_171599_("c_rightboot", CubeListBuilder.m_171558_()
                        .m_171514_(29, 60)
                        .m_171488_(-2.0F, 9.0F, 2.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
                        .m_171514_(112, 22).m_171480_()
                        .m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false)
                        .m_171514_(80, 2).m_171480_()
                        .m_171488_(-2.0F, 9.0F, -4.5F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)).m_171555_(false),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // A tilt of -0.2182 rad, about -12.5 degrees on x, turns the 4x1x5 sole plate around (0,
        // 9.5, 0); inflation 0.5 renders it 5x2x6.
        c_rightboot.m_171599_("c_RightLegLayer_r1", CubeListBuilder.m_171558_().m_171514_(0, 65).m_171480_()
                        .m_171488_(-2.0F, -0.3F, -2.8F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.5F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 9.5F, 0.0F, -0.2182F, 0.0F, 0.0F));

        // The zero-width 0x4x4 box is a single flat plane at the back (z 4), tipped -0.5672 rad,
        // about -32.5 degrees; c_cube_r4 in c_leftboot repeats it exactly.
        c_rightboot.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(40, 53)
                        .m_171488_(0.0F, -2.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 9.0F, 4.0F, -0.5672F, 0.0F, 0.0F));

        // The flat 2x0x3 boxes at y 6.5 fan out around the 4x1x4 band at y 6: one spans x -4..-2,
        // one z -5..-2 and one z 2..5. c_LeftLeg moves the side fin to x 2..4.
        PartDefinition c_RightLeg = partdefinition.m_171599_("c_RightLeg", CubeListBuilder.m_171558_()
                        .m_171514_(58, 19).m_171480_()
                        .m_171488_(-4.0F, 6.5F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(10, 57).m_171480_()
                        .m_171488_(-1.0F, 6.5F, -5.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(32, 48).m_171480_()
                        .m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false)
                        .m_171514_(20, 58).m_171480_()
                        .m_171488_(-1.0F, 6.5F, 2.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(40, 38).m_171480_()
                        .m_171488_(-2.0F, 2.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.6F)).m_171555_(false)
                        .m_171514_(112, 16).m_171480_()
                        .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // c_cube_r2 and c_cube_r3 reuse one box and offset (58,16) at pivot (0, 3, -3.5) and
        // differ only in their z turn, -90 versus 180 degrees. That leaves one plane upright and
        // one flat, crossing in front of the leg.
        c_RightLeg.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(58, 16).m_171480_()
                        .m_171488_(-1.0F, 0.0F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 3.0F, -3.5F, 0.0F, 0.0F, -1.5708F));

        c_RightLeg.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(58, 16).m_171480_()
                        .m_171488_(-1.0F, 0.0F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 3.0F, -3.5F, 0.0F, 0.0F, 3.1416F));

        // The arms are not kept in locals because they get no child parts. The 4x12x4 sleeve at
        // 0.25 renders 4.5x12.5x4.5, and flat strips at y 5.5 sit in front (z -4..-2), behind (z
        // 2..4) and outside (x -5.2..-3.2).
        partdefinition.m_171599_("c_RightArm", CubeListBuilder.m_171558_()
                        .m_171514_(64, 0).m_171480_()
                        .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false)
                        .m_171514_(48, 1).m_171480_()
                        .m_171488_(-3.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false)
                        .m_171514_(56, 38).m_171480_()
                        .m_171488_(-3.2F, 5.5F, -4.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(56, 40).m_171480_()
                        .m_171488_(-3.2F, 5.5F, 2.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(48, 6).m_171480_()
                        .m_171488_(-5.2F, 5.5F, -2.0F, 2.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // Mirror of c_RightArm shifted to start at x -1, with the outer strip at x 3.2..5.2. It
        // reuses the right arm's strip offsets (48,1), (56,38), (56,40) and (48,6), but its sleeve
        // uses (24,28) instead of (64,0).
        partdefinition.m_171599_("c_LeftArm", CubeListBuilder.m_171558_()
                        .m_171514_(24, 28)
                        .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F))
                        .m_171514_(48, 1)
                        .m_171488_(-1.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.5F))
                        .m_171514_(56, 38)
                        .m_171488_(-0.8F, 5.5F, -4.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(48, 6)
                        .m_171488_(3.2F, 5.5F, -2.0F, 2.0F, 0.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(56, 40)
                        .m_171488_(-0.8F, 5.5F, 2.0F, 4.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // Registered as c_leftboot. It has the same boxes as c_rightboot in another order, sharing
        // the (112,22) shell offset but with its own heel (48,56) and toe (28,53) offsets.
        PartDefinition leg = partdefinition.m_171599_("c_leftboot", CubeListBuilder.m_171558_().m_171514_(48, 56)
                        .m_171488_(-2.0F, 9.0F, 2.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
                        .m_171514_(28, 53)
                        .m_171488_(-2.0F, 9.0F, -4.5F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.25F))
                        .m_171514_(112, 22)
                        .m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        leg.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(40, 53)
                        .m_171488_(0.0F, -2.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 9.0F, 4.0F, -0.5672F, 0.0F, 0.0F));

        // The box and tilt match c_RightLegLayer_r1, but this one is added after the back fin and
        // uses texture offset (40,16) instead of (0,65).
        leg.m_171599_("c_LeftLegLayer_r1", CubeListBuilder.m_171558_().m_171514_(40, 16)
                        .m_171488_(-2.0F, -0.3F, -2.8F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(0.0F, 9.5F, 0.0F, -0.2182F, 0.0F, 0.0F));

        PartDefinition c_LeftLeg = partdefinition.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_()
                        .m_171514_(20, 65)
                        .m_171488_(-2.0F, 2.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.6F))
                        .m_171514_(20, 58)
                        .m_171488_(-1.0F, 6.5F, 2.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(112, 16)
                        .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F))
                        .m_171514_(58, 19)
                        .m_171488_(2.0F, 6.5F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(10, 57)
                        .m_171488_(-1.0F, 6.5F, -5.0F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(32, 48)
                        .m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // This pair is the same fin pair as c_cube_r2 and c_cube_r3. The -180 degree turn is the
        // same orientation as 180, and the +90 turn mirrors the right leg's -90.
        c_LeftLeg.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(58, 16)
                        .m_171488_(-1.0F, 0.0F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 3.0F, -3.5F, 0.0F, 0.0F, -3.1416F));

        c_LeftLeg.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(58, 16)
                        .m_171488_(-1.0F, 0.0F, -1.5F, 2.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 3.0F, -3.5F, 0.0F, 0.0F, 1.5708F));

        // The pivot is at the origin, so the child poses below are in body space. The 8x12x4 torso
        // at (0,24) needs 2*(4+8)=24 columns and 4+12=16 rows.
        PartDefinition c_Body = partdefinition.m_171599_("c_Body", CubeListBuilder.m_171558_().m_171514_(40, 10)
                        .m_171488_(-4.0F, 10.0F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.5F))
                        .m_171514_(0, 24)
                        .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_cube_r7 and c_cube_r8 mirror each other: pivot x and the y and z angles flip sign
        // while the x angle -0.0059 stays. Each 0x9x2 plane spans y -6..3 from its pivot.
        c_Body.m_171599_("c_cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 69)
                        .m_171488_(0.0F, -6.0F, -1.0F, 0.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.2888F, 5.7386F, -2.7116F, -0.0059F, -1.1077F, -0.0058F));

        c_Body.m_171599_("c_cube_r8", CubeListBuilder.m_171558_().m_171514_(59, 27)
                        .m_171488_(0.0F, -6.0F, -1.0F, 0.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.2888F, 5.7386F, -2.7116F, -0.0059F, 1.1077F, 0.0058F));

        // c_cube_r9 and c_cube_r11 mirror each other in the same way, at x ±4.2619 just above the
        // torso top (y -0.6115).
        c_Body.m_171599_("c_cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 79)
                        .m_171488_(0.0F, -0.5F, -3.0F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.2619F, -0.6115F, 0.2829F, -0.1065F, -0.1626F, -0.0682F));

        // A -90 degree turn on y lays the 9-unit depth of this 0x1x9 plane along x.
        c_Body.m_171599_("c_cube_r10", CubeListBuilder.m_171558_().m_171514_(40, 28)
                        .m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 1.0F, 9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.9465F, 0.9187F, 2.1381F, 0.0F, -1.5708F, 0.0F));

        c_Body.m_171599_("c_cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 56)
                        .m_171488_(0.0F, -0.5F, -3.0F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.2619F, -0.6115F, 0.2829F, -0.1065F, 0.1626F, 0.0682F));

        // 128x128 fits the offsets above: the (112,16) and (112,22) shells end exactly at column
        // 128, so a smaller texture size would put them past its edge.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
