/*
 * Wraps the whole dragon body in flames: one flame on the surface of each of the 25 segments,
 * sized by that segment's radius, plus three larger flames near the mouth. Without a dragon form
 * it falls back to twelve size-8 flames scattered around the given position. Every flame goes
 * through the shared helper, which picks the flame type, life, size jitter and upward motion.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuDragonMorphAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuPose;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Kaen Daiko: flames around every dragon body segment and around the mouth. */
public class KaenDaikoParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

	@Override
	public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
		if (!(entity instanceof LivingEntity living)) {
			return;
		}
		SeiryuDragonMorphAbility dm = SeiryuHelper.getDragonForm(living);
		if (dm == null) {
			// Horizontal offsets use WyHelper.randomDouble scaled by 8, while the vertical offset
			// draws from the level's random source scaled by 8.
			for (int i = 0; i < 12; i++) {
				this.flame(world, new Vec3(posX + WyHelper.randomDouble() * 8.0,
						posY + world.f_46441_.m_188500_() * 8.0,
						posZ + WyHelper.randomDouble() * 8.0), 8.0F);
			}
			return;
		}
		float k = dm.getModelScale() / 16.0F;
		// The loop reads SeiryuPose.WIDTH[s] for s from 0 to 24, so WIDTH must hold at least 25
		// entries.
		for (int s = 0; s < 25; s++) {
			Vec3 c = dm.getSegmentCenter(living, s);
			// rr is half the segment width plus the grow amount, scaled by k; width 16, grow 2 and
			// model scale 16 give rr = (8 + 2) * 1 = 10 and a flame size of 14.
			double rr = (SeiryuPose.WIDTH[s] / 2.0F + dm.getGrow()) * k;
			// Normalizing and then scaling by rr puts the flame rr away from the segment center,
			// on its surface rather than inside it.
			Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_().m_82490_(rr);
			this.flame(world, c.m_82549_(dir), (float) (rr * 1.4));
		}
		Vec3 mouth = dm.getMouth(living);
		for (int m = 0; m < 3; m++) {
			this.flame(world, mouth.m_82520_(WyHelper.randomDouble() * 3.0, WyHelper.randomDouble() * 3.0, WyHelper.randomDouble() * 3.0), 10.0F);
		}
	}

	private void flame(Level world, Vec3 p, float size) {
		// A random boolean from the level picks between the two flame types.
		SimpleParticleData d = new SimpleParticleData(world.f_46441_.m_188499_()
				? (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME.get()
				: (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME2.get());
		d.setLife((int) WyHelper.randomWithRange(10, 16));
		// The final size ranges from 0.8 up to just under 1.2 times the requested size.
		d.setSize(size * (0.8F + world.f_46441_.m_188501_() * 0.4F));
		d.setMotion(WyHelper.randomDouble() * 0.05, 0.12 + world.f_46441_.m_188500_() * 0.10, WyHelper.randomDouble() * 0.05);
		world.m_6493_(d, true, p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
	}
}
