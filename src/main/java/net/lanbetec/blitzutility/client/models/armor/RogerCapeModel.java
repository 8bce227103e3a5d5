/*
 * Builds a client-only cape model. createBodyLayer nests every cape piece under one empty c_cape
 * part. The constructor ties c_cape to an inherited part, registers it for rendering, and hands
 * five nested parts to cape with per-part numbers. Those parts are found by name paths that walk
 * down from c_cape, so each path must match the parent-child order built in createBodyLayer.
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
public class RogerCapeModel extends BlitzArmorModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "roger_cape"), "main");
	public RogerCapeModel(ModelPart root, EquipmentSlot slot) {
		super(root, slot);
		copy(part("c_cape"), f_102810_);
		// Passes null where the armor model passes an equipment slot.
		render(null, part("c_cape"));
		// The back gets 1, 0, 0, the two shoulder pads get -1, 0, 0, and the arms under the pads
		// get 1, 0, -20. A path must list every ancestor: c_caperightarm lies under
		// c_caperightsholderpad2, which lies under c_capeback.
		cape(part("c_cape", "c_capeback"), 1, 0, 0);
		cape(part("c_cape", "c_capeback", "c_caperightsholderpad2"), -1, 0, 0);
		cape(part("c_cape", "c_capeback", "c_capeleftsholderpad2"), -1, 0, 0);
		cape(part("c_cape", "c_capeback", "c_caperightsholderpad2", "c_caperightarm"), 1, 0, -20);
		cape(part("c_cape", "c_capeback", "c_capeleftsholderpad2", "c_capeleftarm"), 1, 0, -20);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		addVanillaParts(root);

		// c_cape has no cubes, only a pivot at y 0.5. c_capeback's y offset of -0.5 then brings
		// the back's top edge to 0.5 + -0.5 = 0.
		PartDefinition c_cape = root.m_171599_("c_cape", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.5F, 0.0F));

		// The back is a flat plane 17 wide and 22 tall, running from x -8 to 9. With its -0.5 x
		// offset it spans -8.5 to 8.5, centred on c_cape.
		PartDefinition c_capeback = c_cape.m_171599_("c_capeback", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, 0.0F, 0.0F, 17.0F, 22.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(-0.5F, -0.5F, 2.5F));

		// The pads sit at x 6.4 and -6.4 from the back's pivot. The right-hand chain adds a
		// further 0.5, 0, -2.5 offset to its arm and to pad1.
		PartDefinition c_capeleftsholderpad2 = c_capeback.m_171599_("c_capeleftsholderpad2", CubeListBuilder.m_171558_().m_171514_(65, 68).m_171488_(0.0F, 0.0F, -5.5F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(6.4F, 0.0F, 0.0F));

		PartDefinition c_capeleftsholderpad1 = c_capeleftsholderpad2.m_171599_("c_capeleftsholderpad1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		c_capeleftsholderpad1.m_171599_("c_capeleftsholderpad1_r1", CubeListBuilder.m_171558_().m_171514_(70, 18).m_171488_(-2.5F, -0.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(2.5F, -0.1F, -2.5F, 0.0F, 0.0F, 0.1134F));

		// Worked x span: the left arm box runs 2.6 to 4.6, plus the pad's 6.4 and the back's -0.5,
		// giving 8.5 to 10.5 in c_cape space. The right arm runs -4.1 to -2.1, plus 0.5, -6.4 and
		// -0.5, giving -10.5 to -8.5, so the arms mirror each other. In z, this box runs -4.5 to
		// -0.5, and the right box's -2 to 2 shifted by -2.5 lands on the same range.
		c_capeleftsholderpad2.m_171599_("c_capeleftarm", CubeListBuilder.m_171558_().m_171514_(36, 79).m_171488_(2.6F, 1.0F, -4.5F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(62, 105).m_171488_(2.6F, 10.0F, -4.5F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.1F)).m_171514_(108, 37).m_171488_(3.8F, 9.6F, -3.5F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)).m_171514_(83, 42).m_171488_(3.9F, 10.5F, -3.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The side panels hang from the back's edges: x 9 is its right end (-8 + 17) and -8 is its
		// left. Each panel is 5 deep, from z -5 to 0.
		PartDefinition c_capeleft = c_capeback.m_171599_("c_capeleft", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(0.0F, 0.0F, -5.0F, 0.0F, 22.0F, 5.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(9.0F, 0.0F, 0.0F));

		// The front strips sit at z -5, the far end of their panel, and extend 3 inward: from x -3
		// to 0 here, and from 0 to 3 on the right side.
		c_capeleft.m_171599_("c_capefrontleft", CubeListBuilder.m_171558_().m_171514_(17, 68).m_171488_(-3.0F, 0.0F, 0.0F, 3.0F, 22.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 0.0F, -5.0F));

		PartDefinition c_caperightsholderpad2 = c_capeback.m_171599_("c_caperightsholderpad2", CubeListBuilder.m_171558_().m_171514_(70, 0).m_171488_(-4.0F, 0.0F, -5.5F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-6.4F, 0.0F, 0.0F));

		c_caperightsholderpad2.m_171599_("c_caperightarm", CubeListBuilder.m_171558_().m_171514_(49, 79).m_171488_(-4.1F, 1.0F, -2.0F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(90, 105).m_171488_(-4.1F, 10.0F, -2.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.1F)).m_171514_(11, 110).m_171488_(-4.4F, 10.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)).m_171514_(108, 42).m_171488_(-4.3F, 9.6F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.5F, 0.0F, -2.5F));

		PartDefinition c_caperightsholderpad1 = c_caperightsholderpad2.m_171599_("c_caperightsholderpad1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 0.0F, -2.5F));

		// The rotated pad tops use opposite z angles of ±0.1134 and a -0.01 deformation, which
		// shrinks them slightly.
		c_caperightsholderpad1.m_171599_("c_caperightsholderpad1_r1", CubeListBuilder.m_171558_().m_171514_(65, 78).m_171488_(-2.5F, -0.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-2.0F, -0.2F, 0.0F, 0.0F, 0.0F, -0.1134F));

		PartDefinition c_caperight = c_capeback.m_171599_("c_caperight", CubeListBuilder.m_171558_().m_171514_(25, 62).m_171488_(0.0F, 0.0F, -5.0F, 0.0F, 22.0F, 5.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(-8.0F, 0.0F, 0.0F));

		c_caperight.m_171599_("c_capefrontright", CubeListBuilder.m_171558_().m_171514_(82, 45).m_171488_(0.0F, 0.0F, 0.0F, 3.0F, 22.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 0.0F, -5.0F));

		// The two shoulder planes mirror each other, spanning x -9.5 to -3.5 and 3.5 to 9.5. Their
		// y of -0.51 plus c_cape's 0.5 puts them at -0.01.
		c_cape.m_171599_("c_caperightsholder", CubeListBuilder.m_171558_().m_171514_(88, 78).m_171488_(-6.0F, 0.0F, 0.0F, 6.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.5F, -0.51F, -2.5F));

		c_cape.m_171599_("c_capeleftsholder", CubeListBuilder.m_171558_().m_171514_(89, 48).m_171488_(0.0F, 0.0F, 0.0F, 6.0F, 0.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.5F, -0.51F, -2.5F));

		// The collars come in mirrored pairs at x ±5.2 and ±5.3. The lower pieces are tilted by
		// opposite z angles of ±0.0873.
		c_cape.m_171599_("c_capeleftcollar1", CubeListBuilder.m_171558_().m_171514_(39, 105).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.2F, -3.5F, -2.3F));

		c_cape.m_171599_("c_capeleftcollar2", CubeListBuilder.m_171558_().m_171514_(103, 105).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.3F, -2.5F, 0.2F, 0.0F, 0.0F, -0.0873F));

		c_cape.m_171599_("c_caperightcollar1", CubeListBuilder.m_171558_().m_171514_(105, 96).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.2F, -3.5F, -2.3F));

		c_cape.m_171599_("c_caperightcollar2", CubeListBuilder.m_171558_().m_171514_(0, 106).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.3F, -2.5F, 0.2F, 0.0F, 0.0F, 0.0873F));

		// Uses the same 128 by 128 texture size as the armor layer.
		return LayerDefinition.m_171565_(mesh, 128, 128);
	}
}
