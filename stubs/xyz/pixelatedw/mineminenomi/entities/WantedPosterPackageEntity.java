// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WantedPosterPackageEntity extends Entity {
    public WantedPosterPackageEntity(EntityType<? extends WantedPosterPackageEntity> type, Level level) {
        super(type, level);
    }
}
