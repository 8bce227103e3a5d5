// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.effects;

import java.util.function.Function;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DamageOverTimeEffect extends BaseEffect {
    private final Function<LivingEntity, DamageSource> source;
    private final float baseDamage;
    private final int frequency;
    private Function<Integer, Float> damageScaling;

    public DamageOverTimeEffect(int color, Function<LivingEntity, DamageSource> source, float baseDamage, int frequency) {
        super(MobEffectCategory.HARMFUL, color);
        this.source = source;
        this.baseDamage = baseDamage;
        this.frequency = frequency;
        this.damageScaling = amp -> baseDamage;
    }

    public void setDamageScaling(Function<Integer, Float> damageScaling) {
        this.damageScaling = damageScaling;
    }

    public float getBaseDamage() {
        return this.baseDamage;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_6469_(this.source.apply(entity), this.damageScaling.apply(amplifier));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return this.frequency <= 0 || duration % this.frequency == 0;
    }
}
