/*
 * Declares a single accessor, getWeapon, that returns an ItemStack.
 */
package net.lanbetec.blitzutility.entities.projectiles;

import net.minecraft.world.item.ItemStack;

public interface IWeaponImageProjectile {
    ItemStack getWeapon();
}
