// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.items;

public interface IItemHandlerModifiable extends IItemHandler {
}
