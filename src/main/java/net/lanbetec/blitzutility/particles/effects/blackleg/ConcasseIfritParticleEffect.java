/*
 * Fills a small, jittered sphere of flame particles around a point. Each particle randomly takes
 * one of two flame types, with random life and size and an alpha of 0.5.
 */
package net.lanbetec.blitzutility.particles.effects.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ConcasseIfritParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    public ConcasseIfritParticleEffect() {

    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        double radius = 0.5D;

        // phi steps by whole units from 1 while below PI + 1, so it takes the values 1, 2, 3 and
        // 4.
        for(double phi = 1.0D; phi < Math.PI + 1.0D; ++phi) {
            // theta steps by 1 from 0 up to 4 * PI, giving 13 values (0 to 12) that wrap past a
            // full circle. Together with phi, that makes 52 particles per call.
            for(double theta = 0.0D; theta <= (4.0D * Math.PI); ++theta) {
                // Each point lies on a sphere of radius 0.5, then every axis gets its own
                // randomDouble / 2 offset.
                double x = radius * Math.cos(theta) * Math.sin(phi) + WyHelper.randomDouble() / 2.0D;
                double y = radius * Math.cos(phi) + WyHelper.randomDouble() / 2.0D;
                double z = radius * Math.sin(theta) * Math.sin(phi) + WyHelper.randomDouble() / 2.0D;

                SimpleParticleData data = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType)BlitzUtilityParticles.IFRIT_FLAME2.get());
                data.setLife((int)WyHelper.randomWithRange(5, 10));
                data.setSize((float)WyHelper.randomWithRange(1, 3));
                data.setColor(1.0F, 1.0F, 1.0F, 0.5F);
                // Unlike the other effects, this passes through m_7106_, which takes no boolean
                // argument, and no motion is set on data.
                world.m_7106_(data, posX + x, posY + y, posZ + z, 0.0D, 0.0D, 0.0D);
            }
        }

    }
}
