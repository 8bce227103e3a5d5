// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class KingPunchAbility extends Ability {
    public static final RegistryObject<AbilityCore<KingPunchAbility>> INSTANCE = ModAbilities.ABILITIES.register("king_punch",
            () -> new AbilityCore.Builder<>("king_punch", "King Punch", AbilityCategory.STYLE, KingPunchAbility::new).build(ModMain.PROJECT_ID));

    public KingPunchAbility(AbilityCore<KingPunchAbility> core) {
        super(core);
    }
}
