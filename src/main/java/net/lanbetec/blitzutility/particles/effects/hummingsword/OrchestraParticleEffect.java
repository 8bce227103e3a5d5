/*
 * Spawns a ring of 36 ice particles flying outward from one point, with a wave in their vertical
 * speed, plus 12 f_123758_ particles scattered around the same point.
 */
package net.lanbetec.blitzutility.particles.effects.hummingsword;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class OrchestraParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // Ring of ice particles spreading outward with a wavy vertical motion.
        int count = 36;
        for (int i = 0; i < count; i++) {
            // Steps by 2π/36, i.e. 10 degrees per particle, around the full circle.
            double angle = (i * 6.2831855F) / count;
            SimpleParticleData ice = new SimpleParticleData(
                    (ParticleType<?>) ModParticleTypes.HIE.get()
            );
            ice.setLife(18);
            ice.setSize(2.5f);
            ice.setRotation(0, 1, 0);
            // Horizontal speed is 0.35 in every direction. sin(2·angle)·0.1 gives two upward and
            // two downward lobes: 0 at angle 0, 0.1 at 45°, 0 at 90°, and -0.1 at 135°.
            ice.setMotion(Math.cos(angle) * 0.35, Math.sin(angle * 2) * 0.1, Math.sin(angle) * 0.35);
            world.m_6493_(ice, true, posX, posY, posZ, 0, 0, 0);
        }

        for (int i = 0; i < 12; i++) {
            // Offsets are (r − 0.5)·2 horizontally and r·1.5 vertically, with r from
            // f_46441_.m_188500_. The x velocity also takes such a value, while y and z stay 0.
            world.m_6493_(
                    ParticleTypes.f_123758_,
                    true,
                    posX + (world.f_46441_.m_188500_() - 0.5) * 2,
                    posY + world.f_46441_.m_188500_() * 1.5,
                    posZ + (world.f_46441_.m_188500_() - 0.5) * 2,
                    world.f_46441_.m_188500_(), 0, 0
            );
        }
    }
}
