// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    private final Fluid type;
    private final boolean source;

    public FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return source;
    }

    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public float m_76155_(BlockGetter level, BlockPos pos) {
        // The height is fixed at a source's 8/9, where the game varies it with the flow and with
        // fluid above.
        return m_76178_() ? 0.0F : 8.0F / 9.0F;
    }
}
