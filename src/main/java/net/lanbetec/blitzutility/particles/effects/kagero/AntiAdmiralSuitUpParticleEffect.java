/*
 * Spawns a one-shot burst sized from the entity: a height and radius, each clamped to a minimum,
 * are computed first and shared by every layer, so the helix, steam, sparks and flash all scale
 * together. One call emits 108 helix particles (3 strands of 36), 18 steam puffs, 24 f_175830_
 * particles and one f_123747_ particle, in that order.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Suit-up burst: a triple magma/ice/light helix rising around the body, with an outward
 * steam puff, scattered sparks and a flash. */
public class AntiAdmiralSuitUpParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    /**
     * Points per strand; t = i / STEPS runs from 0 to 35/36, so the top point sits just under the
     * full height.
     */
    private static final int STEPS = 36;
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        // Height is floored at 2 and radius at 0.9 so a small entity still gets a visible spiral;
        // an m_20205_() of 0.6 gives 0.51, which the floor raises to 0.9.
        double height = Math.max(2D, entity.m_20206_());
        double radius = Math.max(0.9D, entity.m_20205_() * 0.85D);
        
        // Three strands spiralling upward around the body, two full turns each.
        for (int strand = 0; strand < 3; strand++) {
            // Strand offsets are 0, 2π/3 and 4π/3, spacing the three starting points evenly around
            // the circle.
            double offset = strand * ((float) Math.PI * 2F) / 3D;
            for (int i = 0; i < STEPS; i++) {
                double t = i / (double) STEPS;
                double angle = offset + t * ((float) Math.PI * 2F) * 2D;
                double x = Math.cos(angle) * radius;
                double z = Math.sin(angle) * radius;
                SimpleParticleData data;
                switch (strand) {
                    case 0: data = KageroParticles.magma(18, 2.4F); break;
                    // The variant i % 3 cycles 0, 1, 2, which ice() maps to YUKI, YUKI2 and YUKI3
                    // in turn along the strand.
                    case 1: data = KageroParticles.ice(18, 2.2F, i % 3); break;
                    default: data = KageroParticles.light(14, 2.0F);
                }
                // (-z, x) is the radial offset turned a quarter turn, the direction of increasing
                // angle, so each particle drifts along its strand while rising at 0.04; at angle 0
                // with radius 0.9 the motion is (0, 0.04, 0.045).
                data.setMotion(-z * 0.05D, 0.04D, x * 0.05D);
                world.m_6493_(data, true, posX + x, posY + t * height, posZ + z, 0D, 0D, 0D);
            }
        }
        
        // Outward steam puffs from the body.
        for (int i = 0; i < 18; i++) {
            // All puffs start from one point at 0.7 of the height and spread only through dir; the
            // horizontal factor of 0.18 exceeds the vertical 0.12.
            Vec3 dir = new Vec3(WyHelper.randomDouble(), 0.2D + world.f_46441_.m_188500_() * 0.4D, WyHelper.randomDouble()).m_82541_();
            SimpleParticleData steam = KageroParticles.steam(30, 4.0F);
            steam.setMotion(dir.f_82479_ * 0.18D, dir.f_82480_ * 0.12D, dir.f_82481_ * 0.18D);
            world.m_6493_(steam, true, posX, posY + height * 0.7D, posZ, 0D, 0D, 0D);
        }
        
        // Sparks scattered over the body's height.
        for (int i = 0; i < 24; i++) {
            world.m_6493_(ParticleTypes.f_175830_, true,
                    posX + WyHelper.randomDouble() * radius, posY + world.f_46441_.m_188500_() * height, posZ + WyHelper.randomDouble() * radius,
                    WyHelper.randomDouble() * 0.3D, world.f_46441_.m_188500_() * 0.3D, WyHelper.randomDouble() * 0.3D);
        }
        world.m_6493_(ParticleTypes.f_123747_, true, posX, posY + height * 0.5D, posZ, 0D, 0D, 0D);
    }
}
