// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class HaoshokuHakiAbility extends Ability {
    public static final RegistryObject<AbilityCore<HaoshokuHakiAbility>> INSTANCE = ModAbilities.ABILITIES.register("haoshoku_haki",
            () -> new AbilityCore.Builder<>("haoshoku_haki", "Haoshoku Haki", AbilityCategory.HAKI, HaoshokuHakiAbility::new).build(ModMain.PROJECT_ID));

    public HaoshokuHakiAbility(AbilityCore<HaoshokuHakiAbility> core) {
        super(core);
    }
}
