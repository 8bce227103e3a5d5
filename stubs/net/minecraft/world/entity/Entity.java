// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

public class Entity {
    public static class MoveFunction {
    }
    public static class RemovalReason {
    }
}
