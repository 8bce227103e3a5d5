// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.effects;

import net.minecraft.world.effect.MobEffectCategory;

public class HandcuffedEffect extends BaseEffect {
    public HandcuffedEffect() {
        super(MobEffectCategory.HARMFUL, 0x777777);
    }
}
