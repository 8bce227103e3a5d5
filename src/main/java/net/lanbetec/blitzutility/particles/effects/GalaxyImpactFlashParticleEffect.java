package net.lanbetec.blitzutility.particles.effects;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Single large flash point spawned at the impact site. Uses the galaxy
 * impact particle texture with a very short life and no scale decay.
 */
public class GalaxyImpactFlashParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        SimpleParticleData flash = new SimpleParticleData(BlitzUtilityParticles.GALAXY_IMPACT.get());
        // A life of 2 keeps the flash brief. With scale decay off it holds the full 135 size until
        // it disappears.
        flash.setLife(2);
        flash.setSize(135.0f);
        flash.setHasScaleDecay(false);

        world.m_6493_(flash, true, posX, posY, posZ, 0.0, 0.0, 0.0);
    }
}
