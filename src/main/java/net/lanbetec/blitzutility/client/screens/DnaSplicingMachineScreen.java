/*
 * Draws the splicing machine's container screen by reusing the vanilla furnace texture. A column
 * of it is painted grey and one slot is drawn back in its middle, then a progress arrow and a
 * missing-power warning are drawn from the menu's state. The render override layers the dimmed
 * background first, then the parent's drawing, then tooltips.
 */
package net.lanbetec.blitzutility.client.screens;

import net.lanbetec.blitzutility.menus.DnaSplicingMachineMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DnaSplicingMachineScreen extends AbstractContainerScreen<DnaSplicingMachineMenu> {
    private static final ResourceLocation FURNACE = ResourceLocation.withDefaultNamespace("textures/gui/container/furnace.png");
    private static final int BACKGROUND = 0xFFC6C6C6;

    public DnaSplicingMachineScreen(DnaSplicingMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        graphics.m_280218_(FURNACE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // A grey fill 20 by 56 pixels hides that part of the texture before a single slot is drawn
        // back into it.
        graphics.m_280509_(x + 55, y + 16, x + 75, y + 72, BACKGROUND);
        // Redraw the single input slot over the filled area.
        graphics.m_280218_(FURNACE, x + 55, y + 34, 55, 16, 18, 18);

        // Scales progress to the arrow's 24-pixel width with integer division. For example, 100
        // gives 12, and anything under 9 gives 0, so no arrow is drawn.
        int progress = this.f_97732_.getProgress() * 24 / 200;
        if (progress > 0) {
            graphics.m_280218_(FURNACE, x + 79, y + 34, 176, 14, progress + 1, 16);
        }

        if (!this.f_97732_.isPowered()) {
            // A red, unshadowed warning shown whenever the menu reports no power.
            graphics.m_280614_(this.f_96547_, Component.m_237113_("Needs redstone"), x + 62, y + 60, 0xAA0000, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The background goes first and tooltips last, so they sit under and over everything the
        // parent draws.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
