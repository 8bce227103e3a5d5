/*
 * Draws a jittered ring of ice particles of radius RADIUS around the given point, oriented by the
 * entity's m_146909_() and m_146908_() angles, each with motion computed back toward the centre.
 * Each angle slot passes a random check on its own, so successive calls show a different partial
 * ring, and a separate random check may add one f_175821_ particle near the centre.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Charge-up wheel for the frost beam: a ring of ice crystals around the spawn point, turned to
 * face the caster's view and drawing inward, with an occasional extra particle. */
public class FrostBeamChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    /**
     * π/8 per step gives 16 slots per full turn.
     */
    private static final double STEP = Math.PI / 8D;
    private static final double RADIUS = 0.8D;
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        Vec3 center = new Vec3(posX, posY, posZ);
        // The bound is the float 2π, which is slightly above the double 2π, so phi also reaches 2π
        // and up to 17 slots run, with the first and last on the same spot.
        for (double phi = 0D; phi <= (float) Math.PI * 2F; phi += STEP) {
            if (world.f_46441_.m_188503_(3) != 0) {
                continue;
            }
            // The ring is built in the local x-y plane with z = 0, then passed through m_82496_
            // and m_82524_ with the negated entity angles times 0.017453292 (π/180).
            Vec3 ring = new Vec3(
                    RADIUS * Math.sin(phi) + WyHelper.randomDouble() * 0.3D,
                    RADIUS * Math.cos(phi) + WyHelper.randomDouble() * 0.3D,
                    0D).m_82496_(-entity.m_146909_() * 0.017453292F).m_82524_(-entity.m_146908_() * 0.017453292F);
            Vec3 spawn = center.m_82549_(ring);
            // Motion is 0.06 of center.m_82546_(spawn), so it scales with each particle's distance
            // from the centre.
            Vec3 motion = center.m_82546_(spawn).m_82490_(0.06D);
            SimpleParticleData part = KageroParticles.ice(20, 4.0F, world.f_46441_.m_188503_(3));
            part.setMotion(motion.f_82479_, motion.f_82480_, motion.f_82481_);
            world.m_6493_(part, true, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, 0D, 0D, 0D);
        }
        if (world.f_46441_.m_188503_(2) == 0) {
            world.m_6493_(ParticleTypes.f_175821_, true,
                    posX + WyHelper.randomDouble() * 0.4D, posY + WyHelper.randomDouble() * 0.4D, posZ + WyHelper.randomDouble() * 0.4D,
                    0D, 0D, 0D);
        }
    }
}
