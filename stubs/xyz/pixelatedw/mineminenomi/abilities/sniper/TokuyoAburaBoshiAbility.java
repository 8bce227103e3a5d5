// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class TokuyoAburaBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<TokuyoAburaBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("tokuyo_abura_boshi",
            () -> new AbilityCore.Builder<>("tokuyo_abura_boshi", "Tokuyo Abura Boshi", AbilityCategory.STYLE, TokuyoAburaBoshiAbility::new).build(ModMain.PROJECT_ID));

    public TokuyoAburaBoshiAbility(AbilityCore<TokuyoAburaBoshiAbility> core) {
        super(core);
    }
}
