// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ConcasseAbility extends Ability {
    public static final RegistryObject<AbilityCore<ConcasseAbility>> INSTANCE = ModAbilities.ABILITIES.register("concasse",
            () -> new AbilityCore.Builder<>("concasse", "Concasse", AbilityCategory.STYLE, ConcasseAbility::new).build(ModMain.PROJECT_ID));

    public ConcasseAbility(AbilityCore<ConcasseAbility> core) {
        super(core);
    }
}
