// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class NemuriBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<NemuriBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("nemuri_boshi",
            () -> new AbilityCore.Builder<>("nemuri_boshi", "Nemuri Boshi", AbilityCategory.STYLE, NemuriBoshiAbility::new).build(ModMain.PROJECT_ID));

    public NemuriBoshiAbility(AbilityCore<NemuriBoshiAbility> core) {
        super(core);
    }
}
