/*
 * Flying slash with no gravity. Its damage is scaled from the thrower through AxeStyleHelper, and
 * the caller sets its lifetime and an optional explosion size. The constructor registers
 * onBlockImpact as the block-hit handler at priority 100, so all impact behaviour runs from that
 * one callback. The callback spawns particles only when the entity's level is a ServerLevel. Then,
 * if explosionSize is positive, it builds an explosion that damages no entities and uses the
 * common explosion smoke.
 */
package net.lanbetec.blitzutility.entities.projectiles.axestyle;

import net.lanbetec.blitzutility.abilities.axestyle.AxeStyleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Axe slash projectile. On block impact it spawns particles server-side and,
 * if its explosion size is positive, creates a non-damaging explosion.
 */
public class AxeSlashProjectile extends NuProjectileEntity {

	/**
	 * Radius passed to the explosion on block impact. Zero or negative turns the explosion off,
	 * and the two-argument constructor leaves it at 0.
	 */
	private float explosionSize;

	public AxeSlashProjectile(EntityType<? extends AxeSlashProjectile> type, Level world) {
		super(type, world);
	}

	public AxeSlashProjectile(EntityType<? extends AxeSlashProjectile> type, Level world,
			LivingEntity thrower, IAbility ability, float damage, float explosionSize, int lifeTicks) {
		super(type, world, thrower, ability);
		this.explosionSize = explosionSize;
		// The raw damage argument goes through AxeStyleHelper.scaleDamage with the thrower, so the
		// stored damage can differ from what the caller passed in.
		this.setDamage(AxeStyleHelper.scaleDamage(thrower, damage));
		this.setArmorPiercing(0.25F);
		this.setMaxLife(lifeTicks);
		this.setGravity(0.0F);
		this.addBlockHitEvent(100, this::onBlockImpact);
	}

	private void onBlockImpact(BlockHitResult result) {
		Vec3 pos = result.m_82450_();
		if (this.m_9236_() instanceof ServerLevel level) {
			level.m_8767_(ParticleTypes.f_123766_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0.2D, 0.2D, 0.2D, 0.0D);
		}
		// Particles are spawned whatever the size; only the explosion is skipped, for example when
		// explosionSize is 0.
		if (this.explosionSize <= 0.0F) return;
		// If getParent() is empty, null is passed as the explosion's ability source.
		ExplosionComponent.createExplosion(this.getParent().orElse(null), comp -> {
			AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, this.explosionSize);
			explosion.setDamageEntities(false);
			explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
			explosion.m_46061_();
		});
	}
}
