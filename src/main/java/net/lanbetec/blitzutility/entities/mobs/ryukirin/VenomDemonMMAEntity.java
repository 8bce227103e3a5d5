package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Venom Demon MMA.
 * Uses the shared behaviour and attributes of KirinMMAEntity.
 */
public class VenomDemonMMAEntity extends KirinMMAEntity {
    public VenomDemonMMAEntity(EntityType<? extends VenomDemonMMAEntity> type, Level world) {
        super(type, world);
    }
}
