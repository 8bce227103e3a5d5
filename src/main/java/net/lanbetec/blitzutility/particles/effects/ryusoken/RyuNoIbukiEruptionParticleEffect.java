/*
 * Reads the block state half a unit below the position once and reuses it for every debris
 * particle. It then walks three concentric rings of 24 points, pushing each particle outward along
 * its angle and upward. The ring's point index decides where the extra particles appear. A final
 * loop scatters twelve vanilla particles over a square around the centre with no motion.
 */
package net.lanbetec.blitzutility.particles.effects.ryusoken;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Three rings of debris from the block below (skipped over air), extra particles at every
// third ring point, then particles scattered around the centre.
public class RyuNoIbukiEruptionParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    private static final int RINGS = 3;
    private static final int POINTS = 24;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        BlockState ground = world.m_8055_(BlockPos.m_274561_(posX, posY - 0.5D, posZ));
        // When the sampled state is air, solid is false and only the debris particles are skipped.
        // The other ring particles and the final scatter still spawn.
        boolean solid = !ground.m_60795_();
        for (int ring = 1; ring <= RINGS; ring++) {
            // The radii are 2.5, 5 and 7.5 for rings 1 to 3.
            double radius = ring * 2.5D;
            for (int i = 0; i < POINTS; i++) {
                // The step is 15 degrees for 24 points, and each ring is turned by a further ring
                // * 0.3 radians, which offsets points of neighbouring rings from each other.
                double angle = i * 6.2831855F / POINTS + ring * 0.3D;
                double x = posX + Math.cos(angle) * radius;
                double z = posZ + Math.sin(angle) * radius;
                // Upward speed is 0.25 plus a random share of 0.35, drawn fresh for each point.
                double up = 0.25D + world.f_46441_.m_188500_() * 0.35D;
                if (solid) {
                    world.m_6493_(new BlockParticleOption(ParticleTypes.f_123794_, ground), true, x, posY + 0.1D, z, Math.cos(angle) * 0.1D, up, Math.sin(angle) * 0.1D);
                }
                // The condition holds at i = 0, 3, …, 21, giving eight extra particles per ring
                // and 24 in total.
                if (i % 3 == 0) {
                    world.m_6493_(ParticleTypes.f_123796_, true, x, posY + 0.2D, z, Math.cos(angle) * 0.05D, 0.05D, Math.sin(angle) * 0.05D);
                }
            }
        }
        for (int i = 0; i < 12; i++) {
            // Offsets are the random value times 5 on x and z, at a fixed 0.3 above posY.
            world.m_6493_(ParticleTypes.f_123813_, true, posX + WyHelper.randomDouble() * 5.0D, posY + 0.3D, posZ + WyHelper.randomDouble() * 5.0D, 0D, 0D, 0D);
        }
    }
}
