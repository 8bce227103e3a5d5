/*
 * Shows guild data on the client, refreshing a guild screen that is already open instead of
 * replacing it, and logging rather than throwing if either step fails.
 */
package net.lanbetec.blitzutility.client.screens.guild;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientGuildHandler {
    public static void open(CompoundTag data) {
        try {
            Minecraft mc = Minecraft.m_91087_();
            // Updating keeps the current screen instance.
            if (mc.f_91080_ instanceof GuildScreen screen) {
                screen.update(data);
            } else {
                mc.m_91152_(new GuildScreen(data));
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Could not open the guild screen", e);
        }
    }
}
