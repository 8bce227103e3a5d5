// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.inventory;

/** How a slot of an open menu is clicked. */
public enum ClickType {
    QUICK_MOVE
}
