/*
 * Builds and draws a still humanoid mob model with a long neck on a 128 by 128 texture.
 * createBodyLayer lays out the parts and the constructor keeps the given root ModelPart. m_6973_
 * applies m_233569_ to every part without looking at the entity, and m_7695_ draws the tree
 * through root.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BrachiosaurMMAModel<T extends LivingEntity> extends EntityModel<T> {
	/**
	 * Layer blitzutility:brachiosaur_mma with layer name main; every lookup of this layer must use
	 * this constant.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility","brachiosaur_mma"), "main");
	private final ModelPart root;
	public BrachiosaurMMAModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * A plain humanoid frame: head, body, arms and legs hang from root at the vanilla pivots, and
	 * the neck hangs from the body.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();

		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// body is kept because the neck is added to it. The neck's y -10 to 0 takes it from the
		// shoulder line to 2 above the head's crown at -8. Its z 4 to 8 starts at the head's back
		// face, 2 behind the body's back at z 2, and its unwrap fills u 64 to 80, v 0 to 14.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Pivot -5 moves the right arm box x -3 to 1 to -8 to -4, touching the body's side; the
		// left arm sits at 4 to 8.
		root.m_171599_("rightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		root.m_171599_("leftArm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		root.m_171599_("rightLeg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		root.m_171599_("leftLeg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// A 10-high neck rises from the shoulders just behind the head.
		body.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-2.0F, -10.0F, 4.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Every UV offset above keeps its cube's unwrap inside the 128 by 128 texture.
		return LayerDefinition.m_171565_(mesh, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float bob, float netHeadYaw, float headPitch) {
		// Nothing from the entity is read, so every instance is drawn in the same pose.
		root.m_171331_().forEach(ModelPart::m_233569_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Renders root with all its children, passing the caller's tint and alpha straight on.
		root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
