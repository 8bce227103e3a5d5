/*
 * Handles three satellite features. Sneaking with an empty main hand and right-clicking a bed or
 * container sets the selected satellite's bed or chest. A remote call force-loads the chunk
 * holding a registered satellite, polls each server tick until the satellite can be called to its
 * owner or the attempt ends, then releases the chunk. Phantom spawning is denied for a player
 * whose registered GREED satellite is alive and fed. REMOTE_CALLS is shared between
 * queueRemoteCall, which adds to it, and onServerTick, which drains it.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.nomi.SatellitesAbility;
import net.lanbetec.blitzutility.data.SatelliteRegistryData;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteSelection;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSpawnPhantomsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class SatelliteHandler {

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        // Requires m_6144_, the main hand and an empty main-hand item. Any other click passes
        // through untouched.
        if (!player.m_6144_() || event.getHand() != InteractionHand.MAIN_HAND || !player.m_21205_().m_41619_()) {
            return;
        }
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        boolean bed = level.m_8055_(pos).m_60734_() instanceof BedBlock;
        boolean chest = level.m_7702_(pos) instanceof Container;
        if (!bed && !chest) {
            return;
        }
        // The bed and container filter runs on both sides, but only the server cancels the event
        // and assigns.
        if (level.f_46443_) {
            return;
        }
        SatelliteEntity satellite = SatelliteSelection.get(player);
        if (satellite == null) {
            return;
        }
        // Cancelled before assigning, so the block does not open even if assign throws.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        try {
            assign(satellite, pos, bed);
            player.m_5661_(Component.m_237113_(satellite.getKind().getDisplayName() + "'s " + (bed ? "bed" : "chest") + " has been set.").m_130940_(ChatFormatting.GREEN), true);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Satellite assignment failed", e);
        }
    }

    public static void assign(SatelliteEntity satellite, BlockPos pos, boolean bed) {
        if (bed) {
            // Beds are stored at the position that SatelliteEntity.bedHead returns for the clicked
            // block. Chests are stored at the clicked position itself.
            satellite.setBedPos(SatelliteEntity.bedHead(satellite.m_9236_(), pos).m_7949_());
        } else {
            satellite.setChestPos(pos.m_7949_());
        }
    }

    /**
     * Measured in server ticks from RemoteCall.started.
     */
    private static final int REMOTE_CALL_TIMEOUT = 200;
    private static final List<RemoteCall> REMOTE_CALLS = new ArrayList<>();

    /**
     * Returns false without queueing when the entry lacks a dimension or position, or when that
     * level is not found. Otherwise the chunk is kept loaded until onServerTick releases it with
     * the same call using false.
     */
    public static boolean queueRemoteCall(ServerPlayer player, SatelliteKind kind, SatelliteRegistryData.Entry entry) {
        if (entry.dimension() == null || entry.pos() == null) {
            return false;
        }
        ServerLevel level = player.f_8924_.m_129880_(entry.dimension());
        if (level == null) {
            return false;
        }
        ChunkPos chunk = new ChunkPos(entry.pos());
        level.m_8602_(chunk.f_45578_, chunk.f_45579_, true);
        REMOTE_CALLS.add(new RemoteCall(player.m_20148_(), kind, entry.id(), level, chunk, player.f_8924_.m_129921_()));
        return true;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // A call ends when the owner is offline, the satellite entity is found in its level, or
        // more than 200 ticks have passed. For example, a call started at 1000 expires at 1201.
        // Only a found satellite with an online owner is actually called.
        if (event.phase != TickEvent.Phase.END || REMOTE_CALLS.isEmpty()) {
            return;
        }
        Iterator<RemoteCall> iterator = REMOTE_CALLS.iterator();
        while (iterator.hasNext()) {
            RemoteCall call = iterator.next();
            try {
                ServerPlayer owner = event.getServer().m_6846_().m_11259_(call.owner());
                Entity entity = call.level().m_8791_(call.satellite());
                boolean expired = event.getServer().m_129921_() - call.started() > REMOTE_CALL_TIMEOUT;
                if (owner == null || entity instanceof SatelliteEntity || expired) {
                    if (owner != null && entity instanceof SatelliteEntity satellite) {
                        // The satellite is looked up again through SatellitesAbility.find for this
                        // owner, so callTo runs only if find returns it.
                        SatelliteEntity found = SatellitesAbility.find(owner, satellite.m_20148_());
                        if (found != null) {
                            found.callTo(owner);
                        }
                    }
                    call.level().m_8602_(call.chunk().f_45578_, call.chunk().f_45579_, false);
                    iterator.remove();
                }
            } catch (Exception e) {
                // A failing call is still removed and its chunk released, so one bad entry cannot
                // keep a chunk loaded or stop the loop.
                call.level().m_8602_(call.chunk().f_45578_, call.chunk().f_45579_, false);
                iterator.remove();
            }
        }
    }

    /**
     * The level and chunk are kept so the release targets exactly what queueRemoteCall loaded.
     */
    private record RemoteCall(UUID owner, SatelliteKind kind, UUID satellite, ServerLevel level, ChunkPos chunk, int started) {
    }

    @SubscribeEvent
    public static void onPhantoms(PlayerSpawnPhantomsEvent event) {
        // Exceptions are swallowed here, which leaves phantom spawning unchanged.
        try {
            if (hasFedGreed(event.getEntity())) {
                event.setResult(Event.Result.DENY);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only for a ServerPlayer whose registered GREED satellite is found in some level, is
     * m_6084_ and reports isFed. Levels are searched in order and the first match is used.
     */
    public static boolean hasFedGreed(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        UUID id = SatelliteRegistryData.get().get(player.m_20148_(), SatelliteKind.GREED);
        if (id == null) {
            return false;
        }
        // The Greed satellite may be in any dimension.
        SatelliteEntity greed = null;
        for (ServerLevel level : serverPlayer.f_8924_.m_129785_()) {
            if (level.m_8791_(id) instanceof SatelliteEntity found) {
                greed = found;
                break;
            }
        }
        return greed != null && greed.m_6084_() && greed.getWork().isFed();
    }
}
