// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED,
    OPEN,
    WALKABLE,
    WATER,
    LAVA,
    DANGER_FIRE,
    DAMAGE_FIRE
}
