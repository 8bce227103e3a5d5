// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.ui;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class COpenCrewScreenPacket {
    public static void encode(COpenCrewScreenPacket msg, FriendlyByteBuf buf) {
    }

    public static COpenCrewScreenPacket decode(FriendlyByteBuf buf) {
        return new COpenCrewScreenPacket();
    }

    // The crew screen is drawn on the client alone, and the stand-in draws nothing.
    public static void handle(COpenCrewScreenPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
    }
}
