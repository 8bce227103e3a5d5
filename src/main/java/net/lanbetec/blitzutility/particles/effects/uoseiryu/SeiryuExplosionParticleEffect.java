/*
 * Builds a one-shot explosion at the given position from five layers, all scaled by the
 * constructor's factor: a single flash, outward fire shards, a flat expanding ring, a rising fire
 * column and scattered vanilla particles. The entity argument is never read, so the result depends
 * only on position and scale. Counts grow linearly with scale, but each layer has its own cap, so
 * past that cap only size, speed and spread keep growing.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Explosion effect scaled by {@code scale}. Particles include a central flash,
 * fire shards, a shockwave ring, a rising fire column and extra vanilla
 * particles.
 */
public class SeiryuExplosionParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

	/**
	 * Multiplier for counts, sizes, speeds and spread, fixed for the lifetime of the instance.
	 */
	private final float scale;

	public SeiryuExplosionParticleEffect(float scale) {
		this.scale = scale;
	}

	@Override
	public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
		float k = this.scale;

		// central flash burst
		SimpleParticleData centerFlash = new SimpleParticleData(BlitzUtilityParticles.BOLO_BREATH.get());
		centerFlash.setLife(5);
		centerFlash.setSize(14.0F * k);
		centerFlash.setColor(1.0F, 0.95F, 0.8F, 1.0F);
		world.m_6493_(centerFlash, true, posX, posY, posZ, 0.0, 0.0, 0.0);

		// fire shards bursting outward, every third one tinted orange
		int shards = (int) Math.min(160, 36.0F * k);
		// shards = min(160, 36k): k = 2 gives 72, while k = 5 would give 180 and is capped at 160;
		// below about k = 0.028 the cast truncates the count to zero and no shards spawn.
		for (int i = 0; i < shards; i++) {
			// The vertical component is shrunk and then raised by 0.2 before normalizing, biasing
			// shards upward.
			Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble() * 0.8 + 0.2, WyHelper.randomDouble()).m_82541_();
			// Speed runs from 0.30 to 0.75 times k.
			double speed = WyHelper.randomWithRange(30, 75) / 100.0 * k;
			SimpleParticleData shard = new SimpleParticleData(
					i % 3 == 0 ? (ParticleType<?>) BlitzUtilityParticles.BOLO_BREATH.get()
							   : (i % 3 == 1 ? (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME.get()
								     : (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME2.get()));
			shard.setLife((int) WyHelper.randomWithRange(10, 20));
			shard.setSize((float) WyHelper.randomWithRange(4, 8) * k);
			shard.setMotion(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
			// Only the BOLO_BREATH shards get this orange tint, with green varying between 0.5 and
			// 0.8.
			if (i % 3 == 0) {
				shard.setColor(1.0F, 0.5F + world.f_46441_.m_188501_() * 0.3F, 0.1F, 0.9F);
			}
			world.m_6493_(shard, true, posX, posY, posZ, 0.0, 0.0, 0.0);
		}

		// horizontal shockwave ring
		int ring = (int) Math.min(64, 20.0F * k);
		// ring = min(64, 20k): k = 2 gives 40 particles spaced 2π/40 ≈ 0.157 radians apart; when
		// ring is 0 the loop never runs, so the division is never reached.
		for (int i = 0; i < ring; i++) {
			double a = i * 6.2831855F / ring;
			double speed = 0.9 * k;
			SimpleParticleData ring_ = new SimpleParticleData(BlitzUtilityParticles.BOLO_BREATH.get());
			ring_.setLife(12);
			ring_.setSize(4.0F * k);
			ring_.setColor(1.0F, 0.6F, 0.2F, 0.75F);
			// Every ring particle gets the same speed 0.9k along its angle, so the ring stays
			// circular as it expands from 0.3 above the center.
			ring_.setMotion(Math.cos(a) * speed, 0.02, Math.sin(a) * speed);
			world.m_6493_(ring_, true, posX, posY + 0.3, posZ, 0.0, 0.0, 0.0);
		}

		// rising fire column
		int col = (int) Math.min(40, 10.0F * k);
		// col = min(40, 10k): k = 2 gives 20 column particles, alternating between the two flame
		// types by index parity.
		for (int i = 0; i < col; i++) {
			SimpleParticleData fc = new SimpleParticleData(
					i % 2 == 0 ? (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME.get()
							   : (ParticleType<?>) BlitzUtilityParticles.IFRIT_FLAME2.get());
			fc.setLife((int) WyHelper.randomWithRange(14, 24));
			fc.setSize((float) WyHelper.randomWithRange(5, 9) * k);
			// Upward speed ranges from 0.25 to 0.60 times k.
			fc.setMotion(WyHelper.randomDouble() * 0.08 * k, (0.25 + world.f_46441_.m_188500_() * 0.35) * k, WyHelper.randomDouble() * 0.08 * k);
			world.m_6493_(fc, true, posX + WyHelper.randomDouble() * k, posY, posZ + WyHelper.randomDouble() * k, 0.0, 0.0, 0.0);
		}

		// scattered vanilla particles, one per column particle
		for (int i = 0; i < col; i++) {
			// These vanilla particles take their velocity from the last three arguments, spread
			// within 2k horizontally and rise from posY upward.
			world.m_6493_(ParticleTypes.f_123755_, true,
					posX + WyHelper.randomDouble() * 2.0 * k,
					posY + world.f_46441_.m_188500_() * 2.0 * k,
					posZ + WyHelper.randomDouble() * 2.0 * k,
					WyHelper.randomDouble() * 0.15, 0.1 + world.f_46441_.m_188500_() * 0.2, WyHelper.randomDouble() * 0.15);
		}
	}
}
