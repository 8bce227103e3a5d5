/*
 * Defines a hidden passive that hands FIRE_IMMUNITY to SourceImmunityAbility, which holds the
 * immunity logic. It has no can-use check, so nothing here ties it to a morph. Its isDamageTaken
 * override answers true for every entity, damage source and amount, and leaves the damage amount
 * unchanged.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.SourceImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;

public class NueImmunitiesAbility extends SourceImmunityAbility {
   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nue_fly_point.png");
   public static final RegistryObject<AbilityCore<NueImmunitiesAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nue_immunities", "Nue Immunities", (id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, NueImmunitiesAbility::new).setIcon(ICON).setHidden().build("blitzutility"));

   public NueImmunitiesAbility(AbilityCore<NueImmunitiesAbility> core) {
      super(core, FIRE_IMMUNITY);
   }

   public boolean isDamageTaken(LivingEntity entity, DamageSource damageSource, float amount) {
      return true;
   }
}
