// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    public void m_8394_(Entity entity, Packet<?> packet) {
    }

    public void m_8445_(Entity entity, Packet<?> packet) {
    }

    public void broadcast(Entity entity, Packet<?> packet) {
        m_8445_(entity, packet);
    }
}
