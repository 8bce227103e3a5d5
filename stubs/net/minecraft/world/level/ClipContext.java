// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level;

public class ClipContext {
    public static class Block {
    }
    public static class Fluid {
    }
}
