// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }

    public abstract Codec<T> m_7652_();
}
