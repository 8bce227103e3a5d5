/*
 * Spawns a fan of ground debris along an angle carried in Details. There are three rings at 1, 2
 * and 3 blocks out with nine directions each, and every point gets one f_123766_ marker plus three
 * chunks of the block under the position. Ten f_123797_ particles then rise near the center. The
 * angle is saved to and loaded from NBT under "yaw".
 */
package net.lanbetec.blitzutility.particles.effects.axestyle;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Ground cleave + smash pulses along the slash yaw. */
public class XCaliburSlamParticleEffect extends ParticleEffect<XCaliburSlamParticleEffect.Details> {

    public XCaliburSlamParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        // The block half a block below the origin supplies the chunk texture. When m_60795_ holds
        // for it, the default state of Blocks.f_50069_ is used instead, so the chunks always have
        // a block to show.
        BlockState ground = world.m_8055_(BlockPos.m_274561_(posX, posY - 0.5D, posZ));
        if (ground.m_60795_()) {
            ground = Blocks.f_50069_.m_49966_();
        }
        // Details.yaw is stored in degrees and converted to radians here, because the 0.19 spread
        // step below is in radians.
        float yaw = details.yaw * ((float) Math.PI / 180.0F);
        for (int ring = 1; ring <= 3; ring++) {
            // spread -4..4 gives nine angles 0.19 rad apart, so the fan spans yaw ± 0.76 rad
            // (about ±43.5°). Across three rings, that is 27 marker and 81 chunk particles per
            // call.
            for (int spread = -4; spread <= 4; spread++) {
                float a = yaw + spread * 0.19F;
                double dx = -Mth.m_14031_(a) * ring;
                double dz = Mth.m_14089_(a) * ring;
                world.m_6493_(ParticleTypes.f_123766_, true,
                        posX + dx, posY + 0.4D, posZ + dz, 0.0D, 0.0D, 0.0D);
                for (int chunk = 0; chunk < 3; chunk++) {
                    // Chunks are jittered around each point and sit just above posY. Because the
                    // random term passes through Math.abs, the upward last-argument value is never
                    // below 0.25.
                    world.m_6493_(new BlockParticleOption(ParticleTypes.f_123794_, ground), true,
                            posX + dx + WyHelper.randomDouble() * 0.3D, posY + 0.1D,
                            posZ + dz + WyHelper.randomDouble() * 0.3D,
                            0.0D, 0.25D + Math.abs(WyHelper.randomDouble()) * 0.3D, 0.0D);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
            world.m_6493_(ParticleTypes.f_123797_, true,
                    posX + WyHelper.randomDouble(), posY + 0.5D, posZ + WyHelper.randomDouble(),
                    WyHelper.randomDouble() * 0.4D, 0.3D, WyHelper.randomDouble() * 0.4D);
        }
    }

    public static class Details extends ParticleEffect.Details {
        /**
         * Holds Java's default of 0 when built without an argument, until load reads "yaw".
         */
        private float yaw;

        public Details() { }

        public Details(float yaw) {
            this.yaw = yaw;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128350_("yaw", this.yaw);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.yaw = nbt.m_128457_("yaw");
        }
    }
}
