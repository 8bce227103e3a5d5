/*
 * Defines a passive flight ability that reuses BatFlightAbility's logic but points its morph
 * checks at the vampire forms. A can-use check limits it to users in a vampire point. The two
 * assault and fly point morph abilities toggle flight by passing this class's core to
 * BattoHelper.setFlight.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.abilities.batto.BatFlightAbility;
import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class VampireFlightAbility extends BatFlightAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/vampire_fly_point.png");

    /**
     * Registered as a PASSIVE ability. The only description line is a tooltip naming VAMPIRE_FLY
     * and VAMPIRE_ASSAULT as the required morphs.
     */
    public static final RegistryObject<AbilityCore<VampireFlightAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("vampire_flight", "Vampire Flight",
                    (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE,
                            VampireFlightAbility::new)
                            .setIcon(ICON)
                            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                    AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_FLY, BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                            .build("blitzutility"));

    public VampireFlightAbility(AbilityCore<VampireFlightAbility> core) {
        super(core);
        // This check is added on top of whatever checks the parent constructor installs, so the
        // ability is usable only when BattoHelper.requiresVampirePoint allows it.
        this.addCanUseCheck(BattoHelper::requiresVampirePoint);
    }

    /**
     * Replaces the parent's fly-point test, so the inherited flight logic reacts to the vampire
     * fly morph.
     */
    @Override
    protected boolean isFlyPoint(LivingEntity entity) {
        return BattoHelper.isVampireFly(entity);
    }

    /**
     * Replaces the parent's assault-point test with the vampire assault check.
     */
    @Override
    protected boolean isAssaultPoint(LivingEntity entity) {
        return BattoHelper.isVampireAssault(entity);
    }
}
