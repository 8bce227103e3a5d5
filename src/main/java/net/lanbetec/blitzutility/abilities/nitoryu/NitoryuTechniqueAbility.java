/*
 * Runs a timed two-sword technique as a continuous hold. Using the ability checks canBegin and
 * starts the hold for holdTime ticks. onStart resets the strike counter and begins either the
 * Nigiri opener or the main animation, and each tick fires the next strike once it is due. Strike
 * timing comes from the continuous component's elapsed time, shifted by nigiriOffset when the
 * opener runs, and nextStrike walks strikeTicks in order. Subclasses supply mode, animation,
 * cooldown and the strike itself, using the shared projectile, cone and particle helpers; when the
 * hold ends the animation stops and the cooldown starts.
 */
package net.lanbetec.blitzutility.abilities.nitoryu;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.animations.NitoryuAnimation;
import net.lanbetec.blitzutility.entities.projectiles.nitoryu.NitoryuSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Shared base for Nitoryu techniques: a continuous hold that optionally opens
 * with the Nigiri stance, performs each strike at its tick, wears both swords
 * after every strike and starts the cooldown when it ends.
 */
public abstract class NitoryuTechniqueAbility extends Ability {

    /**
     * All three events hang off this one component, so the startContinuity call in onUse is what
     * leads to onStart, then onTick on each tick of the hold, then onEnd.
     */
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    protected final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Index into strikeTicks of the next strike to fire. It is reset to 0 on every start and only
     * advanced in onTick, so each strike index reaches strike at most once per hold.
     */
    private int nextStrike;
    /**
     * False while the Nigiri opener runs. onStart sets it from nigiri() and startTechnique sets it
     * true, which switches onTick from opener ticks to strike checks.
     */
    private boolean techniqueStarted;

    protected NitoryuTechniqueAbility(AbilityCore<? extends NitoryuTechniqueAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.animationComponent);
        // Both checks must pass before onUse runs, which is how the two-sword requirement in the
        // descriptions is enforced.
        this.addCanUseCheck(NitoryuHelper::requiresTwoSwords);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    /** The animation mode of the technique, which also gives the default strike tick */
    protected abstract NitoryuAnimation.Mode mode();

    /** The animation played while the technique runs */
    protected abstract AnimationId<NitoryuAnimation> animation();

    /** Cooldown started when the technique ends */
    protected abstract float cooldown();

    /** Performs the strike with the given index */
    protected abstract void strike(LivingEntity entity, ServerLevel level, int strike);

    /** Whether the technique opens with the Nigiri stance */
    protected boolean nigiri() {
        return false;
    }

    /** The ticks (after the Nigiri opener, if any) at which each strike happens */
    protected int[] strikeTicks() {
        // Defaults to a single strike at the mode's strike tick. onTick compares elapsed time only
        // against the entry at nextStrike, so overriding arrays are read in order.
        return new int[] { this.mode().strikeTick() };
    }

    /** Whether the user is rooted while the technique plays */
    protected boolean blocksMovement() {
        return true;
    }

    /** Extra check before the technique starts */
    protected boolean canBegin(LivingEntity entity) {
        return true;
    }

    /** Ticks the Nigiri opener adds before the technique itself */
    public int nigiriOffset() {
        // The 20 here matches the time >= 20 check in onTick that ends the opener.
        return this.nigiri() ? 20 : 0;
    }

    /** Total length of the hold in ticks */
    public int holdTime() {
        var strikes = this.strikeTicks();
        // The hold ends six ticks after the last strike tick, so the final strike lands before
        // onEnd; e.g. a Nigiri technique with strikes {8, 14} holds for 20 + 14 + 6 = 40 ticks.
        return this.nigiriOffset() + strikes[strikes.length - 1] + 6;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Returns early while a hold is already running, so a repeat use never calls
            // startContinuity mid-technique.
            if (this.continuousComponent.isContinuous() || !this.canBegin(entity))
                return;
            this.continuousComponent.startContinuity(entity, this.holdTime());
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Nitoryu technique failed to start", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // These fields are reset before the client-side return below, so onTick, which runs
        // wherever it is called, sees the right opener state.
        this.nextStrike = 0;
        // Without the opener the technique counts as started at once; with it, onTick handles
        // opener ticks until startTechnique flips this.
        this.techniqueStarted = !this.nigiri();

        // animations and sounds are started server-side only
        if (entity.m_9236_().f_46443_)
            return;

        if (this.nigiri()) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.NITORYU_NIGIRI);
            // This opener cue plays only on the server; the main animation and sound follow later
            // from onTick through startTechnique.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1.2f, 0.7f);
        } else
            this.startTechnique(entity);
    }

    /**
     * Called either straight from onStart or from onTick once the opener reaches 20 ticks; it
     * marks the technique started before playing its animation and sound.
     */
    private void startTechnique(LivingEntity entity) {
        this.techniqueStarted = true;
        this.animationComponent.start(entity, this.animation());
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11672_, SoundSource.PLAYERS, 1.0f, 1.3f);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // The root effect lasts 3 ticks and is reapplied every tick, so it lapses soon after the
        // hold ends, or after the opener for techniques that don't block movement.
        try {
            // root the user during the Nigiri opener and for movement-blocking techniques
            if (this.blocksMovement() || this.continuousComponent.getContinueTime() < this.nigiriOffset())
                entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));

            // Everything past this point needs a ServerLevel, so on the client only the root above
            // applies.
            if (!(entity.m_9236_() instanceof ServerLevel level))
                return;

            // Ticks elapsed since the hold began, opener included, which is why strike ticks are
            // shifted by nigiriOffset below.
            var time = this.continuousComponent.getContinueTime();

            if (!this.techniqueStarted) {
                this.nigiriTick(entity, level, time);
                // The opener ends at tick 20 and strikes are then measured from there; e.g. a
                // strike tick of 8 fires once time reaches 28.
                if (time >= 20)
                    this.startTechnique(entity);
                return;
            }

            var strikes = this.strikeTicks();
            // At most one strike fires per tick; if two entries are already due, the second waits
            // for the following tick.
            if (this.nextStrike < strikes.length && time >= this.nigiriOffset() + strikes[this.nextStrike]) {
                // The post-increment advances the counter before strike runs, so a strike that
                // throws is logged by the catch below and not retried.
                var index = this.nextStrike++;
                this.strike(entity, level, index);
                // each strike wears both swords
                NitoryuHelper.wearSwords(entity);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Nitoryu technique tick failed", e);
        }
    }

    // particles in front of the user and a sound cue while the Nigiri stance charges
    private void nigiriTick(LivingEntity entity, ServerLevel level, float time) {
        // The particle point sits 0.7 times the look's horizontal components ahead of the user, at
        // the added height less 0.35.
        var look = entity.m_20154_();
        var steel = entity.m_20182_().m_82520_(look.f_82479_ * 0.7, entity.m_20192_() - 0.35, look.f_82481_ * 0.7);
        // With whole-tick times the burst appears on opener ticks 0, 4, 8, 12 and 16, and the
        // sound plays once at tick 10.
        if (time % 4 == 0)
            level.m_8767_(ParticleTypes.f_123797_, steel.f_82479_, steel.f_82480_, steel.f_82481_, 3, 0.15, 0.15, 0.15, 0.05);
        if (time == 10)
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 0.9f, 1.6f);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // The cooldown starts only when the hold ends, so time spent in the hold does not count
        // toward it.
        this.cooldownComponent.startCooldown(entity, this.cooldown());
    }

    // ---- helpers for strikes ------------------------------------------------

    /** Plays the swing sounds */
    protected void slashSound(LivingEntity entity) {
        // The first sound's pitch varies from 0.8 upward by up to 0.2, drawn from the entity's
        // random source.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.4f, 0.8f + entity.m_217043_().m_188501_() * 0.2f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0f, 0.7f);
    }

    /** Creates a slash projectile, offset sideways by {@code xOffset} (positive to the right) and vertically by {@code yOffset}, aimed along the look with an added yaw of {@code rotation} */
    protected NitoryuSlashProjectile shoot(LivingEntity entity, EntityType<? extends NitoryuSlashProjectile> type, float damage, float armorPenetration, float speed, float rotation, double xOffset, double yOffset, int life) {
        var slash = new NitoryuSlashProjectile(type, entity.m_9236_(), entity, this, damage, armorPenetration, life);
        var yaw = entity.m_146908_();
        var yawRad = Math.toRadians(yaw);
        // Right-hand vector from yaw: at yaw 0 it is (-1, 0) on x and z, so a positive xOffset
        // moves the slash toward negative x.
        var rightX = -Math.cos(yawRad);
        var rightZ = -Math.sin(yawRad);
        // Spawn height is the entity's y plus its m_20192_ value, less 0.6, plus yOffset.
        slash.m_6034_(entity.m_20185_() + rightX * xOffset, entity.m_20186_() + entity.m_20192_() - 0.6D + yOffset, entity.m_20189_() + rightZ * xOffset);
        // Pitch is taken from the user and rotation is added to the yaw, so a value of 3 turns the
        // slash 3 degrees sideways.
        slash.m_37251_(entity, entity.m_146909_(), yaw + rotation, 0.0f, speed, 0.0f);
        return slash;
    }

    /** Adds the projectile to the world */
    protected void spawn(LivingEntity entity, NitoryuSlashProjectile slash) {
        // Kept apart from shoot so callers can configure the projectile, such as pass-through or
        // block cutting, before it enters the world.
        entity.m_9236_().m_7967_(slash);
    }

    /** Damages enemies within a forward cone and returns those that were hit */
    protected List<LivingEntity> hitCone(LivingEntity entity, double length, double halfWidth, float damage, float armorPenetration) {
        var hit = new ArrayList<LivingEntity>();
        // Only targets for which hurt reports success are returned and get hit particles, so
        // callers apply effects only to enemies that took damage.
        for (var target : NitoryuHelper.targetsInCone(entity, length, halfWidth, 2.5)) {
            if (NitoryuHelper.hurt(this, this.dealDamageComponent, entity, target, damage, armorPenetration)) {
                hit.add(target);
                if (entity.m_9236_() instanceof ServerLevel level)
                    level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(), 10, 0.3, 0.3, 0.3, 0.25);
            }
        }
        return hit;
    }

    /** The flat, normalized look direction */
    protected Vec3 forward(LivingEntity entity) {
        var look = entity.m_20154_();
        // The vertical component is dropped before normalizing, so looking up or down doesn't
        // shorten the horizontal reach.
        return new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_();
    }

    /** A particle arc in front of the user, moving between the given sides and heights */
    protected void arcParticles(ServerLevel level, LivingEntity entity, double length, double hiBeam, double loBeam, double fromSide, double toSide, int count) {
        var forward = this.forward(entity);
        // Horizontal perpendicular of forward. With forward (0, 0, 1) it gives (-1, 0, 0),
        // matching the right vector in shoot, so positive lateral values lie on the user's right.
        var side = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
        for (int i = 0; i <= count; i++) {
            // count + 1 points are placed, with t running from 0 to 1 inclusive.
            double t = (double) i / count;
            double lat = fromSide + (toSide - fromSide) * t;
            double height = hiBeam + (loBeam - hiBeam) * t;
            // The reach bows outward: 0.55 of length at both ends and the full length at t = 0.5;
            // e.g. length 2.2 gives 1.21 at the ends and 2.2 in the middle.
            double reach = length * (0.55 + 0.45 * Math.sin(Math.PI * t));
            var point = entity.m_20182_().m_82549_(forward.m_82490_(reach)).m_82549_(side.m_82490_(lat));
            // Heights are relative to the entity's y, so the arc moves from hiBeam to loBeam as t
            // grows.
            level.m_8767_(ParticleTypes.f_123766_, point.f_82479_, entity.m_20186_() + height, point.f_82481_, 1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123796_, point.f_82479_, entity.m_20186_() + height, point.f_82481_, 1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    /** A line of particles along the flat look direction */
    protected void sweepParticles(ServerLevel level, LivingEntity entity, double length, double height, int count) {
        var look = entity.m_20154_();
        var from = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        for (int i = 0; i < count; i++) {
            // Points run from length/count out to exactly length; the user's own position is
            // skipped.
            var t = (i + 1) / (double) count;
            var point = entity.m_20182_().m_82549_(from.m_82490_(length * t));
            level.m_8767_(ParticleTypes.f_123766_, point.f_82479_, entity.m_20186_() + height, point.f_82481_, 1, 0.1, 0.1, 0.1, 0);
        }
    }
}
