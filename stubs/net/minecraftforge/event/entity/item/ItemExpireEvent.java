// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemExpireEvent extends EntityEvent {
    private final ItemEntity item;

    public ItemExpireEvent(ItemEntity item) {
        super(item);
        this.item = item;
    }

    @Override
    public ItemEntity getEntity() {
        return item;
    }
}
