package net.lanbetec.blitzutility.handlers;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsFlightAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-tick server check for Dom Boots flight: if the player has the flight grant
 * but is no longer wearing the boots, the grant is revoked.
 */
@Mod.EventBusSubscriber(modid = "blitzutility")
public class DomBootsHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Unlike the style handlers, this runs on every END tick, so boots removed by any means
        // lose the grant within one tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;

        try {
            // Revokes only a grant that is present, so a player without it is left alone.
            if (DomBootsFlightAbility.hasGranted(sp) && !DomBootsHelper.isWearing(sp)) {
                DomBootsFlightAbility.revoke(sp);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Dom Boots flight check failed", e);
        }
    }

}
