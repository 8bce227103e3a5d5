/*
 * Registers a passive devil-fruit ability that lets other players ride the user's dragon form; the
 * riding itself comes from RideableAbility, and this subclass adds only its registry entry, icon,
 * tooltip and a use gate.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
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

public class SeiryuRideableAbility extends RideableAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/seiryu_rideable.png");

   /**
    * Registered under id "seiryu_rideable" as a PASSIVE ability; the second description line is a
    * required-morph tooltip listing SEIRYU_FLY, so the tooltip and the use gate below describe the
    * same requirement.
    */
   public static final RegistryObject<AbilityCore<SeiryuRideableAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("seiryu_rideable", "Seiryu Rideable", (id, name) -> {
      return new AbilityCore.Builder<SeiryuRideableAbility>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, SeiryuRideableAbility::new)
         .setIcon(ICON)
         .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("Allows other players to ride on the back of your dragon form.", null)))
         .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(new RegistryObject[]{BlitzUtilityMorphs.SEIRYU_FLY}))
         .build("blitzutility");
   });

   public SeiryuRideableAbility(AbilityCore<SeiryuRideableAbility> core) {
      super(core);
      // Use is allowed only when SeiryuHelper.requiresFlyPoint passes, on top of whatever checks
      // RideableAbility registers itself.
      this.addCanUseCheck(SeiryuHelper::requiresFlyPoint);
   }
}
