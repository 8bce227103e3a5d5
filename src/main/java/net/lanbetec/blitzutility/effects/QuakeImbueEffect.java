package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffectCategory;

import xyz.pixelatedw.mineminenomi.effects.BaseEffect;

/**
 * Quake Imbue — a marker effect with no attribute modifiers or behaviour
 * of its own; it is synced to the client and cannot be removed.
 */
public class QuakeImbueEffect extends BaseEffect {

    /**
     * No modifiers and no tick override, so being active is its only state.
     */
    public QuakeImbueEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xDDEEFF);
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public boolean isRemoveable() {
        return false;
    }

}
