// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    // Tints are drawing only: the stand-in keeps no colour handlers.
    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor itemColor, ItemLike... items) {
        }
    }
}
