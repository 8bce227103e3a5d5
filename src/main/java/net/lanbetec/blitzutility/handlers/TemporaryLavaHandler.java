/*
 * Places a block temporarily and later restores air, using one static deque shared by every server
 * level. place checks the spot with canHold, sets the default state of Blocks.f_49991_, and then
 * queues an entry whose expiry is the level's m_46467_() plus lifetime(level). At the end of each
 * server level tick, that level's expired entries are cleared and removed. Server stopping clears
 * every queued entry at once, whatever its expiry.
 */
package net.lanbetec.blitzutility.handlers;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class TemporaryLavaHandler {
    private static final int MAX_LIFE = 25;
    private static final int MIN_LIFE = 5;
    private static final Deque<Entry> ENTRIES = new ArrayDeque<>();

    /**
     * Subtracts 3 from Fluids.f_76195_.m_6718_(level) and clamps the result to 5..25. For example,
     * 30 gives 25, 10 gives 7 and 4 gives 5.
     */
    public static int lifetime(ServerLevel level) {
        return Math.max(MIN_LIFE, Math.min(MAX_LIFE, Fluids.f_76195_.m_6718_(level) - 3));
    }

    public static boolean canHold(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockPos below = pos.m_7495_();
        return (state.m_60795_() || state.m_247087_() && state.m_60819_().m_76178_()) && !state.m_155947_() && level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    public static boolean place(ServerLevel level, BlockPos pos) {
        if (!canHold(level, pos)) {
            return false;
        }
        // An entry is queued only when m_7731_ reports that the block was set.
        if (!level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3)) {
            return false;
        }
        ENTRIES.add(new Entry(level, pos.m_7949_(), level.m_46467_() + lifetime(level)));
        return true;
    }

    private static void clear(Entry entry) {
        // A position that fails m_46749_ is left as it is, but onTick still drops its entry, so it
        // is never retried.
        if (!entry.level().m_46749_(entry.pos())) {
            return;
        }
        // If something else has replaced the placed block, that block is kept.
        if (!entry.level().m_8055_(entry.pos()).m_60713_(Blocks.f_49991_)) {
            return;
        }
        entry.level().m_7731_(entry.pos(), Blocks.f_50016_.m_49966_(), 3);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || ENTRIES.isEmpty()) {
            return;
        }
        try {
            Iterator<Entry> iterator = ENTRIES.iterator();
            while (iterator.hasNext()) {
                Entry entry = iterator.next();
                // The whole deque is scanned, because entries of several levels are mixed and
                // their lifetimes can differ.
                if (entry.level() != level || level.m_46467_() < entry.expires()) {
                    continue;
                }
                // If clear throws, this entry stays queued, the loop stops, and the remaining
                // entries wait for the next tick.
                clear(entry);
                iterator.remove();
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Temporary lava cleanup failed", e);
        }
    }

    @SubscribeEvent
    public static void onStopping(ServerStoppingEvent event) {
        try {
            // An exception here ends the loop, and ENTRIES.clear() below discards any entries that
            // were not reached.
            for (Entry entry : ENTRIES) {
                clear(entry);
            }
        } catch (Exception ignored) {}
        ENTRIES.clear();
    }

    private record Entry(ServerLevel level, BlockPos pos, long expires) {
    }
}
