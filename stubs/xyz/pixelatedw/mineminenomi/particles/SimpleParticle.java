// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class SimpleParticle {
    public static class Factory implements ParticleProvider<SimpleParticleData> {
        public Factory(ResourceLocation texture) {
        }

        public Factory(ResourceLocation texture, int frames) {
        }

        @Override
        public Particle m_6966_(SimpleParticleData data, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return null;
        }
    }
}
