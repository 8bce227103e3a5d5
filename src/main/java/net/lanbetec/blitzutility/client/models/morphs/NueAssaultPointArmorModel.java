/*
 * Builds a box mesh for worn armor pieces by looking up head, body, arm and leg parts in the mesh
 * from createEmptyMesh and adding boxes to them through the parent class's helpers. createLayer
 * takes one value and passes it unchanged to every piece, then returns the mesh on a 64 by 32
 * texture. The two layer locations give separate keys for an inner and an outer layer. The
 * constructor only hands the baked root to BlitzMorphArmorModel.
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

/**
 * Model for Nue Assault armor - uses BlitzMorphArmorModel pattern.
 */
@OnlyIn(Dist.CLIENT)
public class NueAssaultPointArmorModel<T extends LivingEntity> extends BlitzMorphArmorModel<T> {
    
    // Layer locations for the inner and outer armor layers
    public static final ModelLayerLocation INNER_LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("blitzutility", "nue_assault_point_inner_armor"), 
        "main");
    
    public static final ModelLayerLocation OUTER_LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("blitzutility", "nue_assault_point_outer_armor"), 
        "main");
    
    public NueAssaultPointArmorModel(ModelPart root) {
        super(root);
    }
    
    /**
     * Each helper call takes a parent part, a piece name, a pose, a box corner and size, and
     * amount. Arm and leg calls also take a side flag, which is false for right-side pieces and
     * true for left-side ones.
     */
    public static LayerDefinition createLayer(float amount) {
        MeshDefinition meshdefinition = createEmptyMesh();
        // The parts are fetched by name with m_171597_ rather than added, so every name used below
        // must already exist in the mesh that createEmptyMesh returns.
        PartDefinition root = meshdefinition.m_171576_();
        
        // Head
        PartDefinition head = root.m_171597_("head");
        head(head, "armor_head", PartPose.f_171404_,
            -5.0F, -6.0F, -4.5F, 10.0F, 10.0F, 7.0F, amount);
        
        // Body
        PartDefinition body = root.m_171597_("body");
        // The body plate pivots 28 units up and tilts 0.1309 rad (7.5 degrees). Its box spans 18
        // by 23 by 11, starting 14 above and 7 in front of that pivot.
        body(body, "armor_body",
            PartPose.m_171423_(0.0F, -28.0F, 0.0F, 0.1309F, 0.0F, 0.0F),
            -9.0F, -14.0F, -7.0F, 18.0F, 23.0F, 11.0F, amount);

        
        // Right Arm
        PartDefinition rightArm = root.m_171597_("right_arm");
        // The shoulder, bicep and forearm stack down the arm at pivot y 3.0422, 7.0422 and
        // 15.0422. The forearm tilts -0.2182 rad, the reverse of the upper pieces' tilt.
        arm(rightArm, "armor_right_shoulder", 
            PartPose.m_171423_(1.2F, 3.0422F, 1.7552F, 0.2182F, 0.0F, 0.0F), false,
            -8.0F, -8.0F, -6.0F, 9.0F, 10.0F, 8.0F, amount);
        arm(rightArm, "armor_right_bicep",
            PartPose.m_171423_(-0.8F, 7.0422F, 0.7552F, 0.2182F, 0.0F, 0.0F), false,
            -5.0F, -2.0F, -3.0F, 7.0F, 8.0F, 6.0F, amount);
        arm(rightArm, "armor_right_forearm",
            PartPose.m_171423_(-0.8F, 15.0422F, 0.7552F, -0.2182F, 0.0F, 0.0F), false,
            -4.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, amount);
        
        // Left Arm
        PartDefinition leftArm = root.m_171597_("left_arm");
        // The left boxes mirror the right ones around x 0: shoulder spans -1 to 8 against -8 to 1,
        // bicep -2 to 5 against -5 to 2, and forearm -1 to 4 against -4 to 1.
        arm(leftArm, "armor_left_shoulder",
            PartPose.m_171423_(-3.2F, 3.0422F, -0.2448F, 0.2182F, 0.0F, 0.0F), true,
            -1.0F, -8.0F, -6.0F, 9.0F, 10.0F, 8.0F, amount);
        arm(leftArm, "armor_left_bicep",
            PartPose.m_171423_(-1.2F, 7.0422F, -1.2448F, 0.2182F, 0.0F, 0.0F), true,
            -2.0F, -2.0F, -3.0F, 7.0F, 8.0F, 6.0F, amount);
        arm(leftArm, "armor_left_forearm",
            PartPose.m_171423_(-1.2F, 15.0422F, -1.2448F, -0.2182F, 0.0F, 0.0F), true,
            -1.0F, -4.0F, -2.0F, 5.0F, 8.0F, 5.0F, amount);
        
        // Right Leg
        PartDefinition rightLeg = root.m_171597_("right_leg");
        // The right thigh pivots at x 9.625 with a box starting at -13, so it lands at x -3.375 to
        // 2.625 in leg space, against -2.625 to 3.375 for the left thigh.
        leg(rightLeg, "armor_right_thigh",
            PartPose.m_171423_(9.625F, 7.7201F, 0.9798F, -0.1745F, 0.0F, 0.0F), false,
            -13.0F, -10.0F, -5.0F, 6.0F, 11.0F, 6.0F, amount);
        // The shin is rotated -1.9635 rad (112.5 degrees), so its 8-deep box lies along the leg
        // instead of across it.
        leg(rightLeg, "armor_right_shin",
            PartPose.m_171423_(0.625F, 9.7201F, 1.9798F, -1.9635F, 0.0F, 0.0F), false,
            -2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 8.0F, amount);
        // With a zero pose, the foot box corner is given directly in leg space, starting at y
        // 15.7201 near the leg's lower end.
        leg(rightLeg, "armor_right_foot",
            PartPose.f_171404_, false,
            -2.375F, 15.7201F, -4.0202F, 5.0F, 2.0F, 5.0F, amount);
        
        // Left Leg
        PartDefinition leftLeg = root.m_171597_("left_leg");
        leg(leftLeg, "armor_left_thigh",
            PartPose.m_171423_(0.375F, 7.7201F, 0.9798F, -0.1745F, 0.0F, 0.0F), true,
            -3.0F, -10.0F, -5.0F, 6.0F, 11.0F, 6.0F, amount);
        leg(leftLeg, "armor_left_shin",
            PartPose.m_171423_(0.375F, 9.7201F, 1.9798F, -1.9635F, 0.0F, 0.0F), true,
            -2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 8.0F, amount);
        leg(leftLeg, "armor_left_foot",
            PartPose.f_171404_, true,
            -2.625F, 15.7201F, -4.0202F, 5.0F, 2.0F, 5.0F, amount);
            
        // The boxes use a 64 by 32 texture, half the height of the 64 by 64 sheet sometimes used
        // for humanoid skins, so their UV offsets must fit within 32 rows.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }
}
