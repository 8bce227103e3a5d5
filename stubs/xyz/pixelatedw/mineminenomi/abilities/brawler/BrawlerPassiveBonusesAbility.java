// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BrawlerPassiveBonusesAbility extends PassiveAbility {
    public static final RegistryObject<AbilityCore<BrawlerPassiveBonusesAbility>> INSTANCE = ModAbilities.ABILITIES.register("brawler_passive_bonuses",
            () -> new AbilityCore.Builder<>("brawler_passive_bonuses", "Brawler Passive Bonuses", AbilityCategory.STYLE, AbilityType.PASSIVE, BrawlerPassiveBonusesAbility::new).build(ModMain.PROJECT_ID));

    public BrawlerPassiveBonusesAbility(AbilityCore<BrawlerPassiveBonusesAbility> core) {
        super(core);
    }
}
