// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.FlatLevelSource;

public class ServerChunkCache {
    /** How far from a player, in chunks, the level keeps its chunks loaded. */
    public static final int VIEW_DISTANCE = 2;

    private final Set<Long> surfaces = new HashSet<>();
    private final Set<Long> decorated = new HashSet<>();
    private FlatLevelSource generator;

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

    /** Loads the chunks in view of each player, as the chunk map does every tick. */
    public void tick(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            ChunkPos at = new ChunkPos(player.m_20183_());
            for (int x = -VIEW_DISTANCE; x <= VIEW_DISTANCE; x++) {
                for (int z = -VIEW_DISTANCE; z <= VIEW_DISTANCE; z++) {
                    load(level, at.f_45578_ + x, at.f_45579_ + z);
                }
            }
        }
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
