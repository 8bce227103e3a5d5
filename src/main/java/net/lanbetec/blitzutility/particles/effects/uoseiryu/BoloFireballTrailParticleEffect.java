/*
 * Reads the entity's motion once and turns it into a backward vector at -0.15 of that motion,
 * which the flames and the ember follow. Positions come from the arguments. All sizes are fixed
 * rather than scaled. The glow sits exactly at the position, while the flames and the ember are
 * jittered around it.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

// Fireball trail: a glow at the projectile, flames streaming backward against its motion,
// and a small trailing ember.
public class BoloFireballTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
        // For a projectile moving at (0, 0, 2), the backward vector is (0, 0, -0.3).
        Vec3 back = entity.m_20184_().m_82490_(-0.15D);

        SimpleParticleData glow = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
        glow.setLife(3);
        glow.setSize(9F);
        glow.setColor(1.0F, 0.85F, 0.5F, 0.9F);
        world.m_6493_(glow, true, posX, posY, posZ, 0D, 0D, 0D);

        for (int i = 0; i < 4; i++) {
            // The flame types alternate, giving two IFRIT_FLAME and two IFRIT_FLAME2.
            SimpleParticleData flame = new SimpleParticleData(i % 2 == 0 ? (ParticleType) BlitzUtilityParticles.IFRIT_FLAME.get() : (ParticleType) BlitzUtilityParticles.IFRIT_FLAME2.get());
            flame.setLife((int) WyHelper.randomWithRange(8, 14));
            flame.setSize((float) WyHelper.randomWithRange(4, 7));
            // Flames follow the backward vector with small sideways noise scaled by 0.05 and a
            // 0.03 upward lift.
            flame.setMotion(back.f_82479_ + WyHelper.randomDouble() * 0.05D, back.f_82480_ + 0.03D, back.f_82481_ + WyHelper.randomDouble() * 0.05D);
            world.m_6493_(flame, true, posX + WyHelper.randomDouble() * 0.8D, posY + WyHelper.randomDouble() * 0.8D, posZ + WyHelper.randomDouble() * 0.8D, 0D, 0D, 0D);
        }

        SimpleParticleData ember = new SimpleParticleData((ParticleType) BlitzUtilityParticles.BOLO_BREATH.get());
        ember.setLife(10);
        ember.setSize(2.5F);
        ember.setColor(1.0F, 0.45F, 0.1F, 0.8F);
        // The ember moves at half of the backward vector and sinks by 0.02, lasting a fixed 10
        // ticks.
        ember.setMotion(back.f_82479_ * 0.5D, back.f_82480_ * 0.5D - 0.02D, back.f_82481_ * 0.5D);
        // The ember's offset is the random value with no factor, against 0.8 for the flames, so it
        // lands a little further out.
        world.m_6493_(ember, true, posX + WyHelper.randomDouble(), posY + WyHelper.randomDouble(), posZ + WyHelper.randomDouble(), 0D, 0D, 0D);
    }
}
