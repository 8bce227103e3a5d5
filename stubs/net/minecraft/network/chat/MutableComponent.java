// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component sibling : siblings)
            sb.append(sibling.getString());
        return sb.toString();
    }


    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        return m_6270_(op.apply(style));
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_6270_(style.m_131157_(format));
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return m_130940_(format);
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats)
            m_130940_(format);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the flattened text and top style only, so a text and its siblings can equal one
        // literal; Minecraft compares content, style and siblings each.
        return o instanceof MutableComponent c && getString().equals(c.getString()) && style.equals(c.style);
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
