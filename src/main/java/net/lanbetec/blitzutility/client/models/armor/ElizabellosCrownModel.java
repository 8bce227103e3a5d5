/*
 * Defines a crown as one part, c_crown, made of twenty one-unit-thick cubes on a 64 by 64 texture,
 * alongside the base parts from addVanillaParts. The constructor links c_crown to f_102808_
 * through copy and passes it to render with a null slot, in the same way DrippyCapeModel passes
 * its root.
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

// Корона Элизабеллы.
@OnlyIn(Dist.CLIENT)
public class ElizabellosCrownModel extends BlitzArmorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "elizabellos_crown"), "main");

    public ElizabellosCrownModel(ModelPart root, EquipmentSlot slot) {
        super(root, slot);
        // part("c_crown") must name the part created in createBodyLayer; it is the crown's only
        // part, so it is the only one rendered.
        copy(part("c_crown"), f_102808_);
        render(null, part("c_crown"));
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        addVanillaParts(partdefinition);

        // The first bar and its counterparts at x 3, z 3 and z -4 form a ring at y -9 to -8 around
        // an 8 by 8 footprint with open corners; for example the bar at (-4, -9, -3) sized 1x1x6
        // covers x -4 to -3 and z -3 to 3. Each of the four sides then adds two spikes, 4 high
        // from y -13 to -9, and two 3-long crossbars at y -12 to -11 joining them, giving 4 + 4*4
        // = 20 cubes.
        partdefinition.m_171599_("c_crown", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -9.0F, -3.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 6).m_171488_(-4.0F, -13.0F, -2.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 6).m_171488_(-4.0F, -12.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 11).m_171488_(-4.0F, -12.0F, 0.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(10, 24).m_171488_(-4.0F, -13.0F, 1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(9, 16).m_171488_(3.0F, -12.0F, 0.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 28).m_171488_(3.0F, -13.0F, 1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(27, 12).m_171488_(3.0F, -13.0F, -2.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 16).m_171488_(3.0F, -12.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 8).m_171488_(3.0F, -9.0F, -3.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 0).m_171488_(-3.0F, -9.0F, 3.0F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 3).m_171488_(-3.0F, -9.0F, -4.0F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 22).m_171488_(-2.0F, -13.0F, -4.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 16).m_171488_(-3.0F, -12.0F, -4.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 19).m_171488_(0.0F, -12.0F, -4.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(23, 22).m_171488_(1.0F, -13.0F, -4.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(5, 24).m_171488_(-2.0F, -13.0F, 3.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(9, 21).m_171488_(-3.0F, -12.0F, 3.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 21).m_171488_(0.0F, -12.0F, 3.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 24).m_171488_(1.0F, -13.0F, 3.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The lowest UV block, a 1x4x1 spike at (15, 28), spans 2*(1+1)=4 by 1+4=5 pixels, ending
        // at row 33, well inside the 64 by 64 size.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
