// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    private final float temperature;
    private BiomeGenerationSettings.PlainBuilder generationSettings = new BiomeGenerationSettings.PlainBuilder();

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    public BiomeGenerationSettings.PlainBuilder m_47536_() {
        return generationSettings;
    }

    // Where the biome modifiers leave the features it decorates with, as the loader keeps a modified biome.
    public void setGenerationSettings(BiomeGenerationSettings.PlainBuilder generationSettings) {
        this.generationSettings = generationSettings;
    }

    public boolean m_198904_(BlockPos pos) {
        return temperature < 0.15F;
    }
}
