/*
 * Spawns one flat RYU_NO_IBUKI decal at the given position, lasting 17 ticks at 0.7 alpha and
 * sized from its Details. The constructor hands the base class a Details factory, so an instance
 * exists before load fills it. Details carries only the size and round-trips it through a
 * CompoundTag.
 */
package net.lanbetec.blitzutility.particles.effects.ryusoken;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class RyuNoIbukiCrackParticleEffect extends ParticleEffect<RyuNoIbukiCrackParticleEffect.Details> {
    public RyuNoIbukiCrackParticleEffect() {
        super(RyuNoIbukiCrackParticleEffect.Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, RyuNoIbukiCrackParticleEffect.Details details) {
        SimpleParticleData data = new SimpleParticleData((ParticleType) BlitzUtilityParticles.RYU_NO_IBUKI.get());
        data.setLife(17);
        data.setSize(details.size);
        data.setColor(1.0F, 1.0F, 1.0F, 0.7F);
        // Lay the decal flat on the ground.
        data.setLookVec(-90.0F, 0.0F);
        // The decal sits 0.01 above posY rather than exactly on it.
        world.m_6493_(data, true, posX, posY + 0.01D, posZ, 0D, 0D, 0D);
    }

    public static class Details extends ParticleEffect.Details {
        /**
         * A size of 80 applies whenever the no-argument constructor is used and load has not
         * replaced it.
         */
        private float size = 80.0F;

        public Details() {
        }

        public Details(float size) {
            this.size = size;
        }

        public void save(CompoundTag nbt) {
            nbt.m_128350_("size", this.size);
        }

        /**
         * Both load and save use the key "size", so renaming one without the other breaks the
         * round trip.
         */
        public void load(CompoundTag nbt) {
            this.size = nbt.m_128457_("size");
        }
    }
}
