// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BienCuitGrillShotAbility extends Ability {
    public static final RegistryObject<AbilityCore<BienCuitGrillShotAbility>> INSTANCE = ModAbilities.ABILITIES.register("bien_cuit_grill_shot",
            () -> new AbilityCore.Builder<>("bien_cuit_grill_shot", "Bien Cuit Grill Shot", AbilityCategory.STYLE, BienCuitGrillShotAbility::new).build(ModMain.PROJECT_ID));

    protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public BienCuitGrillShotAbility(AbilityCore<BienCuitGrillShotAbility> core) {
        super(core);
        this.addComponents(this.dealDamageComponent);
        this.addCanUseCheck(this::hasDiableJambeActive);
    }

    private Result hasDiableJambeActive(LivingEntity entity, IAbility ability) {
        DiableJambeAbility diable = AbilityCapability.getEquippedAbility(entity, DiableJambeAbility.INSTANCE.get());
        return diable != null && diable.isContinuous() ? Result.success() : Result.fail(null);
    }
}
