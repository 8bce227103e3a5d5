// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;
import xyz.pixelatedw.mineminenomi.ui.widget.PlankButton;

public class PlayerStatsScreen extends Screen {
    public PlayerStatsScreen() {
        super(Component.m_237113_("Player Stats"));
    }

    /** The Crew button asks the server for the crew screen. */
    @Override
    protected void m_7856_() {
        this.m_142416_(new PlankButton(this.f_96543_ / 2 - 190, this.f_96544_ - this.f_96544_ / 4 - 10, 80, 26, Component.m_237113_("Crew"),
                b -> ModNetwork.sendToServer(new COpenCrewScreenPacket())));
    }
}
