// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.fishmankarate;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

/** A fishman's race technique: each use starts its cooldown. */
public class KarateStrikeAbility extends Ability {
    public static final RegistryObject<AbilityCore<KarateStrikeAbility>> INSTANCE = ModAbilities.ABILITIES.register("karate_strike",
            () -> new AbilityCore.Builder<>("karate_strike", "Karate Strike", AbilityCategory.STYLE, KarateStrikeAbility::new).build(ModMain.PROJECT_ID));

    private static final float COOLDOWN = 200;

    public KarateStrikeAbility(AbilityCore<KarateStrikeAbility> core) {
        super(core);
        this.addUseEvent((entity, ability) -> this.cooldownComponent.startCooldown(entity, COOLDOWN));
    }
}
