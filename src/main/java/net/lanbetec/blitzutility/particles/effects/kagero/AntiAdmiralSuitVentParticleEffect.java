/*
 * Emits six steam puffs per call, three from each of two vent points set behind the entity and to
 * either side of it, at 0.78 of m_20206_(). The same back offset both places the vents and sets
 * the puffs' horizontal drift, so the steam moves away from the back.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Soft steam vented from two points on the upper back. */
public class AntiAdmiralSuitVentParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        Vec3 back = KageroParticles.forward(entity).m_82490_(-entity.m_20205_() * 0.45D);
        Vec3 right = KageroParticles.right(entity).m_82490_(entity.m_20205_() * 0.3D);
        double y = posY + entity.m_20206_() * 0.78D;
        
        // side takes only -1 and then 1, so right.m_82490_(side) yields exactly two vents.
        for (int side = -1; side <= 1; side += 2) {
            Vec3 vent = new Vec3(posX, y, posZ).m_82549_(back).m_82549_(right.m_82490_(side));
            for (int i = 0; i < 3; i++) {
                SimpleParticleData steam = KageroParticles.steam(22, 2.5F);
                // Horizontal drift is 0.05 of back plus small jitter; vertical speed is 0.09 plus
                // a random term scaled by 0.04.
                steam.setMotion(
                        back.f_82479_ * 0.05D + WyHelper.randomDouble() * 0.02D,
                        0.09D + world.f_46441_.m_188500_() * 0.04D,
                        back.f_82481_ * 0.05D + WyHelper.randomDouble() * 0.02D);
                world.m_6493_(steam, true, vent.f_82479_, vent.f_82480_, vent.f_82481_, 0D, 0D, 0D);
            }
        }
    }
}
