// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.network.simple;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// Client and integrated server live in one process: a message is encoded, decoded and handled at once on the other side.
public class SimpleChannel {
    private static final Logger LOGGER = LogManager.getLogger();
    private static Supplier<ServerPlayer> localPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    // The server-side player of the in-process client: the sender of what the client sends.
    public static void setLocalPlayer(Supplier<ServerPlayer> player) {
        localPlayer = player;
    }

    public Set<Class<?>> getMessageTypes() {
        return Collections.unmodifiableSet(codecs.keySet());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    // Only the local player has a client in this process; what goes to a LAN player is not received here.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getPlayers().contains(localPlayer.get())) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer.get());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder.accept(message, buf);
        M decoded = codec.decoder.apply(buf);
        if (codec.direction != direction) {
            LOGGER.error("Received {} on channel {} going {}, registered for {}", message.getClass().getName(), name, direction, codec.direction);
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // What the client receives it handles on its own main thread.
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        if (direction == NetworkDirection.PLAY_TO_CLIENT) {
            thread.setName("Render thread");
        }
        try {
            // The handler runs at once on the sending thread, which for client-bound messages only
            // takes the client main thread's name for the call; Forge's consumerMainThread instead
            // queues the handler as work on the receiving side's main thread.
            codec.consumer.accept(decoded, () -> context);
        } finally {
            thread.setName(name);
        }
        context.setPacketHandled(true);
    }

    private static class Codec<M> {
        final int id;
        final NetworkDirection direction;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        Codec(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.id = id;
            this.direction = direction;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (channel.codecs.values().stream().anyMatch(c -> c.id == id) || channel.codecs.containsKey(type)) {
                throw new IllegalArgumentException("Duplicate message id " + id + " or type " + type.getName() + " on channel " + channel.name);
            }
            channel.codecs.put(type, new Codec<>(id, direction, encoder, decoder, consumer));
        }
    }
}
