/*
 * Draws a horizontal arc of particles centred on a yaw and spanning arc degrees. The arc is drawn
 * in three stacked bands, each larger and higher than the last, and eight loose particles are then
 * scattered around the position. Details holds yaw, radius and arc, saved and loaded under
 * matching NBT keys.
 */
package net.lanbetec.blitzutility.particles.effects.bisento;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class BisentoSweepParticleEffect extends ParticleEffect<BisentoSweepParticleEffect.Details> {
    public BisentoSweepParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float yaw = details.yaw * ((float)Math.PI / 180F);
        // Half the arc, converted to radians, so the sweep runs from yaw - half to yaw + half.
        float half = details.arc * 0.5F * ((float)Math.PI / 180F);
        // One step per 12 degrees but never fewer than 6, so the division below never hits zero
        // even for arc 0. Arc 180 gives 15 steps; arc 60 gives 5, raised to 6.
        int steps = Math.max(6, (int)(details.arc / 12.0F));

        for(int layer = 0; layer < 3; layer++) {
            // Band radii are 0.55, 0.77 and 0.99 of details.radius, and each band sits 0.15 higher
            // than the one before.
            double radius = details.radius * (0.55D + layer * 0.22D);
            
            // The loop runs up to and including steps, so both ends of the arc get a point: 16
            // points per band for arc 180.
            for(int i = 0; i <= steps; i++) {
                float angle = yaw - half + (half * 2.0F * i / steps);
                double x = -Mth.m_14031_(angle) * radius;
                double z = Mth.m_14089_(angle) * radius;
                double y = posY + layer * 0.15D;

                // The middle band marks every other point with an extra particle whose last
                // arguments are zeroed.
                if(layer == 1 && i % 2 == 0) {
                    world.m_6493_(ParticleTypes.f_123766_, true, posX + x, y, posZ + z, 0.0D, 0.0D, 0.0D);
                }
                
                // Every point emits one particle whose last three arguments use the angle turned
                // by PI / 2, scaled by 0.35, with a fixed 0.05 rise.
                world.m_6493_(ParticleTypes.f_123797_, true, posX + x, y, posZ + z, 
                    -Mth.m_14031_(angle + ((float)Math.PI / 2F)) * 0.35D, 0.05D, Mth.m_14089_(angle + ((float)Math.PI / 2F)) * 0.35D);
                
                // Only the outer band adds a second particle, using the unturned angle at 0.12.
                if(layer == 2) {
                    world.m_6493_(ParticleTypes.f_123796_, true, posX + x, y, posZ + z, 
                        -Mth.m_14031_(angle) * 0.12D, 0.02D, Mth.m_14089_(angle) * 0.12D);
                }
            }
        }

        // Impact resonance
        for(int i = 0; i < 8; i++) {
            // The scatter widens with radius through the 0.6 factor, while its vertical spread
            // uses a fixed 0.4 factor on randomDouble.
            world.m_6493_(ParticleTypes.f_123808_, true, 
                posX + WyHelper.randomDouble() * details.radius * 0.6D, 
                posY + WyHelper.randomDouble() * 0.4D, 
                posZ + WyHelper.randomDouble() * details.radius * 0.6D, 
                0.0D, 0.10D, 0.0D);
        }
    }

    public static class Details extends ParticleEffect.Details {
        private float yaw;
        private float radius;
        private float arc;

        public Details() {
        }

        public Details(float yaw, float radius, float arc) {
            this.yaw = yaw;
            this.radius = radius;
            this.arc = arc;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128350_("yaw", this.yaw);
            nbt.m_128350_("radius", this.radius);
            nbt.m_128350_("arc", this.arc);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.yaw = nbt.m_128457_("yaw");
            this.radius = nbt.m_128457_("radius");
            this.arc = nbt.m_128457_("arc");
        }
    }
}
