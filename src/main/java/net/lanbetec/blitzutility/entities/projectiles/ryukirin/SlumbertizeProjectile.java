/*
 * Defines a projectile that applies KirinHelper's sleep effect to each living entity it touches.
 * It passes through entities instead of stopping at the first one, so a single shot can put
 * several targets to sleep along its path before its life of 25 runs out.
 */
package net.lanbetec.blitzutility.entities.projectiles.ryukirin;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class SlumbertizeProjectile extends NuProjectileEntity {

    public SlumbertizeProjectile(EntityType<? extends SlumbertizeProjectile> type, Level world) {
        super(type, world);
    }

    public SlumbertizeProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(BlitzUtilityProjectiles.SLUMBERTIZE.get(), world, thrower, ability);
        this.setMaxLife(25);
        // The entity collision size of 1.5 widens the area in which entities count as hit.
        this.setEntityCollisionSize(1.5);
        this.setPassThroughEntities();
        this.setUnavoidable();
        // The impact handler is registered with priority 100 and runs for each entity hit result.
        this.addEntityHitEvent(100, this::onEntityImpact);
    }

    private void onEntityImpact(EntityHitResult result) {
        // If the hit result's entity is not a LivingEntity, nothing happens, because the sleep
        // effect only accepts living targets.
        if (result.m_82443_() instanceof LivingEntity hit) {
            KirinHelper.applySleep(hit);
        }
    }
}
