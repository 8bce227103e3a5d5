/*
 * Places one short-lived flame on each side of a living caster, near hip height, on every call;
 * other entities get nothing. Both sides share the same placement math and differ only by their
 * offset in LEG_OFFSETS.
 */
package net.lanbetec.blitzutility.particles.effects.blackleg;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class IfritJambeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {


    /**
     * Degrees added to the body rotation, one entry per side. Each extra entry adds one particle
     * per call.
     */
    private static final float[] LEG_OFFSETS = {30f, -30f};

    public IfritJambeParticleEffect() {
    }

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        if (entity instanceof LivingEntity caster) {
            for (float side : LEG_OFFSETS) {
                // The f_20884_ terms cancel, so rotation equals f_20883_ plus the side offset.
                float rotation = caster.f_20884_ + (caster.f_20883_ - caster.f_20884_) + side;
                // Dividing by -180 flips the angle's sign during the conversion. The point then
                // sits 0.2 from the position before jitter is added.
                double x = Mth.m_14031_(rotation * (float) Math.PI / -180.0F) * 0.2;
                double z = Mth.m_14089_(rotation * (float) Math.PI / -180.0F) * 0.2;
                double offsetX = x + WyHelper.randomDouble() / 5D;
                // Height is 0.6 above posY, plus randomDouble / 2.5.
                double offsetY = 0.6D + WyHelper.randomDouble() / 2.5;
                double offsetZ = z + WyHelper.randomDouble() / 5D;
                // short-lived embers from the flame particle set
                int age = (int)(3 + WyHelper.randomWithRange(0, 2));
                SimpleParticleData data = new SimpleParticleData((ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get());
                data.setLife(age);
                // Size follows life: age 3 gives size 1.2, and age 4 gives 1.6.
                data.setSize(age / 2.5f);
                data.setMotion(0D, 0.002D, 0D);
                world.m_6493_(data, true, posX + offsetX, posY + offsetY, posZ + offsetZ, 0D, 0D, 0D);
            }
        }
    }
}
