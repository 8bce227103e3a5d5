// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.events.onefruit;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public class LostDevilFruitEvent extends Event {
    private final LivingEntity entity;
    private final Item item;

    public LostDevilFruitEvent(LivingEntity entity, Item item) {
        this.entity = entity;
        this.item = item;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public Item getItem() {
        return this.item;
    }
}
