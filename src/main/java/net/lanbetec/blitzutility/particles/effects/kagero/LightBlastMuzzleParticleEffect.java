/*
 * Emits one flash at the given point: a large light core, 24 light rays aimed along the entity's
 * m_20154_() plus jitter, 8 f_123810_ particles and one f_123747_ particle, all from the same
 * position. The rays are the only parts with speed set from a direction; the core and the last
 * particle have zero motion.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** A single barrel flash: a bright core puff plus a starburst of light biased along the view
 * direction. */
public class LightBlastMuzzleParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        Vec3 look = entity.m_20154_();
        SimpleParticleData core = KageroParticles.light(5, 9.0F);
        world.m_6493_(core, true, posX, posY, posZ, 0D, 0D, 0D);
        for (int i = 0; i < 24; i++) {
            // Jitter scaled by 0.6 is added to look before m_82541_; a larger factor would widen
            // the spread around the view direction.
            Vec3 dir = look.m_82520_(WyHelper.randomDouble() * 0.6D, WyHelper.randomDouble() * 0.6D, WyHelper.randomDouble() * 0.6D).m_82541_();
            double speed = 0.3D + world.f_46441_.m_188500_() * 0.6D;
            // Each ray lives 6 plus m_188503_(4) and gets size 1.5 plus m_188501_(), far smaller
            // than the 9.0 core.
            SimpleParticleData ray = KageroParticles.light(6 + world.f_46441_.m_188503_(4), 1.5F + world.f_46441_.m_188501_());
            ray.setMotion(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
            world.m_6493_(ray, true, posX, posY, posZ, 0D, 0D, 0D);
        }
        for (int i = 0; i < 8; i++) {
            world.m_6493_(ParticleTypes.f_123810_, true, posX, posY, posZ, WyHelper.randomDouble() * 0.15D, WyHelper.randomDouble() * 0.15D, WyHelper.randomDouble() * 0.15D);
        }
        world.m_6493_(ParticleTypes.f_123747_, true, posX, posY, posZ, 0D, 0D, 0D);
    }
}
