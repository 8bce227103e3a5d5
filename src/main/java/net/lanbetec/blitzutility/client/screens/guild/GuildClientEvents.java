/*
 * Adds a Guild button to the mod's player stats screen for bounty hunters once that screen
 * finishes building its widgets. The button is placed after any plank buttons already present.
 * When clicked, it asks the server to open the guild view by sending an open-action packet.
 */
package net.lanbetec.blitzutility.client.screens.guild;

import net.lanbetec.blitzutility.network.BlitzUtilityNetwork;
import net.lanbetec.blitzutility.network.guild.CGuildActionPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;
import xyz.pixelatedw.mineminenomi.ui.widget.PlankButton;

@Mod.EventBusSubscriber(modid = "blitzutility", value = Dist.CLIENT)
public class GuildClientEvents {
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        try {
            if (!(event.getScreen() instanceof PlayerStatsScreen screen)) {
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            // Skips when there is no local player, or when the stats capability is missing or
            // reports that the player is not a bounty hunter.
            if (mc.f_91074_ == null || !EntityStatsCapability.get(mc.f_91074_).map(IEntityStats::isBountyHunter).orElse(false)) {
                return;
            }

            // Counting the existing plank buttons sets this button's place in the row.
            int index = 0;
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof PlankButton) {
                    index++;
                }
            }

            int posX = screen.f_96543_ / 2 - 190;
            int posY = screen.f_96544_ - screen.f_96544_ / 4 - 10;
            // Each existing button shifts this one 60 pixels right, and an odd count drops it 30
            // pixels. For example, three existing buttons give an offset of 180 right and 30 down.
            PlankButton button = new PlankButton(posX + index * 60, posY + index % 2 * 30, 80, 26,
                    Component.m_237113_("Guild"), (b) -> {
                BlitzUtilityNetwork.sendToServer(new CGuildActionPacket(CGuildActionPacket.Action.OPEN));
            });
            event.addListener(button);
        } catch (Exception ignored) {
            // Any failure here only skips adding the guild button.
        }
    }
}
