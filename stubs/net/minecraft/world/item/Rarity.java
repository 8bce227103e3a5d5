// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/**
 * Holds a rarity's text color; create ignores the name, unlike the game's extensible enum.
 */
public final class Rarity {
    public static final Rarity COMMON = new Rarity(ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity(ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity(ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity(ChatFormatting.LIGHT_PURPLE);

    public final ChatFormatting f_43022_;

    private Rarity(ChatFormatting color) {
        this.f_43022_ = color;
    }

    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(color);
    }

    public UnaryOperator<Style> getStyleModifier() {
        return style -> style.m_131140_(f_43022_);
    }
}
