// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event;

public class ItemAttributeModifierEvent {
}
