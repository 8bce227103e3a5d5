// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.packets.server.SToggleAnimationPacket;

public class ModNetwork {
    public static void sendTo(Object message, Player player) {
        deliver(message);
    }

    public static void sendToAllTrackingAndSelf(Object message, Entity entity) {
        deliver(message);
    }

    private static void deliver(Object message) {
        if (message instanceof SToggleAnimationPacket packet) {
            packet.handle();
        }
    }
}
