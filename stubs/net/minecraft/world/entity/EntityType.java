// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

public class EntityType<T> {
    public static class Builder<T> {
    }
    public static class EntityFactory<T> {
    }
}
