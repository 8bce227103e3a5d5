/*
 * Spawns a short-lived strike projectile that carries an ItemStack from the thrower for display
 * and shoves a struck living target along the thrower's facing. The full constructor reads the
 * thrower's item and look vector once at creation, then sets damage, a three-tick life, zero
 * knockback and a wider collision box, and registers onEntityImpact for hits. The push strength
 * scales with pushMultiplier. The weapon stack is written into the spawn data, so readSpawnData on
 * the receiving side rebuilds it in the same order.
 */
package net.lanbetec.blitzutility.entities.projectiles.bisento;

import net.lanbetec.blitzutility.entities.projectiles.IWeaponImageProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class PinPointBarrageProjectile extends NuProjectileEntity implements IWeaponImageProjectile {
	/**
	 * Lifetime in ticks passed to setMaxLife, so the strike only reaches targets close to the
	 * thrower.
	 */
	public static final int MAX_LIFE = 3;
	public static final double COLLISION = 1.25D;
	/**
	 * Base horizontal push per hit, multiplied by pushMultiplier in onEntityImpact.
	 */
	private static final double PUSH = 2.5D;
	private ItemStack weapon = ItemStack.f_41583_;
	/**
	 * Read once in the constructor, so the push follows the facing at fire time and ignores later
	 * turning.
	 */
	private Vec3 lookVec = Vec3.f_82478_;
	private double pushMultiplier = 1.0D;

	public PinPointBarrageProjectile(EntityType<? extends PinPointBarrageProjectile> type, Level world) {
		super(type, world);
	}

	public PinPointBarrageProjectile(Level world, LivingEntity thrower, IAbility ability, float damage) {
		// Short form: uses the ability core's source element, push multiplier 1.0 and no armor
		// piercing.
		this(world, thrower, ability, damage, ability.getCore().getSourceElement(), 1.0D, 0.0F);
	}

	public PinPointBarrageProjectile(Level world, LivingEntity thrower, IAbility ability, float damage, SourceElement element, double pushMultiplier, float piercing) {
		super(BlitzUtilityProjectiles.PIN_POINT_BARRAGE.get(), world, thrower, ability, element, ability.getCore().getSourceHakiNature(), ability.getCore().getSourceTypesArray());
		this.pushMultiplier = pushMultiplier;
		// Zero or negative piercing skips the call and leaves the base projectile's piercing as it
		// is.
		if (piercing > 0.0F) {
			this.setArmorPiercing(piercing);
		}
		this.weapon = thrower.m_21205_().m_41777_();
		this.lookVec = thrower.m_20154_();
		this.setDamage(damage);
		this.setMaxLife(MAX_LIFE);
		// Knockback is zero because onEntityImpact sets the target's motion itself.
		this.setKnockback(0);
		this.setEntityCollisionSize(COLLISION);
		this.addEntityHitEvent(100, this::onEntityImpact);
	}

	private void onEntityImpact(EntityHitResult result) {
		if (!(result.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		// Gives the target ANTI_KNOCKBACK for 5 ticks before the motion below is set.
		target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 5));
		// The horizontal factors are PUSH times pushMultiplier, and the vertical factor stays 1.0
		// with 0.15 added afterwards. With the default multiplier of 1.0, that is 2.5 on each
		// horizontal axis.
		Vec3 push = this.lookVec.m_82541_().m_82542_(PUSH * this.pushMultiplier, 1.0D, PUSH * this.pushMultiplier).m_82520_(0.0D, 0.15D, 0.0D);
		AbilityHelper.setDeltaMovement(target, push.f_82479_, push.f_82480_, push.f_82481_);
		// Caps f_19802_ at 4, so a larger value from this hit is cut down, while a smaller one is
		// kept.
		target.f_19802_ = Math.min(target.f_19802_, 4);
	}

	public ItemStack getWeapon() {
		return this.weapon;
	}

	public void writeSpawnData(FriendlyByteBuf buffer) {
		super.writeSpawnData(buffer);
		buffer.m_130055_(this.weapon);
	}

	public void readSpawnData(FriendlyByteBuf buffer) {
		super.readSpawnData(buffer);
		this.weapon = buffer.m_130267_();
	}
}
