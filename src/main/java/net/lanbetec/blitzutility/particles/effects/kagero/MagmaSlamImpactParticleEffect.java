/*
 * Builds a one-shot ground impact from four particle groups, spawned in a fixed order at the given
 * position: two outward rings of magma, an upward fountain, vanilla particles scattered over a
 * square, and one centred particle. The entity and details arguments go unused. Motion for the
 * magma groups lives in their particle data, while the later vanilla groups use the trailing
 * velocity arguments or none at all.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Impact burst: two expanding magma rings, a fountain of magma spouts, then scattered
// vanilla particles around the impact and a single burst at the centre.
public class MagmaSlamImpactParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    /**
     * Points per ring: with 72 points the angle step is 2π / 72, so neighbouring particles sit 5
     * degrees apart.
     */
    private static final int RING = 72;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ,
            ParticleEffect.NoDetails details) {
        for (int layer = 0; layer < 2; layer++) {
            // Layer 0 is the fast outer wave (speed 0.95, size 5). Layer 1 trails it at 0.6 with
            // size 3.5, so the two read as separate rings.
            double speed = layer == 0 ? 0.95D : 0.6D;
            for (int i = 0; i < RING; i++) {
                double angle = i * 6.2831855F / RING;
                SimpleParticleData wave = KageroParticles.magma(12, layer == 0 ? 5F : 3.5F);
                wave.setMotion(Math.cos(angle) * speed, 0.02D, Math.sin(angle) * speed);
                // Each particle starts one unit out from the centre along its angle and travels
                // outward along that same angle; for example, i = 18 gives angle π/2 and a start
                // at posZ + 1.
                world.m_6493_(wave, true, posX + Math.cos(angle), posY + 0.2D, posZ + Math.sin(angle), 0D, 0D, 0D);
            }
        }

        for (int i = 0; i < 60; i++) {
            Vec3 dir = new Vec3(WyHelper.randomDouble(), 0.8D + world.f_46441_.m_188500_(), WyHelper.randomDouble()).m_82541_();
            // Spout speed is 0.4 plus a random share of 0.6, and lifetime and size are randomised
            // on top of bases of 20 and 3.
            double speed = 0.4D + world.f_46441_.m_188500_() * 0.6D;
            SimpleParticleData spout = KageroParticles.magma(20 + world.f_46441_.m_188503_(10), 3F + world.f_46441_.m_188501_() * 3F);
            spout.setMotion(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
            world.m_6493_(spout, true, posX, posY + 0.5D, posZ, 0D, 0D, 0D);
        }

        for (int i = 0; i < 40; i++) {
            // Offsets are the random value times 4 on x and z, so these spread wider than the
            // later group, which uses a factor of 3.
            world.m_6493_(ParticleTypes.f_123756_, true, posX + WyHelper.randomDouble() * 4.0D, posY + 0.3D, posZ + WyHelper.randomDouble() * 4.0D, 0D, 0D, 0D);
        }

        for (int i = 0; i < 30; i++) {
            world.m_6493_(ParticleTypes.f_123777_, true, posX + WyHelper.randomDouble() * 3.0D, posY + 0.5D, posZ + WyHelper.randomDouble() * 3.0D, WyHelper.randomDouble() * 0.05D, 0.08D + world.f_46441_.m_188500_() * 0.1D, WyHelper.randomDouble() * 0.05D);
        }

        world.m_6493_(ParticleTypes.f_123812_, true, posX, posY + 0.5D, posZ, 0D, 0D, 0D);
    }
}
