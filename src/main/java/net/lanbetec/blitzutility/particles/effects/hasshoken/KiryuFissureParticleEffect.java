/*
 * Throws block chunks, then rising blue flames and circles, up from a point on the ground. When an
 * entity is given, both sets are pushed along its motion; when it is null, they go straight up.
 * The block shown by the chunks is read from the world below the point before any particle spawns.
 */
package net.lanbetec.blitzutility.particles.effects.hasshoken;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class KiryuFissureParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // Samples 1.5 below posY, so the point is expected to sit above the ground surface.
        BlockState ground = world.m_8055_(
                BlockPos.m_274561_(posX, posY - 1.5, posZ)
        );
        // When m_60795_ reports true for the sampled state, a fixed Blocks.f_50493_ state is used
        // so the chunk particles still have a block to draw.
        if (ground.m_60795_()) {
            ground = Blocks.f_50493_.m_49966_();
        }

        // Initial burst of block chunks around the impact point.
        for (int i = 0; i < 40; i++) {
            // Each of the 40 chunks takes 0.3 of the horizontal motion as velocity. Its upward
            // speed is 0.3 plus up to 0.4 from an absolute random value, so every chunk rises.
            double offsetX = WyHelper.randomDouble() * 0.6;
            double offsetZ = WyHelper.randomDouble() * 0.6;
            world.m_6493_(
                    new BlockParticleOption(ParticleTypes.f_123794_, ground),
                    true,
                    posX + offsetX, posY, posZ + offsetZ,
                    (entity != null ? entity.m_20184_().f_82479_ * 0.3 : 0),
                    0.3 + Math.abs(WyHelper.randomDouble()) * 0.4,
                    (entity != null ? entity.m_20184_().f_82481_ * 0.3 : 0)
            );
        }

        // Flames and circles rising from the ground, drifting along the motion direction.
        double mx = entity != null ? entity.m_20184_().f_82479_ : 0;
        // mx and mz are read once and shared by all 25 particles.
        double mz = entity != null ? entity.m_20184_().f_82481_ : 0;
        for (int i = 0; i < 25; i++) {
            double offsetX = WyHelper.randomDouble() * 0.5;
            double offsetZ = WyHelper.randomDouble() * 0.5;
            SimpleParticleData data = new SimpleParticleData(
                    i % 3 == 0 ? (ParticleType<?>) ModParticleTypes.BLUE_FLAME.get() : (ParticleType<?>) ModParticleTypes.SIMPLE_CIRCLE.get()
            );
            // Every third index is a flame: 9 of the 25 (i = 0, 3, ..., 24) are flames with life
            // 16 and size 1.4, and the other 16 are circles with life 22 and size 1.1.
            data.setLife(i % 3 == 0 ? 16 : 22);
            data.setSize(i % 3 == 0 ? 1.4f : 1.1f);
            data.setColor(0.55f, 1f, 0.9f, 0.85f);
            data.setRotation(0, 1, 0);
            // Half the horizontal motion carries them along the path, while the vertical speed
            // stays at least 0.2.
            data.setMotion(mx * 0.5, 0.2 + Math.abs(WyHelper.randomDouble()) / 6.0, mz * 0.5);
            world.m_6493_(data, true, posX + offsetX, posY, posZ + offsetZ, 0, 0, 0);
        }
    }
}
