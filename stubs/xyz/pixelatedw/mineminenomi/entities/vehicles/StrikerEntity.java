// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.vehicles;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class StrikerEntity extends Entity {
    private float fuel;

    public StrikerEntity(EntityType<? extends StrikerEntity> type, Level level) {
        super(type, level);
    }

    public float getFuel() {
        return this.fuel;
    }
}
