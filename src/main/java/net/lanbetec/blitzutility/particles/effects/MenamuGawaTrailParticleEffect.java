package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class MenamuGawaTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final DustParticleOptions WHITE = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 1.4f);
    private static final DustParticleOptions PALE = new DustParticleOptions(new Vector3f(0.75f, 0.9f, 1.0f), 1.1f);

    private static final int POINTS = 16;
    private static final double RADIUS = 1.1;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // horizontal forward direction and its perpendicular frame - the ring
        // points trail progressively behind the spawn point
        Vec3 forward = entity.m_20154_().m_82542_(1.0, 0.0, 1.0);
        // If the horizontal direction is nearly zero, for example when looking straight up or
        // down, a fixed +Z stands in so the ring frame is still defined.
        forward = forward.m_82556_() > 0.0001 ? forward.m_82541_() : new Vec3(0.0, 0.0, 1.0);
        // (-z, 0, x) is perpendicular to forward in the horizontal plane. For forward (1,0,0) it
        // gives (0,0,1).
        Vec3 side = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);

        // spin the ring a little each tick
        double spin = entity.f_19797_ * 0.9;

        for (int i = 0; i < POINTS; i++) {
            // 16 points spaced 22.5 degrees apart around the ring.
            double angle = spin + i * Mth.TWO_PI / POINTS;
            // The trail distance grows with the index, from 0 up to 1.5 × 15/16 ≈ 1.41 behind the
            // spawn point. This makes the ring look like a swept tube.
            double trail = i / (double) POINTS * 1.5;

            // point on the ring's circumference, then pushed out behind the spawn point
            Vec3 ring = side.m_82490_(Math.cos(angle) * RADIUS)
                    .m_82520_(0.0, Math.sin(angle) * RADIUS, 0.0)
                    .m_82546_(forward.m_82490_(trail));

            // Even and odd points alternate between the white and pale dust.
            world.m_6493_(i % 2 == 0 ? WHITE : PALE, true,
                    posX + ring.f_82479_, posY + ring.f_82480_, posZ + ring.f_82481_,
                    0.0, 0.0, 0.0);
        }

        // bright core at the spawn point
        world.m_6493_(ParticleTypes.f_123766_, true, posX, posY, posZ, 0.0, 0.0, 0.0);
        // small star trail recedes behind the spawn point
        world.m_6493_(ParticleTypes.f_123796_, true,
                posX - forward.f_82479_, posY, posZ - forward.f_82481_,
                -forward.f_82479_ * 0.1, 0.0, -forward.f_82481_ * 0.1);
    }
}
