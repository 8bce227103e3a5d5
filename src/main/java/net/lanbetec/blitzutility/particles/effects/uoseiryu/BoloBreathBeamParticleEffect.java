/*
 * Draws the whole beam on each call, from the mouth position given by SeiryuHelper.getMouth to the
 * passed position, so the caller supplies the hit point and the entity supplies the origin. A unit
 * direction and two perpendicular axes form the frame in which the helix and flame offsets are
 * placed. The step along the beam is chosen so that long beams keep a bounded sample count. The
 * entity's f_19797_ counter drives both the helix rotation and the cadence of the rising particle,
 * so consecutive calls animate without any stored state.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import net.lanbetec.blitzutility.abilities.uoseiryu.BoloBreathAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Beam from the caster's mouth to the given hit position: a double helix of breath particles,
// flames scattered along the axis, a flare at the mouth, a burst at the hit point and
// occasional particles rising from it. Sizes scale with BoloBreathAbility.getBeamSize.
public class BoloBreathBeamParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    private static final int MAX_STEPS = 70;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        // Non-living entities produce nothing, because the mouth, beam size and counter all come
        // from the LivingEntity.
        if (!(entity instanceof LivingEntity living)) {
            return;
        }

        // The size value multiplies the helix radius, every particle size and the burst speed.
        float size = BoloBreathAbility.getBeamSize(living);
        Vec3 mouth = SeiryuHelper.getMouth(living);
        Vec3 hit = new Vec3(posX, posY, posZ);

        Vec3 beam = hit.m_82546_(mouth);
        double length = beam.m_82553_();
        // Beams shorter than 0.5 are dropped, which also keeps the division by length below away
        // from zero.
        if (length < 0.5D) {
            return;
        }

        // Multiplying by 1 / length gives dir a length of 1, so d below measures distance along
        // the beam directly.
        Vec3 dir = beam.m_82490_(1.0D / length);

        // Stable perpendicular frame around the beam axis.
        Vec3 side = dir.m_82537_(new Vec3(0, 1, 0));
        // When the beam points straight up or down, side has almost no length (squared length
        // under 1.0E-4), so the x axis is used instead of normalising a near-zero vector.
        side = side.m_82556_() < 1.0E-4D ? new Vec3(1, 0, 0) : side.m_82541_();
        // The up axis is at right angles to both side and dir, so cos and sin offsets along side
        // and up trace a circle around the beam axis.
        Vec3 up = side.m_82537_(dir).m_82541_();

        // The step never drops below 1, and long beams keep about MAX_STEPS samples. For example,
        // a 35-block beam steps by 1 for 35 samples, and a 140-block beam steps by 2 for 70.
        double step = Math.max(1.0D, length / MAX_STEPS);
        // The helix radius is 1.6 times size; for example, size 1 gives 1.6.
        double radius = 1.6D * size;
        // The spin phase advances 0.7 radians per count of f_19797_, which turns the helix between
        // calls.
        float spin = living.f_19797_ * 0.7F;

        for (double d = 0; d < length; d += step) {
            Vec3 center = mouth.m_82549_(dir.m_82490_(d));

            // Double helix: two spirals half a turn apart.
            for (int helix = 0; helix < 2; helix++) {
                // Phase grows by 0.30 radians per block along the beam, and strand 1 is offset by
                // π so the two strands sit on opposite sides. For example, at d = 10 with spin 0,
                // strand 0 is at 3 rad and strand 1 is at about 6.14.
                double angle = spin + d * 0.30D + helix * Math.PI;
                Vec3 point = center
                        .m_82549_(side.m_82490_(Math.cos(angle) * radius))
                        .m_82549_(up.m_82490_(Math.sin(angle) * radius));

                SimpleParticleData swirl = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
                swirl.setLife(4);
                swirl.setSize(2.2F * size);
                // Only the green channel differs between strands: 0.55 for strand 0 and 0.8 for
                // strand 1.
                swirl.setColor(1.0F, helix == 0 ? 0.55F : 0.8F, 0.15F, 0.85F);
                // Swirl particles drift toward the hit point at half of dir.
                swirl.setMotion(dir.f_82479_ * 0.5D, dir.f_82480_ * 0.5D, dir.f_82481_ * 0.5D);
                world.m_6493_(swirl, true, point.f_82479_, point.f_82480_, point.f_82481_, 0.0D, 0.0D, 0.0D);
            }

            // A few real flames threaded through for depth.
            if (world.f_46441_.m_188503_(3) == 0) {
                Vec3 jitter = side.m_82490_(WyHelper.randomDouble() * radius * 1.5D)
                        .m_82549_(up.m_82490_(WyHelper.randomDouble() * radius * 1.5D));
                SimpleParticleData flame = new SimpleParticleData(world.f_46441_.m_188499_() ? (ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType) BlitzUtilityParticles.IFRIT_FLAME2.get());
                flame.setLife((int) WyHelper.randomWithRange(5, 9));
                flame.setSize((float) WyHelper.randomWithRange(3, 5) * size);
                // Each flame drifts outward along its own offset from the axis at 0.08 of that
                // offset, plus a 0.04 upward lift. Its offset can reach 1.5 times the helix
                // radius.
                flame.setMotion(jitter.f_82479_ * 0.08D, jitter.f_82480_ * 0.08D + 0.04D, jitter.f_82481_ * 0.08D);
                world.m_6493_(flame, true, center.f_82479_ + jitter.f_82479_, center.f_82480_ + jitter.f_82480_, center.f_82481_ + jitter.f_82481_, 0D, 0D, 0D);
            }
        }

        // Bright flare at the mouth.
        SimpleParticleData flare = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
        flare.setLife(3);
        flare.setSize(7F * size);
        flare.setColor(1.0F, 0.95F, 0.75F, 1.0F);
        world.m_6493_(flare, true, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 0D, 0D, 0D);

        // Breath splashing against the hit point.
        for (int i = 0; i < 8; i++) {
            // The vertical part is forced non-negative, so splashes go sideways or upward. The
            // splash vector is scaled to 0.35 + 0.4 * size, for example 0.75 at size 1.
            Vec3 burst = new Vec3(WyHelper.randomDouble(), Math.abs(WyHelper.randomDouble()), WyHelper.randomDouble())
                    .m_82541_().m_82490_(0.35D + size * 0.4D);
            // Even i picks IFRIT_FLAME and odd i picks BOLO_BREATH, giving four of each.
            SimpleParticleData spark = new SimpleParticleData(i % 2 == 0 ? (ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
            spark.setLife((int) WyHelper.randomWithRange(6, 12));
            spark.setSize((float) WyHelper.randomWithRange(3, 6) * size);
            spark.setMotion(burst.f_82479_, burst.f_82480_, burst.f_82481_);
            world.m_6493_(spark, true, hit.f_82479_, hit.f_82480_, hit.f_82481_, 0D, 0D, 0D);
        }

        // Every fourth tick, a particle rises from the contact point.
        if (living.f_19797_ % 4 == 0) {
            world.m_6493_(ParticleTypes.f_123755_, true, hit.f_82479_, hit.f_82480_ + 0.5D, hit.f_82481_,
                    WyHelper.randomDouble() * 0.1D, 0.15D, WyHelper.randomDouble() * 0.1D);
        }
    }
}
