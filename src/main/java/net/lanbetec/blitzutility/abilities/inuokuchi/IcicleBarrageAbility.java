/*
 * Turns a single use into a timed barrage of ice projectiles. The first use starts continuity,
 * whose start event arms a repeater; each repeater trigger fires one volley through the projectile
 * component. A second use while continuity is active stops the repeater instead. The repeater's
 * stop event ends continuity and starts the cooldown. ContinuousComponent and RepeaterComponent
 * therefore hand control back and forth, and ProjectileComponent builds each icicle on demand.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import net.lanbetec.blitzutility.entities.projectiles.inuokuchi.IcicleBarrageProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

/**
 * Icicle Barrage.
 *
 * Fires several volleys of icicle projectiles while continuous. Usable in the Heavy/Walk forms.
 * Using the ability again while it is active stops the barrage early.
 */
public class IcicleBarrageAbility extends Ability {

    /**
     * The same constant feeds the tooltip and startCooldown in onBarrageStop, so the cooldown
     * shown and the cooldown applied cannot drift apart.
     */
    private static final float COOLDOWN = 300f;
    /**
     * Together with ICICLES_PER_VOLLEY this gives 3 × 7 = 21 icicles for a barrage that is not cut
     * short.
     */
    private static final int VOLLEYS = 3;
    private static final int VOLLEY_INTERVAL = 10;  // 0.5s between volleys
    private static final int ICICLES_PER_VOLLEY = 7;
    private static final float SPEED = 2f;
    /**
     * INACCURACY and SPREAD are forwarded unchanged to shootWithSpread for every icicle, so
     * changing them alters every shot of every volley alike.
     */
    private static final float INACCURACY = 0.01F;
    private static final double SPREAD = 1.0;

    public static final RegistryObject<AbilityCore<IcicleBarrageAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("icicle_barrage",
            "Icicle Barrage", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user produces and launches a barrage of icicles at their opponent.", null));
                return new AbilityCore.Builder<IcicleBarrageAbility>(id, name, AbilityCategory.DEVIL_FRUITS, IcicleBarrageAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.OKUCHI_HEAVY, BlitzUtilityMorphs.OKUCHI_WALK))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(12f),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceType(SourceType.PROJECTILE)
                        .setSourceElement(SourceElement.ICE)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent;
    private final RepeaterComponent repeaterComponent;
    private final ProjectileComponent projectileComponent;

    public IcicleBarrageAbility(AbilityCore<IcicleBarrageAbility> core) {
        super(core);

        // Continuity only starts the barrage; its end is driven from the repeater's stop event,
        // not from a continuity end event.
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onBarrageStart);

        // onBarrageStop hangs on the repeater rather than on continuity, so stopping the repeater
        // is what releases the ability and puts it on cooldown.
        this.repeaterComponent = new RepeaterComponent(this)
                .addTriggerEvent(this::onVolley)
                .addStopEvent(this::onBarrageStop);

        // createProjectile is the factory, called once for each shootWithSpread, so every icicle
        // is a fresh entity.
        this.projectileComponent = new ProjectileComponent(this, this::createProjectile);

        this.addComponents(this.continuousComponent, this.repeaterComponent, this.projectileComponent);
        // Checked only before use; there is no continue-use check, so a barrage already running is
        // not cancelled by this condition.
        this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Acts as a toggle. When active, it stops the repeater and lets onBarrageStop do the cleanup.
     * When inactive, it triggers continuity, which leads into onBarrageStart.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.repeaterComponent.stop(entity);
        } else {
            this.continuousComponent.triggerContinuity(entity);
        }
    }

    /**
     * Starts the repeater only when f_46443_ is false, the same flag MahorobaAbility tests before
     * its server-only hit detection, so volleys are scheduled on that side alone.
     */
    private void onBarrageStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {
            this.repeaterComponent.start(entity, VOLLEYS, VOLLEY_INTERVAL);
        }
    }

    /**
     * Each trigger fires ICICLES_PER_VOLLEY shots back to back in the same tick; they differ only
     * by the random spread applied inside shootWithSpread.
     */
    private void onVolley(LivingEntity entity, IAbility ability) {
        for (int i = 0; i < ICICLES_PER_VOLLEY; i++) {
            this.projectileComponent.shootWithSpread(entity, SPEED, INACCURACY, SPREAD);
        }
    }

    /**
     * Order matters: continuity is stopped first, so a later use sees isContinuous() false and
     * starts a new barrage rather than stopping again. The cooldown uses the inherited
     * cooldownComponent.
     */
    private void onBarrageStop(LivingEntity entity, IAbility ability) {
        this.continuousComponent.stopContinuity(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Passing this ability into the projectile links each icicle to the ability that fired it.
     */
    private IcicleBarrageProjectile createProjectile(LivingEntity entity) {
        return new IcicleBarrageProjectile(entity.m_9236_(), entity, this);
    }
}
