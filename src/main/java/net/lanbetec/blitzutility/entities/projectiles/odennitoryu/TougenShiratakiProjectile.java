/*
 * Defines a projectile that flies with no gravity and deals a fixed 35 damage. The left flag
 * chooses which of two registered entity types the projectile is created as, and every other
 * setting is the same for both sides.
 */
package net.lanbetec.blitzutility.entities.projectiles.odennitoryu;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class TougenShiratakiProjectile extends NuProjectileEntity {

    /**
     * This public constant is the value the throwing constructor passes to setDamage.
     */
    public static final float DAMAGE = 35;

    public TougenShiratakiProjectile(EntityType<? extends TougenShiratakiProjectile> type, Level world) {
        super(type, world);
    }

    public TougenShiratakiProjectile(Level world, LivingEntity entity, IAbility ability, boolean left) {
        super(left ? BlitzUtilityProjectiles.TOUGEN_SHIRATAKI_LEFT.get()
                        : BlitzUtilityProjectiles.TOUGEN_SHIRATAKI_RIGHT.get(),
                world, entity, ability);
        this.setDamage(DAMAGE);
        this.setMaxLife(30);
        // With zero gravity the projectile does not drop and keeps its launch direction until its
        // life ends.
        this.setGravity(0F);
    }
}
