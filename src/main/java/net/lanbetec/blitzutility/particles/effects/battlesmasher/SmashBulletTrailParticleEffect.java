/*
 * Lays a line of energy and core particles behind a moving entity, using the entity's m_20184_()
 * vector as the stretch of path to fill. It then adds one spark with random motion at the current
 * point. The entity's vector is read first, so this effect needs a non-null entity.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Streaming energy trail trailing the Smash bullet shot.
 */
public class SmashBulletTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        double dx = entity.m_20184_().f_82479_;
        double dy = entity.m_20184_().f_82480_;
        double dz = entity.m_20184_().f_82481_;

        int steps = 8;
        for (int i = 0; i < steps; i++) {
            // t runs 0, 0.125 … 0.875, so the eight particle pairs start at the given point and
            // cover seven eighths of one vector back. For example, dx = 1.6 spaces them 0.2 apart
            // along x.
            double t = i / (double) steps;
            double x = posX - dx * t;
            double y = posY - dy * t;
            double z = posZ - dz * t;
            world.m_6493_(SmashParticles.energy(9, 3F), true, x, y, z, 0D, 0D, 0D);
            world.m_6493_(SmashParticles.core(5, 1.4F), true, x, y, z, 0D, 0D, 0D);
        }

        // local sparks
        SimpleParticleData spark = SmashParticles.energy(8, 1.4F);
        spark.setMotion(WyHelper.randomDouble() * 0.08D, WyHelper.randomDouble() * 0.08D, WyHelper.randomDouble() * 0.08D);
        world.m_6493_(spark, true, posX, posY, posZ, 0D, 0D, 0D);
    }

}
