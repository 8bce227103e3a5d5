package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Brachiosaur MMA.
 * Uses the shared behaviour and attributes of KirinMMAEntity.
 */
public class BrachiosaurMMAEntity extends KirinMMAEntity {
    /**
     * The type is passed straight through, so this class can only be built by the entity type
     * registered for it.
     */
    public BrachiosaurMMAEntity(EntityType<? extends BrachiosaurMMAEntity> type, Level world) {
        super(type, world);
    }
}
