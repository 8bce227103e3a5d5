/*
 * Holds the static checks and position helpers the Kagero abilities share. The item checks combine
 * into canUnlock and the layered requiresSet and requiresSuit results. The ability lookups return
 * null when the capability is absent. Each position helper scales its offsets by the entity's
 * size, so the points move with its size values.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;

public class KageroHelper {

   /**
    * The gauntlets are checked in the CHEST slot and the boots in the FEET slot. Other slots are
    * not looked at.
    */
   public static boolean isWearingGauntlets(LivingEntity entity) {
      return entity.m_6844_(EquipmentSlot.CHEST).m_150930_((Item)BlitzUtilityItems.KAGERO_GAUNTLETS.get());
   }

   public static boolean isWearingBoots(LivingEntity entity) {
      return entity.m_6844_(EquipmentSlot.FEET).m_150930_((Item)BlitzUtilityItems.KAGERO_BOOTS.get());
   }

   public static boolean isWearingSet(LivingEntity entity) {
      return isWearingGauntlets(entity) && isWearingBoots(entity);
   }

   public static boolean hasFruit(LivingEntity entity) {
      // Returns false when the entity has no devil fruit capability.
      return DevilFruitCapability.get(entity).map(IDevilFruit::hasAnyDevilFruit).orElse(false);
   }

   /**
    * Needs both pieces and no fruit. The suit morph is not needed to unlock.
    */
   public static boolean canUnlock(LivingEntity entity) {
      return isWearingSet(entity) && !hasFruit(entity);
   }

   /**
    * The set is checked before the fruit. An entity missing a piece gets the equipment message
    * even if it also has a fruit.
    */
   public static Result requiresSet(LivingEntity entity, IAbility ability) {
      if (!isWearingSet(entity)) {
         return Result.fail(Component.m_237113_("You need to wear the Kagero Gauntlets and Kagero Boots to use this!"));
      } else {
         return (Result)(hasFruit(entity) ? Result.fail(Component.m_237113_("The Kagero armor's Kairoseki rejects Devil Fruit users!")) : Result.success());
      }
   }

   public static boolean isSuited(LivingEntity entity) {
      return ((MorphInfo)BlitzUtilityMorphs.ANTI_ADMIRAL_SUIT.get()).isActive(entity);
   }

   /**
    * Adds the morph check on top of requiresSet, so the order of messages is set, then fruit, then
    * suit.
    */
   public static Result requiresSuit(LivingEntity entity, IAbility ability) {
      Result set = requiresSet(entity, ability);
      if (set.isFail()) {
         return set;
      } else {
         return isSuited(entity) ? Result.success() : Result.fail(Component.m_237113_("You need to be inside the Anti-Admiral Suit to use this!"));
      }
   }

   /**
    * Returns null either when the entity has no ability capability or when the core is not
    * equipped. The cast to T is unchecked. getPassive does the same for passive abilities.
    */
   public static <T extends IAbility> T getAbility(LivingEntity entity, AbilityCore<T> core) {
      return (T)AbilityCapability.get(entity).map(props -> (IAbility)props.getEquippedAbility(core)).orElse(null);
   }

   public static <T extends IAbility> T getPassive(LivingEntity entity, AbilityCore<T> core) {
      return (T)AbilityCapability.get(entity).map(props -> (IAbility)props.getPassiveAbility(core)).orElse(null);
   }

   public static Vec3 shoulder(LivingEntity entity, boolean right) {
      // Vec3.m_82498_ takes f_20883_ plus 90 for the right side or minus 90 for the left, with the
      // first argument 0. For m_20205_ 0.6 and m_20206_ 1.8, the point sits 0.3 to the side and
      // 1.224 up.
      Vec3 side = Vec3.m_82498_(0.0F, entity.f_20883_ + (right ? 90.0F : -90.0F));
      return entity.m_20182_().m_82549_(side.m_82490_(entity.m_20205_() * 0.5)).m_82520_(0.0, entity.m_20206_() * 0.68, 0.0);
   }

   public static Vec3 fist(LivingEntity entity, boolean right) {
      // Moves the shoulder point along m_20154_ by 0.9 times m_20205_, which is 0.54 for a value
      // of 0.6.
      return shoulder(entity, right).m_82549_(entity.m_20154_().m_82490_(entity.m_20205_() * 0.9));
   }

   public static Vec3 chest(LivingEntity entity) {
      // For m_20205_ 0.6 and m_20206_ 1.8, the point is 1.116 up and 0.48 along m_20154_.
      // FrostBeamAbility starts its beam here.
      return entity.m_20182_().m_82520_(0.0, entity.m_20206_() * 0.62, 0.0).m_82549_(entity.m_20154_().m_82490_(entity.m_20205_() * 0.8));
   }

   public static Vec3 foot(LivingEntity entity, boolean right) {
      // Offsets the feet sideways by only 0.22 times m_20205_ (0.132 for 0.6) and adds no height,
      // so the point stays level with the entity's position.
      Vec3 side = Vec3.m_82498_(0.0F, entity.f_20883_ + (right ? 90.0F : -90.0F));
      return entity.m_20182_().m_82549_(side.m_82490_(entity.m_20205_() * 0.22));
   }
}
