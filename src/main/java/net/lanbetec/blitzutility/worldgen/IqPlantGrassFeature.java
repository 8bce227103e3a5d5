/*
 * Uses the same search as the high-ground plant feature but with no height floor. Up to TRIES
 * random columns in the origin's 16-by-16 square are tried. The iq_plant goes at the first surface
 * spot that passes m_46859_ and sits on a Blocks.f_50440_ block, and the method then returns true.
 */
package net.lanbetec.blitzutility.worldgen;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Places a single iq_plant on a surface grass block. */
public class IqPlantGrassFeature extends Feature<NoneFeatureConfiguration> {

    private static final int TRIES = 8;

    public IqPlantGrassFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        BlockState plant = BlitzUtilityBlocks.IQ_PLANT.get().m_49966_();

        for (int i = 0; i < TRIES; i++) {
            int x = (origin.m_123341_() & ~0xF) + random.m_188503_(16);
            int z = (origin.m_123343_() & ~0xF) + random.m_188503_(16);
            int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            // The surface height is taken as the plant's own position, so the support test looks
            // one block down.
            if (level.m_46859_(pos) && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_)) {
                level.m_7731_(pos, plant, 2);
                return true;
            }
        }
        // Eight misses in a row return false and leave the area unchanged.
        return false;
    }
}
