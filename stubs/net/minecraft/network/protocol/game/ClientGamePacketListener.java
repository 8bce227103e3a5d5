// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
