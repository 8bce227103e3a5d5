// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ColaUsageComponent extends AbilityComponent<IAbility> {
    private final BonusManager colaBonusManager = new BonusManager();

    public ColaUsageComponent(IAbility ability) {
        super(ability);
    }

    public BonusManager getColaBonusManager() {
        return this.colaBonusManager;
    }
}
