package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * The landing of Himorogiri: a flat ring of ice shards sweeping outward over the ground from the
 * landing point, with a few shards thrown up in the middle.
 */
public class HimorogiriParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, NoDetails details) {
        // 32 points per ring; the outward motion carries the ring across about 3 blocks in its
        // short life.
        for (int i = 0; i < 32; i++) {
            float angle = 6.2831855F * i / 32;
            double dirX = Mth.m_14089_(angle);
            double dirZ = Mth.m_14031_(angle);

            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.HIE.get());
            data.setLife((int) WyHelper.randomWithRange(6, 10));
            data.setSize((float) WyHelper.randomWithRange(2, 4));
            data.setMotion(dirX * 0.4D, 0.02D, dirZ * 0.4D);
            world.m_6493_(data, true, x + dirX * 0.5D, y + 0.1D, z + dirZ * 0.5D, 0, 0, 0);
        }

        // Shards thrown upward from the centre.
        for (int i = 0; i < 8; i++) {
            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.HIE.get());
            data.setLife((int) WyHelper.randomWithRange(8, 12));
            data.setSize((float) WyHelper.randomWithRange(1, 3));
            data.setMotion(WyHelper.randomDouble() / 5.0D, 0.2D + Math.abs(WyHelper.randomDouble()) / 5.0D, WyHelper.randomDouble() / 5.0D);
            world.m_6493_(data, true, x, y + 0.2D, z, 0, 0, 0);
        }
    }

}
