/*
 * Drives a toggled sword barrage for subclasses, which supply hold time, cooldown, jab damage,
 * disarm ticks, jabs per tick and spread. Using the ability starts a continuity or stops the
 * running one. Each tick pins the user in place and, on the server, fires the subclass's number of
 * jab projectiles at each fire interval, alternating sides through a counter that carries across
 * ticks. A second use or a lost sword stops the barrage, and the end event starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.HummingJabProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Base for held sword barrages: while active, the user hums and fires
 * alternating left and right jab projectiles every fire interval.
 */
public abstract class HummingBarrageAbility extends Ability
{
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    protected final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Counts every jab fired this barrage, and its parity picks the side: with three jabs per
     * volley the sides run left, right, left, then right, left, right.
     */
    private int jabs;

    protected HummingBarrageAbility(AbilityCore<? extends HummingBarrageAbility> core)
    {
        super(core);
        this.addComponents(this.continuousComponent, this.animationComponent);
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addUseEvent(this::onUse);
    }

    protected abstract float getHoldTime();

    protected abstract float getCooldown();

    protected abstract float getJabDamage(LivingEntity entity);

    protected abstract int getDisarmTicks();

    protected abstract int getJabsPerTick();

    protected abstract double getSpread();

    /**
     * Ticks between volleys; the default of 2 fires on every even continuity tick.
     */
    protected int getFireInterval()
    {
        return 2;
    }

    private void onUse(LivingEntity entity, IAbility ability)
    {
        try
        {
            // A second use while active ends the barrage early; the end event still starts the
            // full cooldown.
            if (this.continuousComponent.isContinuous())
            {
                this.continuousComponent.stopContinuity(entity);
            }
            else
            {
                this.continuousComponent.startContinuity(entity, this.getHoldTime());
            }
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Humming barrage failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability)
    {
        // Reset so each barrage opens with a left jab.
        this.jabs = 0;

        if (!entity.m_9236_().f_46443_)
        {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_RAPID);
            HummingSwordHelper.hum(entity, 1.4F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability)
    {
        // the user is held in place while the barrage runs
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));

        // Everything below runs only on the server; the client only receives the movement block.
        if (entity.m_9236_().f_46443_)
            return;

        // Losing the sword mid-barrage stops the continuity, which also starts the cooldown
        // through onEnd.
        if (AbilityUseConditions.requiresSword(entity, this).isFail())
        {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        int time = (int) this.continuousComponent.getContinueTime();
        // Worked example: with an interval of 3, volleys fire only at continue times divisible by
        // 3, and because this return skips the other ticks the swing fires at multiples of 6 and
        // the hum at multiples of 24.
        if (time % this.getFireInterval() != 0)
            return;

        float damage = this.getJabDamage(entity);
        double spread = this.getSpread();
        // Horizontal vector 90 degrees off the user's yaw with zero pitch, used to scatter jab
        // origins sideways.
        Vec3 right = Vec3.m_82498_(0, entity.m_146908_() + 90);

        for (int i = 0; i < this.getJabsPerTick(); i++)
        {
            boolean left = this.jabs++ % 2 == 0;
            HummingJabProjectile jab = new HummingJabProjectile(entity.m_9236_(), entity, this, damage, this.getDisarmTicks(), left);

            // Each jab gets its own random sideways shift scaled by spread, plus a vertical shift
            // at 0.6 of that scale.
            Vec3 offset = right.m_82490_((WyHelper.randomDouble() * spread)).m_82520_(0, WyHelper.randomDouble() * spread * 0.6D, 0);
            // Jabs start 0.3 below eye height plus the offset and are then launched along the
            // user's pitch and yaw.
            jab.m_6034_(entity.m_20185_() + offset.f_82479_, entity.m_20188_() - 0.3D + offset.f_82480_, entity.m_20189_() + offset.f_82481_);
            jab.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, 2.4F, 2);
            entity.m_9236_().m_7967_(jab);
        }

        // The swing and sound follow their own even-tick cadence, with a pitch from 1.6 up to just
        // under 1.9.
        if (time % 2 == 0)
        {
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_,
                    SoundSource.PLAYERS, 0.6F, 1.6F + entity.m_217043_().m_188501_() * 0.3F);
        }
        // Hum pitch ranges from 1.2 up to just under 1.8.
        if (time % 8 == 0)
            HummingSwordHelper.hum(entity, 1.2F + entity.m_217043_().m_188501_() * 0.6F);
    }

    private void onEnd(LivingEntity entity, IAbility ability)
    {
        this.animationComponent.stop(entity);
        // The cooldown comes from getCooldown regardless of how long the barrage lasted.
        this.cooldownComponent.startCooldown(entity, this.getCooldown());
    }
}
