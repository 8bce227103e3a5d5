// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class TailSpinAbility extends Ability {
    public static final RegistryObject<AbilityCore<TailSpinAbility>> INSTANCE = ModAbilities.ABILITIES.register("tail_spin",
            () -> new AbilityCore.Builder<>("tail_spin", "Tail Spin", AbilityCategory.DEVIL_FRUITS, TailSpinAbility::new).build(ModMain.PROJECT_ID));

    public TailSpinAbility(AbilityCore<TailSpinAbility> core) {
        super(core);
    }
}
