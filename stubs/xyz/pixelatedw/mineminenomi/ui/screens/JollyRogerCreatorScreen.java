// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.crew.CUpdateJollyRogerPacket;
import xyz.pixelatedw.mineminenomi.ui.widget.PlankButton;

/** The jolly roger editor: nothing is drawn, so the flag keeps its layers; Finish sends it to the server and closes. */
public class JollyRogerCreatorScreen extends Screen {
    private final JollyRoger jollyRoger = new JollyRoger();

    public JollyRogerCreatorScreen() {
        super(Component.m_237113_("Jolly Roger Creator"));
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(new PlankButton(this.f_96543_ / 2 - 40, this.f_96544_ - 34, 80, 26, Component.m_237113_("Finish"), b -> {
            ModNetwork.sendToServer(new CUpdateJollyRogerPacket(this.jollyRoger));
            Minecraft.m_91087_().m_91152_(null);
        }));
    }
}
