/*
 * Sends a slash that passes through entities. Its damage is dealt through
 * FoxfireHelper.hurtThroughLogia, not through the base projectile damage. On each tick it douses
 * fire projectiles around its position and draws an optional particle trail. On each hit it
 * damages a living target at most once per projectile. The hits set is shared state between
 * successive impact callbacks, and it is what stops repeat damage while the slash passes through.
 */
package net.lanbetec.blitzutility.entities.projectiles.foxfire;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.abilities.foxfire.FoxfireHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class FoxfireSlashProjectile extends NuProjectileEntity {
	/**
	 * Kept apart from the base damage, which the constructor sets to 0, so that only
	 * hurtThroughLogia applies it.
	 */
	private float slashDamage;
	private int burnSeconds;
	private double douseRadius;
	private ParticleEffect<?> trail;
	/**
	 * UUIDs of targets already handled. It prevents repeat hits as the pass-through slash overlaps
	 * the same body on later ticks.
	 */
	private final Set<UUID> hits = new HashSet<>();

	public FoxfireSlashProjectile(EntityType<? extends FoxfireSlashProjectile> type, Level world) {
		super(type, world);
	}

	public FoxfireSlashProjectile(EntityType<? extends FoxfireSlashProjectile> type, Level world, LivingEntity thrower, IAbility ability,
								  float damage, int life, int burnSeconds, double douseRadius, ParticleEffect<?> trail) {
		super(type, world, thrower, ability);
		this.slashDamage = damage;
		this.burnSeconds = burnSeconds;
		this.douseRadius = douseRadius;
		this.trail = trail;
		this.setDamage(0.0F);
		this.setMaxLife(life);
		this.setPassThroughEntities();
		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onTick() {
		LivingEntity owner = this.getOwner();
		// Skips the client side, and also skips projectiles whose owner is gone, because dousing
		// needs the owner.
		if (this.m_9236_().f_46443_ || owner == null) {
			return;
		}
		// Runs on every server tick, so fire projectiles entering douseRadius at any point along
		// the flight are affected.
		FoxfireHelper.douseFireProjectiles(owner, this.m_20182_(), this.douseRadius);
		if (this.trail != null) {
			// A null trail is allowed and simply draws nothing. The effect is placed at half the
			// projectile's height.
			WyHelper.spawnParticleEffect(this.trail, this, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_());
		}
	}

	private void onEntityImpact(EntityHitResult result) {
		LivingEntity owner = this.getOwner();
		if (owner == null || !(result.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		// The owner is never hit. add returns false for a UUID already present, so a second
		// contact exits here.
		if (target == owner || !this.hits.add(target.m_20148_())) {
			return;
		}
		this.getParent().ifPresent(ability -> {
			// If the parent is missing or is not an IFoxfireAbility, no damage is dealt, but the
			// UUID stays recorded, so this target is not retried.
			if (ability instanceof FoxfireHelper.IFoxfireAbility foxfire) {
				// f_19802_ is zeroed right before the damage call, so an earlier hit on this
				// target does not block it.
				target.f_19802_ = 0;
				FoxfireHelper.hurtThroughLogia(foxfire, owner, target, this.slashDamage, this.burnSeconds);
			}
		});
	}
}
