/*
 * For each side of the entity it emits two jets, one f_175834_ particle and sometimes a steam puff
 * from a foot point 0.22 of m_20205_() to the side and 0.1 above posY. Jet horizontal motion is
 * the entity's m_20184_() with its sign flipped, so the exhaust trails opposite to the wearer's
 * movement.
 */
package net.lanbetec.blitzutility.particles.effects.kagero;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/** Thrusters: two blue-white jets firing downward beside the feet, trailing against the
 * wearer's motion, plus occasional steam puffs below them. */
public class KageroThrusterParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details)
    {
        Vec3 right = KageroParticles.right(entity).m_82490_(entity.m_20205_() * 0.22D);
        // Read once before the loop so both sides use the same value.
        Vec3 motion = entity.m_20184_();
        for (int side = -1; side <= 1; side += 2) {
            Vec3 foot = new Vec3(posX, posY + 0.1D, posZ).m_82549_(right.m_82490_(side));
            
            for (int i = 0; i < 2; i++) {
                SimpleParticleData jet = KageroParticles.light(6, 1.6F);
                jet.setColor(0.55F, 0.85F, 1F, 0.9F);
                // Horizontal motion is -0.4 of the entity's motion plus jitter; an entity x motion
                // of 0.5 gives -0.2. Vertical motion is -0.35 minus a random term scaled by 0.15.
                jet.setMotion(-motion.f_82479_ * 0.4D + WyHelper.randomDouble() * 0.02D, -0.35D - world.f_46441_.m_188500_() * 0.15D,
                        -motion.f_82481_ * 0.4D + WyHelper.randomDouble() * 0.02D);
                world.m_6493_(jet, true, foot.f_82479_, foot.f_82480_, foot.f_82481_, 0D, 0D, 0D);
            }
            // Placed 0.1 below the foot, which is level with posY, moving down at 0.2.
            world.m_6493_(ParticleTypes.f_175834_, true, foot.f_82479_, foot.f_82480_ - 0.1D, foot.f_82481_,
                    WyHelper.randomDouble() * 0.02D, -0.2D, WyHelper.randomDouble() * 0.02D);
            // Steam is added only when m_188503_(3) returns 0; it starts 0.3 below the foot and
            // sinks at 0.12.
            if (world.f_46441_.m_188503_(3) == 0) {
                SimpleParticleData smoke = KageroParticles.steam(18, 1.8F);
                smoke.setMotion(WyHelper.randomDouble() * 0.03D, -0.12D, WyHelper.randomDouble() * 0.03D);
                world.m_6493_(smoke, true, foot.f_82479_, foot.f_82480_ - 0.3D, foot.f_82481_, 0D, 0D, 0D);
            }
        }
    }
}
