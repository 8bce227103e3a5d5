/*
 * Runs the Ragna Go Arrow ability as a toggled barrage: the first use starts a continuous state,
 * and that state starts a repeater that fires one lightning projectile per trigger. A second use,
 * or a failed use check during a shot, stops the repeater, and its stop event ends continuity,
 * stops the arm animation and starts the cooldown. The `frozenVolley` field carries state between
 * the repeater trigger and the projectile factory, so each shot is built with the Freeze Over
 * check taken at the moment it is fired.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.RagnaGoArrowProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class RagnaGoArrowAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ragna_go_arrow.png");
    /**
     * The same value feeds both the advanced tooltip and `startCooldown`, so the shown cooldown
     * and the real one always match.
     */
    private static final float COOLDOWN = 280;
    /**
     * With 30 shots spaced 2 repeater units apart, a full volley spans about 60 of those units
     * when the user does not cancel it.
     */
    public static final int SHOTS = 30;
    private static final int SHOT_INTERVAL = 2;
    private static final float SPEED = 3.0F;
    private static final float INACCURACY = 6.0F;

    public static final RegistryObject<AbilityCore<RagnaGoArrowAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("ragna_go_arrow", "Ragna Go Arrow", (id, name) ->
            new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RagnaGoArrowAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("Fires a barrage of small lightning balls. Inside a Freeze Over blizzard they freeze over and inflict Frostbite.", null)))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN))
                    .addAdvancedDescriptionLine(AbilityDamage.projectileTooltips())
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceElement(SourceElement.LIGHTNING)
                    .build("blitzutility")
    );

    /**
     * Whether this component is continuous is what `onUseEvent` tests to choose between starting a
     * volley and cancelling one.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick);
    private final RepeaterComponent repeaterComponent = new RepeaterComponent(this)
            .addTriggerEvent(this::onRepeaterTrigger)
            .addStopEvent(this::onRepeaterStop);
    /**
     * Each `shoot` call asks `createProjectile` for a new projectile, which is how `frozenVolley`
     * reaches the entity.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    // whether the user stood inside a Freeze Over when the current shot was fired
    private boolean frozenVolley;

    public RagnaGoArrowAbility(AbilityCore<RagnaGoArrowAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.repeaterComponent, this.projectileComponent, this.animationComponent);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * The ability works as a toggle. Using it while a volley runs stops the repeater rather than
     * continuity directly, so cleanup always goes through `onRepeaterStop`.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.repeaterComponent.stop(entity);
        } else {
            this.continuousComponent.triggerContinuity(entity);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // The animation and repeater start only when the level's `f_46443_` flag is false, so only
        // one side drives the shots.
        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM);
            this.repeaterComponent.start(entity, SHOTS, SHOT_INTERVAL);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
    }

    private void onRepeaterTrigger(LivingEntity entity, IAbility ability) {
        // The use check runs again before every shot. When it fails, the repeater stops, and its
        // stop event still ends the ability and starts the cooldown.
        if (super.canUse(entity).isFail()) {
            this.repeaterComponent.stop(entity);
            return;
        }

        // This must be set before `shoot`, because `createProjectile` reads it while the shot is
        // being built. Swapping the two lines would give each projectile the previous shot's
        // value.
        this.frozenVolley = NidhoggHelper.isInFreezeOver(entity);
        this.projectileComponent.shoot(entity, SPEED, INACCURACY);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SHORT_DISCHARGE_SFX.get(), SoundSource.PLAYERS, 0.8F, 1.4F);
    }

    /**
     * This is the single place where a volley ends, whether it was cancelled by a second use or by
     * a failed use check.
     */
    private void onRepeaterStop(LivingEntity entity, IAbility ability) {
        this.continuousComponent.stopContinuity(entity);
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * The projectile takes the frozen flag of the shot now being fired, not a value stored in the
     * projectile component.
     */
    private RagnaGoArrowProjectile createProjectile(LivingEntity entity) {
        return new RagnaGoArrowProjectile(entity.m_9236_(), entity, this, this.frozenVolley);
    }

}
