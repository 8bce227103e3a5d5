// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys.shapes;

@FunctionalInterface
public interface BooleanOp {
    BooleanOp f_82689_ = (a, b) -> a && b;

    boolean m_82700_(boolean first, boolean second);
}
