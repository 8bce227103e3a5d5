// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public class RideableAbility extends PassiveAbility {
    public RideableAbility(AbilityCore<? extends RideableAbility> core) {
        super(core);
    }
}
