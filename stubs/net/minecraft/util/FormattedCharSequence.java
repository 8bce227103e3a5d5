// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.util;

public interface FormattedCharSequence {
}
