// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

    public Vec3 m_82450_() {
        return this.f_82445_;
    }

    public Vec3 getLocation() {
        return this.m_82450_();
    }

    public abstract Type m_6662_();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
