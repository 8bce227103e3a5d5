/*
 * Builds a charging-flame effect around a living caster; any other entity produces nothing. Three
 * flames start at points that orbit a spot near the caster's leg, and their motion is derived from
 * that spot. Two more flames rise from the spot itself. On every fourth value of f_19797_, a flat
 * ring of 16 flames also appears around the given position. Orbit angle and flame height both
 * advance with f_19797_, so repeated calls draw a turning spiral.
 */
package net.lanbetec.blitzutility.particles.effects.blackleg;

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

public class BeoufBurstChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    private static final int SPIRAL_ARMS = 3;
    private static final double SPIRAL_RADIUS = 1.4D;
    private static final double SPIN_SPEED = 0.6D;
    private static final double PULL_STRENGTH = 0.12D;
    private static final int RING_POINTS = 16;
    private static final double RING_RADIUS = 0.9D;
    private static final int RING_INTERVAL = 4;

    public BeoufBurstChargeParticleEffect() {

    }

    @Override
    public void spawn(Entity entity,Level world,double posX,double posY,double posZ,ParticleEffect.NoDetails details) {
        if (entity instanceof LivingEntity) {
            LivingEntity caster = (LivingEntity)entity;
            float yaw = caster.f_20883_ * 0.017453292F;
            // The leg point is set back 0.25 from the given position along the yaw, and raised
            // 0.35. Every flame except the ground ring is placed relative to it.
            Vec3 leg = new Vec3(posX - (double)Mth.m_14089_(yaw) * 0.25D, posY + 0.35D, posZ - (double)Mth.m_14031_(yaw) * 0.25D);
            // spin grows by 0.6 per unit of f_19797_, so the arms move by that angle each time the
            // counter advances.
            double spin = (double)entity.f_19797_ * 0.6D;

            for(int i = 0; i < 3; ++i) {
                // The three arms are spread evenly by dividing the constant by 3, then all turned
                // together by spin.
                double angle = spin + i * 6.2831855F / 3.0F;
                // Height swings between -0.2 and 0.6 relative to the leg point. Each arm's index
                // is added inside the sine, so the arms rise and fall out of step.
                double height = 0.2D + 0.4D * Math.sin(spin + (double)i);
                Vec3 start = leg.m_82520_(Math.cos(angle) * 1.4D, height, Math.sin(angle) * 1.4D);
                // m_82546_ and m_82490_ combine leg and start with the 0.12 factor, and the result
                // becomes the flame's motion below.
                Vec3 pull = leg.m_82546_(start).m_82490_(0.12D);
                SimpleParticleData flame = new SimpleParticleData((ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get());
                flame.setLife(8);
                flame.setSize(1.4F);
                flame.setMotion(pull.f_82479_, pull.f_82480_, pull.f_82481_);
                world.m_6493_(flame, true, start.f_82479_, start.f_82480_, start.f_82481_, 0.0D, 0.0D, 0.0D);
            }

            // The two rising flames are jittered around the leg point by randomDouble / 4 on each
            // axis.
            for(int i = 0; i < 2; ++i) {
                SimpleParticleData rising = new SimpleParticleData((ParticleType)BlitzUtilityParticles.IFRIT_FLAME2.get());
                rising.setLife(6);
                rising.setSize(1.0F);
                rising.setMotion(0.0D, 0.05D, 0.0D);
                world.m_6493_(rising, true, leg.f_82479_ + WyHelper.randomDouble() / 4.0D, leg.f_82480_ + WyHelper.randomDouble() / 4.0D, leg.f_82481_ + WyHelper.randomDouble() / 4.0D, 0.0D, 0.0D, 0.0D);
            }

            // ground ring only every fourth tick
            if (entity.f_19797_ % 4 == 0) {
                // The ring has 16 points at radius 0.9 around the given position, not the leg
                // point, just above it at +0.05. On these calls the total rises from 5 particles
                // to 21.
                for(int i = 0; i < 16; ++i) {
                    double angle = (double)((float)i * 6.2831855F / 16.0F);
                    SimpleParticleData ring = new SimpleParticleData((ParticleType)BlitzUtilityParticles.IFRIT_FLAME.get());
                    ring.setLife(6);
                    ring.setSize(0.8F);
                    ring.setMotion(0.0D, 0.02D, 0.0D);
                    world.m_6493_(ring, true, posX + Math.cos(angle) * 0.9D, posY + 0.05D, posZ + Math.sin(angle) * 0.9D, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

}
