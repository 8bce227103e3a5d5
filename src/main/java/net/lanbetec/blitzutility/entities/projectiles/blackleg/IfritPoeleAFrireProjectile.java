/*
 * Fires a 14-damage projectile that lives 15 ticks, sets whatever it strikes alight, and emits a
 * particle effect on every tick while it flies.
 */
package net.lanbetec.blitzutility.entities.projectiles.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class IfritPoeleAFrireProjectile extends NuProjectileEntity {
	public static final float DAMAGE = 14.0F;
	private static final int BURN_SECONDS = 5;

	public IfritPoeleAFrireProjectile(EntityType<? extends IfritPoeleAFrireProjectile> type, Level world) {
		super(type, world);
	}

	public IfritPoeleAFrireProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.IFRIT_POELE_A_FRIRE.get(), world, thrower, ability);
		this.setDamage(DAMAGE);
		// Life in ticks. The projectile expires after 15 ticks if it hits nothing.
		this.setMaxLife(15);
		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onEntityImpact(EntityHitResult result) {
		// Runs for any struck entity, not only living ones, applying BURN_SECONDS (5) through
		// m_20254_.
		result.m_82443_().m_20254_(BURN_SECONDS);
	}

	private void onTick() {
		// The effect is spawned only when f_46443_ is false, which keeps it to one side of the
		// level.
		if (!this.m_9236_().f_46443_) {
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.EXTRA_HACHI_IFRIT.get(), this, this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}
}
