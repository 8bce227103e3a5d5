/*
 * Fills a disc with darkness particles laid out as ten concentric rings, each sampled around two
 * full turns. Every particle is pushed outward in proportion to its ring radius and lifted
 * slightly, and with a life of 3 the effect reads as a brief burst.
 */
package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class NightmareRiftParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, NoDetails details) {
        RandomSource random = world.f_46441_;

        double r = 0;
        // r grows by pi/10 before each ring, giving radii of about 0.31, 0.63 and so on up to
        // about 3.14; that tenth ring still runs because r was about 2.83 when the loop condition
        // was checked.
        while (r < 3.0) {
            r += Math.PI / 10.0;
            for (double theta = 0; theta <= Math.PI * 4.0; theta += Math.PI / 16.0) {
                double xx = r * Math.cos(theta);
                double yy = random.m_188503_(1);
                double zz = r * Math.sin(theta);
                // The outermost ring gets a horizontal speed near 0.79, against about 0.08 for the
                // innermost.
                double motionX = xx / 4.0;
                double motionY = 0.05 + Mth.m_14154_((float) WyHelper.randomDouble() / 12.0f);
                double motionZ = zz / 4.0;

                SimpleParticleData data = new SimpleParticleData(ModParticleTypes.DARKNESS.get());
                data.setLife(3);
                data.setAnimationSpeed(2);
                data.setRotation(new Vector3f(0.0f, 0.0f, 1.0f));
                // None of the ring radii is an even whole number, so this check picks -0.07 for
                // every particle.
                data.setRotationSpeed(r % 2.0 == 0.0 ? 0.07f : -0.07f);
                data.setSize(25.0f);
                data.setMotion(motionX, motionY, motionZ);

                world.m_6493_(data, true,
                        x + xx * 0.8 + WyHelper.randomDouble(),
                        y + yy,
                        z + zz * 0.8 + WyHelper.randomDouble(),
                        0, 0, 0);
            }
        }
    }

}
