/*
 * Turns ice near the surface into iced dyna stone during world generation. The feature entry picks
 * ATTEMPTS random columns inside the 16-by-16 square holding the origin and passes each to
 * placeInColumn. placeInColumn scans down from the surface height for ice, picks one ice block at
 * random, and walks a few random steps from it, replacing the ice it stands on. isIce and
 * isExposed are the per-block checks the walk uses, and the entry succeeds if any column placed a
 * block.
 */
package net.lanbetec.blitzutility.worldgen;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.blocks.IcedDynaStoneBlock;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Scans a few random columns per chunk for ice within {@link #MAX_DEPTH} blocks
 * below the surface and turns a short random walk of that ice into iced dyna
 * stone. Ice touching air is mostly skipped.
 */
public class IcedDynaStoneFeature extends Feature<NoneFeatureConfiguration> {

    public static final int ATTEMPTS = 2;
    public static final int MAX_VEIN = 3;
    public static final int MAX_DEPTH = 48;
    public static final float EXPOSED_DISCARD = 0.95F;

    public IcedDynaStoneFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        boolean placed = false;
        for (int i = 0; i < ATTEMPTS; i++) {
            // Masking with ~0xF rounds down to a multiple of 16, also for negatives: x = 37 gives
            // 32 and x = -5 gives -16, then 0 to 15 is added.
            int x = (origin.m_123341_() & ~0xF) + random.m_188503_(16);
            int z = (origin.m_123343_() & ~0xF) + random.m_188503_(16);
            // The non-short-circuit |= keeps every attempt running even after an earlier one
            // succeeded.
            placed |= placeInColumn(level, random, x, z);
        }
        return placed;
    }

    public static boolean placeInColumn(WorldGenLevel level, RandomSource random, int x, int z) {
        int top = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

        // Collect the column's ice in one downward scan.
        List<BlockPos> ice = new ArrayList<>();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, top, z);
        // At most MAX_DEPTH levels are read, from top down to top - 47, and y must also stay above
        // m_141937_().
        for (int y = top; y > top - MAX_DEPTH && y > level.m_141937_(); y--) {
            pos.m_142448_(y);
            if (isIce(level.m_8055_(pos))) {
                ice.add(pos.m_7949_());
            }
        }
        if (ice.isEmpty()) {
            return false;
        }

        BlockPos start = ice.get(random.m_188503_(ice.size()));
        // The vein length is 1 to MAX_VEIN, so 1 to 3 steps.
        int size = 1 + random.m_188503_(MAX_VEIN);
        BlockPos current = start;
        boolean placed = false;

        for (int i = 0; i < size; i++) {
            // Ice is checked again at each step because the walk can leave the ice. An exposed
            // block is kept only when the float roll is at least EXPOSED_DISCARD, so about 5% of
            // the time.
            if (isIce(level.m_8055_(current))
                    && !(isExposed(level, current) && random.m_188501_() < EXPOSED_DISCARD)) {
                Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(current,
                        BlitzUtilityBlocks.ICED_DYNA_STONE_BLOCK.get().m_49966_()
                                .m_61124_(IcedDynaStoneBlock.FACING, facing), 2);
                placed = true;
            }
            // The walk moves on even when nothing was placed, so skipped steps still use up the
            // vein length.
            current = current.m_121945_(Direction.m_235672_(random));
        }
        return placed;
    }

    public static boolean isIce(BlockState state) {
        return state.m_204336_(BlockTags.f_13047_);
    }

    public static boolean isExposed(WorldGenLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            // All six neighbours are checked, and the first one passing m_60795_ marks the block
            // as exposed.
            if (level.m_8055_(pos.m_121945_(direction)).m_60795_()) {
                return true;
            }
        }
        return false;
    }
}
