// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ui;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.ui.screens.WantedPosterScreen;

/** The server opens the screen of the wanted poster a player reads on that player's client. */
public class SOpenWantedPosterScreenPacket {
    private final CompoundTag data;

    public SOpenWantedPosterScreenPacket(CompoundTag data) {
        this.data = data;
    }

    public static void encode(SOpenWantedPosterScreenPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.data);
    }

    public static SOpenWantedPosterScreenPacket decode(FriendlyByteBuf buf) {
        return new SOpenWantedPosterScreenPacket(buf.m_130260_());
    }

    public static void handle(SOpenWantedPosterScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        Minecraft.m_91087_().m_91152_(new WantedPosterScreen(WantedPosterData.read(msg.data)));
    }
}
