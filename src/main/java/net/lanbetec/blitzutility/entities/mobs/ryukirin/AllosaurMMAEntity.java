package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Allosaur MMA.
 * Uses the shared behaviour and attributes of KirinMMAEntity.
 */
public class AllosaurMMAEntity extends KirinMMAEntity {
    /**
     * The type is passed straight through, so this class can only be built by the entity type
     * registered for it.
     */
    public AllosaurMMAEntity(EntityType<? extends AllosaurMMAEntity> type, Level world) {
        super(type, world);
    }
}
