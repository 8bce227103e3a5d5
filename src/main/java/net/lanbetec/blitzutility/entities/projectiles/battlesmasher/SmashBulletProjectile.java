/*
 * Small, short-lived projectile (24 ticks) with fixed DAMAGE and ARMOR_PIERCING that leaves a
 * trail and plays an impact burst when it hits an entity or a block. Both hit handlers pass the
 * hit location to impact. Impact spawns two particle sets and a sound only when the level is a
 * ServerLevel. It adds no damage or explosion of its own, so the hit's effect comes from the
 * values set in the constructor.
 */
package net.lanbetec.blitzutility.entities.projectiles.battlesmasher;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class SmashBulletProjectile extends NuProjectileEntity {

	public static final float DAMAGE = 4.0F;
	public static final float ARMOR_PIERCING = 0.75F;

	public SmashBulletProjectile(EntityType<? extends SmashBulletProjectile> type, Level world) {
		super(type, world);
	}

	public SmashBulletProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.SMASH_BULLET.get(), world, thrower, ability);
		this.setDamage(DAMAGE);
		this.setArmorPiercing(ARMOR_PIERCING);
		this.setMaxLife(24);
		// A 0.75 entity collision size lets the bullet hit entities slightly off its exact path.
		this.setEntityCollisionSize(0.75D);
		this.addTickEvent(100, this::onTick);
		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addBlockHitEvent(100, this::onBlockImpact);
	}

	private void onTick() {
		if (!this.m_9236_().f_46443_) {
			// The trail is raised by half of m_20206_(), so a value of 0.5 places it 0.25 above
			// the base y.
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_BULLET_TRAIL.get(), this,
					this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_());
		}
	}

	private void onEntityImpact(EntityHitResult result) {
		this.impact(result.m_82450_());
	}

	private void onBlockImpact(BlockHitResult result) {
		this.impact(result.m_82450_());
	}

	private void impact(Vec3 pos) {
		if (this.m_9236_() instanceof ServerLevel level) {
			// The outer energy burst uses 8 and 6.0F and the inner core uses 5 and 3.0F, both
			// centred on the hit point.
			WyHelper.spawnParticles(SmashParticles.energy(8, 6.0F), level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
			WyHelper.spawnParticles(SmashParticles.core(5, 3.0F), level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
			// Played at the hit point with volume 0.4 and pitch 1.8.
			level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.4F, 1.8F);
		}
	}
}
