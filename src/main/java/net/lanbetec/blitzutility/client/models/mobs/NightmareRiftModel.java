/*
 * Builds a flat, single-part entity model: one 48x48 slab two units thick, edged on all four sides
 * by three stepped strips. createBodyLayer defines the mesh on a 256x256 texture; the constructor
 * keeps the baked root, m_6973_ passes every part under that root to m_233569_ on each call, and
 * m_7695_ draws the whole tree with the caller's light, overlay and colour.
 */
package net.lanbetec.blitzutility.client.models.mobs;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NightmareRiftModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * Baked tree from the layer registered under LAYER_LOCATION; both the pose pass and the draw
     * pass go through it.
     */
    private final ModelPart root;

    /**
     * Registration key pairing this model's namespace and name with the "main" layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "nightmare_rift"), "main");

    public NightmareRiftModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Strips widen the square step by step: each ring moves 2 units outward and loses 2 units
        // at each end, e.g. x -26..-24 spans z -22..22, x -28..-26 spans z -20..20, x -30..-28
        // spans z -18..18, giving a stepped outline from -30 to 30. With boxes at y -2..0 and
        // pivot y 24, the slab lies at y 22 to 24.
        PartDefinition bb_main = partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-24.0F, -2.0F, -24.0F, 48.0F, 2.0F, 48.0F, new CubeDeformation(0.0F))
                .m_171514_(-42, -42).m_171488_(-26.0F, -2.0F, -22.0F, 2.0F, 2.0F, 44.0F, new CubeDeformation(0.0F))
                .m_171514_(-37, -37).m_171488_(-28.0F, -2.0F, -20.0F, 2.0F, 2.0F, 40.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 46).m_171488_(-22.0F, -2.0F, -26.0F, 44.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 46).m_171488_(-20.0F, -2.0F, -28.0F, 40.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 46).m_171488_(-18.0F, -2.0F, -30.0F, 36.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-33, -33).m_171488_(-30.0F, -2.0F, -18.0F, 2.0F, 2.0F, 36.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 46).m_171488_(-22.0F, -2.0F, 24.0F, 44.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(4, 4).m_171488_(24.0F, -2.0F, -22.0F, 2.0F, 2.0F, 44.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 46).m_171488_(-20.0F, -2.0F, 26.0F, 40.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 46).m_171488_(-18.0F, -2.0F, 28.0F, 36.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(8, 8).m_171488_(26.0F, -2.0F, -20.0F, 2.0F, 2.0F, 40.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 12).m_171488_(28.0F, -2.0F, -18.0F, 2.0F, 2.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // The 256 texture width and height must match the image the strip offsets were laid out
        // for.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Sets no rotation or offset itself; it only applies ModelPart::m_233569_ to each part yielded
     * by the root's m_171331_, the root included.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        netHeadYaw = Mth.m_14177_(netHeadYaw);
        this.root.m_171331_().forEach(ModelPart::m_233569_);
    }

    /**
     * Rendering delegates wholly to the root, so every part, at its current pose, is drawn with
     * the given light, overlay and RGBA tint.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
