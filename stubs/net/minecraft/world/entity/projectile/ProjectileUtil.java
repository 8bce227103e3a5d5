// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Finds the nearest entity the segment clips, with no special case for entities that share the
 * shooter's vehicle, unlike the game's.
 */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    @Nullable
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB area, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity hit = null;
        Vec3 hitPos = null;
        for (Entity candidate : shooter.m_9236_().m_6249_(shooter, area, filter)) {
            AABB box = candidate.m_20191_().m_82400_(candidate.m_6143_());
            Optional<Vec3> clip = box.m_82371_(start, end);
            if (box.m_82390_(start)) {
                if (best >= 0.0D) {
                    hit = candidate;
                    hitPos = clip.orElse(start);
                    best = 0.0D;
                }
            } else if (clip.isPresent()) {
                double distance = start.m_82557_(clip.get());
                if (distance < best || best == 0.0D) {
                    hit = candidate;
                    hitPos = clip.get();
                    best = distance;
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitPos);
    }
}
