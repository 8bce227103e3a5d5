// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public class SourceImmunityAbility extends PassiveAbility {
    public static final SourceImmunityInfo FIRE_IMMUNITY = new SourceImmunityInfo().addSourceRule(source -> source.m_269533_(DamageTypeTags.f_268745_));

    private final SourceImmunityInfo info;

    public SourceImmunityAbility(AbilityCore<? extends SourceImmunityAbility> core, SourceImmunityInfo info) {
        super(core);
        this.info = info;
    }

    public boolean isImmuneTo(DamageSource source) {
        return this.info.matches(source);
    }

    /** Whether this immunity takes in a blow it covers (then the holder is not hurt): by default while it is not paused. */
    public boolean isDamageTaken(LivingEntity entity, DamageSource source, float amount) {
        return !this.isPaused();
    }

    public static class SourceImmunityInfo {
        private final List<Predicate<DamageSource>> rules = new ArrayList<>();

        @SafeVarargs
        public final SourceImmunityInfo addSourceImmunities(ResourceKey<DamageType>... types) {
            for (ResourceKey<DamageType> type : types) {
                this.rules.add(source -> source.m_276093_(type));
            }
            return this;
        }

        public SourceImmunityInfo addSourceRule(Predicate<DamageSource> rule) {
            this.rules.add(rule);
            return this;
        }

        private boolean matches(DamageSource source) {
            for (Predicate<DamageSource> rule : this.rules) {
                if (rule.test(source)) {
                    return true;
                }
            }
            return false;
        }
    }
}
