/*
 * Slash projectile with base DAMAGE scaled by AxeStyleHelper, full armor piercing, no gravity and
 * a 110-tick life, which passes through entities. Each living entity it touches gets DIZZY and
 * ANTI_KNOCKBACK for STUN_TICKS, a guard break and a sound. Touching a block creates a
 * non-damaging explosion of EXPLOSION_SIZE. Whether Haki infusion is active on the thrower is read
 * once at construction. While infused, onTick spawns a LightningDischargeEntity on first need and
 * moves it onto the projectile each tick, and the removal override discards it together with the
 * projectile.
 */
package net.lanbetec.blitzutility.entities.projectiles.axestyle;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.axestyle.AxeStyleHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Futenraku slash projectile.
 * Block hits create a non-damaging explosion. Entity hits stun and break guard.
 * Haki infusion keeps a discharge visual following the projectile during flight.
 */
public class FutenrakuProjectile extends NuProjectileEntity {

	public static final float DAMAGE = 25.0F;
	private static final float EXPLOSION_SIZE = 3.0F;
	private static final int STUN_TICKS = 60;

	/**
	 * Created on the first qualifying tick rather than in the constructor; it stays null for
	 * projectiles that are not infused.
	 */
	@Nullable private LightningDischargeEntity discharge;
	private boolean infused;

	public FutenrakuProjectile(EntityType<? extends FutenrakuProjectile> type, Level world) {
		super(type, world);
	}

	public FutenrakuProjectile(Level world, LivingEntity thrower, IAbility ability) {
		super(BlitzUtilityProjectiles.FUTENRAKU.get(), world, thrower, ability);
		this.setDamage(AxeStyleHelper.scaleDamage(thrower, DAMAGE));
		// Read only at launch, so starting or ending infusion afterwards does not change this
		// projectile.
		this.infused = HakiHelper.hasInfusionActive(thrower);
		this.setArmorPiercing(1.0F);
		this.setMaxLife(110);
		this.setGravity(0.0F);
		// Because the projectile passes through entities, onEntityImpact can run for several
		// targets along its path.
		this.setPassThroughEntities();
		this.setUnavoidable();
		this.addEntityHitEvent(100, this::onEntityImpact);
		this.addBlockHitEvent(100, this::onBlockImpact);
		this.addTickEvent(100, this::onTick);
	}

	private void onTick() {
		LivingEntity owner = this.getOwner();
		// Returns early when f_46443_ is true or the owner is missing; with no owner the discharge
		// is never spawned or moved.
		if (this.m_9236_().f_46443_ || owner == null) return;

		if (this.infused) {
			if (this.discharge == null) {
				this.discharge = AdvancedAbilityHelper.createHakiDischarge(owner, this);
				// Alive time is the projectile's max life plus 5, here 110 + 5 = 115 ticks, so the
				// discharge is not meant to expire before the projectile does.
				this.discharge.setAliveTicks(this.getMaxLife() + 5);
				this.m_9236_().m_7967_(this.discharge);
			}
			// Moved to the projectile's current position every tick so that it follows the
			// projectile.
			this.discharge.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
	}

	private void onEntityImpact(EntityHitResult result) {
		if (result.m_82443_() instanceof LivingEntity target) {
			// DIZZY and ANTI_KNOCKBACK both last STUN_TICKS (60) at amplifier 0; entities that are
			// not living get none of these effects.
			target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), STUN_TICKS, 0));
			GuardBreakHelper.breakGuard(target);
			target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), STUN_TICKS, 0));
			this.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
					SoundEvents.f_12313_, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
	}

	private void onBlockImpact(BlockHitResult result) {
		Vec3 pos = result.m_82450_();
		ExplosionComponent.createExplosion(this.getParent().orElse(null), comp -> {
			AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
			explosion.setDamageEntities(false);
			explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get());
			explosion.m_46061_();
		});
	}

	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		// Discards the discharge for any removal reason and clears the field before delegating to
		// the superclass.
		if (this.discharge != null) {
			this.discharge.m_146870_();
			this.discharge = null;
		}
		super.m_142687_(reason);
	}
}
