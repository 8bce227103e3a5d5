// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
