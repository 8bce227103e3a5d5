/*
 * Runs a three-phase sword technique: a charge, a dash that marks targets, then a timed sheath
 * whose end cuts them. onUse starts the charge, or ends whichever phase is already running. The
 * charge's end event performs the dash and starts the sheath, and the sheath's end event calls
 * release and starts the cooldown. The marked list, hit tracker, fakeOut and initialYaw are
 * instance state carried between these callbacks, and a fresh charge clears the targets before any
 * new marking. Subclasses supply range, damage, cooldown, area radius and the frozen variant.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.TeleportComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.data.entity.cameralock.CameraLockCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Draw slash: charge in place, dash along a line marking the targets passed, then sheathe.
 * The marked targets (and, with an area radius, everything around) are cut when the sheath ends.
 * Using the ability again while charging cancels it; while sheathed it releases early.
 */
public abstract class HummingDrawSlashAbility extends Ability
{
	/**
	 * Charge length handed to startCharging; SHEATHE_TIME is the sheath duration and also the
	 * divisor for the hum pitch in onSheathTick.
	 */
	protected static final float CHARGE_TIME = 20F;
	protected static final float SHEATHE_TIME = 100F;
	private static final float MAX_YAW_CHANGE = 90F;

	/**
	 * The dash happens in the end event, both when the charge runs out and when onUse stops it.
	 */
	protected final ChargeComponent chargeComponent = new ChargeComponent(this)
			.addStartEvent(this::onChargeStart)
			.addTickEvent(this::onChargeTick)
			.addEndEvent(this::onChargeEnd);
	/**
	 * Its end event cuts the marked targets, both when SHEATHE_TIME elapses and when onUse stops
	 * it early.
	 */
	protected final ContinuousComponent sheathComponent = new ContinuousComponent(this)
			.addStartEvent(this::onSheathStart)
			.addTickEvent(this::onSheathTick)
			.addEndEvent(this::onSheathEnd);
	protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
	protected final RangeComponent rangeComponent = new RangeComponent(this);
	protected final AnimationComponent animationComponent = new AnimationComponent(this);
	protected final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
	protected final TeleportComponent teleportComponent = new TeleportComponent(this);

	/**
	 * Targets passed during the dash; filled in onChargeEnd, read and cleared by release, and also
	 * cleared at every charge start.
	 */
	private final List<LivingEntity> marked = new ArrayList<>();
	private float initialYaw;
	/**
	 * Set only when the ability is used again mid-charge; onChargeEnd then skips the dash and
	 * applies a cooldown of 40 instead.
	 */
	private boolean fakeOut;

	protected HummingDrawSlashAbility(AbilityCore<? extends HummingDrawSlashAbility> core)
	{
		super(core);
		this.addComponents(this.chargeComponent, this.sheathComponent, this.dealDamageComponent, this.rangeComponent,
				this.animationComponent, this.hitTrackerComponent, this.teleportComponent);
		this.teleportComponent.setStopIfHit(true);
		this.teleportComponent.setBlockYGain(true);
		// onCooldownStart fires on every path that begins a cooldown here (cancelled charge,
		// failed teleport, release), undoing the camera lock and stopping the animation.
		this.cooldownComponent.addStartEvent(100, this::onCooldownStart);

		this.addCanUseCheck(AbilityUseConditions::requiresSword);
		this.addUseEvent(this::onUse);
	}

	/**
	 * True through both the charge and the sheath, not only the sheath phase.
	 */
	public boolean isSheathed()
	{
		return this.chargeComponent.isCharging() || this.sheathComponent.isContinuous();
	}

	protected abstract float getRange();

	protected abstract float getDamage(LivingEntity entity);

	protected abstract float getCooldown(LivingEntity entity);

	/** > 0 also cuts everything within this radius on release. */
	protected abstract float getAreaRadius();

	protected abstract boolean isFrozenMode(LivingEntity entity);

	protected abstract int getFrozenTicks();

	private void onUse(LivingEntity entity, IAbility ability)
	{
		try
		{
			// The sheath is checked first: a use while sheathed ends the sheath, which triggers
			// the release in onSheathEnd.
			if (this.sheathComponent.isContinuous())
			{
				this.sheathComponent.stopContinuity(entity);
				return;
			}
			if (this.chargeComponent.isCharging())
			{
				// The flag must be set before stopCharging, because the end event that call
				// triggers reads it.
				this.fakeOut = true;
				this.chargeComponent.stopCharging(entity);
				return;
			}
			// When this check fails nothing starts and no cooldown is applied.
			if (!AbilityUseConditions.canUseMomentumAbilities(entity, this).isFail())
			{
				// fakeOut is reset because it survives from an earlier cancelled use and would
				// otherwise turn this charge into another cancel.
				this.initialYaw = entity.m_146908_();
				this.fakeOut = false;
				this.chargeComponent.startCharging(entity, CHARGE_TIME);
			}
		}
		catch (Exception e)
		{
			BlitzUtilityModMain.LOGGER.error("Humming draw slash failed", e);
		}
	}

	/* charge -> dash & mark -> sheathe */

	private void onChargeStart(LivingEntity entity, IAbility ability)
	{
		// Clearing both here keeps targets from a previous use out of this one.
		this.hitTrackerComponent.clearHits();
		this.marked.clear();

		// The animation and hum only run when this flag is false; the clears above run either way.
		if (!entity.m_9236_().f_46443_)
		{
			this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_DRAW);
			HummingSwordHelper.hum(entity, 0.8F);
		}
	}

	private void onChargeTick(LivingEntity entity, IAbility ability)
	{
		// keep the yaw within MAX_YAW_CHANGE of where the charge started
		if (entity instanceof ServerPlayer player)
		{
			// pinClampedYaw is only applied while the camera is not already locked.
			if (!CameraLockCapability.hasCameraLocked(player))
				CameraLockCapability.pinClampedYaw(player, this.initialYaw, MAX_YAW_CHANGE);
		}
		// Reapplied every charge tick with a duration of 5, so it lapses within 5 ticks after the
		// charge ends; the two false arguments make it non-ambient and hidden.
		entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));

		if (this.isFrozenMode(entity))
			HummingSwordHelper.hieAura(entity);
	}

	private void onChargeEnd(LivingEntity entity, IAbility ability)
	{
		// Everything below, the dash included, is skipped when this flag is true, matching the
		// checks in the sheath callbacks.
		if (entity.m_9236_().f_46443_)
			return;

		this.animationComponent.stop(entity);

		// A cancelled charge ends here: no durability loss, no dash and nothing marked.
		if (this.fakeOut)
		{
			this.cooldownComponent.startCooldown(entity, 40);
			return;
		}

		// the draw wears the blade
		entity.m_21205_().m_41622_(1, entity, (user) -> user.m_21166_(EquipmentSlot.MAINHAND));

		float dashRange = this.getRange();
		this.teleportComponent.calculateDestination(entity, dashRange, dashRange);
		// Targets are gathered before teleport is called, along a line whose length is the
		// teleport distance just calculated.
		List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity,
				this.teleportComponent.getTeleportDistance(),
				(float) entity.m_21133_(ForgeMod.ENTITY_REACH.get()));
		// If the teleport fails, the full cooldown starts and nothing is marked, though the blade
		// has already taken its durability hit.
		if (!this.teleportComponent.teleport(entity))
		{
			this.cooldownComponent.startCooldown(entity, this.getCooldown(entity));
			return;
		}

		for (LivingEntity target : targets)
		{
			// The entity itself and any target the hit tracker refuses are skipped; marking only
			// shows a particle, the damage comes later in release.
			if (target != entity && this.hitTrackerComponent.canHit(target))
			{
				this.marked.add(target);
				if (entity.m_9236_() instanceof ServerLevel)
					WyHelper.spawnParticles(ParticleTypes.f_123766_, (ServerLevel) entity.m_9236_(), target.m_20185_(),
							target.m_20186_() + target.m_20192_(), target.m_20189_());
			}
		}

		entity.m_21011_(InteractionHand.MAIN_HAND, true);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
				SoundSource.PLAYERS, 2F, 1.1F);

		// If the sheath does not begin, release runs at once with the full cooldown, so the marked
		// targets are still cut.
		this.sheathComponent.startContinuity(entity, SHEATHE_TIME);
		if (!this.sheathComponent.isContinuous())
		{
			this.release(entity);
			this.cooldownComponent.startCooldown(entity, this.getCooldown(entity));
		}
	}

	/* sheath -> release */

	private void onSheathStart(LivingEntity entity, IAbility ability)
	{
		if (!entity.m_9236_().f_46443_)
		{
			this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_SHEATH);
			HummingSwordHelper.sheathSound(entity);
		}
	}

	private void onSheathTick(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		if (this.isFrozenMode(entity))
			HummingSwordHelper.hieAura(entity);

		// hum once a second, rising in pitch the longer the blade stays sheathed
		if ((int) this.sheathComponent.getContinueTime() % 20 == 10)
		{
			// Hums fall at times 10, 30, 50, 70 and 90; pitch grows with elapsed time, e.g. at 10
			// it is 1 + 0.1 × 0.6 = 1.06, at 50 it is 1.3, at 90 it is 1.54.
			float scale = 1F + (this.sheathComponent.getContinueTime() / SHEATHE_TIME) * 0.6F;
			HummingSwordHelper.hum(entity, scale);
		}
	}

	private void onSheathEnd(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		this.animationComponent.stop(entity);
		// Same release-then-cooldown pair used in onChargeEnd when the sheath fails to start.
		this.release(entity);
		this.cooldownComponent.startCooldown(entity, this.getCooldown(entity));
	}

	private void release(LivingEntity entity)
	{
		HummingSwordHelper.sheathSound(entity);
		HummingSwordHelper.slashSound(entity);

		float damage = this.getDamage(entity);
		boolean frozen = this.isFrozenMode(entity);
		List<LivingEntity> victims = new ArrayList<>();
		for (LivingEntity target : this.marked)
		{
			// A marked target still counts only if it passes m_6084_, shares the entity's level
			// and its m_20280_ value is under 64 * 64 = 4096.
			if (target.m_6084_() && target.m_9236_() == entity.m_9236_() && target.m_20280_(entity) < 64 * 64)
				victims.add(target);
		}
		// With a positive radius, everything in the area joins too, minus the entity and anyone
		// already listed, so no target is hit twice in one release.
		if (this.getAreaRadius() > 0)
		{
			for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, this.getAreaRadius()))
				if (target != entity && !victims.contains(target))
					victims.add(target);
		}

		boolean leftHanded = HummingSwordHelper.isLeftHanded(entity);
		for (LivingEntity target : victims)
		{
			// Area releases pick each cut's side from where the target stands; line-only releases
			// use the main arm for every cut.
			boolean visualLeft = this.getAreaRadius() > 0 ? HummingSwordHelper.isOnLeftSide(entity, target) : leftHanded;
			// Frozen, lasting getFrozenTicks, is added only when the hit landed; the Yomi bonus is
			// applied at full scale 1.
			if (HummingSwordHelper.hurt(this, this.dealDamageComponent, entity, target, damage, 1F, visualLeft)
					&& frozen)
				target.m_7292_(new MobEffectInstance(ModEffects.FROZEN.get(), this.getFrozenTicks(), 0));
		}
		// Emptied so a later release cannot cut these targets again.
		this.marked.clear();
	}

	private void onCooldownStart(LivingEntity entity, IAbility ability)
	{
		if (entity instanceof ServerPlayer player)
			CameraLockCapability.resetLock(player);
		this.animationComponent.stop(entity);
	}

	public void saveAdditional(CompoundTag nbt)
	{
		// Only initialYaw and fakeOut are persisted; loadAdditional reads back the same two keys.
		nbt.m_128350_("initialYaw", this.initialYaw);
		nbt.m_128379_("fakeOut", this.fakeOut);
	}

	public void loadAdditional(CompoundTag nbt)
	{
		this.initialYaw = nbt.m_128457_("initialYaw");
		this.fakeOut = nbt.m_128471_("fakeOut");
	}
}
