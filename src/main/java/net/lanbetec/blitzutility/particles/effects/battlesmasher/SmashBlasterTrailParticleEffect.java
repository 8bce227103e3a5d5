/*
 * Spawns 16 particles per call around the given point, alternating energy on even indices and fire
 * on odd ones. Each is placed at a random offset built from WyHelper.randomDouble and given motion
 * along that same offset, so the trail spreads outward from its center. It takes no details.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Streaming energy trail trailing the Smash Blaster shot.
 */
public class SmashBlasterTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        double r = 3D;
        for (int i = 0; i < 16; i++) {
            Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_().m_82490_(r);
            SimpleParticleData data = i % 2 == 0
                    ? SmashParticles.energy(14, (float) WyHelper.randomWithRange(8, 12))
                    : SmashParticles.fire(16, (float) WyHelper.randomWithRange(9, 14));
            // Motion is 4% of the offset, so an offset component of 3 gives a speed of 0.12 on
            // that axis.
            data.setMotion(dir.f_82479_ * 0.04D, dir.f_82480_ * 0.04D, dir.f_82481_ * 0.04D);
            world.m_6493_(data, true, posX + dir.f_82479_, posY + dir.f_82480_, posZ + dir.f_82481_, 0D, 0D, 0D);
        }
    }

}
