// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.TargetHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class BienCuitGrillShotAbility extends Ability {
    public static final RegistryObject<AbilityCore<BienCuitGrillShotAbility>> INSTANCE = ModAbilities.ABILITIES.register("bien_cuit_grill_shot",
            () -> new AbilityCore.Builder<>("bien_cuit_grill_shot", "Bien Cuit Grill Shot", AbilityCategory.STYLE, BienCuitGrillShotAbility::new).build(ModMain.PROJECT_ID));

    private static final float DAMAGE = 20;
    private static final float COOLDOWN = 160;

    protected final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public BienCuitGrillShotAbility(AbilityCore<BienCuitGrillShotAbility> core) {
        super(core);
        this.addComponents(this.dealDamageComponent);
        this.addCanUseCheck(this::hasDiableJambeActive);
        this.addUseEvent(this::kick);
    }

    /** A burning kick at the first target in front of the user's legs. */
    private void kick(LivingEntity entity, IAbility ability) {
        for (LivingEntity target : TargetHelper.getEntitiesInLine(entity, 3, 1, null, LivingEntity.class)) {
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                target.m_20254_(5);
                WyHelper.spawnParticleEffect(ModParticleEffects.BIEN_CUIT_GRILL_SHOT.get(), entity, target.m_20185_(), target.m_20186_(), target.m_20189_());
                break;
            }
        }
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private Result hasDiableJambeActive(LivingEntity entity, IAbility ability) {
        DiableJambeAbility diable = AbilityCapability.getEquippedAbility(entity, DiableJambeAbility.INSTANCE.get());
        return diable != null && diable.isContinuous() ? Result.success() : Result.fail(Component.m_237113_("Requires Diable Jambe to be active."));
    }
}
