// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new TooltipFlag() {
    };
}
