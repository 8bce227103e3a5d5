/*
 * Persists the list of captured prisoners. Each Prisoner writes itself to one compound tag and
 * reads itself back from one, holding its id and name, a captured entity tag, the imprisoner, a
 * bounty, and capture and release times. load rebuilds the list from "prisoners" and skips entries
 * that fail to read. m_7176_ writes the list back, and add keeps at most one entry per prisoner
 * id.
 */
package net.lanbetec.blitzutility.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PrisonWorldData extends SavedData {
    private static final String IDENTIFIER = "blitzutility-prison";

    public static class Prisoner {
        public UUID id;
        public String name;
        /**
         * Stored unchanged under "entity" and returned as read, with no interpretation here.
         */
        public net.minecraft.nbt.CompoundTag entity;
        public UUID imprisoner;
        public String imprisonerName;
        public long bounty;
        public long capturedAt;
        public long releaseAt;

        public net.minecraft.nbt.CompoundTag write() {
            net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
            tag.m_128362_("id", id);
            tag.m_128359_("name", name);
            tag.m_128365_("entity", entity);
            tag.m_128362_("imprisoner", imprisoner);
            tag.m_128359_("imprisonerName", imprisonerName);
            tag.m_128356_("bounty", bounty);
            tag.m_128356_("capturedAt", capturedAt);
            tag.m_128356_("releaseAt", releaseAt);
            return tag;
        }

        public static Prisoner read(net.minecraft.nbt.CompoundTag tag) {
            Prisoner p = new Prisoner();
            p.id = tag.m_128342_("id");
            p.name = tag.m_128461_("name");
            p.entity = tag.m_128469_("entity");
            p.imprisoner = tag.m_128342_("imprisoner");
            p.imprisonerName = tag.m_128461_("imprisonerName");
            p.bounty = tag.m_128454_("bounty");
            p.capturedAt = tag.m_128454_("capturedAt");
            p.releaseAt = tag.m_128454_("releaseAt");
            return p;
        }
    }

    /**
     * getPrisoners hands out this list itself, so changes made through it bypass m_77762_.
     */
    private final List<Prisoner> prisoners = new ArrayList<>();

    @Nullable
    public static PrisonWorldData get() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        ServerLevel level = server.m_129783_();
        // Returns null when no server is running or no level is available, so callers must check
        // the result.
        return level == null ? null : level.m_8895_().m_164861_(PrisonWorldData::load, PrisonWorldData::new, IDENTIFIER);
    }

    public static PrisonWorldData load(net.minecraft.nbt.CompoundTag nbt) {
        PrisonWorldData data = new PrisonWorldData();
        ListTag list = nbt.m_128437_("prisoners", 10);
        for (int i = 0; i < list.size(); i++) {
            try {
                // One unreadable entry is dropped without affecting the rest of the list.
                data.prisoners.add(Prisoner.read(list.m_128728_(i)));
            } catch (Exception ignored) {
            }
        }
        return data;
    }

    @Override
    public net.minecraft.nbt.CompoundTag m_7176_(net.minecraft.nbt.CompoundTag nbt) {
        ListTag list = new ListTag();
        for (Prisoner p : prisoners) list.add(p.write());
        nbt.m_128365_("prisoners", list);
        return nbt;
    }

    public List<Prisoner> getPrisoners() { return prisoners; }

    @Nullable
    public Prisoner getPrisoner(UUID id) {
        // A linear scan that returns the first prisoner whose id matches, or null.
        return prisoners.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    public void add(Prisoner p) {
        // Removing any entry with the same id first makes add replace an existing prisoner. The
        // new record always goes to the end of the list.
        prisoners.removeIf(existing -> existing.id.equals(p.id));
        prisoners.add(p);
        m_77762_();
    }

    public void remove(Prisoner p) {
        // Prisoner does not override equals, so only the same instance is removed. A different
        // object with the same id is left in place and m_77762_ is not called.
        if (prisoners.remove(p)) m_77762_();
    }
}
