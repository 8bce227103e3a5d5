/*
 * Builds the armor meshes worn by the same morph, one for an inner layer and one for an outer
 * layer. createLayer starts from createEmptyMesh and attaches one armor piece under each of the
 * head, body, arm and leg parts, passing the same grow value to every helper. The two layers can
 * therefore differ only in the grow value they are built with.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class KirinHeavyPointArmorModel<T extends LivingEntity> extends BlitzMorphArmorModel<T> {

    /**
     * Separate keys let the inner and outer meshes be baked from createLayer with different grow
     * values.
     */
    public static final ModelLayerLocation INNER_LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_heavy_point_inner_armor"), "main");
    public static final ModelLayerLocation OUTER_LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "kirin_heavy_point_outer_armor"), "main");

    public KirinHeavyPointArmorModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer(float grow) {
        MeshDefinition mesh = createEmptyMesh();
        PartDefinition root = mesh.m_171576_();

        // The head piece is moved to (0, -12, -3) and tilted -0.1745 rad, about -10°, while every
        // other piece keeps the default pose.
        head(root.m_171597_("head"), "armor_head", PartPose.m_171423_(0.0F, -12.0F, -3.0F, -0.1745F, 0.0F, 0.0F),
                -3.0F, -2.0F, -3.0F, 6.0F, 5.0F, 6.0F, grow);
        body(root.m_171597_("body"), "armor_body", PartPose.f_171404_,
                -5.0F, 0.0F, -2.0F, 10.0F, 15.0F, 4.0F, grow);
        // The boolean passed to arm and leg is false for right-side pieces and true for left-side
        // pieces; otherwise each pair shares its cube size.
        arm(root.m_171597_("right_arm"), "armor_right_arm", PartPose.f_171404_, false,
                -2.0F, -3.0F, -2.0F, 3.0F, 16.0F, 4.0F, grow);
        arm(root.m_171597_("left_arm"), "armor_left_arm", PartPose.f_171404_, true,
                -1.0F, -3.0F, -2.0F, 3.0F, 16.0F, 4.0F, grow);
        leg(root.m_171597_("right_leg"), "armor_right_leg", PartPose.f_171404_, false,
                -2.5F, -0.5F, -2.0F, 5.0F, 15.0F, 4.0F, grow);
        leg(root.m_171597_("left_leg"), "armor_left_leg", PartPose.f_171404_, true,
                -2.5F, -0.5F, -2.0F, 5.0F, 15.0F, 4.0F, grow);

        // Uses a 64 by 32 texture, smaller than the 128 by 128 one used by the morph body.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

}
