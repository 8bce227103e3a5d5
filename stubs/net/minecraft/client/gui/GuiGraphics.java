// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Draws nothing: fills, blits and centred or sequence text do nothing, and the string calls only
 * return where the text would end, using the stub font's width.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return x + font.m_92895_(text) + 1;
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return x + font.m_92895_(text.getString()) + (dropShadow ? 1 : 0);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }

    public void m_280364_(Font font, FormattedCharSequence text, int x, int y, int color) {
    }
}
