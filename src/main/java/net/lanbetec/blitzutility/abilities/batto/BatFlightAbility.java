/*
 * Speed and acceleration rules for bat-form propelled flight, with values chosen by which of two
 * subclass-defined forms the entity is in. The fly form is faster than the assault form, the
 * m_20142_ flag picks the higher value in each, and outside both forms speed and acceleration are
 * zero.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * Shared base for bat flight abilities. Holds the speed and acceleration
 * tables and the height difference; subclasses implement the flags that
 * tell which form the entity is in.
 */
public abstract class BatFlightAbility extends PropelledFlightAbility {

    protected BatFlightAbility(AbilityCore<? extends BatFlightAbility> abilityCore) {
        super(abilityCore);
    }

    protected abstract boolean isFlyPoint(LivingEntity entity);

    protected abstract boolean isAssaultPoint(LivingEntity entity);

    @Override
    public float getMaxSpeed(LivingEntity entity) {
        // The fly form is checked first, so it wins if both flags are true. For example, fly form
        // with m_20142_ gives 1.25, assault form without it gives 0.45.
        if (this.isFlyPoint(entity)) {
            return entity.m_20142_() ? 1.25F : 0.75F;
        } else if (this.isAssaultPoint(entity)) {
            return entity.m_20142_() ? 0.85F : 0.45F;
        }

        // No bat form, no propulsion.
        return 0F;
    }

    @Override
    protected float getAcceleration(LivingEntity entity) {
        if (this.isFlyPoint(entity)) {
            // Acceleration doubles with m_20142_: 0.002 to 0.004 in fly form, 0.0015 to 0.003 in
            // assault form.
            return entity.m_20142_() ? 0.004F : 0.002F;
        } else if (this.isAssaultPoint(entity)) {
            return entity.m_20142_() ? 0.003F : 0.0015F;
        }

        return 0F;
    }

    @Override
    protected int getHeightDifference(LivingEntity entity) {
        // A fixed 50 for every entity and form.
        return 50;
    }

    @Override
    public float getSpeed(LivingEntity entity) {
        // Returns the inherited speed field unchanged, unlike getMaxSpeed, which depends on the
        // form.
        return this.speed;
    }
}
