/*
 * Builds a client-only armor model. createBodyLayer adds the vanilla parts plus nine named custom
 * parts to a 128 by 128 mesh. The constructor then looks each custom part up by that same name, so
 * a name changed in one method must be changed in the other. Every custom part gets one copy
 * source and one render slot, and all copy calls run before any render call.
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
public class RogerArmorModel extends BlitzArmorModel {
	/**
	 * Key with namespace blitzutility, path roger_armor and layer main. The cape model uses
	 * roger_cape, so the two meshes are kept under separate keys.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("blitzutility", "roger_armor"), "main");
	public RogerArmorModel(ModelPart root, EquipmentSlot slot) {
		super(root, slot);
		// Each copy pairs a custom part with the inherited field it is taken from, so the custom
		// part lines up with that field.
		copy(part("c_RightArm"), f_102811_);
		copy(part("c_LeftArm"), f_102812_);
		copy(part("c_RightLeg"), f_102813_);
		copy(part("c_LeftLeg"), f_102814_);
		copy(part("c_Chestplate"), f_102810_);
		copy(part("c_Hat"), f_102808_);
		// The boots share the copy source of the leg on the same side, and the leggings share the
		// chestplate's source, so each of these pairs follows the same inherited part.
		copy(part("c_LeftBoot"), f_102814_);
		copy(part("c_RightBoot"), f_102813_);
		copy(part("c_Leggings"), f_102810_);
		// The nine parts split across slots as one for HEAD, three for CHEST, three for LEGS and
		// two for FEET. Each part is named in exactly one render call.
		render(EquipmentSlot.HEAD, part("c_Hat"));
		render(EquipmentSlot.CHEST, part("c_Chestplate"));
		render(EquipmentSlot.CHEST, part("c_RightArm"));
		render(EquipmentSlot.CHEST, part("c_LeftArm"));
		render(EquipmentSlot.LEGS, part("c_LeftLeg"));
		render(EquipmentSlot.LEGS, part("c_RightLeg"));
		render(EquipmentSlot.LEGS, part("c_Leggings"));
		render(EquipmentSlot.FEET, part("c_LeftBoot"));
		render(EquipmentSlot.FEET, part("c_RightBoot"));
	}

	/**
	 * Builds the mesh in one pass. The vanilla parts come first, then each custom part goes under
	 * the root with its own pose. The hat's decorations are added under c_Hat, so they are placed
	 * relative to the hat's pose.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		addVanillaParts(root);

		// The one-deep cubes come in front and back pairs, with the same x and y ranges at z -5
		// and z 4. The widest brim, 14 wide from x -7 to 7, uses a -0.001 deformation, which
		// shrinks it by a thousandth on each face.
		PartDefinition c_Hat = root.m_171599_("c_Hat", CubeListBuilder.m_171558_().m_171514_(0, 97).m_171488_(-3.0F, -13.1F, 4.0F, 6.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(73, 45).m_171488_(-5.0F, -10.1F, 4.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(66, 45).m_171488_(3.0F, -10.1F, 4.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(107, 69).m_171488_(-7.0F, -9.1F, 4.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(107, 64).m_171488_(5.0F, -9.1F, 4.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(110, 4).m_171488_(3.0F, -12.1F, 4.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(110, 0).m_171488_(-4.0F, -12.1F, 4.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(90, 96).m_171488_(-3.0F, -13.1F, -5.0F, 6.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(35, 17).m_171488_(-5.0F, -10.1F, -5.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(35, 11).m_171488_(3.0F, -10.1F, -5.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(106, 59).m_171488_(-7.0F, -9.1F, -5.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(106, 54).m_171488_(5.0F, -9.1F, -5.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(107, 74).m_171488_(-4.0F, -12.1F, -5.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(83, 38).m_171488_(3.0F, -12.1F, -5.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(25, 51).m_171488_(-3.0F, -11.6F, -4.0F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(35, 0).m_171488_(-4.0F, -9.6F, -4.0F, 9.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(0, 23).m_171488_(-7.0F, -8.6F, -4.0F, 14.0F, 2.0F, 8.0F, new CubeDeformation(-0.001F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The two side pieces mirror each other. The left box spans x -6.55 to 1.45 and the right
		// spans -1.45 to 6.55. Their pivots sit at x 7.45 and -7.45, with y rotations of plus and
		// minus 1.5708.
		c_Hat.m_171599_("c_subLeftSide3_r1", CubeListBuilder.m_171558_().m_171514_(45, 28).m_171488_(-6.55F, -1.25F, -0.45F, 8.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.45F, -7.85F, -2.55F, 0.0F, 1.5708F, 0.0F));

		c_Hat.m_171599_("c_subRightSide3_r1", CubeListBuilder.m_171558_().m_171514_(93, 20).m_171488_(-1.45F, -1.25F, -0.45F, 8.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.45F, -7.85F, -2.55F, 0.0F, -1.5708F, 0.0F));

		// These two cubes have zero width in x, so each is a single flat 8 by 5 plane. r2 sits 0.2
		// further along x and 0.7 greater in z than r1, with a steeper tilt.
		c_Hat.m_171599_("c_cube_r1", CubeListBuilder.m_171558_().m_171514_(51, 96).m_171488_(0.0F, -8.0F, -1.0F, 0.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.3F, -9.8F, -2.9F, -0.2618F, 0.0F, 0.1222F));

		c_Hat.m_171599_("c_cube_r2", CubeListBuilder.m_171558_().m_171514_(79, 96).m_171488_(0.0F, -8.0F, -1.0F, 0.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -9.8F, -2.2F, -0.4353F, 0.0322F, 0.1841F));

		// All five boxes are placed relative to the feather's own pivot, which is rotated 0.3927
		// about y, so the boxes turn together. The three boxes at -0.01 are shrunk slightly
		// against the two at 0.
		c_Hat.m_171599_("c_feather", CubeListBuilder.m_171558_().m_171514_(79, 86).m_171488_(-2.0F, -2.0F, -2.5F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(88, 68).m_171488_(-2.0F, -2.0F, -3.5F, 4.0F, 4.0F, 5.0F, new CubeDeformation(-0.01F)).m_171514_(89, 38).m_171488_(-2.0F, -1.75F, 0.25F, 4.0F, 4.0F, 5.0F, new CubeDeformation(-0.01F)).m_171514_(15, 102).m_171488_(-2.0F, 0.6102F, 3.7891F, 4.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(34, 96).m_171488_(-2.0F, 2.6102F, 3.2891F, 4.0F, 4.0F, 4.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(5.05F, -9.35F, 1.25F, 0.0F, 0.3927F, 0.0F));

		// The 8 by 4 plate has zero depth, while the 8 by 12 by 4 box under it is inflated by
		// 0.31.
		root.m_171599_("c_Chestplate", CubeListBuilder.m_171558_().m_171514_(98, 91).m_171488_(-4.0F, 0.5F, -2.2F, 8.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 51).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.31F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The arms mirror each other about x 0: pivots at x -5 and 5, boxes from -3 to 1 and from
		// -1 to 3. Each cuff box covers y 3 to 5 and is inflated 0.32, just past the 0.3 of the
		// sleeve it overlaps.
		root.m_171599_("c_RightArm", CubeListBuilder.m_171558_().m_171514_(83, 26).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.3F)).m_171514_(98, 84).m_171488_(-3.0F, 3.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.32F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		root.m_171599_("c_LeftArm", CubeListBuilder.m_171558_().m_171514_(0, 85).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.3F)).m_171514_(62, 98).m_171488_(-1.0F, 3.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.32F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Legs and boots on the same side share the pivot at x ±1.9, y 12. Leg boxes span y 0 to 7
		// and boot boxes span 7 to 12, so together they cover 12 units.
		root.m_171599_("c_RightLeg", CubeListBuilder.m_171558_().m_171514_(62, 86).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.28F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		root.m_171599_("c_RightBoot", CubeListBuilder.m_171558_().m_171514_(93, 0).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)).m_171514_(100, 31).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.31F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		root.m_171599_("c_LeftLeg", CubeListBuilder.m_171558_().m_171514_(89, 54).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.28F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		root.m_171599_("c_LeftBoot", CubeListBuilder.m_171558_().m_171514_(100, 25).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.31F)).m_171514_(95, 10).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// The leggings pivot at the origin like the chestplate, whose copy source they share, so
		// their boxes start from y 9 in that shared space.
		root.m_171599_("c_Leggings", CubeListBuilder.m_171558_().m_171514_(43, 117).m_171488_(-4.5F, 9.0F, -2.5F, 9.0F, 3.0F, 5.0F, new CubeDeformation(-0.3F)).m_171514_(70, 10).m_171488_(-4.0F, 9.4F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.29F)).m_171514_(17, 91).m_171488_(0.0F, 9.5F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.3F)).m_171514_(29, 105).m_171488_(3.9F, 9.7F, -2.5F, 1.0F, 8.0F, 4.0F, new CubeDeformation(-0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The 128 by 128 size is the one the texture offsets above are laid out against.
		return LayerDefinition.m_171565_(mesh, 128, 128);
	}
}
