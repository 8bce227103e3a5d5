/*
 * Lets a player ride another player whose Nidhogg rideable passive is present and usable. Only
 * main-hand interactions on the server with a player target are handled. The mount must already
 * carry one to three passengers, and neither player may be riding the other. On success, riding is
 * forced, a passengers packet is sent for the mount, and the interaction is canceled.
 */
package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.abilities.ryunidhoggr.NidhoggRideableAbility;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class NidhoggRidingHandler {

    @SubscribeEvent
    public static void onPlayerInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (event.getHand() != InteractionHand.MAIN_HAND || player.m_9236_().m_5776_()
                || !(event.getTarget() instanceof Player mount))
            return;

        int riders = mount.m_20197_()
                .size();
        // The mount must already carry at least one passenger, and the cap stops at four; with
        // three aboard, this player becomes the fourth.
        if (riders < 1 || riders >= 4
                || player.m_20202_() == mount || mount.m_20202_() == player)
            return;

        NidhoggRideableAbility rideable = AbilityCapability.get(mount)
                .map(props -> (NidhoggRideableAbility) props.getPassiveAbility(NidhoggRideableAbility.INSTANCE.get()))
                .orElse(null);
        // A missing passive, or a canUse check that fails, leaves the interaction untouched.
        if (rideable == null || rideable.canUse(mount)
                .isFail())
            return;

        // Riding is forced. The packet is sent only when mounting succeeds, so clients get the
        // mount's new passenger list, and the interaction is canceled only then.
        if (player.m_7998_(mount, true)) {
            ((ServerLevel) player.m_9236_()).m_7726_()
                    .m_8394_(player, new ClientboundSetPassengersPacket(mount));
            event.setCanceled(true);
        }
    }
}
