/*
 * Gives StrikerEntity vehicles a one-row chest, opened by sneaking and right-clicking with the
 * main hand, and reports the remaining fuel at the same time. Contents live in the striker's
 * persistent data under KEY. The OPEN cache holds one live container per striker, with a listener
 * that writes the container back to the tag on every change. When a striker leaves the level with
 * a removal reason whose m_146965_ is true, its items drop at its position and the tag is deleted.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.Map;
import java.util.WeakHashMap;

import net.lanbetec.blitzutility.entities.vehicles.VehicleContainer;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.entities.vehicles.StrikerEntity;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class StrikerStorageHandler {

    private static final String KEY = "blitzutility_storage";
    private static final int ROWS = 1;

    /**
     * Weak keys mean the map does not keep a striker alive. onLeave also removes the entry
     * explicitly.
     */
    private static final Map<Entity, SimpleContainer> OPEN = new WeakHashMap<>();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof StrikerEntity striker)) {
            return;
        }
        // Requires m_6047_ and the main hand. The event is cancelled on both sides, but only the
        // server goes on to open the menu.
        if (!event.getEntity().m_6047_() || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (event.getLevel().f_46443_) {
            return;
        }
        // The fuel value is shown with two decimals and a percent sign, so 42.5 is shown as "Fuel
        // left: 42.50%".
        WyHelper.sendMessage(event.getEntity(), Component.m_237113_(String.format("Fuel left: %.2f%%", striker.getFuel())).m_130940_(ChatFormatting.GOLD));
        // The same cached container backs every open, so players opening the same striker share
        // its contents.
        SimpleContainer storage = getStorage(striker);
        event.getEntity().m_5893_(new SimpleMenuProvider((id, inventory, menuPlayer) -> {
            return new ChestMenu(MenuType.f_39957_, id, inventory, new VehicleContainer(striker, storage), ROWS);
        }, striker.m_5446_()));
    }

    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().f_46443_ || !(event.getEntity() instanceof StrikerEntity striker)) {
            return;
        }
        Entity.RemovalReason reason = striker.m_146911_();
        // The cache entry is dropped on every removal, but items spill only for reasons that pass
        // m_146965_. Otherwise the saved tag keeps them.
        SimpleContainer storage = OPEN.remove(striker);
        if (reason == null || !reason.m_146965_()) {
            return;
        }
        if (storage == null) {
            // With no cached container, the contents are reloaded from the tag so the drop is
            // still complete.
            storage = load(striker);
        }
        Containers.m_19002_(event.getLevel(), striker.m_20183_(), storage);
        // The container is cleared and the tag removed after dropping, so the same items cannot
        // drop or reload again.
        storage.m_6211_();
        striker.getPersistentData().m_128473_(KEY);
    }

    /**
     * The first call loads the contents and attaches a listener that rewrites KEY with the full
     * item list on each change. Later calls return the cached instance until onLeave removes it.
     */
    private static SimpleContainer getStorage(StrikerEntity striker) {
        return OPEN.computeIfAbsent(striker, entity -> {
            SimpleContainer storage = load(entity);
            storage.m_19164_(container -> entity.getPersistentData().m_128365_(KEY, ((SimpleContainer) container).m_7927_()));
            return storage;
        });
    }

    private static SimpleContainer load(Entity entity) {
        // ROWS * 9 gives 9 slots, matching the single chest row passed to ChestMenu.
        SimpleContainer storage = new SimpleContainer(ROWS * 9);
        CompoundTag data = entity.getPersistentData();
        // Items are read only when KEY holds NBT type 9, a list, whose elements are type 10,
        // compounds. Otherwise the storage starts empty.
        if (data.m_128425_(KEY, 9)) {
            storage.m_7797_(data.m_128437_(KEY, 10));
        }
        return storage;
    }
}
