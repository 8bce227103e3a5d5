// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", "is_ocean"));
}
