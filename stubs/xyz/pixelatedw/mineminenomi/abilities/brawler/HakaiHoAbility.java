// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class HakaiHoAbility extends Ability {
    public static final RegistryObject<AbilityCore<HakaiHoAbility>> INSTANCE = ModAbilities.ABILITIES.register("hakai_ho",
            () -> new AbilityCore.Builder<>("hakai_ho", "Hakai Ho", AbilityCategory.STYLE, HakaiHoAbility::new).build(ModMain.PROJECT_ID));

    public HakaiHoAbility(AbilityCore<HakaiHoAbility> core) {
        super(core);
    }
}
