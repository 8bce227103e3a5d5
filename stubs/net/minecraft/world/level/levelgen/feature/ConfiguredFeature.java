// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        // The game first checks that the origin is writable; this skips that check.
        return feature.m_142674_(new FeaturePlaceContext<>(level, random, origin, config));
    }
}
