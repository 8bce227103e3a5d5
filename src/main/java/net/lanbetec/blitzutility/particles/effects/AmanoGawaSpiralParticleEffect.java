package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Two-strand spiral of white points that widens and descends from the
 * spawn point. Entity-agnostic: it is drawn wherever the effect is spawned.
 */
public class AmanoGawaSpiralParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final DustParticleOptions WHITE = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 2.0f);
    private static final DustParticleOptions PALE = new DustParticleOptions(new Vector3f(0.75f, 0.9f, 1.0f), 1.6f);

    private static final double MAX_RADIUS = 6.0;
    private static final double TURNS = 3.0;
    private static final int STEPS = 120;
    private static final double DROP = 4.0;

    /**
     * t runs from 0 to 1 inclusive, so each strand has 121 points. Over those points the radius
     * grows from 0.5 to 6.5, the height falls by 4 and the angle makes 3 full turns.
     */
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // two opposite strands of the spiral
        for (int strand = 0; strand < 2; strand++) {
            // Offsetting the second strand by half a turn keeps the two strands opposite each
            // other at every step.
            double strandOffset = strand * Math.PI;
            for (int i = 0; i <= STEPS; i++) {
                double t = i / (double) STEPS;
                double angle = strandOffset + t * TURNS * Mth.TWO_PI;
                double radius = 0.5 + t * MAX_RADIUS;

                double x = posX + Math.cos(angle) * radius;
                double z = posZ + Math.sin(angle) * radius;
                double y = posY - t * DROP;

                // Even and odd steps alternate between the white and pale dust.
                world.m_6493_(i % 2 == 0 ? WHITE : PALE, true, x, y, z, 0.0, 0.0, 0.0);

                // sparse star points along the curve
                if (i % 6 == 0) {
                    // Every sixth step, 0 through 120, gives 21 star points per strand.
                    world.m_6493_(ParticleTypes.f_123766_, true, x, y, z, 0.0, 0.0, 0.0);
                }
            }
        }

        // a final point at the bottom of the spiral
        world.m_6493_(ParticleTypes.f_123766_, true, posX, posY - DROP, posZ, 0.0, 0.0, 0.0);
    }
}
