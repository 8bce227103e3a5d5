// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    /** A dropped item: a player can pick it up after half a second. */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.item = item;
        this.pickupDelay = 10;
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.pickupDelay > 0) {
            this.pickupDelay--;
        }
    }

    /** A player touches the item: it goes into their inventory as far as there is room. */
    public void m_6123_(Player player) {
        if (this.pickupDelay == 0 && !this.m_213877_()) {
            player.m_150109_().m_36054_(this.item);
            if (this.item.m_41619_()) {
                this.m_146870_();
            }
        }
    }
}
