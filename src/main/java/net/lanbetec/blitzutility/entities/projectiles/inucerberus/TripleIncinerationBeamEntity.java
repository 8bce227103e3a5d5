/*
 * Creates a visual-only branching bolt drawn from a source point to a target point. The secondary
 * constructor works out yaw and pitch from the two points, hands them to the parent lightning
 * entity with the point-to-point distance, and then sets its look. It deals no damage and passes
 * through blocks.
 */
package net.lanbetec.blitzutility.entities.projectiles.inucerberus;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class TripleIncinerationBeamEntity extends NuLightningEntity {

	public TripleIncinerationBeamEntity(EntityType<? extends TripleIncinerationBeamEntity> type, Level world) {
		super(type, world);
	}

	public TripleIncinerationBeamEntity(LivingEntity thrower, Vec3 source, Vec3 target, float size, Color color, IAbility ability) {
		// The distance is computed once for each of the two length arguments, so the bolt reaches
		// exactly from source to target.
		super(BlitzUtilityProjectiles.TRIPLE_INCINERATION_BEAM.get(), thrower, source.f_82479_, source.f_82480_, source.f_82481_,
				yawTo(source, target), pitchTo(source, target), (float) source.m_82554_(target), (float) source.m_82554_(target), ability);

		// Segment count grows with distance but never drops below 4. For example, a distance of 10
		// gives (int) 6.0 = 6 segments, while a distance of 5 gives 3, which is raised to 4.
		int segments = Math.max(4, (int) (source.m_82554_(target) * 0.6D));
		float spread = 70;

		this.setDamage(0);
		this.setVisualOnly();
		this.setSize(size);
		this.setColor(color);
		this.setSegments(segments);
		this.setBranches(2);
		this.setAngle((int) spread);
		this.setPassThroughBlocks();
	}

	/**
	 * Yaw is atan2(-dx, dz) in degrees. A target straight along +z gives 0, and one along +x gives
	 * -90.
	 */
	private static float yawTo(Vec3 from, Vec3 to) {
		Vec3 d = to.m_82546_(from);
		return (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_));
	}

	/**
	 * Pitch is measured against the horizontal length of the offset and negated, so a target
	 * straight above gives -90 and a target straight below gives 90.
	 */
	private static float pitchTo(Vec3 from, Vec3 to) {
		Vec3 d = to.m_82546_(from);
		double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
		return (float) -Math.toDegrees(Math.atan2(d.f_82480_, horizontal));
	}
}
