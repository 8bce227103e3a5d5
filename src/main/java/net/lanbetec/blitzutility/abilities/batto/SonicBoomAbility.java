/*
 * Sets up a charged sound-blast ability that fires a SonicBoomProjectile when its charge finishes.
 * Using the ability starts a ChargeComponent run of CHARGE_TIME. On each charge tick onChargeTick
 * may stop the charge or play a pulse sound. When the charge ends, onChargeEnd shoots through the
 * ProjectileComponent, which builds each shot with createProjectile. The cooldown always starts
 * afterwards. The can-use and continue-use checks are registered in the constructor, so they gate
 * both starting the ability and keeping it going.
 */
package net.lanbetec.blitzutility.abilities.batto;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.entities.projectiles.batto.SonicBoomProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class SonicBoomAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/sonic_boom.png");
    /**
     * Both constants feed the runtime calls and the tooltip built in INSTANCE, so changing them
     * keeps the two in step. The damage figure of 20 shown in the tooltip is a literal and is not
     * tied to either constant.
     */
    public static final float CHARGE_TIME = 60.0F;
    public static final float COOLDOWN = 400.0F;

    /**
     * The registry calls this lambda with the id and display name, and the builder turns them into
     * the core whose factory is SonicBoomAbility::new.
     */
    public static final RegistryObject<AbilityCore<SonicBoomAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("sonic_boom", "Sonic Boom",
            (abilityId, abilityName) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user charges up and unleashes a blast of sound that tears through everything in its path and leaves its victims dizzy. Silenced by the Nagi Nagi no Mi.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, SonicBoomAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.BATTO_FLY, BlitzUtilityMorphs.BATTO_ASSAULT))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(AbilityDamage.of(20.0F)),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceElement(SourceElement.SHOCKWAVE)
                        .build("blitzutility");
            });

    /**
     * The tick and end events are bound here at field initialisation, before the constructor body
     * runs, so they are in place by the time addComponents registers the component.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this).addTickEvent(this::onChargeTick).addEndEvent(this::onChargeEnd);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public SonicBoomAbility(AbilityCore<SonicBoomAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.projectileComponent, this.explosionComponent);
        // Both requiresBattoPoint and requiresSound must pass to start. Only requiresBattoPoint is
        // rechecked while the ability continues.
        this.addCanUseCheck(BattoHelper::requiresBattoPoint);
        this.addCanUseCheck(BattoHelper::requiresSound);
        this.addContinueUseCheck(BattoHelper::requiresBattoPoint);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Without this guard, a second use during a charge would call startCharging again.
        if (!this.chargeComponent.isCharging()) {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // When f_46443_ is set, the tick does nothing at all, so silencing and the pulse sound are
        // handled only on the other side.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        if (BattoHelper.isSilenced(entity)) {
            // Silencing cuts the charge short mid-way instead of letting it finish.
            this.chargeComponent.stopCharging(entity);
            return;
        }

        // The pulse plays only when getChargeTime() is an exact multiple of 10. Over a 60-long
        // charge that covers the values 0, 10, 20 and so on up to 60.
        if (this.chargeComponent.getChargeTime() % 10.0F == 0.0F) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11731_, SoundSource.PLAYERS, 2.0F, 1.0F);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        try {
            if (!entity.m_9236_().f_46443_ && !BattoHelper.isSilenced(entity)) {
                // Both the shot and the blast sound are skipped if the entity became silenced by
                // the time the charge ended.
                this.projectileComponent.shoot(entity, 1.1F, 1.0F);
                entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.6F, 1.4F);
            }
        } catch (Exception e) {
            // A failure while shooting is logged and swallowed, so execution still reaches the
            // cooldown below.
            BlitzUtilityModMain.LOGGER.error("Sonic Boom failed", e);
        }

        // This call sits outside the try, so the cooldown starts even when no shot was fired,
        // because of f_46443_, silencing or an exception.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * The ProjectileComponent calls this for each shot. It passes the ability itself so the
     * projectile can refer back to it.
     */
    private SonicBoomProjectile createProjectile(LivingEntity entity) {
        return new SonicBoomProjectile(entity.m_9236_(), entity, this);
    }
}
