// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BellyFlopAbility extends Ability {
    public static final RegistryObject<AbilityCore<BellyFlopAbility>> INSTANCE = ModAbilities.ABILITIES.register("belly_flop",
            () -> new AbilityCore.Builder<>("belly_flop", "Belly Flop", AbilityCategory.DEVIL_FRUITS, BellyFlopAbility::new).build(ModMain.PROJECT_ID));

    public BellyFlopAbility(AbilityCore<BellyFlopAbility> core) {
        super(core);
    }
}
