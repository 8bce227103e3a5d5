// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /**
     * No check that op gives false for two false inputs; the game's version throws
     * IllegalArgumentException then.
     */
    public static boolean m_83157_(VoxelShape first, VoxelShape second, BooleanOp op) {
        boolean inFirst = !first.m_83281_();
        boolean inSecond = !second.m_83281_();
        for (AABB a : first.m_83299_()) {
            for (AABB b : second.m_83299_()) {
                if (a.m_82381_(b) && op.m_82700_(true, true)) {
                    return true;
                }
            }
        }
        return op.m_82700_(inFirst, false) && inFirst || op.m_82700_(false, inSecond) && inSecond;
    }
}
