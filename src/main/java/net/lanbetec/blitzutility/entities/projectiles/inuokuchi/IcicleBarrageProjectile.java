/*
 * Defines a falling icicle projectile with a damage value, armour piercing, light gravity and a
 * life limit. The owner-taking constructor registers three callbacks with the parent projectile.
 * An entity hit adds one Frostbite stack to living targets. A block hit replaces the struck block
 * through the owner's protection rules. Each tick spawns trailing particles on the server.
 */
package net.lanbetec.blitzutility.entities.projectiles.inuokuchi;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * ICICLE BARRAGE — falling icicle. Hitting an entity adds Frostbite, hitting a
 * block turns it into ice.
 */
public class IcicleBarrageProjectile extends NuProjectileEntity {

	public static final float DAMAGE = 12F;

	public IcicleBarrageProjectile(EntityType<? extends IcicleBarrageProjectile> type, Level world) {
		super(type, world);
	}

	/**
	 * Only this constructor sets the stats and registers the callbacks, so an instance built with
	 * the type-and-level constructor carries none of this behaviour.
	 */
	public IcicleBarrageProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.ICICLE_BARRAGE.get(), world, thrower, ability);
		this.setDamage(DAMAGE);
		this.setArmorPiercing(0.75F);
		this.setGravity(0.015F);
		this.setMaxLife(360);

		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addBlockHitEvent(100, this::onBlockImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onEntityImpact(EntityHitResult result) {
		// Hits on non-living entities are ignored; the base damage handling is left to the parent
		// class.
		if (!(result.m_82443_() instanceof LivingEntity hit)) return;
		FrostbiteEffect.addFrostbiteStacks(hit, 1);
	}

	private void onBlockImpact(BlockHitResult result) {
		// The block change goes through NuWorld with the owner and a protection rule set, so with
		// no owner the struck block is left unchanged.
		LivingEntity owner = this.getOwner();
		if (owner != null)
			NuWorld.setBlockState(owner, result.m_82425_(), Blocks.f_50568_.m_49966_(), 3, DefaultProtectionRules.CORE_FOLIAGE_ORE_LIQUID);
	}

	private void onTick() {
		// Particles are only spawned when the level is a ServerLevel, so client-side copies of the
		// projectile do nothing here.
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			// Two particles are spawned each tick. Each one is jittered by a random value divided
			// by 5 on every axis and sits 0.4 below the projectile's position.
			for (int i = 0; i < 2; i++) {
				double mx = WyHelper.randomDouble() / 5D;
				double my = WyHelper.randomDouble() / 5D;
				double mz = WyHelper.randomDouble() / 5D;
				SimpleParticleData particleData = new SimpleParticleData(ModParticleTypes.YUKI.get());
				particleData.setLife(12);
				particleData.setSize(3F);
				WyHelper.spawnParticles(particleData, serverLevel, this.m_20185_() + mx, this.m_20186_() - 0.4D + my, this.m_20189_() + mz);
			}
		}
	}
}
