// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }

    @Override
    public Codec<SimpleParticleType> m_7652_() {
        return Codec.unit(() -> this);
    }
}
