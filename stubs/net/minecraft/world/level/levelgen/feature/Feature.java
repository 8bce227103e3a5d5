// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configurationCodec;

    public Feature(Codec<FC> configurationCodec) {
        this.configurationCodec = configurationCodec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
