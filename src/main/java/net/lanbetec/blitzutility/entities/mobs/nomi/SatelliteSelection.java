/*
 * Keeps, in one static map keyed by player UUID, the satellite each player last selected and the
 * level time of that choice. get resolves an entry only on a server level and returns null when
 * the entry is missing or expired, when the entity is gone or is not a satellite, or when the
 * player does not own it or it fails m_6084_.
 */
package net.lanbetec.blitzutility.entities.mobs.nomi;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SatelliteSelection {
    /**
     * Counted in level-time ticks; 1200 ticks is one minute at 20 ticks per second.
     */
    private static final long TIMEOUT = 1200; //1min

    private static final Map<UUID, Selection> SELECTED = new HashMap<>();

    public static void select(Player player, SatelliteEntity satellite) {
        SELECTED.put(player.m_20148_(), new Selection(satellite.m_20148_(), player.m_9236_().m_46467_()));

    }

    @Nullable
    public static SatelliteEntity get(Player player) {
        Selection selection = SELECTED.get(player.m_20148_());
        if (selection == null)
            return null;

        // An entry is still valid at exactly TIMEOUT: one selected at 5000 is accepted at 6200 and
        // rejected from 6201, and an expired entry stays in the map until select or clear replaces
        // it.
        if (player.m_9236_().m_46467_() - selection.time > TIMEOUT)
            return null;

        if (!(player.m_9236_() instanceof ServerLevel level))
            return null;

        Entity entity = level.m_8791_(selection.satellite);
        if (!(entity instanceof SatelliteEntity satellite))
            return null;

        if (!satellite.isOwnedBy(player) || !satellite.m_6084_())
            return null;

        return satellite;
    }

    public static void clear(Player player) {
        SELECTED.remove(player.m_20148_());
    }

    private record Selection(UUID satellite, long time) {}
}
