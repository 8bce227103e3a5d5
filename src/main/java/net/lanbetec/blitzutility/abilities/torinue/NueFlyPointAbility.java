/*
 * Defines the mobility-focused nue transformation, a morph ability using the NUE_FLY morph. It
 * registers ten stat modifiers that apply only while morphed. It also hooks continuity start and
 * end to NueFlightAbility.setFlight, so flight is granted when the morph begins and revoked when
 * it ends. Because getTransformation returns NUE_FLY, NueHelper.isInFlyPoint reports true during
 * this morph, and NueFlightAbility then uses its faster fly-morph speeds.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import java.util.function.Predicate;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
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

public class NueFlyPointAbility extends MorphAbility {
   public static final RegistryObject<AbilityCore<NueFlyPointAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nue_fly_point", "Nue Fly Point", (id, name) -> {
      // The description text is registered under the blitzutility namespace and attached to the
      // ability's tooltip.
      Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("Transforms the user into a mythical nue, which focuses on mobility.", null)});
      return (new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, NueFlyPointAbility::new)).addDescriptionLine(desc).build("blitzutility");
   });
   /**
    * Each modifier reuses a shared morph UUID from AttributeHelper for its stat. This likely keeps
    * modifiers from different morphs on the same slot rather than stacking.
    */
   private static final AbilityAttributeModifier REGEN_RATE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_REGEN_RATE_UUID, INSTANCE, "Nue Fly Point Health Regeneration Speed Modifier", 0.25D, AttributeModifier.Operation.ADDITION);
   private static final AbilityAttributeModifier FALL_DAMAGE_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_FALL_RESISTANCE_UUID, INSTANCE, "Nue Fly Point Fall Damage Modifier", 500.0D, AttributeModifier.Operation.ADDITION);
   private static final AbilityAttributeModifier TOUGHNESS_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_TOUGHNESS_UUID, INSTANCE, "Nue Fly Point Toughness Modifier", 4.0D, AttributeModifier.Operation.ADDITION);
   private static final AbilityAttributeModifier STRENGTH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STRENGTH_UUID, INSTANCE, "Nue Fly Point Strength Modifier", 4.0D, AttributeModifier.Operation.ADDITION);
   /**
    * Unlike the rest, this modifier uses MULTIPLY_BASE, so it adds 1.6 times the base of
    * Attributes.f_22279_. For example, a base of 0.1 gains 0.16, for a total of 0.26.
    */
   private static final AbilityAttributeModifier SPEED_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_MOVEMENT_SPEED_UUID, INSTANCE, "Nue Fly Point Speed Modifier", 1.6D, AttributeModifier.Operation.MULTIPLY_BASE);
   private static final AbilityAttributeModifier ARMOR_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ARMOR_UUID, INSTANCE, "Nue Fly Point Armor Modifier", 12.0D, AttributeModifier.Operation.ADDITION);
   private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_STEP_HEIGHT_UUID, INSTANCE, "Nue Fly Point Step Height Modifier", 1.5D, AttributeModifier.Operation.ADDITION);
   private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_JUMP_BOOST_UUID, INSTANCE, "Nue Fly Point Jump Modifier", 5.0D, AttributeModifier.Operation.ADDITION);
   /**
    * The same modifier object is added to both block reach and entity reach, giving +2 to each.
    */
   private static final AbilityAttributeModifier REACH_MODIFIER = new AbilityAttributeModifier(AttributeHelper.MORPH_ATTACK_REACH_UUID, INSTANCE, "Nue Fly Point Reach Modifier", 2.0D, AttributeModifier.Operation.ADDITION);

   public NueFlyPointAbility(AbilityCore<NueFlyPointAbility> core) {
      super(core);
      // The stat modifiers only apply while the morph is active
      Predicate<LivingEntity> isMorphed = (entity) -> {
         return this.morphComponent.isMorphed();
      };
      this.statsComponent.addAttributeModifier(ModAttributes.REGEN_RATE, REGEN_RATE_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.FALL_RESISTANCE, FALL_DAMAGE_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(Attributes.f_22279_, SPEED_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP_HEIGHT_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ForgeMod.BLOCK_REACH, REACH_MODIFIER, isMorphed);
      this.statsComponent.addAttributeModifier(ForgeMod.ENTITY_REACH, REACH_MODIFIER, isMorphed);
      // Continuity start turns NueFlightAbility on and continuity end turns it off. Flight
      // therefore follows the lifetime of this ability's continuity.
      this.continuousComponent.addStartEvent(this::onContinuityStart).addEndEvent(this::onContinuityEnd);
   }

   private void onContinuityStart(LivingEntity entity, IAbility ability) {
      NueFlightAbility.setFlight(entity, true);
   }

   private void onContinuityEnd(LivingEntity entity, IAbility ability) {
      NueFlightAbility.setFlight(entity, false);
   }

   /**
    * Returning NUE_FLY here is what makes NueHelper.isInFlyPoint true while this ability is
    * active.
    */
   public MorphInfo getTransformation() {
      return (MorphInfo)BlitzUtilityMorphs.NUE_FLY.get();
   }
}
