/*
 * Draws a flat, motionless ring of 24 flame particles at a fixed radius and height around the
 * given point. The whole ring turns a few degrees on each call because its start angle is kept in
 * an instance field, so all calls on the same instance share that angle.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NueFlamesRingParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final double RING_RADIUS = 2.0;
    private static final int PARTICLE_COUNT = 24;
    private static final double RING_HEIGHT = 0.8;
    private float rotationAngle = 0.0f;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Points sit 15 degrees apart, and each call adds 5 degrees, so the layout repeats
            // every three calls; the reset at 360 comes after 72 calls.
            double angle = (2 * Math.PI / PARTICLE_COUNT) * i + Math.toRadians(rotationAngle);

            double x = RING_RADIUS * Math.cos(angle);
            double z = RING_RADIUS * Math.sin(angle);

            SimpleParticleData flame = new SimpleParticleData(ModParticleTypes.MERA.get());
            flame.setLife(20);
            flame.setAnimationSpeed(2);
            flame.setRotation(new Vector3f(0.0f, 0.0f, 1.0f));
            flame.setSize(2.0f);
            flame.setMotion(0.0, 0.0, 0.0);

            world.m_6493_(flame, true, posX + x, posY + RING_HEIGHT, posZ + z, 0, 0, 0);
        }

        // the ring's starting angle advances with every spawn
        rotationAngle += 5.0f;
        if (rotationAngle >= 360.0f) {
            rotationAngle = 0.0f;
        }
    }
}
