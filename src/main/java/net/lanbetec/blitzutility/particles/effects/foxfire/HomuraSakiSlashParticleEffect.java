/*
 * Draws a tilted line of 14 flames in front of the entity, built only from its yaw, height and
 * position, so the entity must not be null.
 */
package net.lanbetec.blitzutility.particles.effects.foxfire;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class HomuraSakiSlashParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    private static final int POINTS = 14;
    private static final double REACH = 2.2;
    private static final double HALF_LENGTH = 1.6;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // Converts the yaw from degrees to radians (π/180).
        float yaw = entity.m_146908_() * 0.017453292F;
        Vec3 forward = new Vec3(-Mth.m_14031_(yaw), 0, Mth.m_14089_(yaw));
        // Uses the same two Mth values as forward with their roles swapped, so its dot product
        // with forward is zero: a horizontal axis across the facing direction.
        Vec3 right = new Vec3(-Mth.m_14089_(yaw), 0, -Mth.m_14031_(yaw));
        // Tilting that cross axis upward makes the line rise across the body.
        Vec3 diagonal = right.m_82520_(0, 1, 0).m_82541_();
        Vec3 center = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.6, 0)
                .m_82549_(forward.m_82490_(REACH));

        for (int i = 0; i < POINTS; i++) {
            // Maps i = 0..13 onto -1..1, e.g. i = 0 gives -1 and i = 13 gives 1, so points reach
            // HALF_LENGTH on each side of center.
            double t = ((double) i / (POINTS - 1) * 2 - 1);
            Vec3 point = center.m_82549_(diagonal.m_82490_(t * HALF_LENGTH));
            SimpleParticleData flame = new SimpleParticleData((ParticleType<?>) ModParticleTypes.MERA.get());
            flame.setLife((int) WyHelper.randomWithRange(6, 10));
            flame.setSize(1.2f);
            // All flames drift slowly along forward.
            flame.setMotion(forward.f_82479_ * 0.05, 0.02, forward.f_82481_ * 0.05);
            world.m_6493_(flame, true, point.f_82479_, point.f_82480_, point.f_82481_, 0, 0, 0);
        }
    }
}
