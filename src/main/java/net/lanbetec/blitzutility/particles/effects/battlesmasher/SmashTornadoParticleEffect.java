/*
 * Draws a ground-slam effect whose scale comes from Details.range. A core and an energy burst go
 * just above the point. Three rings then move outward, followed by rising columns scattered within
 * range of the point, each with block debris and a ParticleTypes.f_123755_ particle. One final
 * particle goes at the center. The debris takes its look from the block state under the point,
 * swapped for a fixed Blocks default when m_60795_ is true.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Ground-slam shockwave + tornado-like energy whirl for Battle Smasher.
 */
public class SmashTornadoParticleEffect extends ParticleEffect<SmashTornadoParticleEffect.Details> {

    public SmashTornadoParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float range = details.range;

        // Impact core
        world.m_6493_(SmashParticles.core(6, 20F), true, posX, posY + 0.4D, posZ, 0D, 0D, 0D);
        world.m_6493_(SmashParticles.energy(10, 30F), true, posX, posY + 0.4D, posZ, 0D, 0D, 0D);

        // Tornado rings expanding outward
        for (int r = 0; r < 3; r++) {
            // Each ring gets range * 6 particles, which is 42 at the default of 7; a range below
            // about 0.17 gives none. Ring 0 moves at range/9, ring 1 at 0.75 of that and ring 2 at
            // half, so range 7 gives speeds of about 0.78, 0.58 and 0.39.
            int count = (int)(range * 6F);
            double speed = (range / 9D) * (1D - r * 0.25D);
            for (int i = 0; i < count; i++) {
                double angle = i * 6.2831855F / count;
                // Only the middle ring uses fire. The ring index also sets the upward motion to 0,
                // 0.04 or 0.08.
                SimpleParticleData wave = r == 1
                        ? SmashParticles.fire(12, 6F)
                        : SmashParticles.energy(10, 4.5F);
                wave.setMotion(Math.cos(angle) * speed, 0.04D * r, Math.sin(angle) * speed);
                world.m_6493_(wave, true, posX, posY + 0.2D, posZ, 0D, 0D, 0D);
            }
        }

        // Vertical whirl (tornado column)
        BlockState below = world.m_8055_(BlockPos.m_274561_(posX, posY - 0.5D, posZ));
        if (below.m_60795_()) below = Blocks.f_50493_.m_49966_();
        // There are range * 4 columns, which is 28 at range 7. Each gets a random angle and a
        // distance equal to a world.f_46441_ draw times range.
        int columns = (int)(range * 4F);
        for (int i = 0; i < columns; i++) {
            double angle = world.f_46441_.m_188500_() * 6.2831854820251465D;
            double dist = world.f_46441_.m_188500_() * range;
            double x = posX + Math.cos(angle) * dist;
            double z = posZ + Math.sin(angle) * dist;
            SimpleParticleData pillar = i % 2 == 0
                    ? SmashParticles.fire((int)WyHelper.randomWithRange(12, 20), (float)WyHelper.randomWithRange(5, 9))
                    : SmashParticles.energy((int)WyHelper.randomWithRange(10, 16), (float)WyHelper.randomWithRange(4, 7));
            // Columns rise at 0.4 plus 0.5 times a world.f_46441_ draw, with no sideways motion.
            pillar.setMotion(0D, 0.4D + world.f_46441_.m_188500_() * 0.5D, 0D);
            world.m_6493_(pillar, true, x, posY, z, 0D, 0D, 0D);

            // ground debris being sucked up
            for (int j = 0; j < 4; j++) {
                world.m_6493_(new BlockParticleOption(ParticleTypes.f_123794_, below), true,
                        x, posY + 0.1D, z,
                        WyHelper.randomDouble() * 0.3D, 0.5D + world.f_46441_.m_188500_() * 0.6D, WyHelper.randomDouble() * 0.3D);
            }
            world.m_6493_(ParticleTypes.f_123755_, true, x, posY + 0.2D, z,
                    0D, 0.1D, 0D);
        }

        // central burst
        world.m_6493_(ParticleTypes.f_123812_, true, posX, posY + 0.5D, posZ, 0D, 0D, 0D);
    }

    /**
     * range defaults to 7 when the no-argument constructor is used.
     */
    public static class Details extends ParticleEffect.Details {
        private float range = 7F;

        public Details() {
        }

        public Details(float range) {
            this.range = range;
        }

        public void save(CompoundTag nbt) {
            nbt.m_128350_("range", this.range);
        }

        /**
         * Overwrites range every time, so after a load the default of 7 no longer applies.
         */
        public void load(CompoundTag nbt) {
            this.range = nbt.m_128457_("range");
        }
    }

}
