// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.nagi;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SilentAbility extends Ability {
    public static final RegistryObject<AbilityCore<SilentAbility>> INSTANCE = ModAbilities.ABILITIES.register("silent",
            () -> new AbilityCore.Builder<>("silent", "Silent", AbilityCategory.DEVIL_FRUITS, SilentAbility::new).build(ModMain.PROJECT_ID));

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true);

    public SilentAbility(AbilityCore<SilentAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }
}
