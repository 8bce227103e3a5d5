/*
 * Throws a short jab that carries an ItemStack from the thrower for display, applies the given
 * damage, and lives 8 ticks. On a hit, it briefly guards the living target against knockback, can
 * disarm it, and hands it to HummingSwordHelper. The helper gets a regular hit when the jab has
 * damage and a slice otherwise. The weapon stack travels in the spawn data, written and read after
 * the base projectile's own data.
 */
package net.lanbetec.blitzutility.entities.projectiles.hummingsword;

import net.lanbetec.blitzutility.abilities.hummingsword.HummingSwordHelper;
import net.lanbetec.blitzutility.entities.projectiles.IWeaponImageProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class HummingJabProjectile extends NuProjectileEntity implements IWeaponImageProjectile {
	/**
	 * Stays at this default after the type/level constructor until readSpawnData fills it.
	 */
	private ItemStack weapon = ItemStack.f_41583_;
	/**
	 * Length in ticks of the disarm effect. Zero or less skips disarming.
	 */
	private int disarmTicks;
	/**
	 * Handedness for the helper calls, fixed by the caller at launch and not read from the owner.
	 */
	private boolean leftVisual;

	public HummingJabProjectile(EntityType<? extends HummingJabProjectile> type, Level world) {
		super(type, world);
	}

	public HummingJabProjectile(Level world, LivingEntity thrower, IAbility ability, float damage, int disarmTicks, boolean leftVisual) {
		super(BlitzUtilityProjectiles.HUMMING_JAB.get(), world, thrower, ability);
		this.weapon = thrower.m_21205_().m_41777_();
		this.disarmTicks = disarmTicks;
		this.leftVisual = leftVisual;
		this.setDamage(damage);
		this.setArmorPiercing(0.75F);
		this.setMaxLife(8);
		// Knockback is zero, and ANTI_KNOCKBACK is also applied on hit.
		this.setKnockback(0);
		this.setEntityCollisionSize(1.0D);
		this.addEntityHitEvent(100, this::onEntityImpact);
	}

	private void onEntityImpact(EntityHitResult result) {
		if (!(result.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 5));
		if (this.disarmTicks > 0) {
			// Applies DISARMED for disarmTicks at amplifier 0, with the two flags false and true.
			target.m_7292_(new MobEffectInstance(BlitzUtilityEffects.DISARMED.get(), this.disarmTicks, 0, false, true));
		}
		if (this.getOwner() != null) {
			// A jab built with damage 0 or less takes the slice branch, using a fixed 30.0F value.
			if (this.getDamage() > 0.0F) {
				HummingSwordHelper.onHit(this.getOwner(), target, this.leftVisual);
			} else {
				// Damage-less jab: slice instead of a regular hit.
				HummingSwordHelper.slice(this.getOwner(), target, this.leftVisual, 30.0F);
			}
		}
		// Caps f_19802_ at 4 after the helper calls, so whatever they set can be lowered.
		target.f_19802_ = Math.min(target.f_19802_, 4);
	}

	public ItemStack getWeapon() {
		return this.weapon;
	}

	public void writeSpawnData(FriendlyByteBuf buffer) {
		super.writeSpawnData(buffer);
		// Written after the base data, and readSpawnData reads in the same order. Reordering
		// either method would misalign the buffer.
		buffer.m_130055_(this.weapon);
	}

	public void readSpawnData(FriendlyByteBuf buffer) {
		super.readSpawnData(buffer);
		this.weapon = buffer.m_130267_();
	}
}
