/*
 * Grab-then-bite ability core: a use either grabs the nearest target and pulls it in, or, if none
 * is grabbed, starts a continuous window in which the next hit grabs the struck target. When the
 * pull ends, continuity stops and a BITE_CHARGE charge starts; each charge tick pins the victim in
 * front of the user. At charge end the bite deals damage, runs the subclass onBite effects and
 * sets the bit flag. Either the charge end or the continuity end then picks between the subclass
 * cooldown and MISS_COOLDOWN.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Shared "grab, pull in, then bite" core for bat bite abilities. Subclasses
 * supply the per-variant on-bite effects and the damage/piercing/cooldown
 * numbers. The base class handles the grab, the bite damage and a shared
 * particle and sound burst.
 */
public abstract class BatBiteAbility extends Ability {

    /** Continuity threshold in ticks set when the pull starts. */
    public static final float PULL_TIME = 200F;
    /** Bite charge duration in ticks. */
    public static final float BITE_CHARGE = 20F;
    /** Distance in front of the user to hold the victim during the charge. */
    public static final float HOLD_DISTANCE = 1F;
    /** Cooldown applied when no bite connects. */
    public static final float MISS_COOLDOWN = 100F;

    /**
     * The end event releases or keeps the grab and applies the miss cooldown; it also runs when
     * onPullEnd stops continuity.
     */
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addEndEvent(this::onContinuityEnd);
    protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Start, tick and end events make up the bite phase, which begins from onPullEnd.
     */
    protected final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    protected final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * The pull start and end events link the grab to continuity and to the charge.
     */
    protected final GrabEntityComponent grabComponent = new GrabEntityComponent(this, true, false, true, 2F)
            .addPullStartEvent(this::onPullStart)
            .addPullEndEvent(this::onPullEnd);
    /**
     * The try-hit and on-hit events let a hit during continuity become a grab.
     */
    protected final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this)
            .addTryHitEvent(this::tryHitEvent)
            .addOnHitEvent(this::onHitEvent);
    /**
     * Puts this ability in the GRAB_ABILITY pool.
     */
    protected final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /** Whether the bite connected this activation. Set in {@link #bite}, read via {@link #hasBitten} and used for cooldown branching. */
    private boolean bit;

    protected BatBiteAbility(AbilityCore<? extends BatBiteAbility> ability) {
        super(ability);
        // Registers every component so the Ability base drives it; each component's events are
        // already wired in its field initializer.
        this.addComponents(this.continuousComponent,
                this.dealDamageComponent,
                this.chargeComponent,
                this.animationComponent,
                this.grabComponent,
                this.hitTriggerComponent,
                this.poolComponent);
        // onUse is the only path that starts the grab or continuity sequence.
        this.addUseEvent(this::onUse);
    }

    /**
     * Flat damage for the bite, wrapped by AbilityDamage.of in bite.
     */
    public abstract float getDamage();

    /**
     * A value of zero or less makes bite skip adding ability piercing.
     */
    public abstract float getPiercing();

    /**
     * Used at charge end only when the bite connected; otherwise MISS_COOLDOWN applies.
     */
    public abstract float getCooldown();

    /**
     * Runs only after hurtTarget reports a hit, and before the particle and sound burst.
     */
    protected abstract void onBite(LivingEntity entity, LivingEntity target);

    public GrabEntityComponent getGrabComponent() {
        return this.grabComponent;
    }

    public boolean isBiting() {
        return this.chargeComponent.isCharging();
    }

    public boolean hasBitten() {
        return this.bit;
    }

    /**
     * Branching entry point. Does nothing while biting; while continuous,
     * releases the grab and stops; otherwise tries to grab the nearest target
     * and pull it, or starts continuity when no grab was made.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // A use during the charge is ignored, so the held victim and the bit flag stay
            // untouched.
            if (this.chargeComponent.isCharging()) {
                return;
            }

            // Cleared before each new attempt so the flag only reflects the current activation.
            this.bit = false;

            // A second use during the continuous window releases any grab and ends continuity;
            // onContinuityEnd then applies the miss cooldown if nothing is held.
            if (this.continuousComponent.isContinuous()) {
                this.grabComponent.release(entity);
                this.continuousComponent.stopContinuity(entity);
            } else if (this.grabComponent.getState() == GrabEntityComponent.GrabState.IDLE && this.grabComponent.grabNearest(entity, false)) {
                this.grabComponent.triggerPulling(entity);
            } else {
                // No target was in reach, so the continuous window opens and the hit trigger takes
                // over.
                this.continuousComponent.startContinuity(entity);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Bite failed to start", e);
        }
    }

    private HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, DamageSource damageSource, IAbility ability) {
        // A hit counts only while the window is open and nothing is held yet; outside that it
        // returns PASS.
        return this.continuousComponent.isContinuous() && !this.grabComponent.hasGrabbedEntity() ? HitTriggerComponent.HitResult.HIT : HitTriggerComponent.HitResult.PASS;
    }

    private boolean onHitEvent(LivingEntity entity, LivingEntity target, DamageSource damageSource, IAbility ability) {
        // Same condition as tryHitEvent; returning true outside the window leaves the hit alone.
        if (!(this.continuousComponent.isContinuous() && !this.grabComponent.hasGrabbedEntity())) {
            return true;
        }

        // A manual grab of the struck target jumps straight to startPulling, which fires
        // onPullStart.
        if (this.grabComponent.grabManually(entity, target)) {
            this.grabComponent.startPulling(entity);
        }

        // Gives the target ANTI_KNOCKBACK for a single tick, once per accepted hit.
        target.m_7292_(new MobEffectInstance(ModEffects.ANTI_KNOCKBACK.get(), 1));

        return false;
    }

    // ------------------------------------------------------------------
    // Pull callbacks
    // ------------------------------------------------------------------

    private void onPullStart(LivingEntity entity, IAbility ability) {
        // Sets the continuity threshold to PULL_TIME, 200 ticks, for as long as the pull lasts.
        this.continuousComponent.setThresholdTime(entity, PULL_TIME);
    }

    private void onPullEnd(LivingEntity entity, IAbility ability) {
        // Continuity is stopped before the charge starts, so onContinuityEnd sees the grab still
        // held and does not apply the miss cooldown.
        this.continuousComponent.stopContinuity(entity);

        if (this.grabComponent.canContinueGrab(entity)) {
            // A 20-tick charge starts only if the grab survived the pull; if not, the continuity
            // end has already applied MISS_COOLDOWN.
            this.chargeComponent.startCharging(entity, BITE_CHARGE);
        }
    }

    // ------------------------------------------------------------------
    // Continuity end: releases the grab unless the target is held. If
    // nothing is latched, start the miss cooldown.
    // ------------------------------------------------------------------

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Returns early when the level's f_46443_ flag is set, so the release and cooldown below
        // run only where that flag is false.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        // Any state other than GRABBED, such as mid-pull or idle, is released. A held victim is
        // kept for the charge.
        if (this.grabComponent.getState() != GrabEntityComponent.GrabState.GRABBED) {
            this.grabComponent.release(entity);
        }

        // The branch is skipped only when the grab can continue, and then onChargeEnd applies the
        // cooldown.
        if (!this.grabComponent.canContinueGrab(entity)) {
            // Nothing latched — charging was never started.
            this.cooldownComponent.startCooldown(entity, MISS_COOLDOWN);
        }
        // If a charge started, its end event owns the cooldown.
    }

    // ------------------------------------------------------------------
    // Charging callbacks
    // ------------------------------------------------------------------

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // The POINT_ARMS animation runs for the whole charge and is stopped in onChargeEnd.
        this.animationComponent.start(entity, ModAnimations.POINT_ARMS);
        // Plays at the user's position, volume 1.4 and pitch 0.7.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11731_, SoundSource.PLAYERS, 1.4F, 0.7F);
    }

    /**
     * Target point for the held victim: the horizontal look direction, set to length HOLD_DISTANCE
     * plus half of m_20205_. With m_20205_ = 0.6 that is 1 + 0.3 = 1.3 blocks ahead of the user at
     * the user's height.
     */
    public static Vec3 holdPosition(LivingEntity entity) {
        Vec3 look = entity.m_20154_();
        Vec3 flatLook = new Vec3(look.f_82479_, 0, look.f_82481_);
        // A look vector that is almost vertical flattens to almost nothing, so the direction from
        // the yaw is used in its place.
        if (flatLook.m_82556_() < 1.0E-4) {
            flatLook = Vec3.m_82498_(0, entity.m_146908_());
        }
        flatLook = flatLook.m_82541_().m_82490_(HOLD_DISTANCE + entity.m_20205_() * 0.5D);
        return entity.m_20182_().m_82549_(flatLook);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        // Stop the charge once the ability can't be used or the grab is lost.
        if (super.canUse(entity).isFail() || !this.grabComponent.canContinueGrab(entity)) {
            // Stopping here does not start a cooldown itself; the cooldown only comes from
            // onChargeEnd or onContinuityEnd.
            this.grabComponent.release(entity);
            this.chargeComponent.stopCharging(entity);
            return;
        }

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // Both effects last only 2 ticks and are renewed on every tick, so they lapse soon after
        // the charge stops ticking.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1));
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3));

        // Move the victim toward the hold position in front of the user.
        Vec3 hold = holdPosition(entity);
        // The velocity is the full gap from the victim to the hold point, so the victim is pulled
        // there within about one tick and kept there.
        AbilityHelper.setDeltaMovement(target, hold.m_82546_(target.m_20182_()), true);
        // Resets the victim's f_19789_ each tick while it is being carried.
        target.f_19789_ = 0F;
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        try {
            // The grab is checked again, since it may have been lost on the last tick; a lost grab
            // leaves bit false.
            if (this.grabComponent.canContinueGrab(entity)) {
                LivingEntity target = this.grabComponent.getGrabbedEntity();
                this.bite(entity, target);
                // The victim is released only after the bite, so onBite effects apply while it is
                // still held.
                this.grabComponent.release(entity);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Bite failed", e);
        }

        // Runs even if bite threw, so the animation and cooldown are never skipped by an
        // exception.
        this.animationComponent.stop(entity);
        // With bit true the subclass cooldown applies, otherwise MISS_COOLDOWN; for
        // BattoBiteAbility that is 500 or 100 ticks.
        this.cooldownComponent.startCooldown(entity, this.bit ? this.getCooldown() : MISS_COOLDOWN);
    }

    // ------------------------------------------------------------------
    // Bite payload — runs at charge end
    // ------------------------------------------------------------------

    public boolean bite(LivingEntity entity, LivingEntity target) {
        // A new source per bite, so piercing added below only affects this hit.
        AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
        if (this.getPiercing() > 0) {
            IDamageSourceHandler.getHandler(source).addAbilityPiercing(this.getPiercing(), this.getCore());
        }

        // Zeroes the victim's f_19802_ counter just before the damage call.
        target.f_19802_ = 0;

        boolean hit = this.dealDamageComponent.hurtTarget(entity, target, AbilityDamage.of(this.getDamage()), source);
        // A failed hurt leaves bit false and skips onBite and all effects.
        if (hit) {
            this.bit = true;
            this.onBite(entity, target);
            if (entity.m_9236_() instanceof ServerLevel level) {
                // Both particle bursts sit at 0.8 of the target's height, near its head: 8 and 10
                // particles with small spreads.
                level.m_8767_(ParticleTypes.f_123798_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.8D, target.m_20189_(), 8, 0.2D, 0.2D, 0.2D, 0.1D);
                level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.8D, target.m_20189_(), 10, 0.25D, 0.25D, 0.25D, 0.2D);
                level.m_5594_(null, target.m_20183_(), SoundEvents.f_11945_, SoundSource.PLAYERS, 1.4F, 0.6F);
                level.m_5594_(null, target.m_20183_(), SoundEvents.f_11733_, SoundSource.PLAYERS, 1.0F, 0.7F);
            }
        }
        // The result only feeds callers; onChargeEnd reads the bit flag instead.
        return hit;
    }
}
