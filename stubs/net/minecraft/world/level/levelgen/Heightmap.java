// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES;

        public boolean counts(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE -> !state.m_60795_();
                case OCEAN_FLOOR -> state.m_60734_().m_49967_().hasCollision;
                // Leaves count for NO_LEAVES too, where the game leaves out leaf blocks.
                case MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES -> state.m_60734_().m_49967_().hasCollision || !state.m_60819_().m_76178_();
            };
        }
    }
}
