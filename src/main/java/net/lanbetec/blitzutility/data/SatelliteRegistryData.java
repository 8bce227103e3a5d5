/*
 * Records, for each owner and satellite kind, which satellite id is registered and where it was
 * last seen. Entries are keyed by the string ownerId/kindId. put registers a satellite with no
 * location, updateLocation changes the location only for the currently registered id, and remove
 * drops an entry only when the given id matches. Each entry is saved as its own compound under its
 * key at the top level of the tag, and load reads every top-level key back as an entry.
 */
package net.lanbetec.blitzutility.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SatelliteRegistryData extends SavedData {
    private static final String NAME = "blitzutility-satellites";

    /**
     * A registered satellite with its last known dimension and position.
     * The location is null until it has been recorded.
     */
    public record Entry(
            UUID id,
            @Nullable ResourceKey<Level> dimension,
            @Nullable BlockPos pos) {
    }

    // "ownerId/kindId" -> entry
    private final Map<String, Entry> satellites = new HashMap<>();

    public static SatelliteRegistryData get() {
        // Must only be called while a server is running, because the server is dereferenced
        // without a null check.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server.m_129783_().m_8895_().m_164861_(
                SatelliteRegistryData::load, SatelliteRegistryData::new, NAME);
    }

    private static String key(UUID ownerId, SatelliteKind kind) {
        // Joins the owner id and kind.getId() with a slash, so two kinds with the same getId()
        // share one slot for the same owner.
        return ownerId + "/" + kind.getId();
    }

    public static SatelliteRegistryData load(CompoundTag nbt) {
        SatelliteRegistryData data = new SatelliteRegistryData();
        // Every top-level key is treated as an entry, so nothing else can be stored at the top
        // level of this tag.
        for (String key : nbt.m_128431_()) {
            CompoundTag entryTag = nbt.m_128469_(key);
            // Entries without a stored id are skipped.
            if (!entryTag.m_128403_("Id")) continue;
            // Dimension and position are optional and come back as null when the tag lacks them,
            // matching entries saved before any location was recorded.
            ResourceKey<Level> dimension = entryTag.m_128441_("Dimension")
                    ? ResourceKey.m_135785_(Registries.f_256858_,
                            ResourceLocation.parse(entryTag.m_128461_("Dimension")))
                    : null;
            BlockPos pos = entryTag.m_128441_("Pos") ? NbtUtils.m_129239_(entryTag.m_128469_("Pos")) : null;
            data.satellites.put(key, new Entry(
                    entryTag.m_128342_("Id"),
                    dimension,
                    pos));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        satellites.forEach((key, entry) -> {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128362_("Id", entry.id());
            if (entry.dimension() != null) {
                entryTag.m_128359_("Dimension", entry.dimension().m_135782_().toString());
            }
            if (entry.pos() != null) {
                entryTag.m_128365_("Pos", NbtUtils.m_129224_(entry.pos()));
            }
            nbt.m_128365_(key, entryTag);
        });
        return nbt;
    }

    @Nullable
    public UUID get(UUID ownerId, SatelliteKind kind) {
        Entry entry = satellites.get(key(ownerId, kind));
        return entry == null ? null : entry.id();
    }

    @Nullable
    public Entry getEntry(UUID ownerId, SatelliteKind kind) {
        return satellites.get(key(ownerId, kind));
    }

    public void put(UUID ownerId, SatelliteKind kind, UUID satelliteId) {
        // Registering, even for the same id again, resets the stored location to null until the
        // next updateLocation.
        satellites.put(key(ownerId, kind), new Entry(satelliteId, null, null));
        m_77762_();
    }

    /** Stores a new location for the registered satellite if it changed. */
    public void updateLocation(UUID ownerId, SatelliteKind kind, UUID satelliteId,
            ResourceKey<Level> dimension, BlockPos pos) {
        Entry existing = satellites.get(key(ownerId, kind));
        // Updates for a satellite that is no longer the registered one for this owner and kind are
        // ignored.
        if (existing == null || !existing.id().equals(satelliteId)) {
            return;
        }
        // dimension must not be null. On the first update after put, the stored dimension is null,
        // so the equals check fails and the location is written.
        if (!dimension.equals(existing.dimension()) || !pos.equals(existing.pos())) {
            satellites.put(key(ownerId, kind), new Entry(satelliteId, dimension, pos.m_7949_()));
            m_77762_();
        }
    }

    public void remove(UUID ownerId, SatelliteKind kind, UUID satelliteId) {
        Entry existing = satellites.get(key(ownerId, kind));
        // The id check stops an older satellite from removing the entry of its replacement.
        if (existing != null && satelliteId.equals(existing.id())) {
            satellites.remove(key(ownerId, kind));
            m_77762_();
        }
    }
}
