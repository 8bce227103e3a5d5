package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Zou MMA.
 * Uses the shared behaviour and attributes of KirinMMAEntity.
 */
public class ZouMMAEntity extends KirinMMAEntity {
    public ZouMMAEntity(EntityType<? extends ZouMMAEntity> type, Level world) {
        super(type, world);
    }
}
