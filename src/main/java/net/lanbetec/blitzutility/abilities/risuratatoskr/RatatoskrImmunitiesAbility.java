/*
 * Defines a hidden passive ability that hands a fixed immunity list to the effect-immunity base
 * class. The list covers the FROZEN and FROSTBITE effects and this mod's FLASH_FREEZE, the same
 * effect RatatoskrHelper applies.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class RatatoskrImmunitiesAbility extends EffectImmunityAbility {

    /**
     * Built once when the class initialises and passed to every instance through the constructor.
     */
    private static final EffectImmunityAbility.ImmunityInfo IMMUNITY_INFO = 
        new EffectImmunityAbility.ImmunityInfo()
            .addImmunityEffects(
                ModEffects.FROZEN,
                ModEffects.FROSTBITE,
                BlitzUtilityEffects.FLASH_FREEZE
            );
    public static final RegistryObject<AbilityCore<RatatoskrImmunitiesAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("ratatoskr_immunities", "Ratatoskr Immunities", (id, name) -> {
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, RatatoskrImmunitiesAbility::new)
                        .setHidden()
                        .build("blitzutility");
            });

    public RatatoskrImmunitiesAbility(AbilityCore<? extends RatatoskrImmunitiesAbility> core) {
        // The raw AbilityCore cast drops the wildcard type so the core can be handed to the
        // superclass constructor.
        super((AbilityCore) core, IMMUNITY_INFO);
    }

}
