// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class ModEntityPredicates {
    public static final Predicate<Entity> IS_ALIVE_AND_SURVIVAL = entity -> entity.m_6084_()
            && !(entity instanceof Player player && (player.m_7500_() || player.m_5833_()));

    public static Predicate<Entity> getEnemyFactions(LivingEntity entity) {
        Optional<Faction> own = EntityStatsCapability.get(entity).flatMap(IEntityStats::getFaction);
        return target -> {
            if (target == entity) {
                return false;
            }
            if (own.isEmpty() || !(target instanceof LivingEntity living)) {
                return true;
            }
            return !own.equals(EntityStatsCapability.get(living).flatMap(IEntityStats::getFaction));
        };
    }
}
