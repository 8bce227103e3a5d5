/*
 * Runs a timed blizzard around the user. A use starts a 100-tick continuity, and the tick handler
 * returns early when the level's f_46443_ flag is set; otherwise it plays particles and a sound
 * every 20 ticks and freezes nearby targets every 25 ticks. Each freeze pulse gives Frozen to
 * fresh targets and moves targets that are already Frozen into Flash Freeze through the shared
 * Ratatoskr helper, leaving Flash-Frozen targets alone. The cooldown is started only by the
 * continuity end event. The same helper check gates both starting and continuing the ability.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class FreezeOverAbility extends Ability {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/freeze_over.png");

   /**
    * All times are in ticks. The 600-tick cooldown and 100-tick duration feed both the behaviour
    * and the advanced tooltip, so editing them changes both.
    */
   private static final float COOLDOWN = 600.0F;
   private static final float DURATION = 100.0F;
   /**
    * A pulse fires only when the continue time is a multiple of 25. For example, times 25, 50 and
    * 75 pulse, while 40 does not.
    */
   private static final int PULSE_INTERVAL = 25;
   private static final float RANGE = 25.0F;
   /**
    * Frozen lasts 100 ticks, much longer than the 25-tick pulse gap, so a target Frozen by one
    * pulse normally still has it at the next pulse and is escalated then.
    */
   private static final int FROZEN_TICKS = 100;
   private static final int FLASH_FREEZE_TICKS = 100;

   public static final RegistryObject<AbilityCore<FreezeOverAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("freeze_over",
         "Freeze Over", (abilityId, registryName) -> {
      Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
            ImmutablePair.of("The user unleashes a freezing blizzard around themselves for 5 seconds, freezing nearby targets. " +
                  "Targets that are already Frozen are locked in Flash Freeze.", null));
      return new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, FreezeOverAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(desc)
            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                  AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.RATATOSKR_BRAIN, BlitzUtilityMorphs.RATATOSKR_HEAVY))
            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                  CooldownComponent.getTooltip(COOLDOWN),
                  ContinuousComponent.getTooltip(DURATION),
                  RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
            .setSourceHakiNature(SourceHakiNature.SPECIAL)
            .setSourceElement(SourceElement.ICE)
            .build("blitzutility");
   });

   /**
    * Only these tick and end events drive the targeting and the cooldown.
    */
   private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
         .addTickEvent(this::onContinuityTick)
         .addEndEvent(this::onContinuityEnd);
   private final RangeComponent rangeComponent = new RangeComponent(this);

   public FreezeOverAbility(AbilityCore<FreezeOverAbility> core) {
      super(core);
      this.addComponents(continuousComponent, rangeComponent);
      this.addCanUseCheck(RatatoskrHelper::requiresEitherPoint);
      this.addContinueUseCheck(RatatoskrHelper::requiresEitherPoint);
      this.addUseEvent(this::onUseEvent);
   }

   private void onUseEvent(LivingEntity entity, IAbility ability) {
      // This only starts the timed run. No cooldown is set here because onContinuityEnd starts it
      // once the run stops.
      continuousComponent.triggerContinuity(entity, DURATION);
   }

   private void onContinuityTick(LivingEntity entity, IAbility ability) {
      if (entity.m_9236_().f_46443_) return;

      // The cast drops any fractional part, so the modulo checks below compare whole ticks.
      int time = (int) continuousComponent.getContinueTime();

      // The particle and sound cadence is independent of the freeze pulse. At time 100 both
      // coincide, while at time 40 only the particles and sound play.
      if (time % 20 == 0) {
         WyHelper.spawnParticleEffect(ModParticleEffects.FUBUKI.get(), entity,
               entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
         entity.m_9236_().m_5594_(null, entity.m_20183_(),
               SoundEvents.f_144204_, SoundSource.PLAYERS, 2.0F, 0.6F);
      }

      if (time % PULSE_INTERVAL != 0) return;

      List<LivingEntity> targets = rangeComponent.getTargetsInArea(entity, RANGE);
      for (LivingEntity target : targets) {
         // The order matters. The Frozen check comes first, so a Frozen target is escalated
         // instead of having Frozen reapplied. A target already in Flash Freeze without Frozen is
         // skipped rather than given Frozen on top.
         if (target.m_21023_(ModEffects.FROZEN.get())) {
            RatatoskrHelper.applyFlashFreeze(target, FLASH_FREEZE_TICKS);
         } else if (!RatatoskrHelper.isFlashFrozen(target)) {
            // The effect uses amplifier 0 with both boolean flags false. It is never refreshed on
            // targets that still carry Frozen, because those take the first branch.
            target.m_7292_(new MobEffectInstance(ModEffects.FROZEN.get(), FROZEN_TICKS, 0, false, false));
         }
      }
   }

   private void onContinuityEnd(LivingEntity entity, IAbility ability) {
      // Starting the 600-tick cooldown here means it counts from the end of the blizzard, not from
      // the press that began it.
      cooldownComponent.startCooldown(entity, COOLDOWN);
   }
}
