// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class HiryuKaenAbility extends Ability {
    public static final RegistryObject<AbilityCore<HiryuKaenAbility>> INSTANCE = ModAbilities.ABILITIES.register("hiryu_kaen",
            () -> new AbilityCore.Builder<>("hiryu_kaen", "Hiryu Kaen", AbilityCategory.STYLE, HiryuKaenAbility::new).build(ModMain.PROJECT_ID));

    public HiryuKaenAbility(AbilityCore<HiryuKaenAbility> core) {
        super(core);
    }
}
