/*
 * Gathers static checks shared by the ratatoskr abilities. They are a use condition and a boolean
 * test that both accept either morph, plus a query and an application of the FLASH_FREEZE effect.
 * The class holds no state, and each method resolves its registry entries on every call.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class RatatoskrHelper {

    /**
     * Returns a Result for ability use checks. RatatoskrNightVisionAbility registers it as a
     * method reference.
     */
    public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, 
            (MorphInfo) BlitzUtilityMorphs.RATATOSKR_BRAIN.get(),
            (MorphInfo) BlitzUtilityMorphs.RATATOSKR_HEAVY.get());
    }

    public static boolean isInEitherPoint(LivingEntity entity) {
        return ((MorphInfo) BlitzUtilityMorphs.RATATOSKR_BRAIN.get()).isActive(entity) 
                || ((MorphInfo) BlitzUtilityMorphs.RATATOSKR_HEAVY.get()).isActive(entity);
    }

    public static boolean isFlashFrozen(LivingEntity target) {
        return target.m_21023_((MobEffect) BlitzUtilityEffects.FLASH_FREEZE.get());
    }

    public static void applyFlashFreeze(LivingEntity target, int duration) {
        // Amplifier 0 with both trailing flags false; the caller's duration is passed through
        // unchanged.
        target.m_7292_(new MobEffectInstance((MobEffect) BlitzUtilityEffects.FLASH_FREEZE.get(), duration, 0, false, false));
    }
}
