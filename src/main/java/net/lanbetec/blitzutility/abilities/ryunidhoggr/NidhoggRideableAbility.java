/*
 * A passive ability that lets other players ride the user, built on RideableAbility. Its only
 * added rule is a can-use check that requires the fly form. It also carries a tooltip line naming
 * that form.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.abilities.RideableAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class NidhoggRideableAbility extends RideableAbility {

    /**
     * The icon is the shared fly-point texture.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/nidhogg_fly_point.png");

    /**
     * The description text below states the same number 4 on its own, so the two must be changed
     * together by hand.
     */
    public static final int MAX_RIDERS = 4;

    public static final RegistryObject<AbilityCore<NidhoggRideableAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("nidhogg_rideable", "Nidhogg Rideable", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText(
                        "blitzutility", id, new Pair[]{ImmutablePair.of(
                                "Allows up to 4 other players to ride on your back.", null)});
                // Unlike the other Nidhogg passives here, this one is not hidden.
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS,
                        AbilityType.PASSIVE, NidhoggRideableAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(
                                        BlitzUtilityMorphs.NIDHOGG_FLY))
                        .build("blitzutility");
            });

    public NidhoggRideableAbility(AbilityCore<NidhoggRideableAbility> core) {
        super(core);
        // The heavy form is not enough here; only NIDHOGG_FLY passes requiresFlyPoint.
        this.addCanUseCheck(NidhoggHelper::requiresFlyPoint);
    }
}
