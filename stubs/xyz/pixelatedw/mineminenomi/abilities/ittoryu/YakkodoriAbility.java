// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class YakkodoriAbility extends Ability {
    public static final RegistryObject<AbilityCore<YakkodoriAbility>> INSTANCE = ModAbilities.ABILITIES.register("yakkodori",
            () -> new AbilityCore.Builder<>("yakkodori", "Yakkodori", AbilityCategory.STYLE, YakkodoriAbility::new).build(ModMain.PROJECT_ID));

    public YakkodoriAbility(AbilityCore<YakkodoriAbility> core) {
        super(core);
    }
}
