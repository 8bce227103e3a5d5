/*
 * Places a point on each side of the entity, 0.55 of m_20205_() to the side, 0.25 of it forward
 * and at 0.42 of m_20206_(). Around each point it spawns four light motes, each offset by a random
 * vector put through m_82541_ and m_82490_(0.6), with motion pointing back at the point. A random
 * check per side may add one f_123810_ particle at the point, drifting up at 0.02.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Light charging at both fists: light motes converging on a point beside and in front of the
 * wearer on each side, with occasional extra sparks. */
public class LightBlastsChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        Vec3 right = KageroParticles.right(entity).m_82490_(entity.m_20205_() * 0.55D);
        Vec3 forward = KageroParticles.forward(entity).m_82490_(entity.m_20205_() * 0.25D);
        double y = posY + entity.m_20206_() * 0.42D;
        for (int side = -1; side <= 1; side += 2) {
            // forward is added unchanged on both sides; only right flips with side.
            Vec3 fist = new Vec3(posX, y, posZ).m_82549_(right.m_82490_(side)).m_82549_(forward);
            for (int i = 0; i < 4; i++) {
                Vec3 offset = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_().m_82490_(0.6D);
                SimpleParticleData spark = KageroParticles.light(8, 1.4F);
                // Motion is -0.08 times the spawn offset, so an offset of (0.6, 0, 0) gives
                // (-0.048, 0, 0), toward the fist.
                spark.setMotion(-offset.f_82479_ * 0.08D, -offset.f_82480_ * 0.08D, -offset.f_82481_ * 0.08D);
                world.m_6493_(spark, true, fist.f_82479_ + offset.f_82479_, fist.f_82480_ + offset.f_82480_, fist.f_82481_ + offset.f_82481_, 0D, 0D, 0D);
            }
            if (world.f_46441_.m_188503_(3) == 0) {
                world.m_6493_(ParticleTypes.f_123810_, true, fist.f_82479_, fist.f_82480_, fist.f_82481_,
                        WyHelper.randomDouble() * 0.02D, 0.02D, WyHelper.randomDouble() * 0.02D);
            }
        }
    }
}
