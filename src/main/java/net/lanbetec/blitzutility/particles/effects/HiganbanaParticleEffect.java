/*
 * Spawns three overlapping spider lily particles around the given point, each with a random offset
 * and a random spin speed; the entity argument is not read.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class HiganbanaParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < 3; i++) {
            SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.SPIDER_LILY.get());
            // Later particles live longer and are larger: i = 0, 1, 2 gives lives 15, 20, 25 and
            // sizes 30, 40, 50.
            data.setLife(15 + i * 5);
            data.setSize(30.0f + i * 10.0f);
            data.setRotationSpeed((float) WyHelper.randomDouble() * 0.1f);

            world.m_6493_(data, true,
                    posX + WyHelper.randomDouble() / 4.0,
                    posY + WyHelper.randomDouble() / 4.0,
                    posZ + WyHelper.randomDouble() / 4.0,
                    0.0, 0.0, 0.0);
        }
    }
}
