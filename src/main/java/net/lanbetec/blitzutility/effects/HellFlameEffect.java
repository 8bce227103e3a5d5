package net.lanbetec.blitzutility.effects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.effects.DamageOverTimeEffect;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Hell Flame — a burning damage-over-time effect. Flame particles are
 * spawned around the entity every other tick, while the damage itself
 * is dealt only once every {@code FREQUENCY} ticks.
 */
public class HellFlameEffect extends DamageOverTimeEffect {

    /** Number of ticks between two damage ticks. */
    private static final int FREQUENCY = 25;

    public HellFlameEffect() {
        super(WyHelper.hexToRGB("#FF6A1A").getRGB(), e -> e.m_269291_().m_269549_(), 0.5F, FREQUENCY);
        // Damage grows with the amplifier: the divisor halves with each
        // level, and the result is halved again at the end.
        this.setDamageScaling(amp -> {
            // Example: amp 0 → divisor 25, 25/25/2 = 0.5; amp 1 → 12, about 1.04; amp 2 → 6, about
            // 2.08; amp 4 → 1, 12.5. The shift count uses only its low five bits, so amp 32 wraps
            // back to 0.5.
            int damageDivisor = 25 >> amp.intValue();
            // Once the shift empties the divisor (amp 5 and up, or a negative amp), the fallback
            // avoids dividing by zero and caps the result at 12.5.
            float dokuDamage = damageDivisor > 0
                    ? 25.0F / (float) damageDivisor
                    : 25.0F;
            return dokuDamage / 2.0F;
        });
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!(entity.m_9236_() instanceof ServerLevel world)) {
            return;
        }
        // Particles every other tick, independent of the damage interval.
        if (entity.f_19797_ % 2 == 0) {
            RandomSource rand = world.f_46441_;
            double radiusScale = 0.6D;
            // Width is 60% of the bounding box width, and the offsets span ±width around the
            // centre.
            double width = entity.m_20205_() * radiusScale;

            // a few flames at random spots around the body
            for (int i = 0; i < 3; i++) {
                double offsetX = (rand.m_188500_() - 0.5D) * width * 2.0D;
                double offsetY = rand.m_188500_() * entity.m_20206_();
                double offsetZ = (rand.m_188500_() - 0.5D) * width * 2.0D;

                SimpleParticleData flame = new SimpleParticleData(ModParticleTypes.MERA.get());
                flame.setLife(10);
                flame.setSize(1.3F);
                flame.setAnimationSpeed(2);
                flame.setMotion(0.0D, 0.03D, 0.0D);
                flame.setRotation(new Vector3f(0.0F, 0.0F, 1.0F));
                WyHelper.spawnParticles(flame, world, entity.m_20185_() + offsetX, entity.m_20186_() + offsetY, entity.m_20189_() + offsetZ);
            }

            // vanilla particles spread around the middle of the body
            world.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5D, entity.m_20189_(), 2, width, entity.m_20206_() * 0.3D, width, 0.01D);
        }

        // Damage fires on a slower interval than the particle overlay.
        if (entity.f_19797_ % FREQUENCY == 0) {
            // The tick is handed to the parent only when f_19797_ is a multiple of FREQUENCY.
            // Removing the check would run the parent's damage logic every tick.
            super.m_6742_(entity, amplifier);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Always true so the particles can run every other tick; the damage cadence is gated
        // inside m_6742_.
        return true;
    }

}
