/*
 * Builds the client-side mesh for an armor set covering head, chest, legs and feet, and binds its
 * named parts to slots. createBodyLayer starts from addVanillaParts and adds a hat, a chestplate
 * with a child cape, two arms, two legs and two feet. The constructor looks up each part by name
 * and passes it to copy with an inherited field. It then assigns each part to HEAD, CHEST, LEGS or
 * FEET through render and hands the nested cape to cape.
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
public class RayleighArmorModel extends BlitzArmorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "rayleigh_armor"), "main");
    /**
     * c_LeftFoot and c_RightFoot receive the same fields as the legs on their side, and
     * createBodyLayer gives each foot its leg's pose, so each foot starts from the same pivot as
     * its leg.
     */
    public RayleighArmorModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        copy(part("c_RightArm"),f_102811_);
        copy(part("c_LeftArm"),f_102812_);
        copy(part("c_RightLeg"),f_102813_);
        copy(part("c_LeftLeg"),f_102814_);
        copy(part("c_Chestplate"),f_102810_);
        copy(part("c_Hat"),f_102808_);
        copy(part("c_LeftFoot"),f_102814_);
        copy(part("c_RightFoot"),f_102813_);
        render(EquipmentSlot.HEAD,part("c_Hat"));
        render(EquipmentSlot.CHEST,part("c_Chestplate"));
        render(EquipmentSlot.CHEST,part("c_RightArm"));
        render(EquipmentSlot.CHEST,part("c_LeftArm"));
        render(EquipmentSlot.LEGS,part("c_LeftLeg"));
        render(EquipmentSlot.LEGS,part("c_RightLeg"));
        render(EquipmentSlot.FEET,part("c_LeftFoot"));
        render(EquipmentSlot.FEET,part("c_RightFoot"));
        // The lookup goes c_Chestplate then c_Cape, matching the nesting in createBodyLayer.
        cape(part("c_Chestplate","c_Cape"),1,0,0);
    }

    /**
     * The only nested part is c_Cape under c_Chestplate; every other custom part hangs directly
     * off the root.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        addVanillaParts(partdefinition);

        PartDefinition cHat = partdefinition.m_171599_("c_Hat", CubeListBuilder.m_171558_().m_171514_(41, 17).m_171488_(-4.0F, -5.0F, -4.0F, 8.0F, 3.0F, 5.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cChestplate = partdefinition.m_171599_("c_Chestplate", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // c_Cape's pose (0.0, 0.7, -1.6) is relative to c_Chestplate. Both boxes start at the same
        // corner, and the second's 0.52 deformation against the first's 0.5 keeps its faces 0.02
        // outside where the two overlap.
        PartDefinition cCape = cChestplate.m_171599_("c_Cape", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -0.7F, -0.4F, 16.0F, 22.0F, 4.0F, new CubeDeformation(0.5F))
                .m_171514_(51, 61).m_171488_(-4.0F, -0.7F, -0.4F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.52F)), PartPose.m_171419_(0.0F, 0.7F, -1.6F));

        // The arms mirror across x (pivot -5.0 vs 5.0, box start -3.0 vs -1.0) and use 0.29
        // deformation, just under the chestplate's 0.3.
        PartDefinition cRightArm = partdefinition.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(17, 61).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        PartDefinition cLeftArm = partdefinition.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(34, 61).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        PartDefinition cRightLeg = partdefinition.m_171599_("c_RightLeg", CubeListBuilder.m_171558_().m_171514_(66, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Each foot shares its leg's pose (-1.9, 12.0, 0.0) and holds two boxes starting at 11.0
        // and 9.4, beyond the leg box's 0.0 to 8.0; their 0.3 deformation exceeds the legs' 0.29.
        PartDefinition cRightFoot = partdefinition.m_171599_("c_RightFoot", CubeListBuilder.m_171558_().m_171514_(51, 68).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.3F))
                .m_171514_(69, 70).m_171488_(-2.0F, 9.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        PartDefinition cLeftLeg = partdefinition.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_().m_171514_(66, 26).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        PartDefinition cLeftFoot = partdefinition.m_171599_("c_LeftFoot", CubeListBuilder.m_171558_().m_171514_(68, 13).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.3F))
                .m_171514_(86, 15).m_171488_(-2.0F, 9.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Both sizes are 128, as in the Lucy model.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
