// Stand-in for the optional AkumaLib mod, written from the mod's callers.
package com.inovactio.akumalib.util;

import net.minecraft.world.entity.LivingEntity;

public class SizeScale {
    public static boolean isSuspended(LivingEntity entity) {
        return false;
    }

    public static float outsideForm(LivingEntity entity) {
        return 1.0F;
    }
}
