// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ModGunItem extends Item {
    private int shotCooldown = 10;
    private int reloadCooldown = 20;
    private float inaccuracy;
    private float bulletSpeed = 2;
    private float damageMultiplier = 1;
    private int gunpowderLimit = 1;

    public ModGunItem(int maxDamage) {
        super(new Item.Properties().m_41503_(maxDamage));
    }

    public ModGunItem setShotCooldown(int shotCooldown) {
        this.shotCooldown = shotCooldown;
        return this;
    }

    public ModGunItem setReloadCooldown(int reloadCooldown) {
        this.reloadCooldown = reloadCooldown;
        return this;
    }

    public ModGunItem setInaccuracy(float inaccuracy) {
        this.inaccuracy = inaccuracy;
        return this;
    }

    public ModGunItem setBulletSpeed(float bulletSpeed) {
        this.bulletSpeed = bulletSpeed;
        return this;
    }

    public ModGunItem setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
        return this;
    }

    public ModGunItem setGunpowderLimit(int gunpowderLimit) {
        this.gunpowderLimit = gunpowderLimit;
        return this;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!level.f_46443_ && entity instanceof Player player && !player.m_36335_().m_41519_(this)) {
            player.m_36335_().m_41524_(this, this.shotCooldown);
        }
    }
}
