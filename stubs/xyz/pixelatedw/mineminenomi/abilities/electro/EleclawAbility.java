// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.electro;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class EleclawAbility extends Ability {
    public static final RegistryObject<AbilityCore<EleclawAbility>> INSTANCE = ModAbilities.ABILITIES.register("eleclaw",
            () -> new AbilityCore.Builder<>("eleclaw", "Eleclaw", AbilityCategory.STYLE, EleclawAbility::new).build(ModMain.PROJECT_ID));

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true);

    public EleclawAbility(AbilityCore<EleclawAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }
}
