// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WaterlilyBlock extends Block {
    public WaterlilyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
