/*
 * Defines a client-only armor model for the ryuma_armor layer. It has six root-level parts named
 * for a helmet, two arms, a chestplate and two boots, plus a robe tree nested under the
 * chestplate. createBodyLayer lays out the part tree. Given the resulting root, the constructor
 * pairs each top-level part with an inherited field through copy and assigns it to an
 * EquipmentSlot through render. The part names are string literals repeated in both methods, so
 * the two lists must stay in step.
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
public class RyumaArmorModel extends BlitzArmorModel {

    /**
     * Identifies the layer by namespace blitzutility, path ryuma_armor and layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "ryuma_armor"), "main");


    public RyumaArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);

        // Each of the six parts is paired with a distinct inherited field. In both the arm and
        // boot pairs, the right-side part takes the lower-numbered field: f_102811_ and f_102813_.
        copy(part("c_Helmet"), f_102808_);
        copy(part("c_RightArm"), f_102811_);
        copy(part("c_LeftArm"), f_102812_);
        copy(part("c_Chestplate"), f_102810_);
        copy(part("c_LeftBoot"), f_102814_);
        copy(part("c_RightBoot"), f_102813_);

        // Parts are grouped by slot: CHEST covers the chestplate and both arms, HEAD the helmet,
        // and FEET both boots. No call names EquipmentSlot.LEGS, and c_robe is never named here
        // because it is created under c_Chestplate.
        render(EquipmentSlot.CHEST, part("c_Chestplate"));
        render(EquipmentSlot.CHEST, part("c_RightArm"));
        render(EquipmentSlot.CHEST, part("c_LeftArm"));

        render(EquipmentSlot.HEAD, part("c_Helmet"));

        render(EquipmentSlot.FEET, part("c_LeftBoot"));
        render(EquipmentSlot.FEET, part("c_RightBoot"));
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        addVanillaParts(partdefinition);


        // The helmet's pose is all zeros, and its CubeDeformation of 0.53 is the largest in this
        // model, above the chestplate's 0.3 and the arms' 0.29.
        PartDefinition c_Helmet = partdefinition.m_171599_("c_Helmet", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.53F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The arms mirror each other. The right uses -3.0 with size 4.0 and pose -5.0, and the
        // left uses -1.0 with 4.0 and pose 5.0, so the spans -3 to 1 and -1 to 3 reflect about
        // zero.
        PartDefinition c_RightArm = partdefinition.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(48, 67).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        PartDefinition c_LeftArm = partdefinition.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(64, 67).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // Only the first of c_Chestplate's three box groups is enlarged (0.3), and c_robe is
        // attached to this part rather than to the root.
        PartDefinition c_Chestplate = partdefinition.m_171599_("c_Chestplate", CubeListBuilder.m_171558_().m_171514_(52, 10).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
                .m_171514_(32, 0).m_171488_(-6.0F, -1.0F, -3.0F, 12.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 43).m_171488_(1.0F, 3.0F, -3.0F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The robe's second pose value, -12.2, sits against box values of 20.5 and 22.1; for
        // example, 20.5 - 12.2 = 8.3. Its CubeDeformations are negative, -0.3 and -0.2.
        PartDefinition c_robe = c_Chestplate.m_171599_("c_robe", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-5.5F, 20.5F, -3.5F, 11.0F, 4.0F, 7.0F, new CubeDeformation(-0.3F))
                .m_171514_(12, 96).m_171488_(-5.5F, 22.1F, -3.5F, 11.0F, 1.0F, 7.0F, new CubeDeformation(-0.2F)), PartPose.m_171419_(0.0F, -12.2F, 0.0F));

        // c_cube_r1 and c_cube_r2 mirror front and back. Their third pose values are 4.0013 and
        // -4.0013 and their fourth are 0.2182 and -0.2182. Their box starts, -1.2309 and 0.2309
        // with depth 1.0, span -1.2309 to -0.2309 and 0.2309 to 1.2309.
        PartDefinition c_cube_r1 = c_robe.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 54).m_171488_(-6.0F, -0.9062F, -1.2309F, 12.0F, 12.0F, 1.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0F, 24.2422F, 4.0013F, 0.2182F, 0.0F, 0.0F));

        PartDefinition c_cube_r2 = c_robe.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 54).m_171488_(-6.0F, -0.9062F, 0.2309F, 12.0F, 12.0F, 1.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0F, 24.2422F, -4.0013F, -0.2182F, 0.0F, 0.0F));

        // c_cube_r3 and c_cube_r4 mirror left and right. Their first pose values are ±5.5567 and
        // their last ∓0.2182. Their box starts of -0.8415 and -0.1585 with width 1.0 span -0.8415
        // to 0.1585 and -0.1585 to 0.8415, and only r4 carries the m_171480_ and m_171555_(false)
        // calls.
        PartDefinition c_cube_r3 = c_robe.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(32, 10).m_171488_(-0.8415F, -1.2696F, -4.0F, 1.0F, 13.0F, 9.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(5.5567F, 24.0097F, -0.6F, 0.0F, 0.0F, -0.2182F));

        PartDefinition c_cube_r4 = c_robe.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(32, 10).m_171480_().m_171488_(-0.1585F, -1.2696F, -4.0F, 1.0F, 13.0F, 9.0F, new CubeDeformation(-0.45F)).m_171555_(false), PartPose.m_171423_(-5.5567F, 24.0097F, -0.6F, 0.0F, 0.0F, 0.2182F));

        // The two boots share identical box numbers and differ only in the m_171514_ pairs and the
        // first pose value, 1.9 against -1.9. Both use 12.0 as the second pose value.
        PartDefinition c_LeftBoot = partdefinition.m_171599_("c_LeftBoot", CubeListBuilder.m_171558_().m_171514_(68, 0).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.1F))
                .m_171514_(72, 26).m_171488_(-2.0F, 9.8F, -2.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.1F))
                .m_171514_(24, 49).m_171488_(-2.0F, 12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 51).m_171488_(-2.0F, 12.0F, 0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        PartDefinition c_RightBoot = partdefinition.m_171599_("c_RightBoot", CubeListBuilder.m_171558_().m_171514_(68, 5).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.1F))
                .m_171514_(72, 30).m_171488_(-2.0F, 9.8F, -2.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.1F))
                .m_171514_(66, 51).m_171488_(-2.0F, 12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 51).m_171488_(-2.0F, 12.0F, 0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
