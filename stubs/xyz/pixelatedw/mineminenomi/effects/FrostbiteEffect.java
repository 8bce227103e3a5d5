// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.effects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class FrostbiteEffect extends BaseEffect {
    private static final int DURATION = 200;

    public FrostbiteEffect() {
        super(MobEffectCategory.HARMFUL, 0x9CD9FF);
    }

    public static void addFrostbiteStacks(LivingEntity entity, int stacks) {
        MobEffectInstance current = entity.m_21124_(ModEffects.FROSTBITE.get());
        int amplifier = current == null ? stacks - 1 : current.m_19564_() + stacks;
        entity.m_7292_(new MobEffectInstance(ModEffects.FROSTBITE.get(), DURATION, amplifier));
    }
}
