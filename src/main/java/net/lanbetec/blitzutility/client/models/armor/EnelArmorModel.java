/*
 * Defines an armor model of eight custom parts on a 128 by 128 texture, built on BlitzArmorModel.
 * createBodyLayer calls addVanillaParts and then adds the custom parts to the same root. The
 * constructor pairs each custom part with one of the inherited f_ parts through copy, then hands
 * it to render with the slot that shows it: one part for HEAD, three for CHEST, and two each for
 * LEGS and FEET.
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
public class EnelArmorModel extends BlitzArmorModel {
	/**
	 * Layer blitzutility:enel_armor with layer name main; every lookup of this layer must use this
	 * same constant.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "enel_armor"), "main");
	public EnelArmorModel(ModelPart root, EquipmentSlot slot) {
		// The slot goes only to the superclass; this constructor never reads it itself.
		super(root, slot);
		// Each name given to part must match a name built in createBodyLayer exactly. Legs and
		// boots both take f_102813_ and f_102814_.
		copy(part("c_RightArm"), f_102811_);
		copy(part("c_LeftArm"), f_102812_);
		copy(part("c_RightLeg"), f_102813_);
		copy(part("c_LeftLeg"), f_102814_);
		copy(part("c_Chestplate"), f_102810_);
		copy(part("c_Hat"), f_102808_);
		copy(part("c_LeftBoot"), f_102814_);
		copy(part("c_RightBoot"), f_102813_);
		// render receives each of the eight parts exactly once, so each custom part is tied to a
		// single slot.
		render(EquipmentSlot.HEAD, part("c_Hat"));
		render(EquipmentSlot.CHEST, part("c_Chestplate"));
		render(EquipmentSlot.CHEST, part("c_RightArm"));
		render(EquipmentSlot.CHEST, part("c_LeftArm"));
		render(EquipmentSlot.LEGS, part("c_LeftLeg"));
		render(EquipmentSlot.LEGS, part("c_RightLeg"));
		render(EquipmentSlot.FEET, part("c_LeftBoot"));
		render(EquipmentSlot.FEET, part("c_RightBoot"));
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		addVanillaParts(root);

		// A headband around the brow.
		root.m_171599_("c_Hat", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-4.0F, -7.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.6F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The vest, and behind it the ring of drums: one thin 20 by 20 hoop standing on the back.
		root.m_171599_("c_Chestplate", CubeListBuilder.m_171558_().m_171514_(0, 76).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.31F))
				.m_171514_(32, 64).m_171488_(-10.0F, -6.0F, 3.0F, 20.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Arm bands at the shoulders; arms pivot at x ±5, y 2.
		root.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(0, 92).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// The left band's box, x -1 to 3 at pivot 5, spans 4 to 8 and mirrors the right band's -8
		// to -4. With 0.3 of inflation, each band reaches 0.3 beyond those bounds.
		root.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(16, 92).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Legs and boots share the pivot (±1.9, 12, 0); legs cover y 0 to 7 and boots y 7 to 12.
		root.m_171599_("c_RightLeg", CubeListBuilder.m_171558_().m_171514_(0, 100).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.28F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Legs inflate by 0.28 and boots by 0.3, so their ranges meet with the leg at y -0.28 to
		// 7.28 and the boot at 6.7 to 12.3. In that shared span, the boot's faces sit 0.02 outside
		// the leg's.
		root.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_().m_171514_(16, 100).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.28F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		root.m_171599_("c_RightBoot", CubeListBuilder.m_171558_().m_171514_(32, 100).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		root.m_171599_("c_LeftBoot", CubeListBuilder.m_171558_().m_171514_(48, 100).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Every custom UV starts at v 64 or more. For example, the boots sit at u 32 and 48 on v
		// 100 with a 16 by 9 unwrap each, filling u 32 to 64 beside the legs' u 0 to 32.
		return LayerDefinition.m_171565_(mesh, 128, 128);
	}
}
