// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs.bandits;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class HigumaEntity extends OPEntity {
    public HigumaEntity(EntityType<? extends HigumaEntity> type, Level level) {
        super(type, level);
    }
}
