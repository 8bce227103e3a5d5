/*
 * Spawns one horizontal ring of f_123766_ particles around the given position. The ring's radius
 * comes from a Details object that is written to and read from NBT under the key "radius". Each
 * particle's height is jittered separately above posY + 0.9.
 */
package net.lanbetec.blitzutility.particles.effects.axestyle;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Ring of particles around the target at the given radius (Aka-Oni's shockwave). */
public class AkaOniPulseParticleEffect extends ParticleEffect<AkaOniPulseParticleEffect.Details> {

    public AkaOniPulseParticleEffect() {
        // The Details constructor reference lets the base class create empty Details, which load
        // then fills.
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float r = details.radius;
        // The point count grows with the radius but never drops below 12. For example, r = 1 gives
        // (int) 10, raised to 12, while r = 2.5 gives 25. A radius of 0 puts all 12 points at the
        // center.
        int points = Math.max(12, (int) (r * 10));
        for (int i = 0; i < points; i++) {
            // Angles are i/points of a full turn, so the points are evenly spaced and the last one
            // stops one step short of the first.
            double ang = 6.2831855F * i / points;
            double dx = Math.cos(ang) * r;
            double dz = Math.sin(ang) * r;
            world.m_6493_(ParticleTypes.f_123766_, true,
                    posX + dx, posY + 0.9D + WyHelper.randomDouble() * 0.4D, posZ + dz,
                    0.0D, 0.0D, 0.0D);
        }
    }

    public static class Details extends ParticleEffect.Details {
        /**
         * Defaults to 1 with the no-argument constructor; load replaces it with whatever value is
         * stored under "radius".
         */
        private float radius = 1.0F;

        public Details() { }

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
