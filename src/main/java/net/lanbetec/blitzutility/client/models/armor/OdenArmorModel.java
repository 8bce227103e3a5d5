/*
 * Builds the client-side mesh for a chest, leg and boot armor set and binds its named parts to
 * slots. createBodyLayer starts from addVanillaParts and adds a body of three stacked boxes with
 * four small child pieces. It also adds two arm pieces, each with a child, two leg parts whose
 * boxes live only in children, and two boots. The constructor looks up each part by name, passes
 * it to copy with an inherited field and assigns it to CHEST, LEGS or FEET through render; nothing
 * here is bound to HEAD and no cape is set.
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
public class OdenArmorModel extends BlitzArmorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "oden_armor"), "main");
    /**
     * Each leg and its boot receive the same field (f_102813_ for the right pair, f_102814_ for
     * the left), and createBodyLayer gives each pair the same pose offset, so a boot starts from
     * its leg's pivot. Names here use c_RightArm with a capital A, matching createBodyLayer below.
     */
    public OdenArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        copy(part("c_RightArm"),f_102811_);
        copy(part("c_LeftArm"),f_102812_);
        copy(part("c_RightLeg"),f_102813_);
        copy(part("c_LeftLeg"),f_102814_);
        copy(part("c_RightBoot"),f_102813_);
        copy(part("c_LeftBoot"),f_102814_);
        copy(part("c_Body"),f_102810_);
        render(EquipmentSlot.CHEST,part("c_Body"));
        render(EquipmentSlot.CHEST,part("c_RightArm"));
        render(EquipmentSlot.CHEST,part("c_LeftArm"));
        render(EquipmentSlot.LEGS,part("c_RightLeg"));
        render(EquipmentSlot.LEGS,part("c_LeftLeg"));
        render(EquipmentSlot.FEET,part("c_RightBoot"));
        render(EquipmentSlot.FEET,part("c_LeftBoot"));
    }

    /**
     * Parts are direct children of the root except the c_cube_r pieces, which hang under c_Body, a
     * leg or an arm and so follow that parent.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        addVanillaParts(partdefinition);

        // Sorted by start, the three boxes run 0 to 7, 7 to 10 and 10 to 12 along the second axis,
        // with deformations 0.3, 0.25 and 0.33. Because of these different deformations, the faces
        // that neighbouring boxes share end at different offsets instead of coinciding.
        PartDefinition cBody = partdefinition.m_171599_("c_Body", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-4.0F, 7.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 18).m_171488_(-4.0F, 10.0F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.33F))
                .m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 7.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_cube_r1 and c_cube_r2 are mirror twins: the first pose value and the last two flip
        // sign (-4.0992 vs 4.0992, -0.3693 vs 0.3693, 0.623 vs -0.623) while the rest match;
        // c_cube_r3 and c_cube_r4 follow the same rule.
        PartDefinition cube_r1 = cBody.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(18, 33).m_171488_(0.0F, -3.0F, -1.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0992F, 2.0034F, -4.0738F, -1.0938F, -0.3693F, 0.623F));

        PartDefinition cube_r2 = cBody.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(16, 33).m_171488_(0.0F, -3.0F, -1.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0992F, 2.0034F, -4.0738F, -1.0938F, 0.3693F, -0.623F));

        PartDefinition cube_r3 = cBody.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(32, 39).m_171488_(0.0F, -3.0F, -1.0F, 0.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2888F, 3.1386F, -2.2116F, 0.0028F, -0.8918F, -0.6338F));

        PartDefinition cube_r4 = cBody.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(30, 39).m_171488_(0.0F, -3.0F, -1.0F, 0.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.2888F, 3.1386F, -2.2116F, 0.0028F, 0.8918F, 0.6338F));

        // c_LeftLeg gets an empty builder, so its shape comes only from c_cube_r5, which still
        // follows this part's pose.
        PartDefinition cLeftLeg = partdefinition.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // The leg children are not exact mirrors: c_cube_r5 has 5.0 and 0.31 where c_cube_r8 has
        // 6.0 and 0.3, and their pose x values are 1.4 and -0.7.
        PartDefinition cube_r5 = cLeftLeg.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 24).m_171488_(-3.5F, -2.5F, -2.0F, 5.0F, 5.0F, 4.0F, new CubeDeformation(0.31F)), PartPose.m_171423_(1.4F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0087F));

        // The arm pairs mirror across x (pivot -5.0 vs 5.0, box start -3.0 vs -1.0, child offset
        // -1.2 vs 1.2); only the right-side builders add m_171480_() and m_171555_(false).
        PartDefinition cRightArm = partdefinition.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(20, 32).m_171480_().m_171488_(-3.0F, 1.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        PartDefinition cube_r6 = cRightArm.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(24, 17).m_171480_().m_171488_(-2.0F, -2.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)).m_171555_(false), PartPose.m_171423_(-1.2F, 0.4F, 0.0F, 0.0F, 0.0F, -0.0873F));

        PartDefinition cLeftArm = partdefinition.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-1.0F, 1.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.35F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        PartDefinition cube_r7 = cLeftArm.m_171599_("c_cube_r7", CubeListBuilder.m_171558_().m_171514_(24, 17).m_171488_(-2.0F, -2.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(1.2F, 0.4F, 0.0F, 0.0F, 0.0F, 0.0873F));

        PartDefinition cRightLeg = partdefinition.m_171599_("c_RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        PartDefinition cube_r8 = cRightLeg.m_171599_("c_cube_r8", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-2.5F, -2.5F, -2.0F, 6.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(-0.7F, 2.5F, 0.0F, 0.0F, 0.0F, -0.0087F));

        // Each boot shares its leg's pose, here (-1.9, 12.0, 0.0), and all its boxes start at 9.5
        // or 11.0. That places them below the leg child, which spans 0.0 to 5.0 (2.5 - 2.5 to 2.5
        // + 2.5).
        PartDefinition cRightBoot = partdefinition.m_171599_("c_RightBoot", CubeListBuilder.m_171558_().m_171514_(20, 39).m_171488_(-2.0F, 11.0F, -3.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 33).m_171488_(-2.0F, 9.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(36, 30).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 38).m_171488_(-2.0F, 9.5F, -3.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        PartDefinition cLeftBoot = partdefinition.m_171599_("c_LeftBoot", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-2.0F, 11.0F, -3.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.25F))
                .m_171514_(10, 38).m_171488_(-2.0F, 9.5F, -3.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.25F))
                .m_171514_(36, 25).m_171488_(-2.0F, 9.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(36, 35).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Both sizes are 64 here, against 128 in the other two models.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
