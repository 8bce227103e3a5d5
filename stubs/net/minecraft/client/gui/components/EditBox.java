// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            changed();
        }
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    /** What typing does: the text goes in at the end, as far as the box takes it. */
    public void m_94164_(String text) {
        m_94144_(value + text);
    }

    public String m_94155_() {
        return value;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    private void changed() {
        if (responder != null) {
            responder.accept(value);
        }
    }
}
