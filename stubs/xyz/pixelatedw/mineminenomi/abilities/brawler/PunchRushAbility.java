// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class PunchRushAbility extends Ability {
    public static final RegistryObject<AbilityCore<PunchRushAbility>> INSTANCE = ModAbilities.ABILITIES.register("punch_rush",
            () -> new AbilityCore.Builder<>("punch_rush", "Punch Rush", AbilityCategory.STYLE, PunchRushAbility::new).build(ModMain.PROJECT_ID));

    public PunchRushAbility(AbilityCore<PunchRushAbility> core) {
        super(core);
    }
}
