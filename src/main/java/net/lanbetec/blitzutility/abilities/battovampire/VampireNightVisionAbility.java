/*
 * Defines a passive ability that grants night vision while the user is in either vampire morph. A
 * can-use check gates the ability as a whole. The passive event checks the vampire point again on
 * each run before calling BattoNightVisionAbility.nightVision. The tooltip lists the fly and
 * assault morphs as requirements.
 */
package net.lanbetec.blitzutility.abilities.battovampire;

import net.lanbetec.blitzutility.abilities.batto.BattoHelper;
import net.lanbetec.blitzutility.abilities.batto.BattoNightVisionAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class VampireNightVisionAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/vampire_night_vision.png");

    public static final RegistryObject<AbilityCore<VampireNightVisionAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("vampire_night_vision", "Vampire Night Vision",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user gains passive night vision.", null));
                        // Registered as PASSIVE, with the description followed by a blank line and
                        // a tooltip naming both vampire morphs as required.
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE,
                                VampireNightVisionAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.VAMPIRE_FLY, BlitzUtilityMorphs.VAMPIRE_ASSAULT))
                                .build("blitzutility");
                    });

    public VampireNightVisionAbility(AbilityCore<VampireNightVisionAbility> core) {
        super(core);
        // Usable only when BattoHelper.requiresVampirePoint allows it. The during-passive handler
        // below adds its own per-call guard as well.
        this.addCanUseCheck(BattoHelper::requiresVampirePoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    /**
     * Applies night vision only when m_9236_().f_46443_ is false and BattoHelper.isVampirePoint
     * holds. If either check fails, that call does nothing. The nightVision helper from the
     * non-vampire ability does the actual work.
     */
    private void duringPassiveEvent(LivingEntity entity) {
        if (!entity.m_9236_().f_46443_ && BattoHelper.isVampirePoint(entity)) {
            BattoNightVisionAbility.nightVision(entity);
        }
    }
}
