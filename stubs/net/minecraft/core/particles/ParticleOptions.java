// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
