// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class EntityStatsCapability {
    private static final Map<LivingEntity, IEntityStats> DATA = new WeakHashMap<>();

    public static Optional<IEntityStats> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, EntityStatsBase::new));
    }

    public static boolean canReceiveBounty(LivingEntity entity) {
        return get(entity).flatMap(IEntityStats::getFaction).map(faction -> faction.canReceiveBounty(entity)).orElse(false);
    }

    public static boolean canReceiveLoyalty(LivingEntity entity) {
        return get(entity).map(stats -> stats.isMarine() || stats.isWorldGovernment()).orElse(false);
    }
}
