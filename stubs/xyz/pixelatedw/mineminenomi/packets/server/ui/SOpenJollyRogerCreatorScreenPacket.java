// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ui;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.ui.screens.JollyRogerCreatorScreen;

/** The server opens the jolly roger editor on the player's client. */
public class SOpenJollyRogerCreatorScreenPacket {
    public static void encode(SOpenJollyRogerCreatorScreenPacket msg, FriendlyByteBuf buf) {
    }

    public static SOpenJollyRogerCreatorScreenPacket decode(FriendlyByteBuf buf) {
        return new SOpenJollyRogerCreatorScreenPacket();
    }

    public static void handle(SOpenJollyRogerCreatorScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft.m_91087_().m_91152_(new JollyRogerCreatorScreen());
    }
}
