// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemExpireEvent;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;
    /** How long the item lies in the world before it despawns: five minutes. */
    public int lifespan = 6000;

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
        // Its time up, the item expires (the loader's event may give it more time) and despawns.
        if (!this.m_9236_().f_46443_ && ++this.age >= this.lifespan && !this.m_213877_()) {
            if (MinecraftForge.EVENT_BUS.post(new ItemExpireEvent(this))) {
                this.age = 0;
            } else {
                this.m_146870_();
            }
        }
    }

    /** A player touches the item: it goes into their inventory as far as there is room. */
    @Override
    public void m_6123_(Player player) {
        if (this.pickupDelay == 0 && !this.m_213877_()) {
            player.m_150109_().m_36054_(this.item);
            if (this.item.m_41619_()) {
                this.m_146870_();
            }
        }
    }
}
