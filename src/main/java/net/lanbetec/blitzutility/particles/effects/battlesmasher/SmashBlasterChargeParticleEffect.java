/*
 * Draws one frame of a charging effect whose scale grows with Details.progress. Three particles go
 * at the center: a colored orb, a core and an energy burst. A ring of alternating energy and fire
 * particles is then placed at random offsets and set moving back toward the center. Progress is
 * the only detail, saved and loaded under the "progress" key. Callers that raise progress over
 * successive calls get a growing, denser collapse.
 */
package net.lanbetec.blitzutility.particles.effects.battlesmasher;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Energy orbs collapsing inward as the Blaster charges.
 */
public class SmashBlasterChargeParticleEffect extends ParticleEffect<SmashBlasterChargeParticleEffect.Details> {

    public SmashBlasterChargeParticleEffect() {
        super(Details::new);
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, Details details) {
        float progress = details.progress;

        SimpleParticleData orb = new SimpleParticleData(BlitzUtilityParticles.GALAXY_IMPACT.get());
        orb.setLife(3);
        // The orb is 8 wide at progress 0 and 30 at progress 1. Nothing clamps progress, so values
        // above 1 keep enlarging every size here.
        orb.setSize(8F + 22F * progress);
        orb.setColor(1F, 0.25F, 0.2F, 0.9F);
        orb.setHasScaleDecay(false);
        world.m_6493_(orb, true, posX, posY, posZ, 0D, 0D, 0D);

        world.m_6493_(SmashParticles.core(3, 3F + 7F * progress), true, posX, posY, posZ, 0D, 0D, 0D);
        world.m_6493_(SmashParticles.energy(4, 5F + 10F * progress), true, posX, posY, posZ, 0D, 0D, 0D);

        // Count and radius both grow with progress. At 0.5 this gives 6 + 5 = 11 particles at
        // radius 3.
        int count = 6 + (int) (10F * progress);
        double radius = 2D + 2D * progress;
        for (int i = 0; i < count; i++) {
            Vec3 dir = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble()).m_82541_().m_82490_(radius);
            int life = 8;
            // Even indices get energy and odd indices get fire, so the two kinds alternate around
            // the ring.
            SimpleParticleData particle = i % 2 == 0
                    ? SmashParticles.energy(life, 2.5F + 2F * progress)
                    : SmashParticles.fire(life, 3F + 3F * progress);
            // The offset is negated and divided by the 8-tick life, and motion decay is turned
            // off, so the per-tick steps add up to the offset back to the center. For example, an
            // offset component of 3 moves 0.375 per tick.
            particle.setMotion(-dir.f_82479_ / life, -dir.f_82480_ / life, -dir.f_82481_ / life);
            particle.setHasMotionDecay(false);
            world.m_6493_(particle, true, posX + dir.f_82479_, posY + dir.f_82480_, posZ + dir.f_82481_, 0D, 0D, 0D);
        }
    }

    /**
     * With the no-argument constructor, progress is 0, which gives the smallest orb and 6 inward
     * particles.
     */
    public static class Details extends ParticleEffect.Details {
        private float progress;

        public Details() {
        }

        public Details(float progress) {
            this.progress = progress;
        }

        public void save(CompoundTag nbt) {
            nbt.m_128350_("progress", this.progress);
        }

        public void load(CompoundTag nbt) {
            this.progress = nbt.m_128457_("progress");
        }
    }

}
