// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.santoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class OTatsumakiAbility extends Ability {
    public static final RegistryObject<AbilityCore<OTatsumakiAbility>> INSTANCE = ModAbilities.ABILITIES.register("o_tatsumaki",
            () -> new AbilityCore.Builder<>("o_tatsumaki", "O Tatsumaki", AbilityCategory.STYLE, OTatsumakiAbility::new).build(ModMain.PROJECT_ID));

    public OTatsumakiAbility(AbilityCore<OTatsumakiAbility> core) {
        super(core);
    }
}
