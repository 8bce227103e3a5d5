/*
 * Defines the Batto Fly Point morph ability. The constructor adds four stat modifiers that only
 * apply while the morph is active, and it hooks the continuity start and end events. Those hooks
 * call BattoHelper.setFlight to switch the player's BattoFlightAbility passive on or off.
 * getTransformation returns the BATTO_FLY morph, which is the same morph that
 * BattoHelper.isBattoFly checks, so being in this form also satisfies the flight passive's can-use
 * check.
 */
package net.lanbetec.blitzutility.abilities.batto;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Bat-fly morph for Batto. While morphed it grants attack speed, armor,
 * punch damage and toughness bonuses, and it toggles Batto flight when
 * the morph starts and ends.
 */
public class BattoFlyPointAbility extends MorphAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/batto_fly_point.png");

   public static final RegistryObject<AbilityCore<BattoFlyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
         "batto_fly_point",
         "Batto Fly Point",
         (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                  new Pair[]{ImmutablePair.of("Transforms the user into a nimble bat that can fly freely.", null)});
            return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, BattoFlyPointAbility::new)
                  .setIcon(ICON)
                  .addDescriptionLine(desc)
                  .build("blitzutility");
         });

   /**
    * These modifiers have to be declared below INSTANCE, because static initialisers run top to
    * bottom and would otherwise capture a null INSTANCE. This one adds a flat 1.0 to the attack
    * speed attribute.
    */
   private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER = new AbilityAttributeModifier(
         AttributeHelper.MORPH_ATTACK_SPEED_UUID, INSTANCE, "Batto Fly Point Attack Speed Modifier", 1.0D, AttributeModifier.Operation.ADDITION);
   /**
    * Adds a flat 5.0 armor while morphed.
    */
   private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(
         AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Batto Fly Point Armor Modifier", 5.0D, AttributeModifier.Operation.ADDITION);
   /**
    * Despite the "Strength" name, this modifier is attached to PUNCH_DAMAGE and adds a flat 4.0.
    */
   private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(
         AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Batto Fly Point Strength Modifier", 4.0D, AttributeModifier.Operation.ADDITION);
   /**
    * Adds a flat 1.0 to the mod's TOUGHNESS attribute.
    */
   private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(
         AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Batto Fly Point Toughness Modifier", 1.0D, AttributeModifier.Operation.ADDITION);

   public BattoFlyPointAbility(AbilityCore<BattoFlyPointAbility> core) {
      super(core);
      // The morph state is read each time the predicate is evaluated, so the bonuses turn off as
      // soon as the morph ends, without needing to be removed explicitly.
      Predicate<LivingEntity> isMorphed = entity -> super.morphComponent.isMorphed();
      this.statsComponent.addAttributeModifier(Attributes.f_22283_, ATTACK_SPEED_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);

      // Start enables flight and end disables it, so the flight passive follows the lifetime of
      // this continuous ability.
      this.continuousComponent
            .addStartEvent(this::onContinuityStart)
            .addEndEvent(this::onContinuityEnd);
   }

   private void onContinuityStart(LivingEntity entity, IAbility ability) {
      // setFlight does nothing on the client, for non-players, or when the entity lacks the
      // BattoFlightAbility passive; it also skips enabling while that passive is paused.
      BattoHelper.setFlight(entity, BattoFlightAbility.INSTANCE.get(), true);
   }

   private void onContinuityEnd(LivingEntity entity, IAbility ability) {
      // Disabling ignores the pause state, so ending the morph always removes flight.
      BattoHelper.setFlight(entity, BattoFlightAbility.INSTANCE.get(), false);
   }

   @Override
   public MorphInfo getTransformation() {
      return BlitzUtilityMorphs.BATTO_FLY.get();
   }
}
