/*
 * Works on each call relative to the mouth position from SeiryuHelper.getMouth. A scale comes from
 * the dragon form's model scale divided by 4, or 0.35 when there is no form. A progress value in
 * 0..1 comes from the charge animation's time divided by 60. Scale multiplies every distance and
 * size, while progress grows the glow and shrinks the ring. The inward streams and both glow
 * layers spawn on each call, but the ring is built only when f_19797_ is a multiple of 4, after an
 * early return.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuDragonMorphAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.animations.SeiryuAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Charge-up at the mouth: flames streaming inward, a layered glow that grows with the
// charge animation's progress, and every fourth tick a contracting ring of flames.
// Everything is scaled by the dragon form's model scale.
public class BoloBreathChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    /**
     * This is the animation time at which progress reaches 1; later times are clamped.
     */
    private static final float CHARGE_TICKS = 60F;
    private static final int STREAMS = 6;
    private static final int RING_POINTS = 14;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        if (!(entity instanceof LivingEntity living)) {
            return;
        }

        SeiryuDragonMorphAbility dragon = SeiryuHelper.getDragonForm(living);
        // For example, a model scale of 2 gives a scale of 0.5.
        float scale = dragon != null ? dragon.getModelScale() / 4F : 0.35F;
        Vec3 mouth = SeiryuHelper.getMouth(living);

        // Charge progress from the charge animation's elapsed time.
        float progress = Mth.m_14036_(SeiryuAnimation.getTime(living, BlitzUtilityAnimations.SEIRYU_BREATH_CHARGE) / CHARGE_TICKS, 0F, 1F);

        for (int i = 0; i < STREAMS; i++) {
            // Each stream starts 7 * scale from the mouth in a random direction.
            Vec3 offset = new Vec3(WyHelper.randomDouble(), WyHelper.randomDouble(), WyHelper.randomDouble())
                    .m_82541_().m_82490_(7.0D * scale);
            Vec3 start = mouth.m_82549_(offset);
            // Motion is -0.125 of the offset, so eight steps of it cover the full 7 * scale, the
            // same count as the flame's life of 8.
            Vec3 motion = offset.m_82490_(-0.125D);

            SimpleParticleData flame = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
            flame.setLife(8);
            flame.setSize((float) WyHelper.randomWithRange(2, 4) * scale);
            flame.setMotion(motion.f_82479_, motion.f_82480_, motion.f_82481_);
            world.m_6493_(flame, true, start.f_82479_, start.f_82480_, start.f_82481_, 0D, 0D, 0D);
        }

        // Outer orange glow and a brighter inner core, both growing with progress.
        SimpleParticleData orb = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
        orb.setLife(3);
        // The outer glow runs from 2 * scale at progress 0 to 11 * scale at progress 1. At scale
        // 0.5 and progress 0.5 it is 3.25.
        orb.setSize((2.0F + 9.0F * progress) * scale);
        orb.setColor(1.0F, 0.75F, 0.35F, 0.9F);
        world.m_6493_(orb, true, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 0D, 0D, 0D);

        SimpleParticleData core = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
        core.setLife(3);
        // The core runs from 1 * scale to 5.5 * scale, half the outer glow's growth, and is
        // spawned after it.
        core.setSize((1.0F + 4.5F * progress) * scale);
        core.setColor(1.0F, 1.0F, 0.85F, 1.0F);
        world.m_6493_(core, true, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 0D, 0D, 0D);

        // Calls on other counts end here, after the streams and the glow.
        if (living.f_19797_ % 4 != 0) {
            return;
        }

        Vec3 look = living.m_20154_();
        // This uses the same frame construction as the beam effect but is built around the look
        // vector, and a vertical look falls back to the x axis.
        Vec3 side = look.m_82537_(new Vec3(0, 1, 0));
        side = side.m_82556_() < 1.0E-4D ? new Vec3(1, 0, 0) : side.m_82541_();
        Vec3 up = side.m_82537_(look).m_82541_();

        // Ring facing the look direction, shrinking as the charge progresses.
        double radius = (5.0D - 3.5D * progress) * scale;
        for (int i = 0; i < RING_POINTS; i++) {
            double angle = i * 6.2831855F / RING_POINTS;
            Vec3 point = mouth
                    .m_82549_(side.m_82490_(Math.cos(angle) * radius))
                    .m_82549_(up.m_82490_(Math.sin(angle) * radius));
            // Each ring flame moves toward the mouth by 0.12 of its distance from it, so a radius
            // of 1.625 gives a starting speed of about 0.195.
            Vec3 inward = mouth.m_82546_(point).m_82490_(0.12D);

            SimpleParticleData ring = new SimpleParticleData((ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get());
            ring.setLife(6);
            ring.setSize(2.0F * scale);
            ring.setMotion(inward.f_82479_, inward.f_82480_, inward.f_82481_);
            world.m_6493_(ring, true, point.f_82479_, point.f_82480_, point.f_82481_, 0D, 0D, 0D);
        }
    }
}
