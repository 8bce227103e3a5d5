// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs.marines;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/** A notorious marine: what a tracked marine of the NPC world data becomes when its event brings it out. */
public class NotoriousMarineEntity extends NotoriousEntity {
    public NotoriousMarineEntity(EntityType<? extends NotoriousEntity> type, Level level) {
        super(type, level, entity -> entity.getEntityStats().setFaction(ModFactions.MARINE.get()));
    }
}
