// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.blockgen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;

public class SimpleBlockPlacer {
    private BlockState block;
    private BlockProtectionRule rule;
    private int size = 1;

    public SimpleBlockPlacer setBlock(BlockState block) {
        this.block = block;
        return this;
    }

    public SimpleBlockPlacer setRule(BlockProtectionRule rule) {
        this.rule = rule;
        return this;
    }

    public SimpleBlockPlacer setSize(int size) {
        this.size = size;
        return this;
    }

    public void generate(Level level, BlockPos center, BlockGenerators.IBlockGenerator generator) {
        for (BlockPos pos : generator.generate(center, this.size)) {
            NuWorld.setBlockState(level, pos, this.block, 3, this.rule);
        }
    }
}
