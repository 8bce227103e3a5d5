/*
 * Spawns two PARADISE_TOTSUKA particles per call, both offset from the given position against the
 * entity's m_20154_ vector (scaled by -1.2 and -1.6), both easing with ELASTIC_OUT in the positive
 * direction, tinted white at 0.75 alpha and turned to the entity's two angles. Only the nearer
 * particle is given a motion; the farther one is smaller and lives longer.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class TougenTotsukaParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // The offsets are relative: the entity supplies only a direction, and posX, posY, posZ
        // supply the origin the offsets are added to.
        Vec3 pos = entity.m_20154_().m_82490_(-1.2D);
        Vec3 pos2 = entity.m_20154_().m_82490_(-1.6D);
        Vec3 vec = entity.m_20154_().m_82541_().m_82548_().m_82490_(0.08D);

        SimpleParticleData data = new SimpleParticleData((ParticleType) BlitzUtilityParticles.PARADISE_TOTSUKA.get());
        data.setFunction(EasingFunction.ELASTIC_OUT);
        data.setEaseDirection(EasingDirection.POSITIVE);
        data.setLookVec(entity.m_146909_(), entity.m_146908_());
        data.setColor(1, 1, 1, 0.75F);
        data.setLife(25);
        data.setSize(16);
        data.setMotion(vec.f_82479_, vec.f_82480_, vec.f_82481_);
        world.m_6493_(data, true, pos.f_82479_ + posX, pos.f_82480_ + posY, pos.f_82481_ + posZ, 0, 0, 0);

        // A fresh data object is built instead of reusing the first, which has already been passed
        // to the world. This one sets no motion and has life 35 (against 25) and size 12 (against
        // 16).
        data = new SimpleParticleData((ParticleType) BlitzUtilityParticles.PARADISE_TOTSUKA.get());
        data.setFunction(EasingFunction.ELASTIC_OUT);
        data.setEaseDirection(EasingDirection.POSITIVE);
        data.setLookVec(entity.m_146909_(), entity.m_146908_());
        data.setColor(1, 1, 1, 0.75F);
        data.setLife(35);
        data.setSize(12);
        world.m_6493_(data, true, pos2.f_82479_ + posX, pos2.f_82480_ + posY, pos2.f_82481_ + posZ, 0, 0, 0);
    }
}
