// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class NuVerticalLightningEntity extends NuLightningEntity {
    private static final float DOWN = 90.0F;

    public NuVerticalLightningEntity(EntityType<? extends NuVerticalLightningEntity> type, Level level) {
        super(type, level);
    }

    public NuVerticalLightningEntity(EntityType<? extends NuVerticalLightningEntity> type, LivingEntity thrower, double x, double y, double z,
            float length, float speed, IAbility ability) {
        super(type, thrower, x, y, z, 0.0F, DOWN, length, speed, ability);
    }
}
