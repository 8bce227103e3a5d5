// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.cyborg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SouthlandSuplexAbility extends Ability {
    public static final RegistryObject<AbilityCore<SouthlandSuplexAbility>> INSTANCE = ModAbilities.ABILITIES.register("southland_suplex",
            () -> new AbilityCore.Builder<>("southland_suplex", "Southland Suplex", AbilityCategory.STYLE, SouthlandSuplexAbility::new).build(ModMain.PROJECT_ID));

    public SouthlandSuplexAbility(AbilityCore<SouthlandSuplexAbility> core) {
        super(core);
    }
}
