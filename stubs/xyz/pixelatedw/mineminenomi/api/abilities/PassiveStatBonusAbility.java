// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;

public abstract class PassiveStatBonusAbility extends PassiveAbility {
    private final ChangeStatsComponent statsComponent;

    public PassiveStatBonusAbility(AbilityCore<?> core) {
        super(core);
        this.statsComponent = new ChangeStatsComponent(this);
        this.addComponents(this.statsComponent);
    }

    public abstract Predicate<LivingEntity> getCheck();

    protected void pushStaticAttribute(Attribute attribute, AttributeModifier modifier) {
        this.statsComponent.addAttributeModifier(attribute, modifier, entity -> !this.isPaused() && this.getCheck().test(entity));
    }

    public void appendDescription(Player player, AbilityTooltip desc) {
    }
}
