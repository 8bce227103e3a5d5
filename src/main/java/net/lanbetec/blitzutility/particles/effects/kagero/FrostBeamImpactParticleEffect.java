/*
 * Spawns a fixed-count burst around one point: 40 tinted ice shards leaving the centre in random
 * directions, then 25 f_175821_ and 10 f_123796_ particles scattered around it. Only the shards
 * carry custom particle data.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Detonation of the frost beam: an omnidirectional burst of tinted ice shards, with loose
 * particles scattered around the impact. */
public class FrostBeamImpactParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        for (int i = 0; i < 40; i++) {
            // dir is a random per-axis vector passed through m_82541_; speed, 0.2 plus a random
            // term scaled by 0.5, sets how fast each shard leaves.
            Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_();
            double speed = 0.2D + world.f_46441_.m_188500_() * 0.5D;
            // Life, size and variant are rolled per shard; ice() maps variant 0 to YUKI, 1 to
            // YUKI2 and anything else to YUKI3.
            SimpleParticleData shard = KageroParticles.ice(18 + world.f_46441_.m_188503_(10), 4.0F + world.f_46441_.m_188501_() * 6.0F, world.f_46441_.m_188503_(3));
            // Applied after ice() builds the shard, so all 40 get the same tint.
            shard.setColor(0.8F, 0.95F, 1F, 0.75F);
            shard.setMotion(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
            world.m_6493_(shard, true, posX, posY, posZ, 0D, 0D, 0D);
        }
        for (int i = 0; i < 25; i++) {
            world.m_6493_(ParticleTypes.f_175821_, true,
                    posX + WyHelper.randomDouble() * 2.0D, posY + WyHelper.randomDouble() * 2.0D, posZ + WyHelper.randomDouble() * 2.0D,
                    WyHelper.randomDouble() * 0.2D, WyHelper.randomDouble() * 0.2D, WyHelper.randomDouble() * 0.2D);
        }
        for (int i = 0; i < 10; i++) {
            // The scatter box here is 1.5 against 2.0 in the previous loop, and these particles
            // move only upward, at 0.03.
            world.m_6493_(ParticleTypes.f_123796_, true,
                    posX + WyHelper.randomDouble() * 1.5D, posY + WyHelper.randomDouble() * 1.5D, posZ + WyHelper.randomDouble() * 1.5D,
                    0D, 0.03D, 0D);
        }
    }
}
