// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ChangeStatsComponent extends AbilityComponent<IAbility> {
    private final List<Entry> entries = new ArrayList<>();

    public ChangeStatsComponent(IAbility ability) {
        super(ability);
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip() {
        return (entity, ability) -> Component.m_237113_("Stat changes while active");
    }

    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        this.addAttributeModifier(() -> attribute, modifier, null);
    }

    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier, Predicate<LivingEntity> check) {
        this.addAttributeModifier(() -> attribute, modifier, check);
    }

    public void addAttributeModifier(Supplier<Attribute> attribute, AttributeModifier modifier) {
        this.addAttributeModifier(attribute, modifier, null);
    }

    public void addAttributeModifier(Supplier<Attribute> attribute, AttributeModifier modifier, Predicate<LivingEntity> check) {
        this.entries.add(new Entry(attribute, modifier, check));
    }

    public void applyModifiers(LivingEntity entity) {
        for (Entry entry : this.entries) {
            this.apply(entity, entry);
        }
    }

    public void removeModifiers(LivingEntity entity) {
        for (Entry entry : this.entries) {
            this.remove(entity, entry);
        }
    }

    public boolean hasModifier(LivingEntity entity, Attribute attribute) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null) {
            return false;
        }
        for (Entry entry : this.entries) {
            if (entry.attribute().get() == attribute && instance.m_22111_(entry.modifier().m_22209_()) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick(LivingEntity entity) {
        for (Entry entry : this.entries) {
            if (entry.check() != null) {
                if (entry.check().test(entity)) {
                    this.apply(entity, entry);
                } else {
                    this.remove(entity, entry);
                }
            }
        }
    }

    private void apply(LivingEntity entity, Entry entry) {
        AttributeInstance instance = entity.m_21051_(entry.attribute().get());
        if (instance != null && instance.m_22111_(entry.modifier().m_22209_()) == null) {
            instance.m_22118_(entry.modifier());
        }
    }

    /** Takes off this component's own modifier; another ability's modifier under the same UUID stays. */
    private void remove(LivingEntity entity, Entry entry) {
        AttributeInstance instance = entity.m_21051_(entry.attribute().get());
        if (instance != null && instance.m_22111_(entry.modifier().m_22209_()) == entry.modifier()) {
            instance.m_22120_(entry.modifier().m_22209_());
        }
    }

    private record Entry(Supplier<Attribute> attribute, AttributeModifier modifier, Predicate<LivingEntity> check) {
    }
}
