// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class CakeBlock extends Block {
    public CakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
