/*
 * Runs one timed strike: using the ability starts a continuous phase of getDuration ticks, and the
 * start event resets the hit flag and plays the subclass animation. Each tick holds the user in
 * place. When the elapsed time first reaches getStrikeTick, the user lunges horizontally and the
 * first living target in line that HasshokenHelper.hurt reports as damaged receives onStrike. The
 * end event stops the animation and starts the cooldown. Subclasses supply only the animation,
 * timings, range, damage, cooldown and the on-hit effect.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.animations.HasshokenAnimation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Shared driver for a single hard strike in the Hasshoken: a short lunge along
 * the facing direction, a hit on the first target in line that takes damage,
 * then a cooldown. The animation and the stats are left to the subclass.
 */
public abstract class HasshokenStrikeAbility extends Ability {

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    protected final RangeComponent rangeComponent = new RangeComponent(this);
    protected final AnimationComponent animationComponent = new AnimationComponent(this);

    // Only deliver one blow per use even though the ability lasts more than a tick.
    private boolean struck;

    protected HasshokenStrikeAbility(AbilityCore<? extends HasshokenStrikeAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.rangeComponent, this.animationComponent);
        this.addUseEvent(this::onUse);
    }

    protected abstract AnimationId<HasshokenAnimation> getAnimation();

    /**
     * Length of the continuous phase in ticks; it is passed to startContinuity on use.
     */
    protected abstract int getDuration();

    /**
     * Elapsed continue time at which the single blow lands; it should be below getDuration, or the
     * blow never fires before the phase ends.
     */
    protected abstract int getStrikeTick();

    protected abstract float getRange();

    protected abstract float getDamage();

    protected abstract float getCooldown();

    protected abstract void onStrike(LivingEntity entity, LivingEntity target);

    /**
     * Errors while starting are logged instead of thrown, so a failed start leaves the ability
     * idle.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Using the ability again while the phase is running does nothing, so a strike cannot
            // be restarted partway through.
            if (!this.continuousComponent.isContinuous())
                this.continuousComponent.startContinuity(entity, this.getDuration());
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Hasshoken strike failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Reset here so each new use can land exactly one blow.
        this.struck = false;
        if (!entity.m_9236_().f_46443_)
            this.animationComponent.start(entity, this.getAnimation());
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // A 3-tick movement block is reapplied on every tick, so the user stays rooted for the
        // whole phase plus a short tail after it.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));

        // Skips the client side, any tick after the blow has landed, and every tick before the
        // strike tick; e.g. with strike tick 5, ticks 0 to 4 only apply the block.
        if (entity.m_9236_().f_46443_ || this.struck || this.continuousComponent.getContinueTime() < this.getStrikeTick())
            return;

        // Set before targets are checked, so a whiff still counts as the one blow for this use.
        this.struck = true;

        // Built from yaw alone with pitch 0, so the lunge is horizontal whatever the user's pitch.
        Vec3 look = Vec3.m_82498_(0.0F, entity.m_146908_());
        // Horizontal speed becomes 0.35 along the facing, and the current vertical velocity is
        // kept.
        AbilityHelper.setDeltaMovement(entity, look.f_82479_ * 0.35, entity.m_20184_().f_82480_, look.f_82481_ * 0.35);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.0F, 1.5F);

        // The line check uses the subclass range and a width of 1.4.
        List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity, this.getRange(), 1.4F);
        for (LivingEntity target : targets) {
            if (target == entity)
                continue;
            // Only a target that actually takes damage triggers onStrike, and the break stops
            // after the first one, so at most one target is hit per use.
            if (HasshokenHelper.hurt(this, this.dealDamageComponent, entity, target, this.getDamage(), 0.5F)) {
                this.onStrike(entity, target);
                break;
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, this.getCooldown());
    }
}
