// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class GenkotsuMeteorAbility extends Ability {
    public static final RegistryObject<AbilityCore<GenkotsuMeteorAbility>> INSTANCE = ModAbilities.ABILITIES.register("genkotsu_meteor",
            () -> new AbilityCore.Builder<>("genkotsu_meteor", "Genkotsu Meteor", AbilityCategory.STYLE, GenkotsuMeteorAbility::new).build(ModMain.PROJECT_ID));

    public GenkotsuMeteorAbility(AbilityCore<GenkotsuMeteorAbility> core) {
        super(core);
    }
}
