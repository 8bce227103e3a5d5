// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.electro;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class ElectroHelper {
    public static boolean canTransform(Level level) {
        return level.m_46462_();
    }

    public static Result canTransformInSulong(LivingEntity entity, IAbility ability) {
        return canTransform(entity.m_9236_()) ? Result.success() : Result.fail(null);
    }
}
