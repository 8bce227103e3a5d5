/*
 * Builds a ground-shock burst at a point. It takes the block state half a block below the point as
 * debris, or the default state of Blocks.f_50069_ when m_60795_ holds. It spreads that debris,
 * with some dust, over concentric rings out to Details.radius. It then adds 14 particles at the
 * centre, plus one more when the radius is 3 or more. Details carries only the radius, saved and
 * loaded under the key "radius".
 */
package net.lanbetec.blitzutility.particles.effects.bisento;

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

public class BisentoQuakeParticleEffect extends ParticleEffect<BisentoQuakeParticleEffect.Details> {
    public BisentoQuakeParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        BlockState ground = world.m_8055_(BlockPos.m_274561_(posX, posY - 0.5D, posZ));
        if(ground.m_60795_()) ground = Blocks.f_50069_.m_49966_();

        BlockParticleOption block = new BlockParticleOption(ParticleTypes.f_123794_, ground);
        // Always at least two rings, which also keeps the division below from hitting zero. Radius
        // 5 gives 5 rings; radius 1.5 or 0 gives 2.
        int rings = Math.max(2, (int)details.radius);
        
        for(int ring = 1; ring <= rings; ring++) {
            // Rings are evenly spaced out to the full radius: radius 5 gives ring radii 1, 2, 3, 4
            // and 5.
            double radius = details.radius * ring / rings;
            // Outer rings get more points: ring 1 has 16 and ring 5 has 40, so radius 5 yields 140
            // debris particles.
            int points = 10 + ring * 6;
            
            for(int i = 0; i < points; i++) {
                // The ring * 0.3 term turns each ring slightly, so points of neighbouring rings
                // don't line up.
                float angle = (6.2831855F * i / points) + ring * 0.3f;
                double x = Mth.m_14089_(angle) * radius;
                double z = Mth.m_14031_(angle) * radius;
                
                // Block debris
                world.m_6493_(block, true, posX + x, posY + 0.1D, posZ + z, 0.0D, 0.3D + Math.abs(WyHelper.randomDouble()) * 0.35D, 0.0D);
                
                // Dust
                if(i % 3 == 0) {
                    // Every third point also gets a dust particle, 50 in total for radius 5. Its
                    // last three arguments come from the same angle, scaled by 0.08.
                    world.m_6493_(ParticleTypes.f_123759_, true, posX + x, posY + 0.2D, posZ + z, Mth.m_14089_(angle) * 0.08D, 0.03D, Mth.m_14031_(angle) * 0.08D);
                }
            }
        }
        
        // Impact burst
        for(int i = 0; i < 14; i++) {
            world.m_6493_(ParticleTypes.f_123797_, true, posX + WyHelper.randomDouble() * 0.6D, posY + 0.3D, posZ + WyHelper.randomDouble() * 0.6D, WyHelper.randomDouble() * 0.5D, 0.4D, WyHelper.randomDouble() * 0.5D);
        }
        
        // The extra centre particle only appears for radius 3.0 and above.
        if(details.radius >= 3.0F) {
            world.m_6493_(ParticleTypes.f_123813_, true, posX, posY + 0.3D, posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    public static class Details extends ParticleEffect.Details {
        /**
         * Stays 0 after the no-arg constructor until load runs. save and load must use the same
         * key for the value to survive the round trip.
         */
        private float radius;

        public Details() {
        }

        public Details(float radius) {
            this.radius = radius;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128350_("radius", this.radius);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.radius = nbt.m_128457_("radius");
        }
    }
}
