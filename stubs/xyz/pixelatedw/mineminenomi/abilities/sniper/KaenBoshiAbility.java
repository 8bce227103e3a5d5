// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class KaenBoshiAbility extends Ability {
    public static final RegistryObject<AbilityCore<KaenBoshiAbility>> INSTANCE = ModAbilities.ABILITIES.register("kaen_boshi",
            () -> new AbilityCore.Builder<>("kaen_boshi", "Kaen Boshi", AbilityCategory.STYLE, KaenBoshiAbility::new).build(ModMain.PROJECT_ID));

    public KaenBoshiAbility(AbilityCore<KaenBoshiAbility> core) {
        super(core);
    }
}
