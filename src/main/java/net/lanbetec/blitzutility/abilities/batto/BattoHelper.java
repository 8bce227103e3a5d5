/*
 * Gathers static checks shared by the Batto and Vampire abilities. The form predicates ask the
 * mod's morph registry whether a morph is active. The requires methods wrap the same morphs as
 * can-use Results. setFlight switches a player's propelled-flight passive on or off. The silence
 * group scans for nearby casters of the Nagi Silent ability, so that requiresSound can block
 * sound-based casts. None of these methods keep state; every call queries the entity, its
 * capability or the level again.
 */
package net.lanbetec.blitzutility.abilities.batto;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.abilities.nagi.SilentAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Form-state and flight gating helpers. Bato points are morphs, so the
 * "isBattoFly / isBattoAssault" predicates dispatch on morph activity.
 * The flight toggle ({@link #setFlight(LivingEntity, AbilityCore, boolean)})
 * goes through the {@link AbilityCapability} of the player because the
 * flight ability is a passive.
 */
public class BattoHelper {

   /** Range around a silent caster in which entities count as silenced. */
   public static final double SILENT_RANGE = 30;

   // =========================================================================
   // Form-state predicates
   // =========================================================================

   public static boolean isBattoFly(LivingEntity entity) {
      // Each call resolves the registry object again, so this only works after the morphs have
      // been registered.
      return BlitzUtilityMorphs.BATTO_FLY.get().isActive(entity);
   }

   public static boolean isBattoAssault(LivingEntity entity) {
      return BlitzUtilityMorphs.BATTO_ASSAULT.get().isActive(entity);
   }

   public static boolean isBattoPoint(LivingEntity entity) {
      // Fly is checked first; the assault check only runs when Fly is inactive.
      return isBattoFly(entity) || isBattoAssault(entity);
   }

   // Vampire-fruit equivalents.
   public static boolean isVampireFly(LivingEntity entity) {
      return BlitzUtilityMorphs.VAMPIRE_FLY.get().isActive(entity);
   }

   public static boolean isVampireAssault(LivingEntity entity) {
      return BlitzUtilityMorphs.VAMPIRE_ASSAULT.get().isActive(entity);
   }

   public static boolean isVampirePoint(LivingEntity entity) {
      return isVampireFly(entity) || isVampireAssault(entity);
   }

   // =========================================================================
   // Ability can-use checks
   // =========================================================================

   public static Result requiresBattoPoint(LivingEntity entity, IAbility ability) {
      // Used as the can-use check by BattoFlightAbility and BattoNightVisionAbility. It passes
      // both Batto morphs, matching the pair used by isBattoPoint.
      return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.BATTO_FLY.get(), BlitzUtilityMorphs.BATTO_ASSAULT.get());
   }

   public static Result requiresVampirePoint(LivingEntity entity, IAbility ability) {
      return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.VAMPIRE_FLY.get(),
            BlitzUtilityMorphs.VAMPIRE_ASSAULT.get());
   }

   public static Result requiresVampireAssault(LivingEntity entity, IAbility ability) {
      // Unlike requiresVampirePoint, this passes only the assault morph.
      return AbilityUseConditions.requiresMorph(entity, ability, BlitzUtilityMorphs.VAMPIRE_ASSAULT.get());
   }

   // =========================================================================
   // Flight wiring
   // =========================================================================

   /**
    * Enables or disables the {@link PropelledFlightAbility} registered in
    * this player's passive set. Does nothing on the client or for
    * non-player entities; enabling is skipped while the flight is paused.
    */
   public static <T extends PropelledFlightAbility> void setFlight(LivingEntity entity, AbilityCore<T> core, boolean enabled) {
      // The pattern variable player is needed by the enableFlight and disableFlight calls further
      // down.
      if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) {
         return;
      }
      // An entity without the ability capability is treated the same as one without the passive:
      // the method returns quietly.
      IAbilityData props = AbilityCapability.get(entity).orElse(null);
      if (props == null) {
         return;
      }
      // Null when this player does not own the given passive, for example a player without the
      // fruit.
      T flight = props.getPassiveAbility(core);
      if (flight == null) {
         return;
      }
      // Trace: with enabled true and the flight paused, neither branch runs, so flight stays as it
      // was instead of being switched on.
      if (enabled && !flight.isPaused()) {
         flight.enableFlight(player);
      } else if (!enabled) {
         // Disable runs whatever the pause state is.
         flight.disableFlight(player);
      }
   }

   // =========================================================================
   // Nagi silence wiring
   // =========================================================================

   /**
    * Reads the equipped {@link SilentAbility} and its
    * {@link ContinuousComponent} of {@code caster} and returns whether it
    * is currently active. Never throws.
    */
   public static boolean isSilentCaster(LivingEntity caster) {
      // Any exception from the capability lookup or the component chain is reported as "not
      // silent" rather than passed to the caller.
      try {
         return AbilityCapability.get(caster).map(props -> {
            // Only an equipped SilentAbility counts; owning it without equipping it returns false.
            SilentAbility silent = props.getEquippedAbility(SilentAbility.INSTANCE.get());
            if (silent == null) {
               return false;
            }
            // A SilentAbility with no continuous component is treated as inactive.
            return silent.getComponent(ModAbilityComponents.CONTINUOUS.get())
                  .map(ContinuousComponent::isContinuous)
                  .orElse(false);
         }).orElse(false);
      } catch (Exception ignored) {
         return false;
      }
   }

   /**
    * Returns true when at least one living entity within
    * {@link #SILENT_RANGE} of {@code pos} is currently in Silent Mode.
    */
   public static boolean isInSilence(Level level, Vec3 pos) {
      // The box is only a rough first filter. The predicate's distance test against SILENT_RANGE
      // decides, so an entity offset (30, 30, 0) from pos, about 42.4 away, is rejected. The
      // entity at pos also counts, so an active silent caster silences itself.
      List<LivingEntity> nearby = level.m_6443_(
            LivingEntity.class,
            new AABB(pos, pos).m_82400_(SILENT_RANGE),
            e -> e.m_6084_() && e.m_20182_().m_82554_(pos) <= SILENT_RANGE && isSilentCaster(e));
      return !nearby.isEmpty();
   }

   /**
    * @return true when this entity either carries the
    *    {@link ModEffects#SILENT} mob effect or stands inside a silent
    *    caster's range.
    */
   public static boolean isSilenced(LivingEntity entity) {
      // The cheap effect check comes first; the area scan runs only when the entity does not have
      // the SILENT effect.
      return entity.m_21023_(ModEffects.SILENT.get()) || isInSilence(entity.m_9236_(), entity.m_20182_());
   }

   // =========================================================================
   // Ability cast guard
   // =========================================================================

   /**
    * {@code canUse} gate for sound-based abilities. Blocks the cast while
    * the caster is silenced.
    */
   public static Result requiresSound(LivingEntity caster, IAbility ability) {
      if (isSilenced(caster)) {
         // Every ability that uses this gate shows the same message, which mentions Sonic Boom.
         return Result.fail(Component.m_237113_("The silence swallows your Sonic Boom!"));
      }
      return Result.success();
   }
}
