// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.math;

import net.minecraft.world.phys.Vec3;

public class VectorHelper {
    public static Vec3 getRelativeOffset(Vec3 origin, float yaw, Vec3 offset) {
        double radians = Math.toRadians(yaw);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = offset.f_82479_ * cos - offset.f_82481_ * sin;
        double z = offset.f_82479_ * sin + offset.f_82481_ * cos;
        return origin.m_82520_(x, offset.f_82480_, z);
    }
}
