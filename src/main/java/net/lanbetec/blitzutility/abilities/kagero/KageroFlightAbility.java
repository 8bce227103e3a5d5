/*
 * Runs a passive propelled flight that only works for an entity inside the suit, wearing the full
 * set and without a fruit. The speed, acceleration and height hooks feed the inherited flight
 * logic. A per-tick passive event turns flight off once the suit is gone and plays thruster
 * particles and a hum whose pitch follows the current speed. Flight is also refused while
 * MagmaSlamAbility reports that the user is airborne.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.IPlayerAbilities;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class KageroFlightAbility extends PropelledFlightAbility {

   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("mineminenomi", "textures/abilities/special_fly.png");
   private static final float MAX_SPEED = 0.4F;
   private static final float SPRINT_MAX_SPEED = 0.55F;
   private static final float ACCELERATION = 0.006F;
   private static final float SPRINT_ACCELERATION = 0.007F;
   private static final int HEIGHT_DIFFERENCE = 64;
   private static final int HUM_INTERVAL = 12;
   public static final RegistryObject<AbilityCore<KageroFlightAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("kagero_flight", "Kagero Flight",
         (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText(
               "blitzutility", id,
               ImmutablePair.of("The thrusters built into the Kagero Boots carry the Anti-Admiral Suit through the air. "
                     + "Double jump to take off or land.", null),
               ImmutablePair.of("Requires the Anti-Admiral Suit.", null)
            );
            // Registered as PASSIVE, so the work is done by the during-passive event rather than a
            // use event.
            return new AbilityCore.Builder<>(id, name, AbilityCategory.EQUIPMENT, AbilityType.PASSIVE, KageroFlightAbility::new)
                  .setIcon(ICON)
                  .addDescriptionLine(desc)
                  .setUnlockCheck(KageroHelper::canUnlock)
                  .build("blitzutility");
         });

   public KageroFlightAbility(AbilityCore<KageroFlightAbility> core) {
      super(core);
      // The can-use check decides whether flight may start. The during-flight event ends flight
      // that has already begun.
      this.addCanUseCheck(this::canFly);
      this.addDuringPassiveEvent(this::duringFlight);
   }

   private Result canFly(LivingEntity entity, IAbility ability) {
      // isSuited is tested before requiresSet, but both must pass. Every failure returns
      // Result.fail with no message.
      if (KageroHelper.isSuited(entity) && !KageroHelper.requiresSet(entity, ability).isFail()) {
         // Blocks flight while an equipped MagmaSlamAbility reports isAirborne. A null lookup,
         // when none is equipped, allows flight.
         MagmaSlamAbility slam = KageroHelper.getAbility(entity, MagmaSlamAbility.INSTANCE.get());
         return slam != null && slam.isAirborne() ? Result.fail(null) : Result.success();
      } else {
         return Result.fail(null);
      }
   }

   private void duringFlight(LivingEntity entity) {
      try {
         if (entity instanceof Player player) {
            // Does nothing unless custom flight is active for this player, so the effects and the
            // shutdown only happen while actually flying.
            if (!player.m_9236_().f_46443_ && ((IPlayerAbilities)player.m_150110_()).hasCustomFlight()) {
               if (!KageroHelper.isSuited(player)) {
                  // Losing the suit mid-flight ends it here. getMaxSpeed and getAcceleration also
                  // drop to 0 in that case.
                  this.disableFlight(player);
               } else {
                  if (player.f_19797_ % 2 == 0) {
                     WyHelper.spawnParticleEffect((ParticleEffect)BlitzUtilityParticles.KAGERO_THRUSTER.get(), player, player.m_20185_(), player.m_20186_(), player.m_20189_());
                  }

                  // The hum plays every 12 ticks, the HUM_INTERVAL. Its pitch is 0.6 + speed /
                  // 0.55 * 0.6: 0.6 at rest, about 1.04 at 0.4 and 1.2 at 0.55.
                  if (player.f_19797_ % 12 == 0) {
                     player.m_9236_()
                        .m_5594_(
                           null,
                           player.m_20183_(),
                           SoundEvents.f_11702_,
                           SoundSource.PLAYERS,
                           0.35F,
                           0.6F + this.getSpeed(player) / 0.55F * 0.6F
                        );
                  }
               }
            }
         }
      } catch (Exception e) {
         BlitzUtilityModMain.LOGGER.error("Kagero Flight failed", e);
      }
   }

   @Override
   public float getMaxSpeed(LivingEntity entity) {
      if (!KageroHelper.isSuited(entity)) {
         return 0.0F;
      } else {
         return entity.m_20142_() ? 0.55F : 0.4F;
      }
   }

   @Override
   protected float getAcceleration(LivingEntity entity) {
      // Follows the same rule as getMaxSpeed: 0 without the suit, and 0.007 or 0.006 with it.
      if (!KageroHelper.isSuited(entity)) {
         return 0.0F;
      } else {
         return entity.m_20142_() ? 0.007F : 0.006F;
      }
   }

   @Override
   protected int getHeightDifference(LivingEntity entity) {
      return 64;
   }
}
