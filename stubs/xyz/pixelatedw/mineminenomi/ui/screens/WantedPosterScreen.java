// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;

public class WantedPosterScreen extends Screen {
    private final WantedPosterData wantedPosterData;
    private final boolean isPirate;

    public WantedPosterScreen(WantedPosterData wantedPosterData) {
        super(Component.m_237113_("Wanted Poster"));
        this.wantedPosterData = wantedPosterData;
        this.isPirate = false;
    }
}
