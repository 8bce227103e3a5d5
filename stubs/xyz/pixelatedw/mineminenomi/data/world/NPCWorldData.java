// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class NPCWorldData extends SavedData {
    private static final String NAME = "mineminenomi-npcs";
    /** How many notorious NPCs the base mod keeps tracked for each faction it has notorious mobs of (the marines). */
    private static final int POOL_SIZE = 10;

    private final List<TrackedNPC> trackedMobs = new ArrayList<>();

    public static NPCWorldData get() {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().m_8895_().m_164861_(NPCWorldData::load, NPCWorldData::new, NAME);
    }

    private static NPCWorldData load(CompoundTag nbt) {
        NPCWorldData data = new NPCWorldData();
        ListTag list = nbt.m_128437_("TrackedMobs", 10);
        for (int i = 0; i < list.size(); i++) {
            data.trackedMobs.add(TrackedNPC.load(list.m_128728_(i)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        this.trackedMobs.forEach(npc -> list.add(npc.save()));
        nbt.m_128365_("TrackedMobs", list);
        return nbt;
    }

    public List<TrackedNPC> getTrackedMobs() {
        return new ArrayList<>(this.trackedMobs);
    }

    public Optional<TrackedNPC> getRandomTrackedMob(Faction faction) {
        List<TrackedNPC> candidates = new ArrayList<>();
        for (TrackedNPC npc : this.trackedMobs) {
            if (faction.equals(npc.getFaction())) {
                candidates.add(npc);
            }
        }
        if (candidates.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(candidates.get((int) (Math.random() * candidates.size())));
    }

    /** Each server tick the marines' pool is topped up. */
    public void tick(ServerLevel level) {
        Faction marine = ModFactions.MARINE.get();
        for (long pooled = this.trackedMobs.stream().filter(npc -> marine.equals(npc.getFaction())).count(); pooled < POOL_SIZE; pooled++) {
            this.addRandomTrackedMob(level, marine);
        }
    }

    // A tracked marine becomes a notorious marine; a faction the base mod has no notorious mob of keeps no
    // entity type, and only a mod that spawns that faction's mob itself spawns one from it.
    private void addRandomTrackedMob(ServerLevel level, Faction faction) {
        EntityType<? extends NotoriousEntity> type = faction.equals(ModFactions.MARINE.get()) ? ModEntities.NOTORIOUS_MARINE.get() : null;
        this.trackedMobs.add(new TrackedNPC(UUID.randomUUID(), type, faction, (1 + level.f_46441_.m_188503_(100)) * 1_000_000L));
        this.m_77762_();
    }

    public void removeTrackedMob(ServerLevel level, TrackedNPC npc) {
        if (this.trackedMobs.remove(npc)) {
            this.m_77762_();
        }
    }
}
