// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class OPBossEntity extends OPEntity {
    protected OPBossEntity(EntityType<? extends OPBossEntity> type, Level level) {
        super(type, level);
    }
}
