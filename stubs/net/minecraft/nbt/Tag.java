// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
