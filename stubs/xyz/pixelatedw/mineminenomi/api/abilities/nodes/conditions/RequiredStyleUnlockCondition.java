// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class RequiredStyleUnlockCondition implements NodeUnlockCondition {
    private final FightingStyle style;

    private RequiredStyleUnlockCondition(FightingStyle style) {
        this.style = style;
    }

    public static RequiredStyleUnlockCondition requires(FightingStyle style) {
        return new RequiredStyleUnlockCondition(style);
    }

    @Override
    public boolean test(LivingEntity entity) {
        return EntityStatsCapability.get(entity).flatMap(stats -> stats.getFightingStyle()).map(current -> current == this.style).orElse(false);
    }

    @Override
    public MutableComponent getTooltip() {
        return Component.m_237113_("Requires ").m_7220_(this.style.getLabel());
    }
}
