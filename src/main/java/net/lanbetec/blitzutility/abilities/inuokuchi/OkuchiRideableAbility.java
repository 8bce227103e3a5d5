/*
 * Registers a passive devil-fruit ability that lets other players ride the user, usable only while
 * OkuchiHelper.requiresWalkPoint passes. Its tooltip holds the registered description plus a line
 * naming OKUCHI_WALK as the required morph, the same morph OkuchiWalkPointAbility returns from
 * getTransformation.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.RideableAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class OkuchiRideableAbility extends RideableAbility
{
    public static final RegistryObject<AbilityCore<OkuchiRideableAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("okuchi_rideable", "Okuchi Rideable", (id, name) ->
    {
        // Registers the one English description line under the blitzutility namespace and returns
        // it as components for the builder.
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("Allows other players to ride on your back.", null)
        );

        return new AbilityCore.Builder<OkuchiRideableAbility>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE,
                OkuchiRideableAbility::new)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.OKUCHI_WALK))
                .build("blitzutility");
    }
    );

    public OkuchiRideableAbility(AbilityCore<OkuchiRideableAbility> core)
    {
        super(core);
        // Added per instance in the constructor, so every created ability carries the walk-point
        // check.
        this.addCanUseCheck(OkuchiHelper::requiresWalkPoint);
    }
}
