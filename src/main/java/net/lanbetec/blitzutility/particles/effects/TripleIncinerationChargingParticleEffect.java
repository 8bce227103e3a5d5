package net.lanbetec.blitzutility.particles.effects;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Charging effect for Triple Flame Incineration: small Mera flames spawn
 * at up to a 1.2-block offset around the position and drift inward
 * (motion opposed to the offset), plus one rising flame particle at the center.
 */
public class TripleIncinerationChargingParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    /**
     * Spawns six converging flames, then one flame at the center.
     */
    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < 6; i++) {
            double offsetX = WyHelper.randomDouble() * 1.2D;
            double offsetY = WyHelper.randomDouble() * 1.2D;
            double offsetZ = WyHelper.randomDouble() * 1.2D;

            SimpleParticleData data = new SimpleParticleData((ParticleType) ModParticleTypes.MERA.get());
            data.setLife(8);
            data.setSize(1F);
            data.setAnimationSpeed(2);
            data.setRotation(new Vector3f(0F, 0F, 1F));
            data.setRotationSpeed(0.08F);
            // Motion opposed to the spawn offset so the flames drift toward the center.
            data.setMotion(-offsetX / 8D, -offsetY / 8D, -offsetZ / 8D);
            world.m_6493_(data, true, posX + offsetX, posY + offsetY, posZ + offsetZ, 0D, 0D, 0D);
        }
        // Only vertical speed 0.02, so it rises straight up from the center.
        world.m_6493_(ParticleTypes.f_123744_, true, posX, posY, posZ, 0D, 0.02D, 0D);
    }
}
