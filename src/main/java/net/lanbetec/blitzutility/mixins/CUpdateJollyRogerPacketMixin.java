/*
 * Copies a client's submitted jolly roger onto their guild on the server without replacing the
 * original crew update. The HEAD injection reads the flag through CUpdateJollyRogerPacketAccessor.
 * It then defers the crew-captain check, the canEdit check and GuildManager.updateJollyRoger to
 * the context's work queue. Because the handler is never cancelled, the original crew logic still
 * runs after this one.
 */
package net.lanbetec.blitzutility.mixins;

import java.util.function.Supplier;

import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.network.guild.GuildScreenService;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.packets.client.crew.CUpdateJollyRogerPacket;

/**
 * Also applies a submitted jolly-roger flag to the sender's guild.
 * At HEAD of {@link CUpdateJollyRogerPacket}'s server handler, a non-null
 * flag from a sender who captains no crew and may edit the guild
 * ({@link GuildScreenService#canEdit}) is passed to
 * {@link GuildManager#updateJollyRoger}, and the result message is sent to
 * the sender. The original handler is not cancelled and runs in every case.
 */
@Mixin(value = CUpdateJollyRogerPacket.class, remap = false)
public abstract class CUpdateJollyRogerPacketMixin {

    @Inject(method = "handle", at = @At("HEAD"))
    private static void blitzutility$guildJollyRoger(CUpdateJollyRogerPacket message, Supplier<NetworkEvent.Context> ctx,
            CallbackInfo ci) {
        try {
            NetworkEvent.Context context = ctx.get();
            if (context.getDirection() != NetworkDirection.PLAY_TO_SERVER) {
                return;
            }
            ServerPlayer player = context.getSender();
            // The double cast through Object is needed because the compiler cannot see that the
            // packet class implements the accessor interface; that only becomes true at runtime,
            // once the mixin is applied.
            JollyRoger roger = ((CUpdateJollyRogerPacketAccessor) (Object) message).blitzutility$getJollyRoger();
            if (player == null || roger == null) return;
            // The world-data lookup and the guild update are queued rather than run inline, so
            // they execute later from the work queue.
            context.enqueueWork(() -> {
                // This inner try is needed because exceptions inside the queued lambda are thrown
                // later, outside the outer try block.
                try {
                    // Skip players who captain a real crew; only guild editors are handled.
                    if (FactionsWorldData.get()
                            .getCrewWithCaptain(player.m_20148_()) == null
                            && GuildScreenService.canEdit(player)) {
                        // The result of updateJollyRoger carries a message(), which is passed to
                        // the player's m_213846_.
                        player.m_213846_(GuildManager.updateJollyRoger(player, roger).message());
                    }
                } catch (Throwable inner) { /* leave the original handling alone */ }
            });
        } catch (Throwable ignored) {
            // Never break the original jolly-roger handling.
        }
    }
}
