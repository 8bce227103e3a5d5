// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft;

/**
 * Holds only some of the game's formatting codes, so ordinals and values() differ from the real
 * enum.
 */
public enum ChatFormatting {
    DARK_GREEN('2', true),
    DARK_AQUA('3', true),
    DARK_RED('4', true),
    GOLD('6', true),
    GRAY('7', true),
    DARK_GRAY('8', true),
    GREEN('a', true),
    AQUA('b', true),
    LIGHT_PURPLE('d', true),
    RED('c', true),
    YELLOW('e', true),
    WHITE('f', true),
    BOLD('l', false),
    RESET('r', false);

    private final char code;
    private final boolean color;

    ChatFormatting(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    public boolean m_126761_() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
