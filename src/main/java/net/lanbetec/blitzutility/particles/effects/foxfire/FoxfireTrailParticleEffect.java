/*
 * Spawns a row of flame particles spread sideways across the entity's horizontal motion, so a
 * moving entity leaves a band of fire behind it. The constructor fixes the width, particle count
 * and base size. spawn reads the entity's motion once and uses it for the row direction and for
 * every flame's drift.
 */
package net.lanbetec.blitzutility.particles.effects.foxfire;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class FoxfireTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    private final double halfWidth;
    private final int count;
    private final float size;

    public FoxfireTrailParticleEffect(double halfWidth, int count, float size) {
        this.halfWidth = halfWidth;
        this.count = count;
        this.size = size;
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        Vec3 motion = entity.m_20184_();
        // Swapping x and z and negating one gives a horizontal vector perpendicular to motion.
        // When motion has no horizontal part, the next line falls back to the x axis so the row
        // still has a direction.
        Vec3 side = new Vec3(-motion.f_82481_, 0, motion.f_82479_);
        side = side.m_82556_() < 1.0E-6 ? new Vec3(1, 0, 0) : side.m_82541_();

        for (int i = 0; i < this.count; i++) {
            // Spreads particles evenly from -halfWidth to +halfWidth; count 5 with halfWidth 1
            // gives offsets -1, -0.5, 0, 0.5, 1. A single particle is centred, which avoids 0/0
            // producing a NaN offset.
            double offset = this.count == 1 ? 0 : ((double) i / (this.count - 1) * 2 - 1) * this.halfWidth;
            SimpleParticleData flame = new SimpleParticleData(world.f_46441_.m_188499_()
                    ? (ParticleType<?>) ModParticleTypes.MERA.get()
                    : (ParticleType<?>) ModParticleTypes.MERA2.get());
            flame.setLife((int) WyHelper.randomWithRange(6, 12));
            flame.setSize(this.size * (0.8f + world.f_46441_.m_188501_() * 0.4f));
            // Each flame drifts against the horizontal motion with a small fixed lift.
            flame.setMotion(-motion.f_82479_ * 0.05, 0.03, -motion.f_82481_ * 0.05);
            world.m_6493_(
                    flame,
                    true,
                    posX + side.f_82479_ * offset + WyHelper.randomDouble() * 0.2,
                    posY + WyHelper.randomDouble() * 0.3,
                    posZ + side.f_82481_ * offset + WyHelper.randomDouble() * 0.2,
                    0,
                    0,
                    0
            );
        }
    }
}
