// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class WantedPosterScreen extends Screen {
    private final WantedPosterData wantedPosterData;
    private final boolean isPirate;

    public WantedPosterScreen(WantedPosterData wantedPosterData) {
        super(Component.m_237113_("Wanted Poster"));
        this.wantedPosterData = wantedPosterData;
        this.isPirate = wantedPosterData.getFaction().map(ModFactions.PIRATE.get()::equals).orElse(false);
    }

    /** A pirate's poster shows the crew he sails with: its flag (which draws nothing here) and its name. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        if (this.isPirate) {
            this.wantedPosterData.getOwnerCrew().ifPresent(crew -> {
                crew.getJollyRoger().render(graphics.m_280168_(), this.f_96543_ / 2, 40, 0.5F);
                graphics.m_280488_(this.f_96547_, crew.getName(), (this.f_96543_ - this.f_96547_.m_92895_(crew.getName())) / 2, 100, 0xFFFFFF);
            });
        }
    }
}
