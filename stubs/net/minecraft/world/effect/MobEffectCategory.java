// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
