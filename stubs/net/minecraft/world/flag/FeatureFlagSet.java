// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
