/*
 * A vertical lightning bolt that can also explode where it hits blocks and clear other projectiles
 * from its column. The long constructor stores the explosion size and the travel length, sets look
 * and lifetime, and makes the bolt damaging or visual-only by the sign of damage. The short
 * constructor forwards with a travel speed of 24, then sets angle 160 and one branch. Projectile
 * clearing is turned on afterwards through setDestroysProjectiles, which registers a tick handler.
 */
package net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;
import xyz.pixelatedw.mineminenomi.api.entities.NuVerticalLightningEntity;

public class LightningReignBoltEntity extends NuVerticalLightningEntity {

    private float explosionSize;
    private boolean destroysProjectiles;
    /**
     * A copy of travelLength, used only for the downward reach of the projectile-clearing box.
     */
    private float columnLength;

    public LightningReignBoltEntity(EntityType<? extends LightningReignBoltEntity> type, Level world) {
        super((EntityType) type, world);
    }

    public LightningReignBoltEntity(LivingEntity thrower, double posX, double posY, double posZ, float travelLength, IAbility ability, float size, float damage, int timeAlive, int resetTime, float explosionSize, Color color) {
        this(thrower, posX, posY, posZ, travelLength, 24.0F, ability, size, damage, timeAlive, resetTime, explosionSize, color);
        this.setAngle(160);
        this.setBranches(1);
    }

    public LightningReignBoltEntity(LivingEntity thrower, double posX, double posY, double posZ, float travelLength, float travelSpeed, IAbility ability, float size, float damage, int timeAlive, int resetTime, float explosionSize, Color color) {
        super((EntityType) BlitzUtilityProjectiles.LIGHTNING_REIGN_BOLT.get(), thrower, posX, posY, posZ, travelLength, travelSpeed, ability);
        this.explosionSize = explosionSize;
        this.columnLength = travelLength;
        this.setSegments(1);
        this.setSize(size);
        this.setLightningMovement(false);
        this.setColor(color);
        this.setMaxLife(timeAlive);
        this.setTargetTimeToReset(resetTime);
        this.setPassThroughBlocks();
        // Zero or negative damage gives a visual-only bolt with damage 0.
        if (damage > 0.0F) {
            this.setDamage(damage);
        } else {
            this.setDamage(0.0F);
            this.setVisualOnly();
        }
        // The block-hit handler is registered only for a positive explosion size, so a size of 0
        // never explodes.
        if (explosionSize > 0.0F) {
            this.addBlockHitEvent(100, this::blockHitEvent);
        }
    }

    public void setDestroysProjectiles(boolean destroys) {
        // The handler is added only on a false-to-true change, so repeated true calls add no
        // duplicates. Turning the flag off leaves the handler registered, and the flag check in
        // destroyProjectiles makes it do nothing.
        if (destroys && !this.destroysProjectiles) {
            this.addTickEvent(100, this::destroyProjectiles);
        }
        this.destroysProjectiles = destroys;
    }

    private void destroyProjectiles() {
        // Returns on the client side and whenever the flag is off.
        if (this.m_9236_().f_46443_ || !this.destroysProjectiles) return;
        // The half-width is 1.5 plus the bolt size, so size 2 gives 3.5. Vertically the box runs
        // from columnLength + 2 below the bolt to 2 above it, so a length of 30 reaches 32 blocks
        // down.
        double radius = 1.5 + this.getSize();
        AABB column = new AABB(this.m_20185_() - radius, this.m_20186_() - this.columnLength - 2.0, this.m_20189_() - radius,
                this.m_20185_() + radius, this.m_20186_() + 2.0, this.m_20189_() + radius);
        for (Projectile projectile : this.m_9236_().m_6443_(Projectile.class, column,
                p -> p != this && p.m_6084_() && !((Object) p instanceof NuLightningEntity) && (p.m_19749_() == null || p.m_19749_() != this.getOwner()))) {
            projectile.m_146870_();
        }
    }

    private void blockHitEvent(BlockHitResult result) {
        // With no parent ability, null is passed as the ability.
        ExplosionComponent.createExplosion((IAbility) this.getParent().orElse(null), comp -> {
            // Centred on the hit block's integer coordinates, not on the exact hit point.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(),
                    (double) result.m_82425_().m_123341_(),
                    (double) result.m_82425_().m_123342_(),
                    (double) result.m_82425_().m_123343_(),
                    this.explosionSize);
            // Smoke particles are turned off before m_46061_ runs the configured explosion.
            explosion.setSmokeParticles(null);
            explosion.m_46061_();
        });
    }
}
