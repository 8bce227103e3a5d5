/*
 * Builds an explosion burst scaled by a factor fixed at construction rather than by per-call
 * details. A flash, a core and an energy particle go at the center. Debris then flies off in
 * random directions, a flat ring moves outward, and smoke is scattered around the point. Every
 * size, speed and count is multiplied by scale, and the three counts are capped at 220, 80 and 60.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Galaxy impact + heavy debris burst for the Smash blast.
 */
public class SmashExplosionParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    /**
     * One instance always gives the same size of burst; a different scale needs a different
     * instance.
     */
    private final float scale;

    public SmashExplosionParticleEffect(float scale) {
        this.scale = scale;
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        float s = this.scale;

        // Central galaxy flash
        SimpleParticleData flash = new SimpleParticleData(BlitzUtilityParticles.GALAXY_IMPACT.get());
        flash.setLife(8);
        flash.setSize(40F * s);
        flash.setColor(1F, 0.2F, 0.15F, 0.95F);
        flash.setHasScaleDecay(false);
        world.m_6493_(flash, true, posX, posY, posZ, 0D, 0D, 0D);

        // Inner heavy energy core
        world.m_6493_(SmashParticles.core(6, 18F * s), true, posX, posY, posZ, 0D, 0D, 0D);
        world.m_6493_(SmashParticles.energy(10, 26F * s), true, posX, posY, posZ, 0D, 0D, 0D);

        // Heavy debris burst — large energy/fire chunks
        int debris = (int)Math.min(220, 50F * s);
        for (int i = 0; i < debris; i++) {
            Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_();
            // randomWithRange(35, 90) divided by 100 gives a base speed between about 0.35 and
            // 0.9, which scale then multiplies.
            double speed = WyHelper.randomWithRange(35, 90) / 100D * s;
            SimpleParticleData particle = i % 2 == 0
                    ? SmashParticles.energy((int)WyHelper.randomWithRange(10, 18), (float)WyHelper.randomWithRange(4, 7) * s)
                    : SmashParticles.fire((int)WyHelper.randomWithRange(12, 22), (float)WyHelper.randomWithRange(5, 9) * s);
            particle.setMotion(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
            world.m_6493_(particle, true, posX, posY, posZ, 0D, 0D, 0D);
        }

        // Secondary shockwave ring
        int ring = (int)Math.min(80, 28F * s);
        for (int i = 0; i < ring; i++) {
            // Angles are evenly spread over a full turn, so a ring of 28 puts particles about 12.9
            // degrees apart. All of them have zero vertical motion, which keeps the ring flat.
            double angle = i * 6.2831855F / ring;
            double speed = 0.9D * s;
            SimpleParticleData wave = SmashParticles.energy(14, 5F * s);
            wave.setMotion(Math.cos(angle) * speed, 0D, Math.sin(angle) * speed);
            world.m_6493_(wave, true, posX, posY, posZ, 0D, 0D, 0D);
        }

        // Lingering smoke
        int smoke = (int)Math.min(60, 18F * s);
        for (int i = 0; i < smoke; i++) {
            // Position is jittered by up to 1.5 * scale times WyHelper.randomDouble per axis.
            // Vertical speed is 0.05 plus 0.2 times a draw from world.f_46441_.
            world.m_6493_(ParticleTypes.f_123755_, true,
                    posX + WyHelper.randomDouble() * 1.5D * s,
                    posY + WyHelper.randomDouble() * 1.5D * s,
                    posZ + WyHelper.randomDouble() * 1.5D * s,
                    WyHelper.randomDouble() * 0.2D,
                    0.05D + world.f_46441_.m_188500_() * 0.2D,
                    WyHelper.randomDouble() * 0.2D);
        }
    }

}
