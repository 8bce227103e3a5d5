// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
