/*
 * Defines a lightning-style beam whose damage, size, colour and optional block explosion are all
 * set by the caller. When damage is zero or negative the beam becomes visual only. When
 * explosionSize is positive, a block-hit handler creates one explosion at the impact point, and
 * the exploded flag keeps later block hits from creating more.
 */
package net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class ThrudhiemBeamEntity extends NuLightningEntity {

    /**
     * This field is read only inside the explosion callback, and it holds the radius passed to
     * createExplosion.
     */
    private float explosionSize;
    /**
     * The flag starts false and is set to true on the first block hit. After that, later block
     * hits return early.
     */
    private boolean exploded;

    public ThrudhiemBeamEntity(EntityType<? extends ThrudhiemBeamEntity> type, Level world) {
        super(type, world);
    }

    public ThrudhiemBeamEntity(LivingEntity thrower, double x, double y, double z, float yaw, float pitch,
                               float length, float speed,
                               IAbility ability, float size, float damage,
                               float explosionSize, Color lightningColor) {
        super(BlitzUtilityProjectiles.THRUDHIEM_BEAM.get(), thrower, x, y, z, yaw, pitch, length, speed, ability);
        this.explosionSize = explosionSize;
        this.setSize(size);
        this.setColor(lightningColor);
        // Damage values of zero or less are stored as 0, and the beam is also marked visual only.
        if (damage > 0F) {
            this.setDamage(damage);
        } else {
            this.setDamage(0F);
            this.setVisualOnly();
        }
        if (explosionSize > 0F) {
            // The block-hit handler is only added when the size is positive, so beams with an
            // explosionSize of zero never explode.
            this.addBlockHitEvent(100, this::blockHitEvent);
        }
    }

    private void blockHitEvent(BlockHitResult result) {
        if (this.exploded)
            return;
        // The flag is set before the explosion is created, so a block hit that arrives during the
        // callback still returns early.
        this.exploded = true;
        // The parent ability is passed in when there is one, and null is passed otherwise.
        ExplosionComponent.createExplosion(this.getParent().orElse(null), (comp) -> {
            // The explosion is placed at the three coordinates read from the block hit result and
            // uses this beam's stored explosionSize.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(),
                    result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_,
                    explosionSize);
            explosion.setFireAfterExplosion(true);
            explosion.disableExplosionKnockback();
            // Smoke particles are set to null for this explosion, while fire is still placed and
            // knockback stays disabled.
            explosion.setSmokeParticles(null);
            // This last call on the explosion runs only after all the settings above have been
            // applied.
            explosion.m_46061_();
        });
    }
}
