// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        return List.of();
    }
}
