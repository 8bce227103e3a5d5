/*
 * Gives the MobEffects.f_19611_ effect to an entity while it is in either nue morph. It is
 * registered as a hidden passive, and its can-use check requires one of the two morphs. Each
 * passive tick renews the effect when its remaining time runs low, so the effect is refreshed
 * before it expires rather than re-added on every tick. This class only adds the effect and never
 * removes it.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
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

public class NueNightVisionAbility extends PassiveAbility {
   public static final RegistryObject<AbilityCore<NueNightVisionAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nue_night_vision", "Nue Night Vision", (id, name) -> {
      Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("The user gains passive night vision.", null)});
      // The tooltip has the description text plus a line naming both morphs as required. setHidden
      // is also applied.
      return (new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, NueNightVisionAbility::new)).addDescriptionLine(desc).addDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(new RegistryObject[]{BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT})}).setHidden().build("blitzutility");
   });

   public NueNightVisionAbility(AbilityCore<NueNightVisionAbility> core) {
      super(core);
      this.addCanUseCheck(NueHelper::requiresEitherPoint);
      this.addDuringPassiveEvent(this::duringPassiveEvent);
   }

   private void duringPassiveEvent(LivingEntity entity) {
      // Runs only when m_9236_().f_46443_ is false and a nue morph is active.
      if (!entity.m_9236_().f_46443_ && NueHelper.isInEitherPoint(entity)) {
         MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
         // Refresh the effect before it runs low
         if (current == null || current.m_19557_() <= 250) {
            // The new instance lasts 500 ticks at amplifier 0, with the ambient flag true and
            // visible false. For example, when m_19557_ reports 250 the effect is replaced by a
            // fresh 500, so while morphed the time left stays between about 250 and 500.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, true, false));
         }

      }
   }
}
