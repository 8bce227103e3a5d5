/*
 * Runs independent Forge listeners for crafted Seiryu fruits, Nomi data cleanup, the cola backpack
 * and the Auto Cooking Machine. Every 20 ticks the player tick clears stale Nomi data, records in
 * the PlayerPersisted tag whether the player is an artificial Seiryu user, and swaps equipped
 * abilities to artificial icons. ArtificialFruitData holds whether a crafted fruit exists:
 * crafting sets it, and release clears it for the artificial Seiryu fruit when that fruit is lost,
 * the artificial flag drops, the item expires, or its entity is killed or discarded below the
 * level floor. The only mutable static is the icon map, built lazily.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.Map;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.nomi.NomiHelper;
import net.lanbetec.blitzutility.abilities.uoseiryu.BoloBreathAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.KaifuAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuChompAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuRideableAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.TatsumakiAbility;
import net.lanbetec.blitzutility.blocks.AutoCookingMachineBlock;
import net.lanbetec.blitzutility.data.ArtificialFruitData;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.items.cola.SuperUltraColaBackpackItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.events.onefruit.LostDevilFruitEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.packets.server.entity.SUpdateColaAmountPacket;

/**
 * Artificial Seiryu fruit tracking and ability icons, plus the Super Ultra Cola
 * backpack and Auto Cooking Machine interactions.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class NomiItemsHandler {

   /**
    * Filled on first use by icons() and then reused; keys are RegistryObjects, resolved with get()
    * only when a lookup runs.
    */
   private static Map<RegistryObject<? extends AbilityCore<?>>, ResourceLocation> artificialIcons;
   /**
    * Boolean key in the PlayerPersisted compound recording whether this player was last seen as an
    * artificial user.
    */
   private static final String ARTIFICIAL_KEY = "blitzutility_artificial_user";

   private static Map<RegistryObject<? extends AbilityCore<?>>, ResourceLocation> icons() {
      if (artificialIcons == null) {
         artificialIcons = Map.of(
                 SeiryuFlyPointAbility.INSTANCE, icon("artificial_seiryu_fly_point"),
                 SeiryuHeavyPointAbility.INSTANCE, icon("artificial_seiryu_heavy_point"),
                 BoloBreathAbility.INSTANCE, icon("artificial_bolo_breath"),
                 KaifuAbility.INSTANCE, icon("artificial_kaifu"),
                 SeiryuChompAbility.INSTANCE, icon("artificial_seiryu_chomp"),
                 TatsumakiAbility.INSTANCE, icon("artificial_tatsumaki"),
                 SeiryuRideableAbility.INSTANCE, icon("artificial_seiryu_rideable"));
      }
      return artificialIcons;
   }

   private static ResourceLocation icon(String name) {
      // For example icon("artificial_kaifu") gives
      // blitzutility:textures/abilities/artificial_kaifu.png.
      return ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/" + name + ".png");
   }

   public static ResourceLocation artificialIcon(AbilityCore<?> core) {
      // Linear scan comparing each resolved core with the given core by identity, over the seven
      // entries.
      for (Map.Entry<RegistryObject<? extends AbilityCore<?>>, ResourceLocation> entry : icons().entrySet()) {
         if (entry.getKey().get() == core) {
            return entry.getValue();
         }
      }
      // null means the ability has no artificial variant, and the tick handler leaves its icon
      // alone.
      return null;
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Work happens only in the END phase and when f_19797_ is a multiple of 20, e.g. 0, 20, 40.
      if (event.phase != TickEvent.Phase.END || event.player.f_19797_ % 20 != 0) {
         return;
      }
      Player player = event.player;
      try {
         // Fruit tracking runs only where f_46443_ is false, while the icon swap below runs on
         // both sides.
         if (!player.m_9236_().f_46443_) {
            trackFruitLoss(player);
         }

         // Artificial users see the artificial icon variants on their equipped abilities.
         if (SeiryuHelper.isArtificial(player)) {
            AbilityCapability.get(player).ifPresent(props -> {
               for (IAbility ability : props.getEquippedAbilities()) {
                  if (ability == null) continue;
                  ResourceLocation icon = artificialIcon(ability.getCore());
                  // Only concrete Ability instances are given an icon; other IAbility
                  // implementations are skipped.
                  if (icon != null && ability instanceof Ability concrete) {
                     concrete.setDisplayIcon(icon);
                  }
               }
            });
         }
      } catch (Exception ignored) {
      }
   }

   private static void trackFruitLoss(Player player) {
      // Clear leftover Nomi data from players who no longer have the fruit.
      if (!NomiHelper.isNomi(player) && NomiHelper.hasNomiData(player)) {
         NomiHelper.reset(player);
      }

      boolean artificial = SeiryuHelper.isArtificial(player);
      CompoundTag data = player.getPersistentData();
      // The PlayerPersisted compound is created when absent so the flag always has a compound to
      // live in.
      if (!data.m_128441_("PlayerPersisted")) {
         data.m_128365_("PlayerPersisted", new CompoundTag());
      }
      CompoundTag persisted = data.m_128469_("PlayerPersisted");
      // A missing key reads as false, so a player never tracked counts as not artificial.
      boolean tracked = persisted.m_128471_(ARTIFICIAL_KEY);

      // Only transitions act: false to true records the flag, true to false removes it and
      // releases the fruit, and a steady state writes nothing.
      if (artificial && !tracked) {
         persisted.m_128379_(ARTIFICIAL_KEY, true);
      } else if (!artificial && tracked) {
         persisted.m_128473_(ARTIFICIAL_KEY);
         release((Item) BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get());
      }
   }

   // === Crafted fruit tracking ===

   @SubscribeEvent
   public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
      try {
         if (!(event.getEntity() instanceof ServerPlayer player)) return;
         // Any crafted AkumaNoMiItem is marked as existing and inventoried with the label
         // "Crafted", not only the Seiryu model.
         if (!(event.getCrafting().m_41720_() instanceof AkumaNoMiItem fruit)) return;

         ArtificialFruitData.get().setExists(ForgeRegistries.ITEMS.getKey(fruit), true);
         OneFruitWorldData.get().inventoryOneFruit(fruit, player, "Crafted");
      } catch (Exception e) {
         // Failures are logged so an error here does not escape the crafting event.
         BlitzUtilityModMain.LOGGER.error("Failed to track crafted fruit", e);
      }
   }

   public static boolean isCraftedFruit(Item item) {
      return item == (Item) BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get();
   }

   private static void release(Item item) {
      try {
         // Every item except the artificial Seiryu fruit is ignored, so the broad listeners below
         // can pass any item; errors are swallowed.
         if (!isCraftedFruit(item)) return;
         ArtificialFruitData.get().setExists(ForgeRegistries.ITEMS.getKey(item), false);
      } catch (Exception ignored) {
      }
   }

   @SubscribeEvent
   public static void onFruitLost(LostDevilFruitEvent event) {
      // Fires for any lost fruit; release filters out everything but the crafted one.
      release(event.getItem());
   }

   @SubscribeEvent
   public static void onItemExpire(ItemExpireEvent event) {
      release(event.getEntity().m_32055_().m_41720_());
   }

   @SubscribeEvent
   public static void onItemLeave(EntityLeaveLevelEvent event) {
      // Cheap filters come first, and levels where m_5776_ is true are skipped before the removal
      // reason is read.
      if (event.getLevel().m_5776_()) return;
      if (!(event.getEntity() instanceof ItemEntity item)) return;
      if (!isCraftedFruit(item.m_32055_().m_41720_())) return;

      Entity.RemovalReason reason = item.m_146911_();
      // KILLED always releases; DISCARDED releases only when the item's m_20186_ value is below
      // the level's m_141937_ value, while other reasons such as unloading keep the fruit marked
      // as existing.
      if (reason == Entity.RemovalReason.KILLED
              || (reason == Entity.RemovalReason.DISCARDED && item.m_20186_() < event.getLevel().m_141937_())) {
         release(item.m_32055_().m_41720_());
      }
   }

   /**
    * When the Super Ultra Cola backpack is taken off, clamp the player's cola
    * to their normal maximum and sync it to the client.
    */
   @SubscribeEvent
   public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
      // Only chest-slot changes on a ServerPlayer are handled.
      if (event.getSlot() != EquipmentSlot.CHEST
              || !(event.getEntity() instanceof ServerPlayer player)) return;
      // Continues only when the removed stack was the backpack and isWearing reports false, so
      // swapping one backpack for another leaves cola alone.
      if (!(event.getFrom().m_41720_() instanceof SuperUltraColaBackpackItem)
              || SuperUltraColaBackpackItem.isWearing(player)) return;

      EntityStatsCapability.get(player).ifPresent(stats -> {
         // For example 1500 cola with a maximum of 1000 drops to 1000; amounts at or below the
         // maximum are unchanged.
         stats.setCola(Math.min(stats.getCola(), stats.getMaxCola()));
         // The packet is sent even when the clamp did not change the value.
         ModNetwork.sendTo(new SUpdateColaAmountPacket(player), player);
      });
   }

   // === Auto Cooking Machine ===

   @SubscribeEvent
   public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
      // Interaction requires the player to pass m_6144_ and the block to be the Auto Cooking
      // Machine.
      if (!event.getEntity().m_6144_()) return;
      if (!event.getLevel().m_8055_(event.getPos()).m_60713_((Block) BlitzUtilityBlocks.AUTO_COOKING_MACHINE.get())) return;

      // The event is cancelled before the side and hand checks, so off-hand clicks are consumed
      // too while only the main hand reaches interact.
      event.setCanceled(true);
      event.setCancellationResult(InteractionResult.SUCCESS);
      if (event.getLevel().f_46443_) return;
      if (event.getHand() != InteractionHand.MAIN_HAND) return;

      AutoCookingMachineBlock.interact(event.getLevel(), event.getPos(), event.getEntity());
   }
}
