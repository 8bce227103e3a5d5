// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.cyborg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ColaFuelAbility extends PassiveAbility {
    public static final RegistryObject<AbilityCore<ColaFuelAbility>> INSTANCE = ModAbilities.ABILITIES.register("cola_fuel",
            () -> new AbilityCore.Builder<>("cola_fuel", "Cola Fuel", AbilityCategory.STYLE, AbilityType.PASSIVE, ColaFuelAbility::new).build(ModMain.PROJECT_ID));

    public ColaFuelAbility(AbilityCore<ColaFuelAbility> core) {
        super(core);
    }
}
