/*
 * Runs a grab-and-crush equipment ability as a chain of component events. Use opens a continuity
 * window of GRAB_WINDOW ticks, during which the grab component either takes the nearest entity in
 * line at the start or seizes an entity the user punches through the hit trigger. Pulling raises
 * the window's threshold, and the end of the pull stops continuity and, if the grab can continue,
 * starts a HOLD_TIME charge. Each charge tick crushes the held target and periodically disables
 * its Devil Fruit abilities. The charge's end releases the target and detonates only when the
 * charge ran to completion, then starts the cooldown; a window that ends with no grab to continue
 * starts the cooldown itself.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * SMASH BUSTER <p>
 * Grabs the nearest living target in line, or seizes whoever you punch. <br>
 *   1. GRAB: the target in front is grabbed during the grab window. <br>
 *   2. PULL: the target is dragged in close. <br>
 *   3. SEAL: a hold charge crushes the target every tick and disables its Devil Fruit abilities every 5 ticks. <br>
 *   4. DETONATE: a completed charge pops a point-blank explosion centred on the target. <br>
 * Using the ability again during the grab window cancels without detonating.
 */
public class SmashBusterAbility extends Ability
{
	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/smash_buster.png");

	/**
	 * Used by both cooldown paths, in onContinuityEnd and onHoldEnd, and by the tooltip.
	 */
	private static final float COOLDOWN = 500.0F;
	/**
	 * First continuity threshold, set in onUse; onPullStart replaces it with PULL_TIME.
	 */
	private static final float GRAB_WINDOW = 60.0F;     // ticks to land the grab
	private static final float PULL_TIME = 100.0F;      // continuity threshold once pulling starts
	private static final float HOLD_TIME = 80.0F;       // seal-charge: ticks holding in the grip
	/**
	 * The same range and 0.8F width feed both the guard-break line scan and grabNearest in
	 * onContinuityStart.
	 */
	private static final float GRAB_RANGE = 8.0F;       // initial grab distance
	/**
	 * Dealt once per hold tick, so a full 80-tick hold adds about 80 × 0.5 = 40 nominal damage
	 * before the explosion.
	 */
	private static final float CRUSH_DAMAGE = 0.5F;     // per-tick damage while sealing
	private static final float EXPLOSION_DAMAGE = 45.0F;
	private static final float EXPLOSION_SIZE = 3.0F;
	/**
	 * Serves as both the horizontal scale of the facing vector and the upward speed of the launch
	 * in detonate.
	 */
	private static final double LAUNCH = 1.5;
	/**
	 * The fragile effect lasts this long and is applied only when the explosion damage lands.
	 */
	private static final int FRAGILE_TICKS = 60;
	/**
	 * Each disable lasts 10 ticks but is renewed every 5 charge ticks, so the target's Devil Fruit
	 * abilities stay disabled throughout the hold and for up to 10 ticks after the last renewal.
	 */
	private static final int DISABLE_TICKS = 10;

	/**
	 * Builds the core with its description text and with tooltips that read the same damage,
	 * charge and cooldown constants the handlers use.
	 */
	public static final RegistryObject<AbilityCore<SmashBusterAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("smash_buster", "Smash Buster", (id, name) ->
	{
		Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id,
				ImmutablePair.of("The Battle Smasher's arm seizes the nearest enemy, or whoever you punch, drags them "
						+ "in and crushes them in its grip, sealing their Devil Fruit powers before a point-blank "
						+ "explosion blows them away. Breaks the target's guard.", null),
				ImmutablePair.of("Requires the Battle Smasher.", null));

		return new AbilityCore.Builder<>(id, name, AbilityCategory.EQUIPMENT, SmashBusterAbility::new)
				.setIcon(ICON)
				.addDescriptionLine(description)
				.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
						DealDamageComponent.getTooltip(CRUSH_DAMAGE, EXPLOSION_DAMAGE),
						ChargeComponent.getTooltip(HOLD_TIME),
						CooldownComponent.getTooltip(COOLDOWN))
				.setSourceHakiNature(SourceHakiNature.SPECIAL)
				.setSourceType(SourceType.FIST, SourceType.PHYSICAL)
				.setSourceElement(SourceElement.EXPLOSION)
				.setUnlockCheck(BattleSmasherHelper::canUnlock)
				.build("blitzutility");
	});

	/**
	 * The handlers share these components' state: charge and continuity flags decide which branch
	 * onUse, onContinuityEnd and the hit events take.
	 */
	private final ContinuousComponent continuousComponent;
	private final ChargeComponent chargeComponent;
	private final GrabEntityComponent grabComponent;
	private final HitTriggerComponent hitTriggerComponent;
	private final DealDamageComponent dealDamageComponent;
	private final ExplosionComponent explosionComponent;
	private final AnimationComponent animationComponent;
	private final PoolComponent poolComponent;

	public SmashBusterAbility(AbilityCore<SmashBusterAbility> core)
	{
		super(core);

		// No continuity tick event is registered; the per-tick work happens only in the charge's
		// tick event.
		this.continuousComponent = new ContinuousComponent(this, true).addStartEvent(this::onContinuityStart).addEndEvent(this::onContinuityEnd);
		this.chargeComponent = new ChargeComponent(this).addStartEvent(this::onHoldStart).addTickEvent(this::onHoldTick).addEndEvent(this::onHoldEnd);
		// The pull events link the grab phase to the hold phase: pull start extends the window,
		// and pull end hands over to the charge.
		this.grabComponent = new GrabEntityComponent(this, true, true, true, 1.7F).addPullStartEvent(this::onPullStart).addPullEndEvent(this::onPullEnd);
		// Both hit callbacks test the same condition, so a punch seizes its target only during the
		// window and only while nothing is held.
		this.hitTriggerComponent = new HitTriggerComponent(this).addTryHitEvent(this::tryHitEvent).addOnHitEvent(this::onHitEvent);
		this.dealDamageComponent = new DealDamageComponent(this);
		this.explosionComponent = new ExplosionComponent(this);
		this.animationComponent = new AnimationComponent(this);
		this.poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

		this.addComponents(this.continuousComponent, this.chargeComponent, this.grabComponent, this.hitTriggerComponent,
				this.dealDamageComponent, this.explosionComponent, this.animationComponent, this.poolComponent);

		// The same requirement is checked again on every hold tick in onHoldTick.
		this.addCanUseCheck(BattleSmasherHelper::requiresBattleSmasher);
		this.addUseEvent(this::onUse);
	}

	/**
	 * Has three branches: ignore the use while the hold charge runs, cancel while the grab window
	 * is open, otherwise open the window. Any exception is logged instead of propagating.
	 */
	private void onUse(LivingEntity entity, IAbility ability)
	{
		try
		{
			if (this.chargeComponent.isCharging())
				return;
			if (this.continuousComponent.isContinuous())
			{
				// Cancelling releases the grab and ends the window without starting a charge, so
				// no detonation can follow.
				this.grabComponent.release(entity);
				this.continuousComponent.stopContinuity(entity);
				return;
			}
			this.continuousComponent.startContinuity(entity, GRAB_WINDOW);
		}
		catch (Exception e)
		{
			BlitzUtilityModMain.LOGGER.error("Smash Buster failed to start", e);
		}
	}

	private void onContinuityStart(LivingEntity entity, IAbility ability)
	{
		// Everything below, including the grab attempt, runs only when the f_46443_ check is
		// false.
		if (entity.m_9236_().f_46443_)
			return;

		this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_GRAB);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PRE_CYBORG_BEAM_SFX.get(),
				SoundSource.PLAYERS, 1.2F, 1.3F);
		// The first living entity in the line loses its guard even when the grab attempt below
		// fails.
		TargetHelper.getEntitiesInLine(entity, GRAB_RANGE, 0.8F, null, LivingEntity.class)
				.stream().findFirst().ifPresent(GuardBreakHelper::breakGuard);

		// A grab is attempted only from IDLE; if nothing is caught, the window stays open so that
		// a punch can still seize a target through onHitEvent.
		if (this.grabComponent.getState() == GrabEntityComponent.GrabState.IDLE
				&& this.grabComponent.grabNearest(entity, GRAB_RANGE, 0.8F, false))
			this.grabComponent.startPulling(entity);
	}

	private HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability)
	{
		return this.continuousComponent.isContinuous() && !this.grabComponent.hasGrabbedEntity() ? HitTriggerComponent.HitResult.HIT : HitTriggerComponent.HitResult.PASS;
	}

	private boolean onHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability)
	{
		// Repeats tryHitEvent's test and returns true when it fails; after a successful seizure it
		// returns false.
		if (!this.continuousComponent.isContinuous() || this.grabComponent.hasGrabbedEntity())
			return true;

		GuardBreakHelper.breakGuard(target);
		if (this.grabComponent.grabManually(entity, target))
			this.grabComponent.startPulling(entity);
		// Anti-knockback lasts a single tick, covering the punch that triggered the seizure.
		target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 1));

		return false;
	}

	private void onPullStart(LivingEntity entity, IAbility ability)
	{
		// Raises the threshold from 60 to 100 ticks so the grab window does not run out partway
		// through the pull.
		this.continuousComponent.setThresholdTime(entity, PULL_TIME);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11745_,
				SoundSource.PLAYERS, 1.5F, 0.6F);
	}

	private void onPullEnd(LivingEntity entity, IAbility ability)
	{
		// Continuity stops before the charge starts. If the end event runs inside stopContinuity,
		// onContinuityEnd finds no charge yet and relies on canContinueGrab to skip the cooldown.
		this.continuousComponent.stopContinuity(entity);
		if (this.grabComponent.canContinueGrab(entity))
			this.chargeComponent.startCharging(entity, HOLD_TIME);
	}

	/** Grab window ended without the hold charge taking over: release a loose grab and go on cooldown. */
	private void onContinuityEnd(LivingEntity entity, IAbility ability)
	{
		// Skipped once the hold charge has taken over, because onHoldEnd then owns release and
		// cooldown.
		if (entity.m_9236_().f_46443_ || this.chargeComponent.isCharging())
			return;

		// A grab that never reached GRABBED is dropped here.
		if (this.grabComponent.getState() != GrabEntityComponent.GrabState.GRABBED)
			this.grabComponent.release(entity);
		// The animation stops and the cooldown starts only when no grab can continue into a hold.
		if (!this.grabComponent.canContinueGrab(entity))
		{
			this.animationComponent.stop(entity);
			this.cooldownComponent.startCooldown(entity, COOLDOWN);
		}
	}

	private void onHoldStart(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		// The grab animation is stopped before the crush animation starts, so the two do not
		// overlap.
		this.animationComponent.stop(entity);
		this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_CRUSH);
		GuardBreakHelper.breakGuard(this.grabComponent.getGrabbedEntity());

		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12057_,
				SoundSource.PLAYERS, 1.5F, 0.6F);
		entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.CHARGE_CYBORG_BEAM_SFX.get(),
				SoundSource.PLAYERS, 1.2F, 1.0F);
	}

	private void onHoldTick(LivingEntity entity, IAbility ability)
	{
		if (entity.m_9236_().f_46443_)
			return;

		LivingEntity target = this.grabComponent.getGrabbedEntity();
		// The charge is cut short if the target is gone, the grab can no longer continue, or the
		// user stops meeting the Battle Smasher requirement; onHoldEnd then decides whether to
		// detonate.
		if (target == null || !this.grabComponent.canContinueGrab(entity)
				|| BattleSmasherHelper.requiresBattleSmasher(entity, this).isFail())
		{
			this.chargeComponent.stopCharging(entity);
			return;
		}

		// These effects last 5 ticks and are renewed every tick, so they hold for the whole charge
		// and lapse within 5 ticks after it.
		entity.m_7292_(new MobEffectInstance(ModEffects.NO_HANDS.get(), 5, 0, false, false));
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 2, false, false));
		target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 3, false, false));

		// The charge tick drives every periodic step: disable every 5 ticks, particles every 4,
		// sounds every 10.
		int tick = (int) this.chargeComponent.getChargeTime();
		if (tick % 5 == 0)
			AbilityHelper.disableAbilities(target, DISABLE_TICKS,
					otherAbility -> otherAbility.getCore().getCategory() == AbilityCategory.DEVIL_FRUITS);

		target.f_19802_ = 0; // bypass damage immunities
		// The source is marked unavoidable and logia-bypassing through its handler before the
		// crush damage is applied.
		DamageSource damageSource = entity.m_269291_().m_269104_(entity, entity);
		IDamageSourceHandler.getHandler(damageSource).setUnavoidable();
		IDamageSourceHandler.getHandler(damageSource).bypassLogia();
		target.m_6469_(damageSource, CRUSH_DAMAGE);
		// Resetting again after the hit keeps the small crush damage from blocking the next tick's
		// crush or the explosion.
		target.f_19802_ = 0; // bypass damage immunities

		// Grip particles and crushing sounds around the target
		Vec3 targetLoc = target.m_20182_().m_82520_(0.0, target.m_20206_() / 2.0, 0.0);
		if (tick % 4 == 0)
			WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GRIP.get(), entity,
					targetLoc.f_82479_, targetLoc.f_82480_, targetLoc.f_82481_);
		if (tick % 10 == 0)
		{
			// Pitch rises with the charge tick: at tick 40 it is 0.5 + 40/80 = 1.0 here and 1.1
			// for the discharge sound.
			entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.7F, 0.5F + tick / 80.0F);
			entity.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.SHORT_DISCHARGE_SFX.get(),
					SoundSource.PLAYERS, 0.8F, 0.6F + tick / 80.0F);
		}
	}

	private void onHoldEnd(LivingEntity entity, IAbility ability)
	{
		// The animation is stopped before the f_46443_ check, so it stops on both sides of that
		// check.
		this.animationComponent.stop(entity);
		if (entity.m_9236_().f_46443_)
			return;

		LivingEntity target = this.grabComponent.getGrabbedEntity();
		// Allows one tick of slack: a charge time of 79 already counts as complete against
		// HOLD_TIME 80.
		boolean completed = this.chargeComponent.getChargeTime() >= HOLD_TIME - 1;
		// The target and canContinueGrab are read before release, because release changes the grab
		// state they depend on.
		boolean canDetonate = target != null && completed && this.grabComponent.canContinueGrab(entity);

		this.grabComponent.release(entity);
		if (canDetonate)
			this.detonate(entity, target);

		this.cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	/**
	 * The explosion deals no entity damage, breaks no blocks and applies no knockback, so it only
	 * provides sound and visuals. The real damage comes from the damage component, and the
	 * movement from the launch below.
	 */
	private void detonate(LivingEntity entity, LivingEntity target)
	{
		GuardBreakHelper.breakGuard(target);
		Vec3 targetLoc = target.m_20182_().m_82520_(0.0, target.m_20206_() / 2.0, 0.0);

		ExplosionComponent.createExplosion(this, component ->
		{
			AbilityExplosion explosion = component.createExplosion(entity, entity,
					targetLoc.f_82479_, targetLoc.f_82480_, targetLoc.f_82481_, EXPLOSION_SIZE);
			explosion.setExplosionSound(true);
			explosion.setDamageEntities(false);
			explosion.setDestroyBlocks(false);
			explosion.disableExplosionKnockback();
			explosion.setSmokeParticles(null);
			explosion.m_46061_();
		});
		BattleSmasherHelper.bigExplosionVisuals(entity, targetLoc, 1.3F);

		target.f_19802_ = 0; // bypass damage immunities
		// This uses the ability's damage source rather than the one built for crushing, but it
		// gets the same unavoidable and logia-bypass marks.
		AbilityDamageSource damageSource = this.dealDamageComponent.getDamageSource(entity);
		IDamageSourceHandler damageSourceHandler = IDamageSourceHandler.getHandler(damageSource);
		damageSourceHandler.setUnavoidable();
		damageSourceHandler.bypassLogia();
		// Fragile is applied only when hurtTarget reports that the damage landed.
		if (this.dealDamageComponent.hurtTarget(entity, target, EXPLOSION_DAMAGE, damageSource))
			target.m_7292_(new MobEffectInstance(ModEffects.FRAGILE.get(), FRAGILE_TICKS, 1));

		// Launch the target along the user's horizontal facing
		Vec3 look = Vec3.m_82498_(0.0F, entity.m_146908_());
		// When the facing vector is (0, 0, 1), the target's new motion is (0, 1.5, 1.5).
		AbilityHelper.setDeltaMovement(target, look.f_82479_ * LAUNCH, LAUNCH, look.f_82481_ * LAUNCH);
	}

}
