/*
 * Fills a disc around the point with magma in three rings, then scatters six vanilla particles out
 * to RADIUS. Each ring slot must pass a random check, so every call draws a thinned, different
 * pattern, and each magma particle spins, pushes outward in proportion to its ring radius and
 * rises.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** A magma field: concentric rings of rising, spinning magma out to RADIUS, with a few vanilla
 * particles scattered over the area. */
public class MagmaPoolParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    public static final double RADIUS = 10.0D;
    private static final double RING_STEP = Math.PI / 4D;
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        // t takes only π/4, π/2 and 3π/4 (π exceeds 3), so ring is about 2.62, 5.24 and 7.85 and
        // count is 11, 19 and 27.
        for (double t = RING_STEP; t < 3D; t += RING_STEP) {
            double ring = t / 3D * RADIUS;
            int count = (int) (ring * 3D) + 4;
            for (int i = 0; i < count; i++) {
                if (world.f_46441_.m_188503_(3) != 0) {
                    continue;
                }
                double theta = (float) Math.PI * 2F * i / count + WyHelper.randomDouble() * 0.2D;
                double x = ring * Math.cos(theta);
                double z = ring * Math.sin(theta);
                SimpleParticleData part = KageroParticles.magma(6, 5.0F);
                part.setAnimationSpeed(2);
                part.setRotation(new Vector3f(0F, 0F, 1F));
                // Spin direction alternates with the parity of the slot index.
                part.setRotationSpeed(i % 2 == 0 ? 0.07F : -0.07F);
                // Outward speed is ring/40 along the slot's direction, for example 0.065 for an
                // inner-ring slot at theta 0 and about 0.196 on the outer ring.
                part.setMotion(x / 40D, 0.05D + Math.abs(WyHelper.randomDouble()) / 12D, z / 40D);
                world.m_6493_(part, true, posX + x + WyHelper.randomDouble(), posY + 0.1D, posZ + z + WyHelper.randomDouble(), 0D, 0D, 0D);
            }
        }
        // Six picks, with the parity of i alternating the two types, so three of each, at a radius
        // of up to RADIUS times m_188500_().
        for (int i = 0; i < 6; i++) {
            double r = world.f_46441_.m_188500_() * RADIUS;
            double theta = world.f_46441_.m_188500_() * ((float) Math.PI * 2F);
            world.m_6493_(i % 2 == 0 ? ParticleTypes.f_123756_ : ParticleTypes.f_123762_, true,
                    posX + r * Math.cos(theta), posY + 0.2D, posZ + r * Math.sin(theta), 0D, 0.05D, 0D);
        }
    }
}
