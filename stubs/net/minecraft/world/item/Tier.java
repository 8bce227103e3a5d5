// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    float m_6631_();
}
