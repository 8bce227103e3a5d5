/*
 * Each call puts six magma particles in a small jittered box around the point, with random life
 * and size and motion biased upward. It always adds one f_123755_ particle rising at 0.06, and
 * adds one f_123756_ particle when m_188503_(2) returns 0.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Molten residue around a magma-armed fist: small magma puffs drifting upward around the hand,
 * with a couple of rising vanilla particles. */
public class MagmaFistParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        for (int i = 0; i < 6; i++) {
            // Life is 10 plus m_188503_(6); size is 2.0 plus m_188501_() scaled by 1.5.
            SimpleParticleData magma = KageroParticles.magma(10 + world.f_46441_.m_188503_(6), 2.0F + world.f_46441_.m_188501_() * 1.5F);
            // Vertical speed is 0.04 plus a random term scaled by 0.05, against horizontal jitter
            // scaled by 0.06.
            magma.setMotion(WyHelper.randomDouble() * 0.06D, 0.04D + world.f_46441_.m_188500_() * 0.05D, WyHelper.randomDouble() * 0.06D);
            world.m_6493_(magma, true, posX + WyHelper.randomDouble() * 0.4D, posY + WyHelper.randomDouble() * 0.4D, posZ + WyHelper.randomDouble() * 0.4D, 0D, 0D, 0D);
        }
        if (world.f_46441_.m_188503_(2) == 0) {
            world.m_6493_(ParticleTypes.f_123756_, true, posX, posY, posZ, 0D, 0D, 0D);
        }
        world.m_6493_(ParticleTypes.f_123755_, true, posX, posY, posZ, WyHelper.randomDouble() * 0.03D, 0.06D, WyHelper.randomDouble() * 0.03D);
    }
}
