package net.lanbetec.blitzutility.particles.effects.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ExtraHachiIfritParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        // Eight kicks, one flame trail per kick: each trail is a short arc of 6 points at body
        // height, turned 45 degrees from the last, so together they ring the position.
        for (int kick = 0; kick < 8; kick++) {
            float base = kick * 0.7853982F;
            for (int i = 0; i < 6; i++) {
                float angle = base + i * 0.1308997F;
                double x = Mth.m_14089_(angle) * 1.2D;
                double z = Mth.m_14031_(angle) * 1.2D;
                // Each point rises a little along the arc, like a leg swung upward.
                double y = 0.4D + i * 0.15D;

                // A coin flip picks between the two flame particle types for each point.
                SimpleParticleData data = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType)BlitzUtilityParticles.IFRIT_FLAME2.get());
                data.setLife((int)WyHelper.randomWithRange(5, 10));
                data.setSize((float)WyHelper.randomWithRange(1, 3));
                data.setColor(1.0F, 1.0F, 1.0F, 0.5F);
                data.setMotion(x / 20.0D, 0.01D, z / 20.0D);
                world.m_6493_(data, true, posX + x + WyHelper.randomDouble() / 4.0D, posY + y, posZ + z + WyHelper.randomDouble() / 4.0D, 0.0D, 0.0D, 0.0D);
            }
        }

    }
}
