/*
 * Registers a passive riding ability whose riding behaviour comes entirely from RideableAbility.
 * This class only supplies its registry entry, description, icon and a usability gate. The
 * constructor adds KirinHelper::requiresFlyPoint as a can-use check, so the inherited behaviour
 * only runs while that check passes.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.RideableAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class KirinRideableAbility extends RideableAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/kirin_fly_point.png");

    /**
     * The lambda receives the registry id and display name and builds the core from them. The
     * description text is registered under the "blitzutility" namespace with that same id.
     */
    public static final RegistryObject<AbilityCore<KirinRideableAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kirin_rideable", "Kirin Rideable", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("Allows other players to ride on your back.", null)
        );
        // AbilityType.PASSIVE is passed here, unlike the other Kirin abilities in this package,
        // which call the builder without a type.
        return new AbilityCore.Builder<KirinRideableAbility>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, KirinRideableAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.KIRIN_FLY))
                .build("blitzutility");
    });

    public KirinRideableAbility(AbilityCore<KirinRideableAbility> core) {
        super(core);
        this.addCanUseCheck(KirinHelper::requiresFlyPoint);
    }

}
