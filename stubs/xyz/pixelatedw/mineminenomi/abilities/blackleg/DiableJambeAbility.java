// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DiableJambeAbility extends Ability {
    public static final RegistryObject<AbilityCore<DiableJambeAbility>> INSTANCE = ModAbilities.ABILITIES.register("diable_jambe",
            () -> new AbilityCore.Builder<>("diable_jambe", "Diable Jambe", AbilityCategory.STYLE, DiableJambeAbility::new).build(ModMain.PROJECT_ID));

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true);
    protected final SkinOverlayComponent skinOverlayComponent = new SkinOverlayComponent(this);

    public DiableJambeAbility(AbilityCore<DiableJambeAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.skinOverlayComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }
}
