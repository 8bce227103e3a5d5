// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Rendering draws all six parts at full size, unlike Minecraft, whose version scales and offsets
 * the head and body for young entities using settings that this constructor does not take.
 */
public class QuadrupedModel<T extends Entity> extends EntityModel<T> {
    protected final ModelPart f_103492_;
    protected final ModelPart f_103493_;
    protected final ModelPart f_170852_;
    protected final ModelPart f_170853_;
    protected final ModelPart f_170854_;
    protected final ModelPart f_170855_;

    protected QuadrupedModel(ModelPart root) {
        this.f_103492_ = root.m_171324_("head");
        this.f_103493_ = root.m_171324_("body");
        this.f_170852_ = root.m_171324_("right_hind_leg");
        this.f_170853_ = root.m_171324_("left_hind_leg");
        this.f_170854_ = root.m_171324_("right_front_leg");
        this.f_170855_ = root.m_171324_("left_front_leg");
    }

    public static MeshDefinition m_170864_(int legHeight, CubeDeformation deformation) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, deformation),
                PartPose.m_171419_(0.0F, 18 - legHeight, -6.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(28, 8).m_171488_(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, deformation),
                PartPose.m_171423_(0.0F, 17 - legHeight, 2.0F, (float) Math.PI / 2.0F, 0.0F, 0.0F));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, legHeight, 4.0F, deformation);
        root.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-3.0F, 24 - legHeight, 7.0F));
        root.m_171599_("left_hind_leg", leg, PartPose.m_171419_(3.0F, 24 - legHeight, 7.0F));
        root.m_171599_("right_front_leg", leg, PartPose.m_171419_(-3.0F, 24 - legHeight, -5.0F));
        root.m_171599_("left_front_leg", leg, PartPose.m_171419_(3.0F, 24 - legHeight, -5.0F));
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_103492_.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        f_103492_.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        float swing = limbSwing * 0.6662F;
        f_170852_.f_104203_ = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
        f_170853_.f_104203_ = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
        f_170854_.f_104203_ = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
        f_170855_.f_104203_ = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(f_103492_, f_103493_, f_170852_, f_170853_, f_170854_, f_170855_)) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
