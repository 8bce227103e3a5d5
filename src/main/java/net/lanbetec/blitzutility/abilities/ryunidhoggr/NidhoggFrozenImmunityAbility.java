/*
 * Declares a hidden passive devil-fruit ability whose immunity list holds the FROZEN and FROSTBITE
 * effects, leaving the immunity handling to EffectImmunityAbility. The registered core creates
 * instances through the constructor, which passes the one shared immunity list to the parent.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class NidhoggFrozenImmunityAbility extends EffectImmunityAbility {

    /**
     * Static, so the list is built once when the class loads and every instance shares it.
     */
    private static final EffectImmunityAbility.ImmunityInfo IMMUNITY_INFO = new EffectImmunityAbility.ImmunityInfo()
            .addImmunityEffects(ModEffects.FROZEN, ModEffects.FROSTBITE);

    /**
     * The core's factory is the constructor reference, so each instance it creates receives
     * IMMUNITY_INFO.
     */
    public static final RegistryObject<AbilityCore<NidhoggFrozenImmunityAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("nidhogg_frozen_immunity", "Nidhogg Frozen Immunity", (id, name) ->
                    new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, NidhoggFrozenImmunityAbility::new)
                            .setHidden()
                            .build("blitzutility"));

    public NidhoggFrozenImmunityAbility(AbilityCore<? extends NidhoggFrozenImmunityAbility> core) {
        // The raw cast hands the wildcard core to the parent constructor.
        super((AbilityCore) core, IMMUNITY_INFO);
    }

}
