/*
 * Carries an entity id and a tier number from server to client, where the handler stores the pair
 * through ClientNomiData on the main thread.
 */
package net.lanbetec.blitzutility.network;

import java.util.function.Supplier;

import net.lanbetec.blitzutility.client.ClientNomiData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SNomiHeadPacket {

    private final int entityId;
    private final int tier;

    public SNomiHeadPacket(int entityId, int tier) {
        this.entityId = entityId;
        this.tier = tier;
    }

    public static void encode(SNomiHeadPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130130_(msg.tier);
    }

    public static SNomiHeadPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first value read becomes
        // entityId and the second becomes tier, which matches the order encode writes them.
        return new SNomiHeadPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(SNomiHeadPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientNomiData.setTier(msg.entityId, msg.tier))
        );
        ctx.get().setPacketHandled(true);
    }
}
