/*
 * Spawns one ground-crack particle per call, with its size and life taken from a Details object.
 * The particle has a white, fully opaque color and a fixed look direction. The base class gets
 * Details::new so it can build an empty Details before load fills it from a tag.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class GroundCrackParticleEffect extends ParticleEffect<GroundCrackParticleEffect.Details> {

    public GroundCrackParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.GROUND_CRACK.get());
        data.setLife(details.life);
        data.setSize(details.size);
        data.setColor(1F, 1F, 1F, 1F);
        data.setLookVec(-90F, 0F);
        // The 0.01 lift keeps the particle off the exact posY plane, and it has no velocity.
        world.m_6493_(data, true, posX, posY + 0.01D, posZ, 0D, 0D, 0D);
    }

    /**
     * Size 80 and life 20 are the defaults when the no-argument constructor is used.
     */
    public static class Details extends ParticleEffect.Details {
        private float size = 80F;
        private int life = 20;

        public Details() {
        }

        public Details(float size, int life) {
            this.size = size;
            this.life = life;
        }

        public void save(CompoundTag nbt) {
            nbt.m_128350_("size", this.size);
            nbt.m_128405_("life", this.life);
        }

        /**
         * Reads the same "size" and "life" keys that save writes and overwrites both fields every
         * time, so after a load the field defaults no longer apply.
         */
        public void load(CompoundTag nbt) {
            this.size = nbt.m_128457_("size");
            this.life = nbt.m_128451_("life");
        }
    }

}
