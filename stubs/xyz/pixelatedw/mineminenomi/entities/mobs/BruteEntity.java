// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class BruteEntity extends OPEntity {
    protected BruteEntity(EntityType<? extends BruteEntity> type, Level level) {
        super(type, level);
    }
}
