// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    /**
     * Forge's Biomes holds many more tags than these two.
     */
    public static class Biomes {
        public static final TagKey<Biome> IS_COLD = tag("is_cold");
        public static final TagKey<Biome> IS_SNOWY = tag("is_snowy");

        private static TagKey<Biome> tag(String name) {
            return TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("forge", name));
        }
    }
}
