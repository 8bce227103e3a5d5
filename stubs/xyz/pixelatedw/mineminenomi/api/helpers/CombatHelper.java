// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.entity.LivingEntity;

public class CombatHelper {
    public static boolean isDodging(LivingEntity entity) {
        return false;
    }
}
