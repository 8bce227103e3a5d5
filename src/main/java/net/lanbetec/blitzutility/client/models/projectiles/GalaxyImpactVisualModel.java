/*
 * Defines a flat disc model with a raised, ring-shaped edge and draws it without any animation.
 * createBodyLayer builds a single part named "bb_main" from twenty border boxes plus one thin
 * panel. The constructor takes that same part back out of the baked root so m_7695_ can draw it.
 * m_6973_ changes no part, so the disc looks the same on every frame whatever the entity does.
 */
package net.lanbetec.blitzutility.client.models.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GalaxyImpactVisualModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "galaxy_impact_visual"), "main");

    /**
     * The value 43 is about half the panel's size: the panel spans x from -43.25 to 42.75, which
     * is 86 units, and z from -42.45 to 42.55, which is 85 units.
     */
    public static final float DISC_RADIUS = 43.0f;

    private final ModelPart bbMain;

    public GalaxyImpactVisualModel(ModelPart root) {
        // The string must match the "bb_main" name given in createBodyLayer, because that is the
        // only part the layer defines.
        this.bbMain = root.m_171324_("bb_main");
    }

    /**
     * Every border box uses the same y range, -29.2 to -25.2, so the twenty boxes form one
     * 4-unit-high band. The part's offset of 24 moves that band to -5.2 to -1.2.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The boxes trace a closed, roughly octagonal border: 29-unit bars at x 40.5 to 44.5 on
        // each side, 31-unit bars at z 38.5 to 42.5, and corners bridged by 13- and 11-unit bars
        // and 4-unit steps. The last box has zero height at y -27, making a flat 86 by 85 panel
        // across the middle of the band, whose midpoint is -27.2.
        partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
                .m_171514_(128, 122).m_171488_(15.5F, -29.2F, -38.5F, 13.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(128, 130).m_171488_(-28.5F, -29.2F, 34.5F, 13.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(132, 105).m_171488_(-32.5F, -29.2F, 30.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(68, 137).m_171488_(32.5F, -29.2F, -30.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 139).m_171488_(-32.5F, -29.2F, -34.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 122).m_171488_(36.5F, -29.2F, -26.5F, 4.0F, 4.0F, 13.0F, new CubeDeformation(0.0F))
                .m_171514_(84, 137).m_171488_(-36.5F, -29.2F, -30.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(100, 137).m_171488_(28.5F, -29.2F, -34.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(116, 138).m_171488_(-36.5F, -29.2F, 26.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(132, 97).m_171488_(28.5F, -29.2F, 30.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(68, 122).m_171488_(-40.5F, -29.2F, 15.5F, 4.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(132, 138).m_171488_(32.5F, -29.2F, 26.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 81).m_171488_(40.5F, -29.2F, -13.5F, 4.0F, 4.0F, 29.0F, new CubeDeformation(0.0F))
                .m_171514_(66, 81).m_171488_(-44.5F, -29.2F, -13.5F, 4.0F, 4.0F, 29.0F, new CubeDeformation(0.0F))
                .m_171514_(98, 122).m_171488_(36.5F, -29.2F, 15.5F, 4.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(34, 122).m_171488_(-40.5F, -29.2F, -26.5F, 4.0F, 4.0F, 13.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 114).m_171488_(-15.5F, -29.2F, 38.5F, 31.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(132, 81).m_171488_(15.5F, -29.2F, 34.5F, 13.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(70, 114).m_171488_(-15.5F, -29.2F, -42.5F, 31.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(132, 89).m_171488_(-28.5F, -29.2F, -38.5F, 13.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-4, -4).m_171488_(-43.25F, -27.0F, -42.45F, 86.0F, 0.0F, 85.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The pixel texture offsets above are measured against a 512 by 512 texture, so changing
        // this size without changing the image moves every box's UVs.
        return LayerDefinition.m_171565_(meshdefinition, 512, 512);
    }

    /**
     * No part is touched here, so the disc keeps exactly the pose built in createBodyLayer.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);
    }

    @Override
    public void m_7695_(PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws bbMain with the caller's pose stack, light, overlay and color, so any scaling or
        // turning of the disc must already be on poseStack.
        this.bbMain.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
