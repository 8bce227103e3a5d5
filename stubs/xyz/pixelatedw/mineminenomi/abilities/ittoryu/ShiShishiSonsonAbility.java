// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ShiShishiSonsonAbility extends Ability {
    public static final RegistryObject<AbilityCore<ShiShishiSonsonAbility>> INSTANCE = ModAbilities.ABILITIES.register("shi_shishi_sonson",
            () -> new AbilityCore.Builder<>("shi_shishi_sonson", "Shi Shishi Sonson", AbilityCategory.STYLE, ShiShishiSonsonAbility::new).build(ModMain.PROJECT_ID));

    protected final ChargeComponent chargeComponent = new ChargeComponent(this);

    public ShiShishiSonsonAbility(AbilityCore<ShiShishiSonsonAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent);
    }

    public boolean isCharging() {
        return this.chargeComponent.isCharging();
    }
}
