// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public abstract class NotoriousEntity extends OPEntity {
    private TrackedNPC trackedData;

    protected NotoriousEntity(EntityType<? extends NotoriousEntity> type, Level level, Consumer<NotoriousEntity> init) {
        this(type, level, init, null);
    }

    protected NotoriousEntity(EntityType<? extends NotoriousEntity> type, Level level, Consumer<NotoriousEntity> init, TrackedNPC trackedData) {
        super(type, level);
        this.trackedData = trackedData;
        if (level != null && !level.f_46443_) {
            init.accept(this);
        }
    }

    public IEntityStats getEntityStats() {
        return EntityStatsCapability.get(this).orElseThrow();
    }

    public TrackedNPC getTrackedData() {
        return this.trackedData;
    }

    public RandomSource getTrackedRandom() {
        return null;
    }
}
