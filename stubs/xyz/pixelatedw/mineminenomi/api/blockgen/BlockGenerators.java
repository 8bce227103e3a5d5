// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.blockgen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class BlockGenerators {
    public static final IBlockGenerator SPHERE = (center, size) -> {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = -size; x <= size; x++) {
            for (int y = -size; y <= size; y++) {
                for (int z = -size; z <= size; z++) {
                    if (x * x + y * y + z * z <= size * size) {
                        positions.add(center.m_7918_(x, y, z));
                    }
                }
            }
        }
        return positions;
    };

    @FunctionalInterface
    public interface IBlockGenerator {
        List<BlockPos> generate(BlockPos center, int size);
    }
}
