/*
 * Drives flight for an entity in either nue morph, built on PropelledFlightAbility, which consumes
 * the speed, acceleration and height values returned here. Flight speed is chosen per morph: the
 * fly morph is faster than the assault morph, and m_20142_ selects the higher value in each. A
 * fatigue effect divides both speed values by the same factor. NueFlyPointAbility switches flight
 * on and off through setFlight when its continuity starts and ends. While airborne in a morph,
 * flame particles are spawned each passive tick.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NueFlightAbility extends PropelledFlightAbility {
   private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/nue_fly_point.png");
   /**
    * Registered as a passive devil fruit ability whose tooltip lists both the fly and assault
    * morphs as required. This matches the can-use check added in the constructor.
    */
   public static final RegistryObject<AbilityCore<NueFlightAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("nue_flight", "Nue Flight", (id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, NueFlightAbility::new).setIcon(ICON).addDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(new RegistryObject[]{BlitzUtilityMorphs.NUE_FLY, BlitzUtilityMorphs.NUE_ASSAULT})}).build("blitzutility"));

   public NueFlightAbility(AbilityCore<NueFlightAbility> core) {
      super(core);
      // Use is blocked unless the entity is in one of the two nue morphs.
      this.addCanUseCheck(NueHelper::requiresEitherPoint);
      this.addDuringPassiveEvent(this::duringPassiveEvent);
   }

   private void duringPassiveEvent(LivingEntity entity) {
      // Particles are spawned only when m_9236_().f_46443_ is false, m_20096_ is false and a nue
      // morph is active.
      if (!entity.m_9236_().f_46443_ && !entity.m_20096_() && NueHelper.isInEitherPoint(entity)) {
         WyHelper.spawnParticleEffect((ParticleEffect)BlitzUtilityParticles.NUE_FLAME.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
      }
   }

   public float getMaxSpeed(LivingEntity entity) {
      // The speed stays 0 when neither morph is active, so no forward speed is offered outside the
      // transformations.
      float maxSpeed = 0.0F;
      if (NueHelper.isInFlyPoint(entity)) {
         maxSpeed = entity.m_20142_() ? 0.95F : 0.475F;
      } else if (NueHelper.isInAssaultPoint(entity)) {
         maxSpeed = entity.m_20142_() ? 0.85F : 0.425F;
      }

      MobEffectInstance fatigue = entity.m_21124_((MobEffect)ModEffects.FATIGUE_EFFECT.get());
      if (fatigue != null) {
         // The divisor is 1 plus the m_19564_ value of fatigue, capped at 3. For example, fly
         // morph with m_20142_ true and m_19564_ of 1 gives 0.95 / 2 = 0.475, and any value of 3
         // or more gives 0.95 / 4 = 0.2375.
         maxSpeed /= 1.0F + Math.min((float)fatigue.m_19564_(), 3.0F);
      }

      return maxSpeed;
   }

   /**
    * Acceleration is twice as high when m_20142_ is true, is higher in the fly morph than in the
    * assault morph, and is 0 outside both.
    */
   protected float getAcceleration(LivingEntity entity) {
      if (NueHelper.isInFlyPoint(entity)) {
         return entity.m_20142_() ? 0.008F : 0.004F;
      } else {
         return NueHelper.isInAssaultPoint(entity) ? (entity.m_20142_() ? 0.005F : 0.0025F) : 0.0F;
      }
   }

   /**
    * A constant 128 is returned for every entity, whatever its morph.
    */
   protected int getHeightDifference(LivingEntity entity) {
      return 128;
   }

   public float getSpeed(LivingEntity entity) {
      MobEffectInstance fatigue = entity.m_21124_((MobEffect)ModEffects.FATIGUE_EFFECT.get());
      // The inherited speed field is reduced by the same capped fatigue divisor as getMaxSpeed, so
      // the two values scale together.
      return fatigue != null ? this.speed / (1.0F + Math.min((float)fatigue.m_19564_(), 3.0F)) : this.speed;
   }

   /**
    * Acts only when m_9236_().f_46443_ is false and the entity is a Player. It returns quietly if
    * the ability capability is absent or the entity does not hold this passive.
    */
   public static void setFlight(LivingEntity entity, boolean enabled) {
      if (!entity.m_9236_().f_46443_ && entity instanceof Player) {
         Player player = (Player)entity;
         IAbilityData props = (IAbilityData)AbilityCapability.get(entity).orElse(null);
         if (props == null) {
            return;
         }

         NueFlightAbility flight = (NueFlightAbility)props.getPassiveAbility((AbilityCore)INSTANCE.get());
         if (flight == null) {
            return;
         }

         // Enabling is skipped while the passive is paused, but disabling always goes through, so
         // ending a morph cannot leave flight switched on.
         if (enabled && !flight.isPaused()) {
            flight.enableFlight(player);
         } else if (!enabled) {
            flight.disableFlight(player);
         }
      }

   }
}
