// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class BaseEffect extends MobEffect {
    public BaseEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    // An effect starts once it is on the entity, as its modifiers are added.
    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        super.m_6385_(entity, attributes, amplifier);
        MobEffectInstance instance = entity.m_21124_(this);
        if (instance != null) {
            this.startEffect(entity, instance);
        }
    }

    public void startEffect(LivingEntity entity, MobEffectInstance instance) {
    }

    public void stopEffect(LivingEntity entity) {
    }

    public boolean shouldUpdateClient() {
        return false;
    }

    public boolean isBlockingSwings() {
        return false;
    }

    public boolean isBlockingRotation() {
        return false;
    }

    public boolean isRemoveable() {
        return true;
    }
}
