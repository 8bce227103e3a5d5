/*
 * Forge mod-bus listener that calls RaceSizes.refresh when the server config first loads and
 * whenever it reloads, so a changed race size setting is applied.
 */
package net.lanbetec.blitzutility.compat.race;

import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/** Keeps the declared form sizes in step with the server config as it loads and
 *  reloads. */
@Mod.EventBusSubscriber(modid = "blitzutility", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RaceSizeEvents {

    private RaceSizeEvents() {}

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // The spec identity check ignores events for any other config. refresh itself does nothing
        // when the setting has not changed.
        if (event.getConfig().getSpec() == BlitzUtilityServerConfig.SPEC) {
            RaceSizes.refresh();
        }
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == BlitzUtilityServerConfig.SPEC) {
            RaceSizes.refresh();
        }
    }
}
