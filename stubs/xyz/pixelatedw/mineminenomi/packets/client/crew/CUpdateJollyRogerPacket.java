// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.crew;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;

public class CUpdateJollyRogerPacket {
    private final JollyRoger jollyRoger;

    public CUpdateJollyRogerPacket(JollyRoger jollyRoger) {
        this.jollyRoger = jollyRoger;
    }

    public static void encode(CUpdateJollyRogerPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.jollyRoger.write());
    }

    public static CUpdateJollyRogerPacket decode(FriendlyByteBuf buf) {
        JollyRoger jollyRoger = new JollyRoger();
        jollyRoger.read(buf.m_130260_());
        return new CUpdateJollyRogerPacket(jollyRoger);
    }

    // On the server, the sender's crew takes the flag when the sender is its captain.
    public static void handle(CUpdateJollyRogerPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer player = context.getSender();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER && player != null) {
            context.enqueueWork(() -> {
                Crew crew = FactionsWorldData.get().getCrewWithCaptain(player.m_20148_());
                if (crew != null) {
                    crew.setJollyRoger(message.jollyRoger);
                    FactionsWorldData.get().m_77762_();
                }
            });
        }
        context.setPacketHandled(true);
    }
}
