// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    /** The mods hand the client's item colours their handlers. */
    public static class Item extends RegisterColorHandlersEvent {
        private final ItemColors itemColors;

        public Item(ItemColors itemColors) {
            this.itemColors = itemColors;
        }

        public void register(ItemColor itemColor, ItemLike... items) {
            itemColors.m_92689_(itemColor, items);
        }
    }
}
