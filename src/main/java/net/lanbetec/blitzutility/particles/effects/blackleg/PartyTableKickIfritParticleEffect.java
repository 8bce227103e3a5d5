/*
 * Spawns two concentric rings of flame particles 1.4 above a position. Each flame gets a sideways
 * motion along its ring plus a small random rise, so the rings appear to swirl. Each iteration
 * randomly picks one of two flame types.
 */
package net.lanbetec.blitzutility.particles.effects.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class PartyTableKickIfritParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    public PartyTableKickIfritParticleEffect() {

    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        RandomSource rand = world.f_46441_;
        // Outer ring radius; the inner ring uses half of it.
        double size = 1.0D;

        // 4 * PI divided by this step is 64, so theta circles twice and the loop runs about 65
        // times, emitting two particles per pass.
        for(double theta = 0.0D; theta <= (4.0D * Math.PI); theta += 0.19634954084936207D) {
            double x = Math.cos(theta);
            double z = Math.sin(theta);
            // The motion (sin, -cos) is perpendicular to the offset (cos, sin), so each flame
            // moves along the ring at 0.1 rather than away from the centre.
            double motionX = Math.sin(theta) / 10.0D;
            // rand is the same object as world.f_46441_, which picks the flame type below.
            double motionY = 0.01D + rand.m_188500_() / 10.0D;
            double motionZ = -Math.cos(theta) / 10.0D;

            SimpleParticleData data = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType)BlitzUtilityParticles.IFRIT_FLAME2.get());
            data.setLife((int)WyHelper.randomWithRange(5, 10));
            data.setSize((float)WyHelper.randomWithRange(1, 3));
            data.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            data.setMotion(motionX, motionY, motionZ);
            // The same data, motion included, is sent twice: once on the outer ring and once on
            // the inner one, each with its own randomDouble / 2 jitter.
            world.m_6493_(data, true, posX + x * size + WyHelper.randomDouble() / 2.0D, posY + 1.4D, posZ + z * size + WyHelper.randomDouble() / 2.0D, 0.0D, 0.0D, 0.0D);
            world.m_6493_(data, true, posX + x * (size / 2.0D) + WyHelper.randomDouble() / 2.0D, posY + 1.4D, posZ + z * (size / 2.0D) + WyHelper.randomDouble() / 2.0D, 0.0D, 0.0D, 0.0D);
        }

    }
}
