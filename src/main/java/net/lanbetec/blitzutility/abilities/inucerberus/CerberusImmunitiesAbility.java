/*
 * Registers a hidden passive devil-fruit ability under the id cerberus_immunities. Its behaviour
 * comes from SourceImmunityAbility, set up here with FIRE_IMMUNITY, and its only override answers
 * the damage-taken query with true.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.SourceImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;

public class CerberusImmunitiesAbility extends SourceImmunityAbility {

   /**
    * Reuses the cerberus_walk_point texture path rather than a texture of its own.
    */
   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/cerberus_walk_point.png");

   public static final RegistryObject<AbilityCore<CerberusImmunitiesAbility>> INSTANCE =
         BlitzUtilityModRegistry.registerAbility("cerberus_immunities", "Cerberus Immunities",
               (id, name) -> new AbilityCore.Builder<>(id, name,
                     AbilityCategory.DEVIL_FRUITS,
                     AbilityType.PASSIVE,
                     CerberusImmunitiesAbility::new)
                     .setIcon(ICON)
                     .setHidden()
                     .build("blitzutility")
         );

   public CerberusImmunitiesAbility(AbilityCore<CerberusImmunitiesAbility> core) {
      // FIRE_IMMUNITY is the single immunity this ability is built with.
      super(core, FIRE_IMMUNITY);
   }

   @Override
   public boolean isDamageTaken(LivingEntity entity, DamageSource source, float amount) {
      // Ignores the entity, source and amount, and returns true for every call.
      return true;
   }
}
