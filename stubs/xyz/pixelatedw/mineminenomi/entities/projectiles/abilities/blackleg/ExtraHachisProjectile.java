// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.blackleg;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class ExtraHachisProjectile extends NuProjectileEntity {
    public ExtraHachisProjectile(EntityType<? extends ExtraHachisProjectile> type, Level level) {
        super(type, level);
    }

    public ExtraHachisProjectile(Level level, LivingEntity thrower, IAbility ability) {
        super(ModEntities.EXTRA_HACHIS.get(), level, thrower, ability);
    }
}
