/*
 * Defines the Batto flight passive on top of BatFlightAbility and ties it to Batto's two bat
 * morphs. A can-use check blocks it outside those morphs, and the two overrides point the parent's
 * fly and assault tests at Batto's morph predicates in BattoHelper.
 */
package net.lanbetec.blitzutility.abilities.batto;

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

/**
 * Batto's passive flight, usable only while in the Fly Point or
 * Assault Point morph.
 */
public class BattoFlightAbility extends BatFlightAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/batto_fly_point.png");

   /**
    * Registered as a PASSIVE because BattoHelper.setFlight looks it up with getPassiveAbility
    * using this INSTANCE; with any other type that lookup would return null and the Fly Point
    * morph could not switch flight on.
    */
   public static final RegistryObject<AbilityCore<BattoFlightAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
         "batto_flight",
         "Batto Flight",
         (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, BattoFlightAbility::new)
               .setIcon(ICON)
               .addDescriptionLine(
                     AbilityDescriptionLine.NEW_LINE,
                     AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.BATTO_FLY, BlitzUtilityMorphs.BATTO_ASSAULT))
               .build("blitzutility"));

   public BattoFlightAbility(AbilityCore<BattoFlightAbility> core) {
      super(core);
      // Fails the use check unless a Batto Fly or Assault morph is active.
      addCanUseCheck(BattoHelper::requiresBattoPoint);
   }

   @Override
   protected boolean isFlyPoint(LivingEntity entity) {
      // The parent's fly-point test is answered by checking whether the BATTO_FLY morph is active.
      return BattoHelper.isBattoFly(entity);
   }

   @Override
   protected boolean isAssaultPoint(LivingEntity entity) {
      // The parent's assault-point test is answered by checking whether the BATTO_ASSAULT morph is
      // active.
      return BattoHelper.isBattoAssault(entity);
   }
}
