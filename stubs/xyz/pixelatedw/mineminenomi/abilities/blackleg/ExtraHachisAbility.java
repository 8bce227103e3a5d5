// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ExtraHachisAbility extends Ability {
    public static final RegistryObject<AbilityCore<ExtraHachisAbility>> INSTANCE = ModAbilities.ABILITIES.register("extra_hachis",
            () -> new AbilityCore.Builder<>("extra_hachis", "Extra Hachis", AbilityCategory.STYLE, ExtraHachisAbility::new).build(ModMain.PROJECT_ID));

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true);
    protected final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.NORMAL);

    public ExtraHachisAbility(AbilityCore<ExtraHachisAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.altModeComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }

    public enum Mode {
        NORMAL, POELE_A_FRIRE
    }
}
