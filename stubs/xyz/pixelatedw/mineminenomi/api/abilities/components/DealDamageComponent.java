// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;

public class DealDamageComponent extends AbilityComponent<IAbility> {
    private final BonusManager bonusManager = new BonusManager();

    public DealDamageComponent(IAbility ability) {
        super(ability);
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float damage) {
        return (entity, ability) -> Component.m_237113_("Damage: " + damage);
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(float min, float max) {
        return (entity, ability) -> Component.m_237113_("Damage: " + min + " - " + max);
    }

    public BonusManager getBonusManager() {
        return this.bonusManager;
    }

    public AbilityDamageSource getDamageSource(LivingEntity entity) {
        return new AbilityDamageSource(entity, this.getAbility());
    }

    public boolean hurtTarget(LivingEntity entity, LivingEntity target, float damage) {
        return this.hurtTarget(entity, target, damage, this.getDamageSource(entity));
    }

    public boolean hurtTarget(LivingEntity entity, LivingEntity target, float damage, AbilityDamageSource source) {
        return target.m_6469_(source, this.bonusManager.applyBonus(damage));
    }
}
