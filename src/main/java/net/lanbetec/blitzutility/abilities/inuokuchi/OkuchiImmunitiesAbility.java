/*
 * Grants a hidden passive ability that gives resistance level 8 against the mod's FROZEN,
 * FROSTBITE and ICE_ONI_FROSTBITE effects by handing a fixed immunity table to
 * EffectImmunityAbility.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class OkuchiImmunitiesAbility extends EffectImmunityAbility
{

    private static final int RESISTANCE = 8;

    /**
     * Built once and shared by every instance; each of the three effects gets the same resistance,
     * written inline as 8.
     */
    private static final EffectImmunityAbility.ImmunityInfo IMMUNITY_INFO = new EffectImmunityAbility.ImmunityInfo().addResistanceEffect(ModEffects.FROZEN, 8).addResistanceEffect(ModEffects.FROSTBITE, 8).addResistanceEffect(ModEffects.ICE_ONI_FROSTBITE, 8);

    /**
     * Registered as a hidden PASSIVE devil-fruit ability under the blitzutility namespace.
     */
    public static final RegistryObject<AbilityCore<OkuchiImmunitiesAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("okuchi_immunities", "Okuchi Immunities", (id, name) -> new AbilityCore.Builder<OkuchiImmunitiesAbility>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, OkuchiImmunitiesAbility::new).setHidden().build("blitzutility"));

    public OkuchiImmunitiesAbility(AbilityCore<? extends OkuchiImmunitiesAbility> core)
    {
        // Every instance passes the same static table to the parent.
        super(core, IMMUNITY_INFO);
    }
}
