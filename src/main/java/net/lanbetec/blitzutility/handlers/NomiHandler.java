/*
 * Adds Nomi-specific behavior through static Forge event listeners that hold no state of their own
 * and keep all player data in NomiHelper. Positive XP and Doriki gains for Nomi users are scaled
 * at low priority, losing the fruit resets the Nomi data, and several player lifecycle events push
 * that data to clients. A right-click on an Antenna Processor with a cutting tool is intercepted
 * and handed to cutHead with a ServerPlayer cast. cutHead checks its preconditions, then places a
 * Nomi head block, marks the head as cut, hands over an Antenna and plays effects.
 */
package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.nomi.NomiHelper;
import net.lanbetec.blitzutility.blocks.NomiHeadBlock;
import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.events.onefruit.LostDevilFruitEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.DorikiEvent;

/**
 * Nomi Nomi no Mi enhancements, dispatched on the Forge event bus:
 *
 * - DORK training: Nomi gain +100% XP and +25% Doriki.
 * - Brain relocation: right-click the Antenna Processor with shears or scissors to have
 *   the Nomi user's brain moved on top of that exact Antenna Processor.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class NomiHandler {

   // Mineminenomi's scissors item; vanilla shears count as a cutting tool as well.
   private static final ResourceLocation SCISSORS = ResourceLocation.fromNamespaceAndPath("mineminenomi", "scissors");

   /**
    * LOW priority makes this run after handlers at higher priorities, so the doubling applies to
    * the amount they leave.
    */
   @SubscribeEvent(priority = EventPriority.LOW)
   public static void onXpChange(PlayerXpEvent.XpChange event) {
      // Only gains are doubled; losses and zero pass through unchanged.
      if (event.getAmount() > 0 && NomiHelper.isNomi(event.getEntity())) {
         // The float multiply and ceil turn a gain of 7 into ceil(14.0) = 14.
         event.setAmount((int) Math.ceil((float) event.getAmount() * 2.0F));
      }
   }

   @SubscribeEvent(priority = EventPriority.LOW)
   public static void onDoriki(DorikiEvent.Pre event) {
      // Doriki whose source is COMMAND keeps its exact value; only positive gains from other
      // sources are boosted.
      if (event.getDoriki() > 0.0D && event.getSource() != StatChangeSource.COMMAND && NomiHelper.isNomi(event.getEntity())) {
         // For example, a gain of 40.0 becomes 50.0.
         event.setDoriki(event.getDoriki() * 1.25D);
      }
   }

   /**
    * Clear the Nomi data when the fruit is lost.
    */
   @SubscribeEvent
   public static void onFruitLost(LostDevilFruitEvent event) {
      // Only a Player losing this exact fruit is reset; other fruits and non-player entities leave
      // Nomi data untouched.
      if (event.getEntity() instanceof Player player && event.getItem() == BlitzUtilityFruits.NOMI_NOMI_NO_MI.get()) {
         NomiHelper.reset(player);
      }
   }

   // === Tracker ===
   //
   // Sync the Nomi data to clients when tracking starts, on login, respawn and dimension change.

   @SubscribeEvent
   public static void onStartTracking(PlayerEvent.StartTracking event) {
      // target is the player being tracked and receiver is the one starting to track; both must be
      // ServerPlayer for the sync to run.
      if (event.getTarget() instanceof ServerPlayer target && event.getEntity() instanceof ServerPlayer receiver) {
         NomiHelper.syncTo(target, receiver);
      }
   }

   @SubscribeEvent
   public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // Legacy points are revoked before the sync, so the data sent afterwards already reflects
         // the revocation.
         NomiHelper.revokeLegacyPoints(player);
         NomiHelper.syncToTracking(player);
      }
   }

   @SubscribeEvent
   public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         NomiHelper.syncToTracking(player);
      }
   }

   @SubscribeEvent
   public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         NomiHelper.syncToTracking(player);
      }
   }

   /**
    * The Items constant is tested first, then the stack's registry key is compared with SCISSORS;
    * an item with no key fails the equals check.
    */
   public static boolean isCuttingTool(ItemStack stack) {
      return stack.m_150930_(Items.f_42574_) || SCISSORS.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
   }

   @SubscribeEvent
   public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
      Level level = event.getLevel();
      BlockPos pos = event.getPos();
      // The block and tool checks come first, so ordinary right-clicks return before any Nomi data
      // is read.
      if (!level.m_8055_(pos).m_60713_((Block) BlitzUtilityBlocks.ANTENNA_PROCESSOR.get()) || !isCuttingTool(event.getItemStack())) {
         return;
      }

      Player player = event.getEntity();
      if (!NomiHelper.isNomi(player)) {
         return;
      }

      // Cancelling with SUCCESS on both sides consumes the click even when cutHead later refuses
      // or fails.
      event.setCanceled(true);
      event.setCancellationResult(InteractionResult.SUCCESS);
      // Where f_46443_ is set the handler stops after cancelling; the other path casts the player
      // to ServerPlayer and does the work.
      if (level.f_46443_) {
         return;
      }

      // An exception from cutHead is logged and not rethrown, so the click stays cancelled.
      try {
         // The hand is mapped to its equipment slot so tool breakage is reported for the hand that
         // was used.
         cutHead((ServerPlayer) player, pos, event.getItemStack(), event.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
      } catch (Exception e) {
         BlitzUtilityModMain.LOGGER.error("Nomi head cut failed", e);
      }
   }

   /**
    * Relocation: the Nomi user's brain moves from their head onto the Antenna
    * Processor they cut, and they receive an Antenna.
    */
   public static boolean cutHead(ServerPlayer player, BlockPos processor, ItemStack tool, EquipmentSlot slot) {
      // Each of the three checks sends a colored message and returns false before anything in the
      // world or on the player changes.
      if (NomiHelper.isHeadCut(player)) {
         player.m_5661_(Component.m_237113_("Your brain has already been moved to an Antenna Processor.").m_130940_(ChatFormatting.YELLOW), true);
         return false;
      }
      // A growth tier of 9 is rejected; 10 or more passes.
      if (NomiHelper.growthTier(player) < 10) {
         player.m_5661_(Component.m_237113_("Your brain hasn't grown to its full size yet.").m_130940_(ChatFormatting.RED), true);
         return false;
      }
      BlockPos above = processor.m_7494_();
      ServerLevel level = player.m_284548_();
      // The messages treat this position as the space on top of the processor, and it must pass
      // m_247087_ for the head to be placed.
      if (!level.m_8055_(above).m_247087_()) {
         player.m_5661_(Component.m_237113_("There is no room on top of the Antenna Processor.").m_130940_(ChatFormatting.RED), true);
         return false;
      }

      level.m_7731_(above, ((Block) BlitzUtilityBlocks.NOMI_HEAD.get()).m_49966_().m_61124_(NomiHeadBlock.FACING, player.m_6350_().m_122424_()), 3);
      BlockEntity entity = level.m_7702_(above);
      // The owner is set only if the placed block yields a NomiHeadBlockEntity; otherwise the cut
      // still goes ahead with no owner recorded.
      if (entity instanceof NomiHeadBlockEntity head) {
         head.setOwner(player.m_20148_(), player.m_36316_().getName());
      }

      // setHeadCut runs before updateHead, so updateHead is only called once the flag is true.
      NomiHelper.setHeadCut(player, true);
      NomiHelper.updateHead(player);

      ItemStack antenna = new ItemStack((ItemLike) BlitzUtilityItems.ANTENNA.get());
      // The Antenna goes into an empty head slot, else into the inventory, and is dropped through
      // m_36176_ if adding it returns false.
      if (player.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
         player.m_8061_(EquipmentSlot.HEAD, antenna);
      } else if (!player.m_150109_().m_36054_(antenna)) {
         player.m_36176_(antenna, false);
      }

      // Tool damage is skipped when the abilities flag f_35937_ is set; the callback reports
      // breakage for the slot passed from the click handler.
      if (!player.m_150110_().f_35937_) {
         tool.m_41622_(1, player, p -> p.m_21166_(slot));
      }

      // Three sounds and one particle burst play at the head position, and a second burst plays
      // near the player.
      level.m_5594_(null, above, SoundEvents.f_12344_, SoundSource.PLAYERS, 1.5F, 0.6F);
      level.m_5594_(null, above, SoundEvents.f_12388_, SoundSource.PLAYERS, 1.0F, 0.6F);
      level.m_5594_(null, above, SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.4F);
      level.m_8767_(ParticleTypes.f_175830_, above.m_123341_() + 0.5D, above.m_123342_() + 1.0D, above.m_123343_() + 0.5D, 30, 0.4D, 1.0D, 0.4D, 0.2D);
      level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20188_() + 0.5D, player.m_20189_(), 12, 0.2D, 0.3D, 0.2D, 0.05D);
      player.m_5661_(Component.m_237113_("Your brain now lives in the Antenna Processor. The Antenna keeps you connected to it.").m_130940_(ChatFormatting.GREEN), true);
      // true is returned only after the block, flag, Antenna and effects are all done.
      return true;
   }
}
