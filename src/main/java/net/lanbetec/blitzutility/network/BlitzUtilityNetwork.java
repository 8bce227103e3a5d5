/*
 * Sets up one Forge network channel and registers four packet types on it, each with its own
 * encode, decode and handle methods: three go from server to client and one from client to server.
 * init has to run before any send, because the channel only knows a packet class once it is
 * registered.
 */
package net.lanbetec.blitzutility.network;

import net.lanbetec.blitzutility.network.guild.CGuildActionPacket;
import net.lanbetec.blitzutility.network.guild.SGuildScreenPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class BlitzUtilityNetwork {

    /**
     * Both sides compare this exact string, so a peer with a different version string is refused
     * by the two equality checks below.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("blitzutility", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void init() {
        // Discriminators follow call order: SNomiHeadPacket 0, SEchoLocationPacket 1,
        // SGuildScreenPacket 2, CGuildActionPacket 3. Reordering or inserting a registration
        // shifts these ids, so client and server must register in the same order.
        int id = 0;
        CHANNEL.messageBuilder(SNomiHeadPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SNomiHeadPacket::encode)
                .decoder(SNomiHeadPacket::decode)
                .consumerMainThread(SNomiHeadPacket::handle)
                .add();
        CHANNEL.messageBuilder(SEchoLocationPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SEchoLocationPacket::encode)
                .decoder(SEchoLocationPacket::decode)
                .consumerMainThread(SEchoLocationPacket::handle)
                .add();
        CHANNEL.messageBuilder(SGuildScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SGuildScreenPacket::encode)
                .decoder(SGuildScreenPacket::decode)
                .consumerMainThread(SGuildScreenPacket::handle)
                .add();
        CHANNEL.messageBuilder(CGuildActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CGuildActionPacket::encode)
                .decoder(CGuildActionPacket::decode)
                .consumerMainThread(CGuildActionPacket::handle)
                .add();
    }

    public static void sendTo(Object msg, ServerPlayer player) {
        // The distributor is bound to this one player, so no other client receives the message.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /**
     * Sends from the client to the server.
     */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
