// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class RenpatsuNamariBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<RenpatsuNamariBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("renpatsu_namari_boshi",
            () -> new AbilityCore.Builder<>("renpatsu_namari_boshi", "Renpatsu Namari Boshi", AbilityCategory.STYLE, RenpatsuNamariBoshiAbility::new).build(ModMain.PROJECT_ID));

    public RenpatsuNamariBoshiAbility(AbilityCore<RenpatsuNamariBoshiAbility> core) {
        super(core);
    }
}
