/*
 * Spawns a five-tick projectile that deals no damage and registers no hit handler. It exists only
 * for effects. On every server tick it sprays three particles. On tick 1 it adds a one-time effect
 * burst and two sounds at its block position.
 */
package net.lanbetec.blitzutility.entities.projectiles.hummingsword;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Damage-less, purely cosmetic projectile for Orchestra: short life,
 * passes through everything, sprays a sparkle trail and plays a cue
 * on its first tick.
 */
public class OrchestraClefProjectile extends NuProjectileEntity {
	/**
	 * Tick lifetime passed to setMaxLife. With the sparkle loop, it yields about 15 trail
	 * particles in total.
	 */
	private static final int LIFE = 5;

	public OrchestraClefProjectile(EntityType<? extends OrchestraClefProjectile> type, Level world) {
		super(type, world);
	}

	public OrchestraClefProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.ORCHESTRA_CLEF.get(), world, thrower, ability);
		this.setDamage(0.0F);
		this.setMaxLife(LIFE);
		this.setPassThroughEntities();
		this.setPassThroughBlocks();
		// Only a tick event is registered, so contact with entities has no handler.
		this.addTickEvent(100, this::onTick);
	}

	@SuppressWarnings("deprecation")
	private void onTick() {
		// Everything here runs only on a ServerLevel.
		if (!(this.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		// Sparkle trail around the projectile.
		for (int i = 0; i < 3; i++) {
			// A fresh particle data object is made on each pass, with a life of 15 and size 45.0.
			SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.ORCHESTRA.get());
			data.setLife(15);
			data.setSize(45.0F);
			// Each axis is offset by a fifth of WyHelper.randomDouble(), and y also starts 0.4
			// below the projectile.
			WyHelper.spawnParticles(data, level,
					this.m_20185_() + WyHelper.randomDouble() / 5.0D,
					this.m_20186_() - 0.4D + WyHelper.randomDouble() / 5.0D,
					this.m_20189_() + WyHelper.randomDouble() / 5.0D);
		}
		// One-shot activation cue (sound + burst) right as the clef appears.
		if (this.f_19797_ == 1) {
			LivingEntity owner = this.getOwner();
			// The effect is anchored to the owner when present. Otherwise it falls back to the
			// projectile itself.
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.ORCHESTRA_EFFECT.get(),
					owner != null ? owner : (net.minecraft.world.entity.Entity) this,
					this.m_20185_(), this.m_20186_(), this.m_20189_());
			// Two sounds are layered: ICE_AGE_SFX at volume 1.2 and pitch 1.3, then a vanilla
			// event at 1.5 and 0.8.
			this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.ICE_AGE_SFX.get(),
					SoundSource.PLAYERS, 1.2F, 1.3F);
			this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12210_.m_203334_(),
					SoundSource.PLAYERS, 1.5F, 0.8F);
		}
	}
}
