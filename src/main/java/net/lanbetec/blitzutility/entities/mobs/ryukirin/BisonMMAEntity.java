package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Bison MMA.
 * Uses the shared behaviour and attributes of KirinMMAEntity.
 */
public class BisonMMAEntity extends KirinMMAEntity {
    /**
     * The type is passed straight through, so this class can only be built by the entity type
     * registered for it.
     */
    public BisonMMAEntity(EntityType<? extends BisonMMAEntity> type, Level world) {
        super(type, world);
    }
}
