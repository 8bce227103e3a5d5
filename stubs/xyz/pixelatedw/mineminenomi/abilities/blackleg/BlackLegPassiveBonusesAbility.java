// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BlackLegPassiveBonusesAbility extends PassiveAbility {
    public static final RegistryObject<AbilityCore<BlackLegPassiveBonusesAbility>> INSTANCE = ModAbilities.ABILITIES.register("black_leg_passive_bonuses",
            () -> new AbilityCore.Builder<>("black_leg_passive_bonuses", "Black Leg Passive Bonuses", AbilityCategory.STYLE, AbilityType.PASSIVE, BlackLegPassiveBonusesAbility::new).build(ModMain.PROJECT_ID));

    public BlackLegPassiveBonusesAbility(AbilityCore<BlackLegPassiveBonusesAbility> core) {
        super(core);
    }
}
