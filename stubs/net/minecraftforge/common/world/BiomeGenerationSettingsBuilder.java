// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.PlainBuilder {
}
