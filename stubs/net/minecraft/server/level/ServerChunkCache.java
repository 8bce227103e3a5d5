// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerChunkCache {
    /** How far from a player, in chunks, the level keeps its chunks loaded. */
    public static final int VIEW_DISTANCE = 2;
    /** How far from a player, in chunks, the entities of a chunk stay loaded, ticking and seen by the player's client. */
    public static final int SIMULATION_DISTANCE = 10;

    private final Set<Long> surfaces = new HashSet<>();
    private final Set<Long> decorated = new HashSet<>();
    private FlatLevelSource generator;
    /** The entities of the chunks that are not loaded, saved as their chunk keeps them. */
    private final Map<Long, List<CompoundTag>> unloadedEntities = new HashMap<>();
    /** Each entity's id, with the players whose client is sent it. */
    private final Map<Integer, Set<ServerPlayer>> seenBy = new HashMap<>();

    public void m_8394_(Entity entity, Packet<?> packet) {
    }

    public void m_8445_(Entity entity, Packet<?> packet) {
    }

    public void broadcast(Entity entity, Packet<?> packet) {
        m_8445_(entity, packet);
    }

    public FlatLevelSource m_8481_() {
        return generator;
    }

    public void setGenerator(FlatLevelSource generator) {
        this.generator = generator;
    }

    /**
     * As the chunk map does every tick: loads the chunks in view of each player; keeps the entities of the chunks
     * near a player or forced, and saves away the others (loading them back when their chunk is needed again);
     * and starts each player's tracking of the entities that come near.
     */
    public void tick(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            ChunkPos at = new ChunkPos(player.m_20183_());
            for (int x = -VIEW_DISTANCE; x <= VIEW_DISTANCE; x++) {
                for (int z = -VIEW_DISTANCE; z <= VIEW_DISTANCE; z++) {
                    load(level, at.f_45578_ + x, at.f_45579_ + z);
                }
            }
        }
        for (Long chunk : List.copyOf(unloadedEntities.keySet())) {
            if (isEntityTicking(level, (int) (long) chunk, (int) (chunk >> 32))) {
                for (CompoundTag tag : unloadedEntities.remove(chunk)) {
                    EntityType.m_20642_(tag, level).ifPresent(level::m_7967_);
                }
            }
        }
        for (Entity entity : level.m_143280_(EntityTypeTest.m_156916_(Entity.class), e -> !(e instanceof Player) && !e.m_20159_())) {
            ChunkPos chunk = new ChunkPos(entity.m_20183_());
            CompoundTag tag = isEntityTicking(level, chunk.f_45578_, chunk.f_45579_) ? null : ServerLevel.saveWithId(entity);
            if (tag != null) {
                unloadedEntities.computeIfAbsent(ChunkPos.m_45589_(chunk.f_45578_, chunk.f_45579_), k -> new ArrayList<>()).add(tag);
                entity.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            }
        }
        seenBy.keySet().removeIf(id -> level.m_6815_(id) == null);
        for (Entity entity : level.m_143280_(EntityTypeTest.m_156916_(Entity.class), e -> true)) {
            Set<ServerPlayer> seeing = seenBy.computeIfAbsent(entity.m_19879_(), id -> new HashSet<>());
            seeing.removeIf(player -> player.m_213877_() || !near(player, entity, SIMULATION_DISTANCE));
            for (ServerPlayer player : level.m_6907_()) {
                if (player != entity && near(player, entity, SIMULATION_DISTANCE) && seeing.add(player)) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
                }
            }
        }
    }

    private static boolean near(Entity player, Entity entity, int chunks) {
        ChunkPos a = new ChunkPos(player.m_20183_());
        ChunkPos b = new ChunkPos(entity.m_20183_());
        return Math.abs(a.f_45578_ - b.f_45578_) <= chunks && Math.abs(a.f_45579_ - b.f_45579_) <= chunks;
    }

    /** A chunk's entities are loaded while a player is near it or it is forced. */
    private static boolean isEntityTicking(ServerLevel level, int x, int z) {
        if (level.m_8902_().contains(ChunkPos.m_45589_(x, z))) return true;
        for (ServerPlayer player : level.m_6907_()) {
            ChunkPos at = new ChunkPos(player.m_20183_());
            if (Math.abs(at.f_45578_ - x) <= SIMULATION_DISTANCE && Math.abs(at.f_45579_ - z) <= SIMULATION_DISTANCE) return true;
        }
        return false;
    }

    /** The players whose client is sent this entity. */
    public Set<ServerPlayer> getPlayersSeeing(Entity entity) {
        return seenBy.getOrDefault(entity.m_19879_(), Set.of());
    }

    /** The saved entities of the chunks that are not loaded, as the level saves them with its own. */
    public List<CompoundTag> getUnloadedEntities() {
        List<CompoundTag> all = new ArrayList<>();
        unloadedEntities.values().forEach(all::addAll);
        return all;
    }

    /** A chunk loaded the first time is generated: decorated once the chunks around it have their layers, so features may reach over its edges. */
    public void load(ServerLevel level, int x, int z) {
        if (generator == null || !decorated.add(ChunkPos.m_45589_(x, z))) return;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (surfaces.add(ChunkPos.m_45589_(x + dx, z + dz))) generator.buildSurface(level, new ChunkPos(x + dx, z + dz));
            }
        }
        generator.applyBiomeDecoration(level, new ChunkPos(x, z), level.f_46441_);
    }
}
