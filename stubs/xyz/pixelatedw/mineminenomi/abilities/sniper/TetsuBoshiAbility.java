// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class TetsuBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<TetsuBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("tetsu_boshi",
            () -> new AbilityCore.Builder<>("tetsu_boshi", "Tetsu Boshi", AbilityCategory.STYLE, TetsuBoshiAbility::new).build(ModMain.PROJECT_ID));

    public TetsuBoshiAbility(AbilityCore<TetsuBoshiAbility> core) {
        super(core);
    }
}
