// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block;

/** Redstone dust. The stand-in world places none; the mod only asks whether a block is dust. */
public class RedStoneWireBlock extends Block {
    public RedStoneWireBlock(Properties properties) {
        super(properties);
    }
}
