// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SpinningBrawlAbility extends Ability {
    public static final RegistryObject<AbilityCore<SpinningBrawlAbility>> INSTANCE = ModAbilities.ABILITIES.register("spinning_brawl",
            () -> new AbilityCore.Builder<>("spinning_brawl", "Spinning Brawl", AbilityCategory.STYLE, SpinningBrawlAbility::new).build(ModMain.PROJECT_ID));

    public SpinningBrawlAbility(AbilityCore<SpinningBrawlAbility> core) {
        super(core);
    }
}
