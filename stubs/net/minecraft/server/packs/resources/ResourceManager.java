// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation location);
}
