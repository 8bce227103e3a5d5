// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18nAbilities;

public class ColaUsageComponent extends AbilityComponent<IAbility> {
    private final BonusManager colaBonusManager = new BonusManager();

    public ColaUsageComponent(IAbility ability) {
        super(ability);
    }

    // The can-use check of a cola ability: the user holds the cola it costs, after its bonuses.
    public static Ability.ICanUseEvent hasEnoughCola(int colaNeeded) {
        return (entity, ability) -> {
            int needed = ability.getComponent(ModAbilityComponents.COLA_USAGE.get())
                    .map(comp -> Math.round(comp.getColaBonusManager().applyBonus(colaNeeded))).orElse(colaNeeded);
            boolean enough = EntityStatsCapability.get(entity).map(stats -> stats.getCola() >= needed).orElse(false);
            return enough ? Result.success() : Result.fail(ModI18nAbilities.MESSAGE_NOT_ENOUGH_COLA);
        };
    }

    public BonusManager getColaBonusManager() {
        return this.colaBonusManager;
    }

    public void consumeCola(LivingEntity entity, int cola) {
        EntityStatsCapability.get(entity).ifPresent(stats -> stats.alterCola(-Math.round(this.colaBonusManager.applyBonus(cola))));
    }
}
