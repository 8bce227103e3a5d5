// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class TackleAbility extends Ability {
    public static final RegistryObject<AbilityCore<TackleAbility>> INSTANCE = ModAbilities.ABILITIES.register("tackle",
            () -> new AbilityCore.Builder<>("tackle", "Tackle", AbilityCategory.STYLE, TackleAbility::new).build(ModMain.PROJECT_ID));

    public TackleAbility(AbilityCore<TackleAbility> core) {
        super(core);
    }
}
