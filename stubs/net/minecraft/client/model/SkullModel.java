// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * The 0.25-grown overlay cube sits in the head part itself, whereas Minecraft adds it as a child
 * part named hat, so asking the head for hat throws here.
 */
public class SkullModel extends Model {
    private final ModelPart root;
    private final ModelPart head;

    public SkullModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition m_170947_() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F)
                .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.25F)), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    public void m_6251_(float mouthAnimation, float yRot, float xRot) {
        head.f_104204_ = yRot * ((float) Math.PI / 180.0F);
        head.f_104203_ = xRot * ((float) Math.PI / 180.0F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
