// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ChargedPunchAbility extends Ability {
    public static final RegistryObject<AbilityCore<ChargedPunchAbility>> INSTANCE = ModAbilities.ABILITIES.register("charged_punch",
            () -> new AbilityCore.Builder<>("charged_punch", "Charged Punch", AbilityCategory.STYLE, ChargedPunchAbility::new).build(ModMain.PROJECT_ID));

    public ChargedPunchAbility(AbilityCore<ChargedPunchAbility> core) {
        super(core);
    }
}
