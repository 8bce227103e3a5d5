// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PoiTypes {
    private static final ResourceKey<Registry<PoiType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "point_of_interest_type"));

    public static final ResourceKey<PoiType> f_218061_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", "meeting"));
}
