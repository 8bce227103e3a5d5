// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SuplexAbility extends Ability {
    public static final RegistryObject<AbilityCore<SuplexAbility>> INSTANCE = ModAbilities.ABILITIES.register("suplex",
            () -> new AbilityCore.Builder<>("suplex", "Suplex", AbilityCategory.STYLE, SuplexAbility::new).build(ModMain.PROJECT_ID));

    public SuplexAbility(AbilityCore<SuplexAbility> core) {
        super(core);
    }
}
