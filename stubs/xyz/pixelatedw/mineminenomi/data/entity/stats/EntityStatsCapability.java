// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class EntityStatsCapability {
    private static final Map<LivingEntity, IEntityStats> DATA = new WeakHashMap<>();

    public static Optional<IEntityStats> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, EntityStatsBase::new));
    }

    /** The stats as the base mod saves them with the entity and syncs them to its client. */
    public static CompoundTag save(LivingEntity entity) {
        return ((EntityStatsBase) get(entity).get()).save();
    }

    public static void load(LivingEntity entity, CompoundTag tag) {
        ((EntityStatsBase) get(entity).get()).load(tag);
    }

    public static boolean canReceiveBounty(LivingEntity entity) {
        return get(entity).flatMap(IEntityStats::getFaction).map(faction -> faction.canReceiveBounty(entity)).orElse(false);
    }

    public static boolean canReceiveLoyalty(LivingEntity entity) {
        return get(entity).map(stats -> stats.isMarine() || stats.isWorldGovernment() || stats.isBountyHunter()).orElse(false);
    }
}
