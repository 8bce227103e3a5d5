/*
 * Spawns two rings of flame particles at the given height, an inner one at radius 1.25 and an
 * outer one at radius 2, each with random jitter and an outward, upward drift. The angle loop
 * covers two full turns, so each ring position is visited twice per call; the outer particles live
 * longer and rise faster.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NueFlamesChargingParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        double t = 1.0;
        // With t fixed at 1.0, the remainder is 1, so rotationSpeed is -0.07 on every call.
        float rotationSpeed = t % 2.0 == 0.0 ? 0.07f : -0.07f;

        // Stepping by pi/16 up to 4 pi gives about 65 angles, each spawning one inner and one
        // outer particle, so a call adds roughly 130 particles.
        for (double theta = 0; theta <= Math.PI * 2 * 2; theta += Math.PI / 16) {
            double x = t * Math.cos(theta);
            double z = t * Math.sin(theta);
            // Horizontal drift is a tenth of a unit-circle point, so every particle moves outward
            // at 0.1 whatever its angle; for example, theta = 0 gives motion (0.1, motionY, 0).
            double motionX = x / 10.0f;
            double motionY = 0.05 + world.f_46441_.m_188500_() / 10.0f;
            double motionZ = z / 10.0f;

            SimpleParticleData inner = new SimpleParticleData(ModParticleTypes.MERA.get());
            inner.setLife(8);
            inner.setAnimationSpeed(1);
            inner.setRotation(new Vector3f(0.0f, 0.0f, 1.0f));
            inner.setRotationSpeed(rotationSpeed);
            inner.setSize(1.3f);
            inner.setMotion(motionX, motionY, motionZ);

            world.m_6493_(inner, true, posX + x * 1.25 + WyHelper.randomDouble(), posY, posZ + z * 1.25 + WyHelper.randomDouble(), 0, 0, 0);

            SimpleParticleData outer = new SimpleParticleData(ModParticleTypes.MERA.get());
            outer.setLife(14);
            outer.setAnimationSpeed(2);
            outer.setRotation(new Vector3f(0.0f, 0.0f, 1.0f));
            outer.setRotationSpeed(rotationSpeed);
            outer.setSize(1.3f);
            outer.setMotion(motionX, motionY + 0.15, motionZ);

            world.m_6493_(outer, true, posX + x * 2.0 + WyHelper.randomDouble(), posY, posZ + z * 2.0 + WyHelper.randomDouble(), 0, 0, 0);
        }
    }
}
