/*
 * Heavy projectile that leaves a trail in flight and explodes at the point of its hit on an entity
 * or a block. Both hit handlers pass the hit location to explode, and the exploded flag limits the
 * blast to one per projectile even if both handlers fire. The blast of radius EXPLOSION_SIZE
 * destroys blocks and deals fixed EXPLOSION_DAMAGE to entities other than the owner. When an owner
 * exists, extra visuals are added through BattleSmasherHelper.
 */
package net.lanbetec.blitzutility.entities.projectiles.battlesmasher;

import net.lanbetec.blitzutility.abilities.battlesmasher.BattleSmasherHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class SmashBlasterProjectile extends NuProjectileEntity {

	public static final float DAMAGE = 60.0F;
	public static final float EXPLOSION_DAMAGE = 20.0F;
	public static final float EXPLOSION_SIZE = 9.0F;

	/**
	 * Set before the explosion is built, so any later hit returns early instead of exploding
	 * again.
	 */
	private boolean exploded;

	public SmashBlasterProjectile(EntityType<? extends SmashBlasterProjectile> type, Level world) {
		super(type, world);
	}

	public SmashBlasterProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.SMASH_BLASTER.get(), world, thrower, ability);
		this.setDamage(DAMAGE);
		this.setMaxLife(80);
		// The entity collision size (3.5) is larger than the block one (1.5), so entities are hit
		// from farther away than blocks are.
		this.setEntityCollisionSize(3.5D);
		this.setBlockCollisionSize(1.5D);
		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addBlockHitEvent(100, this::onBlockImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onTick() {
		if (!this.m_9236_().f_46443_) {
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_BLASTER_TRAIL.get(), this, this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}

	private void onEntityImpact(EntityHitResult result) {
		this.explode(result.m_82450_());
	}

	private void onBlockImpact(BlockHitResult result) {
		this.explode(result.m_82450_());
	}

	private void explode(Vec3 pos) {
		// Also returns when f_46443_ is true; in that case exploded stays false.
		if (this.exploded || this.m_9236_().f_46443_) return;

		this.exploded = true;

		ExplosionComponent.createExplosion(this, comp -> {
			AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
			explosion.setExplosionSound(true);
			explosion.setDamageEntities(true);
			// Entities in the blast take the fixed EXPLOSION_DAMAGE of 20. The projectile's DAMAGE
			// of 60 is a separate value set in the constructor.
			explosion.setStaticDamage(EXPLOSION_DAMAGE);
			explosion.setDamageOwner(false);
			explosion.setDestroyBlocks(true);
			explosion.setSmokeParticles(null);
			explosion.m_46061_();
		});

		LivingEntity owner = this.getOwner();
		// Without an owner the explosion still happens, but the BattleSmasherHelper visuals at
		// size 3.5 are skipped.
		if (owner != null) {
			BattleSmasherHelper.bigExplosionVisuals(owner, pos, 3.5F);
		}
	}
}
