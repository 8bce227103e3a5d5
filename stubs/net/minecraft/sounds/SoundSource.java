// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.sounds;

public enum SoundSource {
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
