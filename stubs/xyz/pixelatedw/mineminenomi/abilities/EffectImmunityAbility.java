// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public class EffectImmunityAbility extends PassiveAbility {
    private final ImmunityInfo info;

    public EffectImmunityAbility(AbilityCore<? extends EffectImmunityAbility> core, ImmunityInfo info) {
        super(core);
        this.info = info;
    }

    /** An effect is resisted when its amplifier is below the resistance against it (always, when immune). */
    public boolean resists(MobEffectInstance instance) {
        int resistance = this.info.getResistance(instance.m_19544_());
        return resistance < 0 || instance.m_19564_() < resistance;
    }

    public static class ImmunityInfo {
        private static final int IMMUNE = -1;

        private final Map<Supplier<? extends MobEffect>, Integer> effects = new LinkedHashMap<>();

        @SafeVarargs
        public final ImmunityInfo addImmunityEffects(Supplier<? extends MobEffect>... effects) {
            for (Supplier<? extends MobEffect> effect : effects) {
                this.effects.put(effect, IMMUNE);
            }
            return this;
        }

        public ImmunityInfo addResistanceEffect(Supplier<? extends MobEffect> effect, int resistance) {
            this.effects.put(effect, resistance);
            return this;
        }

        private int getResistance(MobEffect effect) {
            for (Map.Entry<Supplier<? extends MobEffect>, Integer> entry : this.effects.entrySet()) {
                if (entry.getKey().get() == effect) {
                    return entry.getValue();
                }
            }
            return 0;
        }
    }
}
