/*
 * Draws a vertical ring of 16 points around a position, oriented by a yaw given in degrees and
 * shifted by a phase. Each point gets companion particles on a fixed pattern. Details holds yaw,
 * radius and phase, each stored under its own NBT key.
 */
package net.lanbetec.blitzutility.particles.effects.bisento;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class BisentoSpinParticleEffect extends ParticleEffect<BisentoSpinParticleEffect.Details> {
    public BisentoSpinParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        // Converts degrees to radians. rightX and rightZ come from the two Mth calls on this
        // angle, negated, and give the ring's horizontal axis; plain Y is its vertical axis.
        float yaw = details.yaw * ((float)Math.PI / 180F);
        double rightX = -Mth.m_14089_(yaw);
        double rightZ = -Mth.m_14031_(yaw);
        int points = 16;

        for(int i = 0; i < points; i++) {
            // Adding phase moves every point along the ring, so changing it between calls makes
            // the ring appear to turn.
            float angle = (6.2831855F * i / points) + details.phase;
            double across = Mth.m_14089_(angle) * details.radius;
            double up = Mth.m_14031_(angle) * details.radius;
            
            // A point's horizontal offset is across times the right axis and its height is up.
            // With radius 0, all 16 points collapse onto the given position.
            double x = posX + rightX * across;
            double y = posY + up;
            double z = posZ + rightZ * across;

            // The last three arguments use the two Mth values swapped, one of them negated, scaled
            // by 0.25. Their size therefore does not depend on radius.
            double tx = -Mth.m_14031_(angle) * rightX * 0.25D;
            double ty = Mth.m_14089_(angle) * 0.25D;
            double tz = -Mth.m_14031_(angle) * rightZ * 0.25D;
            
            world.m_6493_(ParticleTypes.f_123797_, true, x, y, z, tx, ty, tz);
            
            // Every fourth point (4 of 16) adds a particle with zeroed last arguments. Every
            // second point (8 of 16) adds one at 30% of tx, ty and tz. That makes 28 particles per
            // call.
            if(i % 4 == 0) {
                world.m_6493_(ParticleTypes.f_123766_, true, x, y, z, 0.0D, 0.0D, 0.0D);
            }
            
            if(i % 2 == 0) {
                world.m_6493_(ParticleTypes.f_123796_, true, x, y, z, tx * 0.3D, ty * 0.3D, tz * 0.3D);
            }
        }
    }

    public static class Details extends ParticleEffect.Details {
        private float yaw;
        private float radius;
        private float phase;

        public Details() {
        }

        public Details(float yaw, float radius, float phase) {
            this.yaw = yaw;
            this.radius = radius;
            this.phase = phase;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128350_("yaw", this.yaw);
            nbt.m_128350_("radius", this.radius);
            nbt.m_128350_("phase", this.phase);
        }

        @Override
        public void load(CompoundTag nbt) {
            this.yaw = nbt.m_128457_("yaw");
            this.radius = nbt.m_128457_("radius");
            this.phase = nbt.m_128457_("phase");
        }
    }
}
