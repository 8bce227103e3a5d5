// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** A textured particle, animated over its frames, shaped by its data; nothing draws it. */
public class SimpleParticle extends Particle {
    private final ResourceLocation texture;
    private final int frames;
    private final SimpleParticleData data;

    public SimpleParticle(ResourceLocation texture, int frames, SimpleParticleData data) {
        this.texture = texture;
        this.frames = frames;
        this.data = data;
    }

    public SimpleParticleData getData() {
        return this.data;
    }

    public static class Factory implements ParticleProvider<SimpleParticleData> {
        private final ResourceLocation texture;
        private final int frames;

        public Factory(ResourceLocation texture) {
            this(texture, 1);
        }

        public Factory(ResourceLocation texture, int frames) {
            this.texture = texture;
            this.frames = frames;
        }

        /**
         * In this stub the level, position and speeds passed in are ignored, so the particle is
         * not placed at the given coordinates or given that motion, as a ParticleProvider's
         * particle normally would be.
         */
        @Override
        public Particle m_6966_(SimpleParticleData data, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SimpleParticle(this.texture, this.frames, data);
        }
    }
}
