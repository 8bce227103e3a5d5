/*
 * Carries one guild action from the client, with an optional target player id, a name and an int
 * value. Decoding reads the fields in the order encode writes them. The server handler runs on the
 * main thread, maps the action to a GuildManager call and messages the sender any non-null result.
 * Except after a successful jolly roger editor open, it then resends the guild screen snapshot.
 * OPEN produces no result and only refreshes the snapshot.
 */
package net.lanbetec.blitzutility.network.guild;

import java.util.UUID;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server packet sent by the guild screen's buttons. The server runs the matching
 * GuildManager action for the sender, tells them its result and sends back a fresh snapshot.
 */
public class CGuildActionPacket {

    /**
     * Both sides read this enum from the buffer, so they must share the same constants in the same
     * order.
     */
    public enum Action {OPEN, CREATE, ACCEPT, DECLINE, LEAVE, EDIT_JOLLY_ROGER, DISBAND, TRANSFER, DEMOTE, PROMOTE, KICK, INVITE}

    private final Action action;
    private final UUID target;
    private final String name;
    private final int value;

    public CGuildActionPacket(Action action) {
        this(action, null);
    }

    public CGuildActionPacket(Action action, UUID target) {
        this(action, target, "", 0);
    }

    public CGuildActionPacket(Action action, UUID target, String name, int value) {
        this.action = action;
        this.target = target;
        this.name = name;
        this.value = value;
    }

    /**
     * Field order is the wire format: action, whether a target follows, the target, name, value.
     */
    public static void encode(CGuildActionPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        // A presence flag goes first, because the target may be null and the UUID itself cannot be
        // written as null.
        buf.writeBoolean(msg.target != null);
        if (msg.target != null) {
            buf.m_130077_(msg.target);
        }
        buf.m_130070_(msg.name);
        buf.m_130130_(msg.value);
    }

    public static CGuildActionPacket decode(FriendlyByteBuf buf) {
        Action action = buf.m_130066_(Action.class);
        UUID target = buf.readBoolean() ? buf.m_130259_() : null;
        return new CGuildActionPacket(action, target, buf.m_130277_(), buf.m_130242_());
    }

    public static void handle(CGuildActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read before the work is queued; a null sender makes the queued task do
        // nothing.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player == null) {
                return;
            }
            GuildManager.Result result = switch (msg.action) {
                // Yields no result, so the sender only gets a fresh snapshot.
                case OPEN -> null;
                case CREATE -> GuildManager.create(player, msg.name);
                case ACCEPT -> GuildManager.accept(player);
                case DECLINE -> GuildManager.decline(player);
                case LEAVE -> GuildManager.leave(player);
                case DISBAND -> GuildManager.disband(player);
                case TRANSFER -> GuildManager.transfer(player, msg.target);
                case DEMOTE -> GuildManager.demote(player, msg.target);
                case PROMOTE -> GuildManager.promote(player, msg.target);
                case KICK -> GuildManager.kick(player, msg.target);
                case INVITE -> {
                    // Looks the target up among online players only; an offline or missing target
                    // fails without calling GuildManager.
                    ServerPlayer invited = msg.target == null ? null : player.f_8924_.m_6846_().m_11259_(msg.target);
                    yield invited == null ? GuildManager.Result.fail("That player is not online.") : GuildManager.invite(player, invited);
                }
                // On success the editor opens and the result stays null; on failure the rank
                // message is returned and the snapshot is resent.
                case EDIT_JOLLY_ROGER -> GuildScreenService.openJollyRogerEditor(player) ? null
                        : GuildManager.Result.fail("Only the Lead Executive and Executives can change the guild's jolly roger.");
            };
            if (result != null) {
                player.m_213846_(result.message());
            }
            // The editor replaces the guild screen, so no snapshot follows a successful open.
            if (msg.action != Action.EDIT_JOLLY_ROGER || result != null) {
                GuildScreenService.openScreen(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
