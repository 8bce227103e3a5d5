/*
 * Shows one large sword-slice sprite with a few sparks around it, taking its side, size and life
 * from Details. The constructor gives Details::new to the base class, so a Details instance can be
 * built empty and filled by load from the tag written by save. The three keys must stay identical
 * in both methods.
 */
package net.lanbetec.blitzutility.particles.effects.hummingsword;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class HummingSliceParticleEffect extends ParticleEffect<HummingSliceParticleEffect.Details> {
    public HummingSliceParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        // left picks between the two mirrored sprites; the default false picks
        // HUMMING_SLICE_RIGHT.
        SimpleParticleData slice = new SimpleParticleData(
                details.left
                        ? (ParticleType<?>) BlitzUtilityParticles.HUMMING_SLICE_LEFT.get()
                        : (ParticleType<?>) BlitzUtilityParticles.HUMMING_SLICE_RIGHT.get()
        );
        slice.setLife(details.life);
        slice.setSize(details.size);
        // Scale decay is turned off so the slice keeps its full size over its life, drawn in full
        // white.
        slice.setHasScaleDecay(false);
        slice.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        world.m_6493_(slice, true, posX, posY, posZ, 0, 0, 0);

        // Sparks scattered randomly around the slice.
        for (int i = 0; i < 6; i++) {
            // Six vanilla f_123797_ sparks sit within 0.6 of the point on each axis. Each has its
            // own velocity of up to 0.3 per axis from WyHelper.randomDouble.
            world.m_6493_(
                    ParticleTypes.f_123797_,
                    true,
                    posX + WyHelper.randomDouble() * 0.6,
                    posY + WyHelper.randomDouble() * 0.6,
                    posZ + WyHelper.randomDouble() * 0.6,
                    WyHelper.randomDouble() * 0.3, WyHelper.randomDouble() * 0.3, WyHelper.randomDouble() * 0.3
            );
        }
    }

    /**
     * The defaults describe a right-hand slice of size 30 with life 14; the three-argument
     * constructor replaces all of them.
     */
    public static class Details extends ParticleEffect.Details {
        private boolean left;
        private float size = 30F;
        private int life = 14;

        public Details() {}

        public Details(boolean left, float size, int life) {
            this.left = left;
            this.size = size;
            this.life = life;
        }

        @Override
        public void save(CompoundTag nbt) {
            nbt.m_128379_("left", this.left);
            nbt.m_128350_("size", this.size);
            nbt.m_128405_("life", this.life);
        }

        @Override
        public void load(CompoundTag nbt) {
            // Reads back the same keys with the types save wrote: boolean, float, int.
            this.left = nbt.m_128471_("left");
            this.size = nbt.m_128457_("size");
            this.life = nbt.m_128451_("life");
        }
    }
}
