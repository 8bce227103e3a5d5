// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SakuretsuSabotenBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<SakuretsuSabotenBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("sakuretsu_saboten_boshi",
            () -> new AbilityCore.Builder<>("sakuretsu_saboten_boshi", "Sakuretsu Saboten Boshi", AbilityCategory.STYLE, SakuretsuSabotenBoshiAbility::new).build(ModMain.PROJECT_ID));

    public SakuretsuSabotenBoshiAbility(AbilityCore<SakuretsuSabotenBoshiAbility> core) {
        super(core);
    }
}
