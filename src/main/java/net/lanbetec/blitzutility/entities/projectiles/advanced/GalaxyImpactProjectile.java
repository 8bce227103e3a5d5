/*
 * Defines a zero-gravity, armor-piercing projectile that passes through entities and lives up to
 * 400 ticks. Its one registered handler is a block-hit event. That handler gives the hit location
 * to the caller's onLand callback and then clears it, so the callback runs at most once even if
 * more block hits follow.
 */
package net.lanbetec.blitzutility.entities.projectiles.advanced;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/**
 * Projectile backing Galaxy Impact: it passes through entities and calls its
 * landing handler once, with the hit location, on its first block impact.
 */
public class GalaxyImpactProjectile extends NuProjectileEntity {

    public static final float DAMAGE = 60;

    /**
     * Null for instances made through the type-only constructor, so those never report a landing.
     */
    @Nullable
    private Consumer<Vec3> onLand;

    public GalaxyImpactProjectile(EntityType<? extends GalaxyImpactProjectile> type, Level world) {
        super(type, world);
    }

    public GalaxyImpactProjectile(Level world, LivingEntity thrower, IAbility ability, Consumer<Vec3> onLand) {
        super(BlitzUtilityProjectiles.GALAXY_IMPACT.get(), world, thrower, ability);
        this.onLand = onLand;
        this.setDamage(DAMAGE);
        this.setArmorPiercing(1);
        this.setMaxLife(400);
        this.setGravity(0);
        this.setPassThroughEntities();

        this.addBlockHitEvent(100, this::onBlockImpact);
    }

    private void onBlockImpact(BlockHitResult result) {
        if (this.onLand != null) {
            // Passes the exact hit point, not the block position.
            this.onLand.accept(result.m_82450_());
            this.onLand = null;
        }
    }
}
