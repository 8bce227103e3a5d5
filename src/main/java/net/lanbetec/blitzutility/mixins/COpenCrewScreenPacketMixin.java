/*
 * Redirects a client's open-crew-screen request on the server for bounty hunters. The HEAD
 * injection into the packet's static handle method checks the direction and the sender. For a
 * bounty hunter it queues the guild screen, marks the packet handled and cancels the original
 * handler. HEAD makes sure all of this happens before the original body runs.
 */
package net.lanbetec.blitzutility.mixins;

import java.util.function.Supplier;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.network.guild.GuildScreenService;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;

/**
 * Opens the guild screen instead of the crew screen for bounty hunters.
 * {@link COpenCrewScreenPacket}'s server handler is intercepted at HEAD; for
 * a bounty hunter the guild screen is opened and the original handler is
 * cancelled. Everyone else falls through to the original handler.
 */
@Mixin(value = COpenCrewScreenPacket.class, remap = false)
public abstract class COpenCrewScreenPacketMixin {

    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private static void blitzutility$guildMenu(COpenCrewScreenPacket message, Supplier<NetworkEvent.Context> ctx,
            CallbackInfo ci) {
        try {
            NetworkEvent.Context context = ctx.get();
            // Only server-bound handling is intercepted; any other direction returns at once and
            // the original handler runs unchanged.
            if (context.getDirection() != NetworkDirection.PLAY_TO_SERVER) return;
            ServerPlayer player = context.getSender();
            // Bounty hunters only — everyone else stays on the original crew screen.
            if (player == null || !GuildHelper.isBountyHunter(player)) return;
            // The screen is opened inside enqueueWork, so the call is deferred to the context's
            // work queue instead of running inline; the player is captured from the outer scope.
            context.enqueueWork(() -> GuildScreenService.openScreen(player));
            context.setPacketHandled(true);
            // Cancelling here means the original handle never runs for bounty hunters, which is
            // why the packet is marked handled on the line above.
            ci.cancel();
        } catch (Throwable ignored) {
            // Never break the original crew-screen handling.
        }
    }
}
