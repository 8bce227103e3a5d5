// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configurationCodec;

    public Feature(Codec<FC> configurationCodec) {
        this.configurationCodec = configurationCodec;
    }

    /** A configured feature of this feature, its "config" read through the configuration codec. */
    public DataResult<ConfiguredFeature<FC, Feature<FC>>> configure(JsonElement config) {
        return configurationCodec.parse(JsonOps.INSTANCE, config).map(c -> new ConfiguredFeature<>(this, c));
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
