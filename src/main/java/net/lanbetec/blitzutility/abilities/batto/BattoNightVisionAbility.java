/*
 * Defines a Batto passive that keeps Night Vision on the user while a Batto bat morph is active.
 * The can-use check and the during-passive event both require a Batto point morph. The event then
 * calls nightVision, which refreshes the effect only when it is missing or close to running out.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

/**
 * Bat-fruit passive that grants Night Vision while the user is in any of
 * Batto's bat points (Fly Point / Assault Point).
 */
public class BattoNightVisionAbility extends PassiveAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/batto_night_vision.png");

   /**
    * Registered as PASSIVE, so its during-passive event fires repeatedly instead of the ability
    * being cast.
    */
   public static final RegistryObject<AbilityCore<BattoNightVisionAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
         "batto_night_vision",
         "Batto Night Vision",
         (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                  new Pair[]{ImmutablePair.of("The user gains passive night vision.", null)});
            return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, BattoNightVisionAbility::new)
                  .setIcon(ICON)
                  .addDescriptionLine(desc)
                  .addDescriptionLine(
                        AbilityDescriptionLine.NEW_LINE,
                        AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.BATTO_FLY, BlitzUtilityMorphs.BATTO_ASSAULT))
                  .build("blitzutility");
         });

   public BattoNightVisionAbility(AbilityCore<BattoNightVisionAbility> core) {
      super(core);
      // Blocks the passive outside both Batto morphs.
      this.addCanUseCheck(BattoHelper::requiresBattoPoint);
      // The event below does the per-call work and repeats the morph check.
      this.addDuringPassiveEvent(this::duringPassiveEvent);
   }

   private void duringPassiveEvent(LivingEntity entity) {
      // Runs only on the server. When the user leaves the morph, refreshing stops, and the last
      // application simply runs out, which can take up to 500 ticks.
      if (entity.m_9236_().f_46443_ || !BattoHelper.isBattoPoint(entity)) {
         return;
      }
      nightVision(entity);
   }

   /**
    * Re-applies the vanilla Night Vision effect for 500 ticks (25 s)
    * any time the existing effect drops to 250 ticks or below. This avoids
    * re-applying it every tick.
    */
   public static void nightVision(LivingEntity entity) {
      MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
      // Trace: an effect applied at 500 is left alone until it falls to 250, then reset to 500. A
      // missing effect is applied straight away.
      if (current == null || current.m_19557_() <= 250) {
         // Amplifier 0; the two flags mark the effect as ambient and hide its particles.
         entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, true, false));
      }
   }
}
