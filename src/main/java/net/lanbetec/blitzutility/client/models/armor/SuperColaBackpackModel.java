/*
 * Defines a back-mounted piece of armor geometry and hands it to the BlitzArmorModel base class.
 * createBodyLayer builds a 64x64-textured mesh: the parts from addVanillaParts, then a "c_body2"
 * part holding a pack box, with two mirrored, angled side branches that each stack three paired
 * boxes. The constructor looks up "c_body2" from the baked root, passes it with the inherited
 * f_102810_ to copy, then to render, so the layer must be baked from createBodyLayer before any
 * instance is built.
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
public class SuperColaBackpackModel extends BlitzArmorModel {
    /**
     * Key under which createBodyLayer's layer is registered and later looked up to obtain the root
     * passed to the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "super_cola_backpack"), "main");

    public SuperColaBackpackModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        // The string must equal the child name used in createBodyLayer; otherwise this lookup
        // targets a part the mesh never defined.
        ModelPart LBK = part("c_body2");
        copy(LBK, f_102810_);
        render(null, LBK);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Runs before "c_body2" is added, so the mesh carries the parts the base class expects
        // alongside the custom ones.
        addVanillaParts(partdefinition);

        // The second box is inflated by 0.251 on every side, so its 8x13x4 size renders as about
        // 8.502x13.502x4.502 and sits just outside anything of exact body size at the same origin.
        PartDefinition c_body2 = partdefinition.m_171599_("c_body2", CubeListBuilder.m_171558_().m_171514_(13, 50).m_171488_(-2.0F, 2.0F, 2.0F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 13.0F, 4.0F, new CubeDeformation(0.251F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Holds no cubes of its own; it only sets a pivot at (3, 4, 4) and a Y rotation of -0.7854
        // rad (about -45 degrees) that its three children share.
        PartDefinition c_right = c_body2.m_171599_("c_right", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.0F, 4.0F, 4.0F, 0.0F, -0.7854F, 0.0F));

        // Each child pairs the same box twice, one inflated by 0.2 with a different texture
        // offset, as an outer shell. The (8, 0, -8) offset recentres the box: x -9.5+8 gives
        // -1.5..1.5, z 6.5-8 gives -1.5..1.5, around the pivot.
        PartDefinition c_top = c_right.m_171599_("c_top", CubeListBuilder.m_171558_().m_171514_(0, 55).m_171488_(-9.5F, -1.0F, 6.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 45).m_171488_(-9.5F, -1.0F, 6.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(8.0F, 0.0F, -8.0F));

        // With offset y 9, this box spans y -13+9 = -4 to -1 and c_main2 spans -6 to -4, stacking
        // both above c_top's -1 to 5.
        PartDefinition c_main = c_right.m_171599_("c_main", CubeListBuilder.m_171558_().m_171514_(30, 57).m_171488_(-10.0F, -13.0F, 6.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.2F))
                .m_171514_(13, 57).m_171488_(-10.0F, -13.0F, 6.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, 9.0F, -8.0F));

        PartDefinition c_main2 = c_right.m_171599_("c_main2", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-9.0F, -15.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 35).m_171488_(-9.0F, -15.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(8.0F, 9.0F, -8.0F));

        // Mirror of c_right with +45 degree rotation; its pivot is one unit higher, so children
        // use y offsets one larger (1, 10, 10) to land at the same heights: 3+1 = 4+0 and 3+10 =
        // 4+9.
        PartDefinition c_left = c_body2.m_171599_("c_left", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.0F, 3.0F, 4.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition c_top2 = c_left.m_171599_("c_top2", CubeListBuilder.m_171558_().m_171514_(0, 55).m_171488_(-9.5F, -1.0F, 6.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 45).m_171488_(-9.5F, -1.0F, 6.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(8.0F, 1.0F, -8.0F));

        PartDefinition c_main3 = c_left.m_171599_("c_main3", CubeListBuilder.m_171558_().m_171514_(30, 57).m_171488_(-10.0F, -13.0F, 6.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.2F))
                .m_171514_(13, 57).m_171488_(-10.0F, -13.0F, 6.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, 10.0F, -8.0F));

        PartDefinition c_main4 = c_left.m_171599_("c_main4", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-9.0F, -15.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 35).m_171488_(-9.0F, -15.0F, 7.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(8.0F, 10.0F, -8.0F));

        // Texture size must match the 64x64 image the offsets above were laid out for.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
