// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13047_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", "ice"));
}
