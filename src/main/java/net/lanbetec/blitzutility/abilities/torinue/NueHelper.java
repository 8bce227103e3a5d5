/*
 * Static checks for the two nue morphs, NUE_FLY and NUE_ASSAULT. The Result-returning methods are
 * used as can-use checks by the abilities. The boolean methods test which morph is currently
 * active on an entity and choose behaviour, such as flight speed and effects.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class NueHelper {
   public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
      // Passes both morphs to requiresMorph, so being in either one is accepted.
      return AbilityUseConditions.requiresMorph(entity, ability, new MorphInfo[]{(MorphInfo)BlitzUtilityMorphs.NUE_FLY.get(),
              (MorphInfo)BlitzUtilityMorphs.NUE_ASSAULT.get()});
   }

   public static Result requiresFlyPoint(LivingEntity entity, IAbility ability) {
      return AbilityUseConditions.requiresMorph(entity, ability, new MorphInfo[]{(MorphInfo)BlitzUtilityMorphs.NUE_FLY.get()});
   }

   public static boolean isInFlyPoint(LivingEntity entity) {
      return ((MorphInfo)BlitzUtilityMorphs.NUE_FLY.get()).isActive(entity);
   }

   public static boolean isInAssaultPoint(LivingEntity entity) {
      return ((MorphInfo)BlitzUtilityMorphs.NUE_ASSAULT.get()).isActive(entity);
   }

   public static boolean isInEitherPoint(LivingEntity entity) {
      // Fly morph is tested first, and assault morph only when fly morph is inactive.
      return isInFlyPoint(entity) || isInAssaultPoint(entity);
   }
}
