// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityPool;

public class ModAbilityPools {
    public static final AbilityPool GRAB_ABILITY = new AbilityPool();
    public static final AbilityPool GUARD_ABILITY = new AbilityPool();
}
