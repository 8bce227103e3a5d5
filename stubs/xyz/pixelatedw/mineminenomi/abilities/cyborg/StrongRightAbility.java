// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.cyborg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ColaUsageComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

/** A cyborg technique that burns cola: it can be used only with the cola it costs, and each use takes it. */
public class StrongRightAbility extends Ability {
    public static final RegistryObject<AbilityCore<StrongRightAbility>> INSTANCE = ModAbilities.ABILITIES.register("strong_right",
            () -> new AbilityCore.Builder<>("strong_right", "Strong Right", AbilityCategory.STYLE, StrongRightAbility::new).build(ModMain.PROJECT_ID));

    private static final int COLA = 20;

    protected final ColaUsageComponent colaUsageComponent = new ColaUsageComponent(this);

    public StrongRightAbility(AbilityCore<StrongRightAbility> core) {
        super(core);
        this.addComponents(this.colaUsageComponent);
        this.addCanUseCheck(ColaUsageComponent.hasEnoughCola(COLA));
        this.addUseEvent((entity, ability) -> this.colaUsageComponent.consumeCola(entity, COLA));
    }
}
