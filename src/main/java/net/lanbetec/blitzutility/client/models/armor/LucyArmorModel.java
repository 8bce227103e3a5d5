/*
 * Builds the client-side mesh for one armor set and binds its named parts to equipment slots.
 * createBodyLayer starts from addVanillaParts and adds a helmet with four child pieces, a
 * chestplate holding a child cape, two arm pieces and two leg pieces. The constructor looks those
 * parts up by the same string names and passes each one to copy along with an inherited field. It
 * then assigns each part to HEAD, CHEST or LEGS through render and hands the nested cape to cape.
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
public class LucyArmorModel extends BlitzArmorModel {
    /**
     * Namespace blitzutility, path lucy_armor and layer name main form this model's key; the other
     * models share the namespace and layer name but each uses its own path.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "lucy_armor"), "main");
    /**
     * Each name looked up here must match one that createBodyLayer defines, case included. The
     * arms here are c_Rightarm and c_Leftarm with a lowercase a, unlike the c_RightArm of the
     * other models. No part is bound to FEET.
     */
    public LucyArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        copy(part("c_Rightarm"), f_102811_);
        copy(part("c_Leftarm"), f_102812_);
        copy(part("c_RightLeg"), f_102813_);
        copy(part("c_LeftLeg"), f_102814_);
        copy(part("c_Chestplate"), f_102810_);
        copy(part("c_Helmet"), f_102808_);
        render(EquipmentSlot.HEAD,part("c_Helmet"));
        render(EquipmentSlot.CHEST,part("c_Chestplate"));
        render(EquipmentSlot.CHEST,part("c_Rightarm"));
        render(EquipmentSlot.CHEST,part("c_Leftarm"));
        render(EquipmentSlot.LEGS,part("c_LeftLeg"));
        render(EquipmentSlot.LEGS,part("c_RightLeg"));
        // The two-name lookup reaches c_cape nested under c_Chestplate, where createBodyLayer puts
        // it; the trailing 1, 5, 0 differ from the 1, 0, 0 the Rayleigh model passes.
        cape(part("c_Chestplate","c_cape"),1,5,0);
    }

    /**
     * Every custom part hangs directly off the root except the four c_cube_r pieces under c_Helmet
     * and c_cube_r5 and c_cape under c_Chestplate, which follow their parent.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        addVanillaParts(partdefinition);
        // Seven of the eight helmet boxes use zero deformation; only the last uses -0.4F, which
        // shrinks it on every side.
        PartDefinition cHelmet = partdefinition.m_171599_("c_Helmet", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-4.5F, -8.1F, -4.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(51, 59).m_171488_(-3.5F, -6.1F, 3.5F, 7.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(17, 56).m_171488_(-1.0F, -6.1F, -4.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 31).m_171488_(3.5F, -6.1F, -4.5F, 1.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 45).m_171488_(-4.5F, -6.1F, -4.5F, 1.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(37, 17).m_171488_(-1.0F, -10.1F, -2.5F, 2.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(25, 32).m_171488_(-0.5F, -15.6F, -2.0F, 1.0F, 10.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(57, 21).m_171488_(-4.0F, -3.1F, -4.8F, 8.0F, 7.0F, 1.0F, new CubeDeformation(-0.4F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_cube_r1 and c_cube_r3 mirror each other: the first and last pose values flip sign
        // (-7.2 vs 7.2, 0.48 vs -0.48), and the box start 0.5 becomes -2.5, which is -(0.5 + 2.0).
        // Only the negative-x twin wraps its box in m_171480_() and m_171555_(false). c_cube_r2
        // and c_cube_r4 follow the same pattern at ±5.1.
        PartDefinition cube_r1 = cHelmet.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(26, 65).m_171480_().m_171488_(0.5F, -0.5F, -1.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-7.2F, -9.4F, 0.5F, 0.0F, 0.0F, 0.48F));

        PartDefinition cube_r2 = cHelmet.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 65).m_171480_().m_171488_(-0.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.1F, -7.7F, 0.0F, 0.0F, 0.0F, 0.48F));

        PartDefinition cube_r3 = cHelmet.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(26, 65).m_171488_(-2.5F, -0.5F, -1.5F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.2F, -9.4F, 0.5F, 0.0F, 0.0F, -0.48F));

        PartDefinition cube_r4 = cHelmet.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 65).m_171488_(-2.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.1F, -7.7F, 0.0F, 0.0F, 0.0F, -0.48F));

        // The second box covers the lower end of the first (10.1 to 12.1 against 0.0 to 12.0), and
        // its 0.4 deformation against the first's 0.3 keeps its faces 0.1 outside the main box's
        // instead of coinciding with them.
        PartDefinition cChestplate = partdefinition.m_171599_("c_Chestplate", CubeListBuilder.m_171558_().m_171514_(29, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
                .m_171514_(0, 49).m_171488_(-4.0F, 10.1F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r5 = cChestplate.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(42, 59).m_171488_(0.0F, -2.5F, -2.0F, 0.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 12.3F, 0.0F, 0.0F, 0.0F, -0.0175F));

        // c_cape's pose is relative to c_Chestplate, so it follows that part; its -0.4F
        // deformation shrinks it.
        PartDefinition cCape = cChestplate.m_171599_("c_cape", CubeListBuilder.m_171558_().m_171514_(-1, -1).m_171488_(-7.0F, -0.5F, -0.5F, 14.0F, 19.0F, 1.0F, new CubeDeformation(-0.4F)), PartPose.m_171419_(0.0F, -0.2F, 2.4F));

        // Limb pieces mirror across x: c_Leftarm pivots at 5.0 with box start -1.0, c_Rightarm at
        // -5.0 with box start -3.0, and the legs sit at 1.9 and -1.9.
        PartDefinition cLeftLeg = partdefinition.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_().m_171514_(25, 52).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        PartDefinition cLeftarm = partdefinition.m_171599_("c_Leftarm", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        PartDefinition cRightarm = partdefinition.m_171599_("c_Rightarm", CubeListBuilder.m_171558_().m_171514_(58, 13).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        PartDefinition cRightLeg = partdefinition.m_171599_("c_RightLeg", CubeListBuilder.m_171558_().m_171514_(54, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.26F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
