/*
 * Draws four nested arcs of white dust around the entity's m_146908_ angle. Each arc sweeps 65
 * degrees to either side of that angle, wobbles in a helix and adds a second particle type on
 * every fourth step.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class YorikiriSlashParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    /**
     * A single shared static options object of size 1.6 serves every particle in every call.
     */
    private static final DustParticleOptions WHITE = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 1.6F);
    private static final float HALF_ARC = 65.0F;
    private static final int ARC_STEPS = 18;
    private static final int SPIRALS = 4;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        float baseYaw = entity.m_146908_();
        for (int spiral = 1; spiral <= SPIRALS; spiral++) {
            double spreadMul = 1.2D * spiral;
            for (int arcStep = 0; arcStep <= ARC_STEPS; arcStep++) {
                // arcStep runs 0..18 inclusive, so p goes from 0 to 1 in 19 samples and yaw from
                // baseYaw - 65 to baseYaw + 65.
                float p = arcStep / (float) ARC_STEPS;
                float yaw = baseYaw - HALF_ARC + p * HALF_ARC * 2.0F;
                float rad = yaw * (float) (Math.PI / 180.0D);
                // The helix phase makes one full turn across the arc, shifted by the spiral index.
                // For example, spiral 2 at arcStep 9 gives p = 0.5, helix = π + 2, radius = 2.4 +
                // sin(π + 2)·0.35 ≈ 2.08, and a lift of cos(π + 2)·0.35 + 0.16 ≈ 0.31 above posY +
                // 0.9.
                double helix = p * 6.2831855F + spiral;
                double radius = spreadMul + Math.sin(helix) * 0.35D;
                double px = posX - Mth.m_14031_(rad) * radius;
                double pz = posZ + Mth.m_14089_(rad) * radius;
                double py = posY + 0.9D + Math.cos(helix) * 0.35D + spiral * 0.08D;
                world.m_6493_(WHITE, true, px, py, pz, 0.0D, 0.0D, 0.0D);
                // Steps 0, 4, 8, 12 and 16 qualify, adding five extra particles per spiral and 20
                // per call.
                if (arcStep % 4 == 0) {
                    world.m_6493_(ParticleTypes.f_123766_, true, px, py, pz, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }
}
