package net.lanbetec.blitzutility.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.client.ClientEchoLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet that tells the caster's client which entity ids to reveal, and for how
 * many ticks.
 */
public class SEchoLocationPacket {

    private final List<Integer> entityIds;
    private final int ticks;

    public SEchoLocationPacket(List<Integer> entityIds, int ticks) {
        this.entityIds = entityIds;
        this.ticks = ticks;
    }

    /**
     * Field order is the wire format: the id count, each id, then the ticks.
     */
    public static void encode(SEchoLocationPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityIds.size());
        for (int id : msg.entityIds) {
            buf.m_130130_(id);
        }
        buf.m_130130_(msg.ticks);
    }

    public static SEchoLocationPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<Integer> ids = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ids.add(buf.m_130242_());
        }
        return new SEchoLocationPacket(ids, buf.m_130242_());
    }

    public static void handle(SEchoLocationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientEchoLocation.reveal(msg.entityIds, msg.ticks))
        );
        ctx.get().setPacketHandled(true);
    }
}
