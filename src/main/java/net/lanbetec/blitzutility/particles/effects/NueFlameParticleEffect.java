/*
 * Spawns a random-sized handful of flame particles around a point roughly one block above the
 * given position, all sinking slowly. The placement and motion match KirinPuffParticleEffect; only
 * the particle type differs.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NueFlameParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        double amount = WyHelper.randomWithRange(5, 10);
        for (int i = 0; i < amount; i++) {
            double offsetX = WyHelper.randomDouble() / 0.9;
            double offsetY = -0.55 + WyHelper.randomDouble() / 3.0;
            double offsetZ = WyHelper.randomDouble() / 0.9;
            double motionY = WyHelper.randomDouble() / 10.0 * -1.0;
            // A positive value here would send the flame upward, so it is replaced with a small
            // fixed downward speed and every particle falls.
            if (motionY > 0) {
                motionY = -0.005;
            }

            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.MERA.get());
            data.setLife(45);
            data.setSize(3.5f);
            data.setMotion(0, motionY, 0);

            // The +1 lifts the cluster, and the negative offsetY base pulls it back down to about
            // half a block above posY.
            world.m_6493_(data, true, posX + offsetX, posY + 1 + offsetY, posZ + offsetZ, 0, 0, 0);
        }
    }
}
