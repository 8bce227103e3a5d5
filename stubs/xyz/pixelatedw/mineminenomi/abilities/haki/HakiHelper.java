// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class HakiHelper {
    private static final int MAX_OVERUSE = 2500;
    private static final int DEFAULT_HAOSHOKU_COLOUR = 0xFF0000;

    private static boolean isActive(LivingEntity entity, AbilityCore<? extends Ability> core) {
        Ability ability = AbilityCapability.getEquippedAbility(entity, core);
        return ability != null && ability.isContinuous();
    }

    public static boolean hasInfusionActive(LivingEntity entity) {
        return isActive(entity, HaoshokuHakiInfusionAbility.INSTANCE.get());
    }

    public static boolean hasBusoEmissionActive(LivingEntity entity) {
        return isActive(entity, BusoshokuHakiEmissionAbility.INSTANCE.get());
    }

    public static boolean hasBusoInternalDestructionActive(LivingEntity entity) {
        return isActive(entity, BusoshokuHakiInternalDestructionAbility.INSTANCE.get());
    }

    public static boolean hasImbuingActive(LivingEntity entity, boolean checkEmission, boolean checkInfusion) {
        return isActive(entity, BusoshokuHakiImbuingAbility.INSTANCE.get())
                || (checkEmission && hasBusoEmissionActive(entity))
                || (checkInfusion && hasInfusionActive(entity));
    }

    public static boolean canEnableHaki(LivingEntity entity) {
        return !entity.m_21023_(ModEffects.HAKI_OVERUSE.get()) && !checkForHakiOveruse(entity, MAX_OVERUSE);
    }

    public static boolean checkForHakiOveruse(LivingEntity entity, int overuse) {
        return HakiCapability.get(entity).map(haki -> haki.getHakiOveruse() >= overuse).orElse(false);
    }

    public static int getHaoshokuColour(LivingEntity entity) {
        return DEFAULT_HAOSHOKU_COLOUR;
    }
}
