// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SanbyakurokujuPoundHoAbility extends Ability {
    public static final RegistryObject<AbilityCore<SanbyakurokujuPoundHoAbility>> INSTANCE = ModAbilities.ABILITIES.register("sanbyakurokuju_pound_ho",
            () -> new AbilityCore.Builder<>("sanbyakurokuju_pound_ho", "Sanbyakurokuju Pound Ho", AbilityCategory.STYLE, SanbyakurokujuPoundHoAbility::new).build(ModMain.PROJECT_ID));

    public SanbyakurokujuPoundHoAbility(AbilityCore<SanbyakurokujuPoundHoAbility> core) {
        super(core);
    }
}
