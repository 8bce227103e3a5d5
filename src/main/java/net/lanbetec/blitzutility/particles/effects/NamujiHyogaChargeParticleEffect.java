/*
 * Draws a broken ring of snow particles centred on a point offset from the entity and turned to
 * match its facing. Each particle moves back toward the ring's centre, so the ring appears to
 * close in on it. The ring is sampled at fixed angle steps, and a random draw drops some of them,
 * so the particle count changes from call to call.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NamujiHyogaChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final double RADIUS = 0.8;
    private static final double STEP = Math.PI / 8.0;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // mouth-source point to converge toward
        Vec3 mouth = entity.m_20154_().m_82520_(0.0, entity.m_20192_(), 0.0);

        // With a step of pi/8, the loop visits about 17 angles from 0 up to a full turn;
        // floating-point sums decide whether the last one lands exactly on two pi.
        for (double phi = 0.0; phi <= Mth.TWO_PI; phi += STEP) {
            // Only angles where the random draw comes out zero go on to spawn a particle.
            if (world.f_46441_.m_188503_(4) != 0) {
                continue;
            }

            // jittered ring point, rotated to the entity's facing
            Vec3 ring = new Vec3(
                    RADIUS * Math.sin(phi) + WyHelper.randomDouble() / 2.0,
                    RADIUS * Math.cos(phi) + WyHelper.randomDouble() / 2.0,
                    0.0
            ).m_82496_(-entity.m_146909_() * Mth.DEG_TO_RAD).m_82524_(-entity.m_146908_() * Mth.DEG_TO_RAD);

            // The ring offset is added to the centre point first, and posX, posY and posZ are
            // added at spawn time.
            Vec3 spawn = mouth.m_82549_(ring);
            // pull the ring toward the mouth so it visibly converges
            Vec3 motion = ring.m_82490_(-0.03);

            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.YUKI.get());
            data.setLife(20);
            data.setSize(1.0f);
            data.setRotation(new Vector3f(0.0f, 1.0f, 0.0f));
            data.setMotion(motion.f_82479_, motion.f_82480_, motion.f_82481_);

            world.m_6493_(data, true, posX + spawn.f_82479_, posY + spawn.f_82480_, posZ + spawn.f_82481_, 0.0, 0.0, 0.0);
        }
    }
}
