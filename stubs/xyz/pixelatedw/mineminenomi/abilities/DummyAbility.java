// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DummyAbility extends Ability {
    public static final RegistryObject<AbilityCore<DummyAbility>> INSTANCE = ModAbilities.ABILITIES.register("dummy",
            () -> new AbilityCore.Builder<>("dummy", "Dummy", AbilityCategory.STYLE, DummyAbility::new).build(ModMain.PROJECT_ID));

    public DummyAbility(AbilityCore<DummyAbility> core) {
        super(core);
    }
}
