// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PlayerStatsScreen extends Screen {
    public PlayerStatsScreen() {
        super(Component.m_237113_("Player Stats"));
    }
}
