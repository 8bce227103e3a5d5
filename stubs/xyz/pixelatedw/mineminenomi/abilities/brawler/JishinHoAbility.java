// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class JishinHoAbility extends Ability {
    public static final RegistryObject<AbilityCore<JishinHoAbility>> INSTANCE = ModAbilities.ABILITIES.register("jishin_ho",
            () -> new AbilityCore.Builder<>("jishin_ho", "Jishin Ho", AbilityCategory.STYLE, JishinHoAbility::new).build(ModMain.PROJECT_ID));

    public JishinHoAbility(AbilityCore<JishinHoAbility> core) {
        super(core);
    }
}
