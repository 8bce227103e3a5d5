/*
 * Each call adds exactly three particles that share one life and one size, so they differ only in
 * position; the entity argument is unused.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Compact burst of galaxy impact particles scattered slightly around the
 * spawn point.
 */
public class HonestyImpactParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < 3; i++) {
            SimpleParticleData trail = new SimpleParticleData(BlitzUtilityParticles.GALAXY_IMPACT.get());
            trail.setLife(15);
            trail.setSize(45.0f);

            // Each offset is a fifth of its random value, which keeps the three particles tightly
            // grouped around the spawn point so they mostly overlap.
            world.m_6493_(trail, true,
                    posX + WyHelper.randomDouble() / 5.0,
                    posY + WyHelper.randomDouble() / 5.0,
                    posZ + WyHelper.randomDouble() / 5.0,
                    0.0, 0.0, 0.0);
        }
    }
}
