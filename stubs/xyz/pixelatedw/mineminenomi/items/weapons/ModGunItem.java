// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items.weapons;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.entities.projectiles.BulletProjectile;

public class ModGunItem extends Item {
    private static final float BULLET_DAMAGE = 4;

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

    /** The trigger is held while the gun is aimed; it fires when let go. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /** A shot: a bullet along the shooter's look at the gun's speed and spread, hitting for its damage; the gun wears and cools down. */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!level.f_46443_ && entity instanceof Player player && !player.m_36335_().m_41519_(this)) {
            BulletProjectile bullet = new BulletProjectile(level, entity);
            bullet.setDamage(BULLET_DAMAGE * this.damageMultiplier);
            bullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, this.bulletSpeed, this.inaccuracy);
            level.m_7967_(bullet);
            stack.m_41622_(1, entity, user -> { });
            player.m_36335_().m_41524_(this, this.shotCooldown);
        }
    }
}
