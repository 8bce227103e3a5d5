/*
 * Fires a sword thrust that passes through entities for 14 ticks. Its damage is 20 plus a
 * thrower-based bonus from HummingSwordHelper. Each living target hit is passed to
 * HummingSwordHelper.onHit with the owner's handedness, and two particle kinds trail it on the
 * server.
 */
package net.lanbetec.blitzutility.entities.projectiles.hummingsword;

import net.lanbetec.blitzutility.abilities.hummingsword.HummingSwordHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class AubadeCoupDroitProjectile extends NuProjectileEntity {
	public static final float DAMAGE = 20.0F;

	public AubadeCoupDroitProjectile(EntityType<? extends AubadeCoupDroitProjectile> type, Level world) {
		super(type, world);
	}

	public AubadeCoupDroitProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.AUBADE_COUP_DROIT.get(), world, thrower, ability);
		// The bonus is worked out once here from the thrower, so changes after launch do not alter
		// this projectile's damage.
		this.setDamage(DAMAGE + HummingSwordHelper.bonus(thrower, 1.0F));
		this.setArmorPiercing(0.75F);
		this.setMaxLife(14);
		this.setPassThroughEntities();
		// The box is 1.5 wide and 1.0 high, which makes it wider than it is tall.
		this.setEntityCollisionSize(1.5D, 1.0D, 1.5D);

		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onEntityImpact(EntityHitResult result) {
		if (!(result.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		// An ownerless projectile still does its base damage but skips the helper's on-hit
		// handling.
		if (this.getOwner() == null) {
			return;
		}
		// Handedness is read from the owner at impact time, not stored at launch.
		HummingSwordHelper.onHit(this.getOwner(), target, HummingSwordHelper.isLeftHanded(this.getOwner()));
	}

	private void onTick() {
		// Particles are spawned only when the level is a ServerLevel, 0.5 above the projectile's
		// base.
		if (this.m_9236_() instanceof ServerLevel level) {
			WyHelper.spawnParticles(ParticleTypes.f_123766_, level, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_());
			level.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 2, 0.2D, 0.2D, 0.2D, 0.01D);
		}
	}
}
