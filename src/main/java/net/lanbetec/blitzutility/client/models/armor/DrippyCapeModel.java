/*
 * Builds a cape whose root part c_cape holds shoulder cubes and four children: a moving cape
 * panel, a body band and two arm sleeves, on a 128 by 128 texture. The constructor ties c_cape to
 * f_102810_ and the sleeves to f_102811_ and f_102812_ through copy, passes c_cape to render with
 * a null slot, and hands the moving panel to cape with the values 1, 5 and 0.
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

// Drippy Cape.
@OnlyIn(Dist.CLIENT)
public class DrippyCapeModel extends BlitzArmorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "drippy_cape"), "main");

    public DrippyCapeModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        copy(part("c_cape"), f_102810_);
        // Two-name lookups follow the child path under c_cape, so the spellings c_rightArmm and
        // c_leftArmm must match createBodyLayer.
        copy(part("c_cape", "c_rightArmm"), f_102811_);
        copy(part("c_cape", "c_leftArmm"), f_102812_);
        // Only c_cape is passed; its children are drawn as part of it.
        render(null, part("c_cape"));

        ModelPart c_cape = part("c_cape", "c_movingCape");
        cape(c_cape, 1.0F, 5.0F, 0.0F);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        addVanillaParts(partdefinition);

        PartDefinition c_cape = partdefinition.m_171599_("c_cape", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(4.0F, -2.4F, -2.6F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 5).m_171480_().m_171488_(-4.0F, -2.4F, 2.4F, 8.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171488_(-7.0F, -2.4F, -2.6F, 3.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Three zero-thickness planes form the panel: an 18x21 back and two 4-deep sides at x = -9
        // and 9, hanging from a pivot 2 units behind c_cape; the 0.001 deformation inflates each
        // flat plane very slightly.
        c_cape.m_171599_("c_movingCape", CubeListBuilder.m_171558_().m_171514_(92, 96).m_171488_(-9.0F, 0.0F, 0.0F, 18.0F, 21.0F, 0.0F, new CubeDeformation(0.001F))
                .m_171514_(64, 103).m_171488_(9.0F, 0.0F, -4.0F, 0.0F, 21.0F, 4.0F, new CubeDeformation(0.001F))
                .m_171514_(73, 103).m_171488_(-9.0F, 0.0F, -4.0F, 0.0F, 21.0F, 4.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 0.0F, 2.0F));

        c_cape.m_171599_("c_body", CubeListBuilder.m_171558_().m_171514_(82, 118).m_171488_(-9.0F, -0.3F, -2.5F, 18.0F, 5.0F, 5.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Pivots (-5, 2, 0) and (5, 2, 0) mirror each other; with 0.25 deformation each 4x12x4
        // sleeve grows 0.25 per side, to 4.5x12.5x4.5.
        c_cape.m_171599_("c_rightArmm", CubeListBuilder.m_171558_().m_171514_(0, 98).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        c_cape.m_171599_("c_leftArmm", CubeListBuilder.m_171558_().m_171514_(17, 98).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }
}
