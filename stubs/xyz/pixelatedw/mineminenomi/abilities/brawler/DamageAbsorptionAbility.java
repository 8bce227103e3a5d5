// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DamageAbsorptionAbility extends Ability {
    public static final RegistryObject<AbilityCore<DamageAbsorptionAbility>> INSTANCE = ModAbilities.ABILITIES.register("damage_absorption",
            () -> new AbilityCore.Builder<>("damage_absorption", "Damage Absorption", AbilityCategory.STYLE, DamageAbsorptionAbility::new).build(ModMain.PROJECT_ID));

    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true);

    public DamageAbsorptionAbility(AbilityCore<DamageAbsorptionAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
    }
}
