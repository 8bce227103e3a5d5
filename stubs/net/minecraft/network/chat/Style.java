// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, false, null, null);

    private final ChatFormatting color;
    private final boolean bold;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;

    private Style(ChatFormatting color, boolean bold, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public ClickEvent m_131182_() {
        return clickEvent;
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(color, bold, clickEvent, hoverEvent);
    }

    /**
     * A null bold becomes false here, whereas Minecraft keeps null so the style inherits bold.
     */
    public Style m_131136_(Boolean bold) {
        return new Style(color, Boolean.TRUE.equals(bold), clickEvent, hoverEvent);
    }

    public Style m_131142_(ClickEvent event) {
        return new Style(color, bold, event, hoverEvent);
    }

    public Style m_131144_(HoverEvent event) {
        return new Style(color, bold, clickEvent, event);
    }

    public Style m_131157_(ChatFormatting format) {
        if (format == ChatFormatting.RESET)
            return f_131099_;
        if (format == ChatFormatting.BOLD)
            return m_131136_(true);
        return format.m_126761_() ? m_131140_(format) : this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.bold == bold && Objects.equals(s.clickEvent, clickEvent)
                && Objects.equals(s.hoverEvent, hoverEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, clickEvent, hoverEvent);
    }
}
