/*
 * Builds meshes for a MorphArmorModel subclass. createEmptyMesh gives a root with seven empty
 * parts. head, body, arm and leg each add one cube by passing fixed texture offsets and base sizes
 * to fit. fit centres a base-sized cube in a caller's box, then grows it by a deformation so it
 * covers that box plus a margin. Apart from these static helpers, the class has only a constructor
 * that forwards to MorphArmorModel.
 */
package net.lanbetec.blitzutility.client.models.morphs;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.models.morphs.armors.MorphArmorModel;

@OnlyIn(Dist.CLIENT)
public class BlitzMorphArmorModel<T extends LivingEntity> extends MorphArmorModel<T> {
	public static final float INNER_GROW = 0.25F;
	public static final float OUTER_GROW = 0.5F;

	public BlitzMorphArmorModel(ModelPart parts) {
		super(parts);
	}

	/**
	 * Each of the seven parts (head, hat, body, two arms and two legs) is added with no cubes and
	 * the pose f_171404_. Callers can then attach cubes of their own to the same root.
	 */
	protected static MeshDefinition createEmptyMesh() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		return mesh;
	}

	protected static void head(PartDefinition root, String name, PartPose pose, float minX, float minY, float minZ,
			float w, float h, float d, float grow) {
		// Uses texture offset (0,0) and an 8x8x8 base cube. The other helpers differ only in
		// offset and base size. head and body always pass mirror false; arm and leg take it from
		// the caller.
		fit(root, name, pose, 0, 0, 8, 8, 8, false, minX, minY, minZ, w, h, d, grow);
	}

	protected static void body(PartDefinition root, String name, PartPose pose, float minX, float minY, float minZ,
			float w, float h, float d, float grow) {
		fit(root, name, pose, 16, 16, 8, 12, 4, false, minX, minY, minZ, w, h, d, grow);
	}

	protected static void arm(PartDefinition root, String name, PartPose pose, boolean mirror, float minX, float minY,
			float minZ, float w, float h, float d, float grow) {
		fit(root, name, pose, 40, 16, 4, 12, 4, mirror, minX, minY, minZ, w, h, d, grow);
	}

	protected static void leg(PartDefinition root, String name, PartPose pose, boolean mirror, float minX, float minY,
			float minZ, float w, float h, float d, float grow) {
		fit(root, name, pose, 0, 16, 4, 12, 4, mirror, minX, minY, minZ, w, h, d, grow);
	}

	// Builds a vanilla-sized cube centered in the target box and deforms it to fill that box plus the grow margin.
	private static void fit(PartDefinition root, String name, PartPose pose, int u, int v, int sx, int sy, int sz,
			boolean mirror, float minX, float minY, float minZ, float w, float h, float d, float grow) {
		// Worked example with minX -5, w 10, sx 8 and grow 0.25: centerX is 0, so the base cube
		// spans -4..4. The x deformation is (10-8)/2+0.25 = 1.25, so the drawn cube spans
		// -5.25..5.25. When w is smaller than sx the first term goes negative and the cube shrinks
		// toward the box instead.
		float centerX = minX + w / 2.0F;
		float centerY = minY + h / 2.0F;
		float centerZ = minZ + d / 2.0F;
		CubeDeformation deform = new CubeDeformation((w - sx) / 2.0F + grow, (h - sy) / 2.0F + grow,
				(d - sz) / 2.0F + grow);
		CubeListBuilder cube = CubeListBuilder.m_171558_().m_171514_(u, v).m_171555_(mirror)
				.m_171488_(centerX - sx / 2.0F, centerY - sy / 2.0F, centerZ - sz / 2.0F, sx, sy, sz, deform);
		root.m_171599_(name, cube, pose);
	}

}
