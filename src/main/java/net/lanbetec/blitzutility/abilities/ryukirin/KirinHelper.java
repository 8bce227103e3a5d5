/*
 * Collects static checks and actions shared by the Kirin abilities: whether an entity holds the
 * Kirin fruit model, use conditions that each accept a different set of Kirin morphs, which point
 * is active, and the sleep paralysis effect. Each requires method returns the Result of
 * AbilityUseConditions.requiresMorph for its own morph list. applySleep stacks the effect's
 * duration using the two tick constants.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

public class KirinHelper {

    /**
     * Duration given when the target has no sleep paralysis instance yet.
     */
    public static final int SLEEP_TICKS = 100;

    /**
     * Ticks added on top of the remaining duration of an existing instance.
     */
    public static final int SLEEP_EXTEND_TICKS = 75;

    public static boolean hasKirin(LivingEntity entity) {
        return DevilFruitCapability.hasDevilFruit(entity, BlitzUtilityFruits.RYU_RYU_NO_MI_MODEL_KIRIN);
    }

    /**
     * Accepts any of the three Kirin morphs: heavy, fly or the alternate heavy.
     */
    public static Result requiresAnyPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability,
                new MorphInfo[]{BlitzUtilityMorphs.KIRIN_HEAVY.get(), BlitzUtilityMorphs.KIRIN_FLY.get(), BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get()});
    }

    /**
     * Accepts the alternate heavy morph or the fly morph, but not the plain KIRIN_HEAVY morph.
     */
    public static Result requiresBuckingForm(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability,
                new MorphInfo[]{BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get(), BlitzUtilityMorphs.KIRIN_FLY.get()});
    }

    public static Result requiresFlyPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability,
                new MorphInfo[]{BlitzUtilityMorphs.KIRIN_FLY.get()});
    }

    public static boolean isInFlyPoint(LivingEntity entity) {
        return BlitzUtilityMorphs.KIRIN_FLY.get().isActive(entity);
    }

    /**
     * True if either heavy variant is active on the entity.
     */
    public static boolean isInHeavyPoint(LivingEntity entity) {
        return BlitzUtilityMorphs.KIRIN_HEAVY.get().isActive(entity) || BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get().isActive(entity);
    }

    public static boolean isAsleep(LivingEntity entity) {
        return entity.m_21023_((MobEffect) BlitzUtilityEffects.SLEEP_PARALYSIS.get());
    }

    /**
     * Starts a new sleep or extends an existing one, always rebuilding the instance at amplifier
     * 0.
     */
    public static void applySleep(LivingEntity target) {
        MobEffectInstance instance = target.m_21124_((MobEffect) BlitzUtilityEffects.SLEEP_PARALYSIS.get());
        // With no instance, the duration is 100. With one whose m_19557_ value is 40, the duration
        // becomes 40 + 75 = 115.
        int duration = instance == null ? SLEEP_TICKS : instance.m_19557_() + SLEEP_EXTEND_TICKS;

        // m_21195_ is called for the effect only when an instance was found, before the new
        // instance is passed to m_7292_.
        if (instance != null) {
            target.m_21195_((MobEffect) BlitzUtilityEffects.SLEEP_PARALYSIS.get());
        }

        target.m_7292_(new MobEffectInstance((MobEffect) BlitzUtilityEffects.SLEEP_PARALYSIS.get(), duration, 0));
    }
}
