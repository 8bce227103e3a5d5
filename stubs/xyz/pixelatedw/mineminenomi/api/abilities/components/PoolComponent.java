// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityPool;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class PoolComponent extends AbilityComponent<IAbility> {
    private final List<AbilityPool> pools;

    public PoolComponent(IAbility ability, AbilityPool... pools) {
        super(ability);
        this.pools = List.of(pools);
    }

    public boolean containsPool(AbilityPool pool) {
        return this.pools.contains(pool);
    }
}
