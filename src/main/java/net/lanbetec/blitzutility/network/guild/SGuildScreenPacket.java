/*
 * Carries the whole snapshot as one compound tag, written and read with no other fields. On the
 * client it hands the tag to ClientGuildHandler.open on the main thread.
 */
package net.lanbetec.blitzutility.network.guild;

import java.util.function.Supplier;

import net.lanbetec.blitzutility.client.screens.guild.ClientGuildHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet carrying the guild snapshot built by GuildScreenService.
 */
public class SGuildScreenPacket {

    private final CompoundTag data;

    public SGuildScreenPacket(CompoundTag data) {
        this.data = data;
    }

    public static void encode(SGuildScreenPacket msg, FriendlyByteBuf buf) {
        // The tag is sent as built, so every key GuildScreenService adds reaches the client
        // unchanged.
        buf.m_130079_(msg.data);
    }

    public static SGuildScreenPacket decode(FriendlyByteBuf buf) {
        return new SGuildScreenPacket(buf.m_130260_());
    }

    public static void handle(SGuildScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGuildHandler.open(msg.data))
        );
        ctx.get().setPacketHandled(true);
    }
}
