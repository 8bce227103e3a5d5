// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;
    private final FluidState source;

    public Fluid(int tickDelay, boolean empty) {
        this.tickDelay = tickDelay;
        this.source = new FluidState(this, !empty);
    }

    public FluidState m_76145_() {
        return source;
    }

    public int m_6718_(LevelReader level) {
        return tickDelay;
    }
}
