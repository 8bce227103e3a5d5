/*
 * Defines boot geometry for the feet: createBodyLayer adds the base parts and two boot parts, each
 * with three rotated child cubes, on a 32 by 32 texture. The constructor links the baked boot
 * parts to f_102813_ and f_102814_ through copy and passes both to render with the FEET slot.
 * BlitzArmorModels registers createBodyLayer under LAYER_LOCATION and bakes that same location
 * before calling this constructor.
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

// Сапоги.
@OnlyIn(Dist.CLIENT)
public class DomBootsModel extends BlitzArmorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "dom_boots"), "main");

    public DomBootsModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        // The names given to part must match the ones created in createBodyLayer exactly,
        // c_rightboot and c_leftboot.
        copy(part("c_rightboot"), f_102813_);
        copy(part("c_leftboot"), f_102814_);
        render(EquipmentSlot.FEET, part("c_rightboot"));
        render(EquipmentSlot.FEET, part("c_leftboot"));
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        addVanillaParts(partdefinition);

        // Pivot (1.9, 12.0, 0.0) mirrors c_rightboot's (-1.9, 12.0, 0.0); the 5x8x5 box starts 4
        // units below the pivot, so it covers y 16 to 24, and its UV block at (0, 13) spans
        // 2*(5+5)=20 by 5+8=13 pixels, ending at row 26 of 32.
        PartDefinition c_leftboot = partdefinition.m_171599_("c_leftboot", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-2.4F, 4.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 26).m_171488_(-1.4F, 3.0F, -3.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // 0.7854 rad is 45 degrees; c_cube_r1 spans x 2.6 to 3.6 (pivot 3.1 plus box -0.5 to 0.5),
        // the mirror of c_cube_r4's -3.6 to -2.6.
        c_leftboot.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(16, 26).m_171480_().m_171488_(-0.5F, 0.0F, 2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.1F, 4.5858F, -1.4142F, 0.7854F, 0.0F, 0.0F));

        c_leftboot.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171480_().m_171488_(-0.5F, -2.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.1F, 6.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

        // The -0.01 deformation shrinks this 5x4x1 plate by 0.01 per side; tilted -0.2618 rad (-15
        // degrees), its UV block at (20, 21) spans 2*(5+1)=12 by 1+4=5 pixels, reaching exactly
        // column 32.
        c_leftboot.m_171599_("c_cube_r3", CubeListBuilder.m_171558_().m_171514_(20, 21).m_171488_(-0.5F, -2.0F, -0.5F, 5.0F, 4.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-1.9F, 9.9387F, -2.4653F, -0.2618F, 0.0F, 0.0F));

        PartDefinition c_rightboot = partdefinition.m_171599_("c_rightboot", CubeListBuilder.m_171558_().m_171514_(8, 26).m_171488_(-1.6F, 3.0F, -3.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-2.6F, 4.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        c_rightboot.m_171599_("c_cube_r4", CubeListBuilder.m_171558_().m_171514_(16, 26).m_171488_(0.5F, 0.0F, 2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1F, 4.5858F, -1.4142F, 0.7854F, 0.0F, 0.0F));

        c_rightboot.m_171599_("c_cube_r5", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171488_(-0.5F, -2.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.1F, 6.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

        c_rightboot.m_171599_("c_cube_r6", CubeListBuilder.m_171558_().m_171514_(20, 16).m_171488_(-4.5F, -2.0F, -0.5F, 5.0F, 4.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(1.9F, 9.9387F, -2.4653F, -0.2618F, 0.0F, 0.0F));

        // The 32 by 32 size bounds every UV offset above, so any larger box would have to fit
        // within it.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }
}
