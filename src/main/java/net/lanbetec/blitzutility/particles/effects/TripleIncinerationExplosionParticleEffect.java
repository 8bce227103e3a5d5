/*
 * Builds a one-shot fire burst at the given position in five passes. First, 160 MERA particles
 * start on a unit sphere and fly straight outward. Next, 80 f_123744_ particles are thrown up and
 * sideways from the core. Then 30 and 40 particles are scattered through boxes of 6³ and 7×4×7
 * blocks. Last, one particle is placed at the center. Every random value comes from the world's
 * f_46441_ generator, so the pattern differs on each call.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Explosion-style particle burst for Triple Flame Incineration: a fast-spread
 * cloud of larger Mera billows radiating out from the impact point, plus
 * generic particles scattered around the blast.
 */
public class TripleIncinerationExplosionParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // Outward flame blast — wide spherical scatter, big particles.
        for (int i = 0; i < 160; i++) {
            // Theta goes around the vertical axis and phi = acos(2u - 1). For u uniform on [0,1),
            // this spreads directions evenly over the sphere instead of bunching them at the
            // poles. Because sin²φ(cos²θ + sin²θ) + cos²φ = 1, dx, dy, dz is a unit vector, so
            // each particle starts exactly one block from the center.
            double theta = world.f_46441_.m_188500_() * Math.PI * 2D;
            double phi = Math.acos(2D * world.f_46441_.m_188500_() - 1D);
            double dx = Math.sin(phi) * Math.cos(theta);
            double dy = Math.cos(phi);
            double dz = Math.sin(phi) * Math.sin(theta);
            // For draws in [0,1), speed lies in [0.4, 1.0). It scales the same unit direction used
            // for the start point, so each motion points straight away from the center.
            double speed = 0.4D + world.f_46441_.m_188500_() * 0.6D;

            SimpleParticleData data = new SimpleParticleData((ParticleType) ModParticleTypes.MERA.get());
            data.setLife(20 + world.f_46441_.m_188503_(10));
            data.setSize(4.0F + world.f_46441_.m_188501_() * 3.0F);
            data.setAnimationSpeed(2);
            data.setRotation(new Vector3f(0F, 0F, 1F));
            // The spin sign comes from a boolean draw, so particles turn either way at the same
            // rate.
            data.setRotationSpeed(world.f_46441_.m_188499_() ? 0.05F : -0.05F);
            data.setMotion(dx * speed, dy * speed, dz * speed);
            world.m_6493_(data, true,
                    posX + dx, posY + dy, posZ + dz, 0D, 0D, 0D);
        }

        // Generic flames thrown out from the blast core.
        for (int i = 0; i < 80; i++) {
            // For draws in [0,1), the horizontal components are centred on zero (±0.8) and the
            // vertical one is never negative, so this pass fans out sideways and upward only.
            double mx = (world.f_46441_.m_188500_() - 0.5D) * 1.6D;
            double my = world.f_46441_.m_188500_() * 1.2D;
            double mz = (world.f_46441_.m_188500_() - 0.5D) * 1.6D;
            world.m_6493_(ParticleTypes.f_123744_, true, posX, posY, posZ, mx, my, mz);
        }

        // Stationary particles scattered in a cube around the blast.
        for (int i = 0; i < 30; i++) {
            // Each axis offset is (u - 0.5)·6, giving a cube of ±3 blocks around the center with
            // no motion.
            world.m_6493_(ParticleTypes.f_123756_, true,
                    posX + (world.f_46441_.m_188500_() - 0.5D) * 6D,
                    posY + (world.f_46441_.m_188500_() - 0.5D) * 6D,
                    posZ + (world.f_46441_.m_188500_() - 0.5D) * 6D,
                    0D, 0D, 0D);
        }

        // These use a flatter box, ±3.5 horizontally and ±2 vertically, with an upward
        // last-argument value of 0.12.
        for (int i = 0; i < 40; i++) {
            world.m_6493_(ParticleTypes.f_123755_, true,
                    posX + (world.f_46441_.m_188500_() - 0.5D) * 7D,
                    posY + (world.f_46441_.m_188500_() - 0.5D) * 4D,
                    posZ + (world.f_46441_.m_188500_() - 0.5D) * 7D,
                    0D, 0.12D, 0D);
        }

        world.m_6493_(ParticleTypes.f_123812_, true, posX, posY, posZ, 0D, 0D, 0D);
    }
}
