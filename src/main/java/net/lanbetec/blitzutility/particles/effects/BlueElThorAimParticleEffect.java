package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Aim marker for a blue El Thor strike: a ring of blue sparks on the ground around the point
 * where the bolt will land, and a thin column above its centre.
 */
public class BlueElThorAimParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    /**
     * Radius of the ground ring, in blocks.
     */
    private static final double RADIUS = 3.0D;

    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, NoDetails details) {
        for (int i = 0; i < 24; i++) {
            float angle = 6.2831855F * i / 24;
            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.GORO.get());
            data.setLife(6);
            data.setSize(3.0F);
            data.setColor(0.3F, 0.6F, 1.0F, 0.8F);
            world.m_6493_(data, true, x + Mth.m_14089_(angle) * RADIUS, y + 0.1D, z + Mth.m_14031_(angle) * RADIUS, 0, 0, 0);
        }

        // The column rises 6 blocks from the centre, with a little sideways jitter.
        for (int i = 0; i < 6; i++) {
            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.GORO.get());
            data.setLife(6);
            data.setSize(4.0F);
            data.setColor(0.3F, 0.6F, 1.0F, 0.8F);
            world.m_6493_(data, true, x + WyHelper.randomDouble() / 5.0D, y + i, z + WyHelper.randomDouble() / 5.0D, 0, 0, 0);
        }
    }

}
