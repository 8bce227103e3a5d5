// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.cameralock;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;

public class CameraLockCapability {
    private static final Map<ServerPlayer, float[]> LOCKS = new WeakHashMap<>();

    public static boolean hasCameraLocked(ServerPlayer player) {
        return LOCKS.containsKey(player);
    }

    public static void pinClampedYaw(ServerPlayer player, float yaw, float maxChange) {
        LOCKS.put(player, new float[] { yaw, maxChange });
        clamp(player);
    }

    public static void resetLock(ServerPlayer player) {
        LOCKS.remove(player);
    }

    public static void clamp(ServerPlayer player) {
        float[] lock = LOCKS.get(player);
        if (lock != null) {
            player.m_146922_(Math.max(lock[0] - lock[1], Math.min(lock[0] + lock[1], player.m_146908_())));
        }
    }
}
