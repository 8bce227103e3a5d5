/*
 * Spawns the Bien Cuit Ifrit hit burst, with no details needed, as 40 short-lived flame particles.
 * Each particle gets its own random type, life, size, motion and horizontal offset.
 */
package net.lanbetec.blitzutility.particles.effects.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class BienCuitIfritParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        // A searing burst: 40 flames thrown outward from the struck point at body height, each in
        // a random direction.
        for (int i = 0; i < 40; i++) {
            double motionX = WyHelper.randomDouble() / 4.0D;
            double motionY = WyHelper.randomDouble() / 4.0D;
            double motionZ = WyHelper.randomDouble() / 4.0D;

            // A coin flip from the world's random picks one of the two ifrit flame types, so the
            // burst mixes both.
            SimpleParticleData data = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType)BlitzUtilityParticles.IFRIT_FLAME2.get());
            data.setLife((int)WyHelper.randomWithRange(6, 12));
            data.setSize((float)WyHelper.randomWithRange(2, 4));
            data.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            data.setMotion(motionX, motionY, motionZ);
            // The spawn point is jittered sideways by half a random offset, while the height stays
            // a fixed block above posY.
            world.m_6493_(data, true, posX + WyHelper.randomDouble() / 2.0D, posY + 1.0D, posZ + WyHelper.randomDouble() / 2.0D, 0.0D, 0.0D, 0.0D);
        }

    }
}
