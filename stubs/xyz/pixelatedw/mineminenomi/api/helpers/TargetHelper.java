// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TargetHelper {
    public static <T extends Entity> List<T> getEntitiesInLine(LivingEntity entity, float distance, float width, Predicate<T> filter, Class<T> type) {
        List<T> found = new ArrayList<>();
        Vec3 start = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        for (double d = 0; d <= distance; d += 0.5) {
            Vec3 point = start.m_82549_(look.m_82490_(d));
            for (T target : entity.m_9236_().m_6443_(type, new AABB(point, point).m_82400_(width), target -> target != entity && target.m_6084_())) {
                if (!found.contains(target) && (filter == null || filter.test(target))) {
                    found.add(target);
                }
            }
        }
        return found;
    }

    public static Comparator<Entity> closestComparator(Vec3 origin) {
        return Comparator.comparingDouble(target -> target.m_20182_().m_82554_(origin));
    }
}
