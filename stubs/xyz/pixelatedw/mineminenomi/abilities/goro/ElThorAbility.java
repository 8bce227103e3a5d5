// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.goro;

import java.awt.Color;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ElThorAbility extends Ability {
    public static final Color BLUE_THUNDER = new Color(0x4F7CFF);
    public static final RegistryObject<AbilityCore<ElThorAbility>> INSTANCE = ModAbilities.ABILITIES.register("el_thor",
            () -> new AbilityCore.Builder<>("el_thor", "El Thor", AbilityCategory.DEVIL_FRUITS, ElThorAbility::new).build(ModMain.PROJECT_ID));

    public ElThorAbility(AbilityCore<ElThorAbility> core) {
        super(core);
    }
}
