/*
 * Launches a 25-damage shockwave with full armor piercing that passes through entities and blocks
 * for 20 ticks. Each living target it touches gets antiAir, a guard break and dizziness. On every
 * server tick it looks down for the first non-air block within five positions. It then runs the
 * block placer one position under that block and spawns fissure particles on top of it.
 */
package net.lanbetec.blitzutility.entities.projectiles.hasshoken;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.blockgen.BlockGenerators;
import xyz.pixelatedw.mineminenomi.api.blockgen.SimpleBlockPlacer;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class KiryuShockwaveProjectile extends NuProjectileEntity {
	public static final float DAMAGE = 25.0F;
	/**
	 * Dizziness duration in ticks for each hit target.
	 */
	private static final int DIZZY_TICKS = 60;

	/**
	 * Built only in the full constructor, so an instance made by the type/level constructor has it
	 * null. onTick checks for that.
	 */
	private SimpleBlockPlacer placer;

	public KiryuShockwaveProjectile(EntityType<? extends KiryuShockwaveProjectile> type, Level world) {
		super(type, world);
	}

	public KiryuShockwaveProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.KIRYU_SHOCKWAVE.get(), world, thrower, ability);
		this.setDamage(DAMAGE);
		this.setArmorPiercing(1.0F);
		this.setMaxLife(20);
		this.setPassThroughEntities();
		this.setPassThroughBlocks();
		// A 2.0 collision size widens the band of entities the wave catches as it passes through.
		this.setEntityCollisionSize(2.0D);
		this.placer = new SimpleBlockPlacer()
				.setBlock(Blocks.f_50016_.m_49966_())
				.setRule(DefaultProtectionRules.CORE)
				.setSize(2);

		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onEntityImpact(EntityHitResult result) {
		if (!(result.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		// antiAir runs first, then the guard break, then dizziness is applied at amplifier 0 for
		// 60 ticks.
		HasshokenHelper.antiAir(target);
		GuardBreakHelper.breakGuard(target);
		target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
	}

	private void onTick() {
		if (this.m_9236_().f_46443_) {
			return;
		}

		// Probes offsets 1 to 5 downward and keeps the first position whose state fails m_60795_.
		// A projectile 3 blocks above ground finds pos at offset 3.
		BlockPos pos = null;
		for (int j = 1; j <= 5; j++) {
			BlockState state = this.m_9236_().m_8055_(this.m_20183_().m_6625_(j));
			if (!state.m_60795_()) {
				pos = this.m_20183_().m_6625_(j);
				break;
			}
		}
		// With nothing found within five blocks, for example over a deep drop, no blocks are
		// changed and no particles appear on this tick.
		if (pos == null) {
			return;
		}

		if (this.placer != null) {
			// The sphere of size 2 is centred one below the found block, under the CORE protection
			// rule.
			this.placer.generate(this.m_9236_(), pos.m_7495_(), BlockGenerators.SPHERE);
		}
		// Particles sit at the centre of the block's top face: x and z plus 0.5, y plus 1.0.
		WyHelper.spawnParticleEffect(BlitzUtilityParticles.KIRYU_FISSURE.get(), this, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
	}
}
