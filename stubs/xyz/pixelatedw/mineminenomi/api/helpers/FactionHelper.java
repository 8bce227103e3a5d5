// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class FactionHelper {
    public static boolean isEnemyFactions(LivingEntity entity, LivingEntity target) {
        if (entity == target) {
            return false;
        }
        Optional<Faction> own = EntityStatsCapability.get(entity).flatMap(stats -> stats.getFaction());
        Optional<Faction> other = EntityStatsCapability.get(target).flatMap(stats -> stats.getFaction());
        return !own.equals(other);
    }
}
