/*
 * Emits ten small flames per call in a box around the position, each rising slowly with a little
 * random sideways drift.
 */
package net.lanbetec.blitzutility.particles.effects.ryusoken;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Small Mera flames drifting upward around the body.
public class MeraRyusokenFlamesParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        for (int i = 0; i < 10; i++) {
            // A random draw picks one of the two Mera particle types for each flame.
            SimpleParticleData flame = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType) ModParticleTypes.MERA.get() : (ParticleType) ModParticleTypes.MERA2.get());
            flame.setLife((int) WyHelper.randomWithRange(8, 14));
            flame.setSize((float) WyHelper.randomWithRange(2, 4));
            // Sideways drift is a random value times 0.05, while vertical speed is 0.04 plus a
            // random share of 0.06, so the flames keep rising.
            flame.setMotion(WyHelper.randomDouble() * 0.05D, 0.04D + world.f_46441_.m_188500_() * 0.06D, WyHelper.randomDouble() * 0.05D);
            // The spread is 0.6 on x and z but 0.8 on y, giving a box taller than it is wide.
            world.m_6493_(flame, true, posX + WyHelper.randomDouble() * 0.6D, posY + WyHelper.randomDouble() * 0.8D, posZ + WyHelper.randomDouble() * 0.6D, 0D, 0D, 0D);
        }
    }
}
