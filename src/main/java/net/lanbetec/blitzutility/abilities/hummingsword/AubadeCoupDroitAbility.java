/*
 * Runs a one-shot sword thrust that lasts 10 ticks. Use starts the continuous component, and
 * onStart resets the strike flag and starts the animation and hum. The first tick at or past
 * STRIKE_TICK damages one target in a line and fires a projectile built by createProjectile. The
 * struck field is the only state shared between these events, and it limits the strike to once per
 * activation. onEnd stops the animation and applies a fixed 200-tick cooldown, and the same
 * constants feed both the tooltip lines and the behaviour.
 */
package net.lanbetec.blitzutility.abilities.hummingsword;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.AubadeCoupDroitProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Aubade: Coup Droit — a sword thrust that hits the first target in a short
 * line in front of the user and fires a slash projectile straight ahead.
 */
public class AubadeCoupDroitAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/aubade_coup_droit.png");

    /**
     * Fixed cooldown in ticks, started in onEnd whether or not the jab hit, and also shown in the
     * tooltip.
     */
    private static final float COOLDOWN = 200;
    /**
     * Damage for the single jab hit; it is passed to HummingSwordHelper.hurt and used as both
     * tooltip bounds, so the tooltip shows one fixed value.
     */
    private static final float JAB_DAMAGE = 20;
    /**
     * Length of the line searched for jab targets, also shown as a line range in the tooltip.
     */
    private static final float JAB_RANGE = 3.5F;
    /**
     * Speed passed to projectileComponent.shoot for the slash.
     */
    private static final float SPEED = 2.6F;
    /**
     * Continue time the thrust must reach before the strike; with a 10-tick thrust, the hit lands
     * on the first tick at or after 4.
     */
    private static final int STRIKE_TICK = 4;

    public static final RegistryObject<AbilityCore<AubadeCoupDroitAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("aubade_coup_droit", "Aubade Coup Droit", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("The user thrusts their sword forward with such force that the jab itself blasts a spiraling air slash straight ahead.", null));
        return new AbilityCore.Builder<AubadeCoupDroitAbility>(id, name, AbilityCategory.STYLE, AubadeCoupDroitAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(JAB_DAMAGE, JAB_DAMAGE),
                        CooldownComponent.getTooltip(COOLDOWN),
                        RangeComponent.getTooltip(JAB_RANGE, RangeComponent.RangeType.LINE))
                .addAdvancedDescriptionLine(AbilityDamage.projectileTooltips())
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceType(SourceType.SLASH)
                .setNodeFactories(AubadeCoupDroitAbility::createNode)
                .build("blitzutility");
    });

    /**
     * No duration is set here; onUse passes 10 ticks when it starts continuity.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    /**
     * createProjectile is called each time shoot runs.
     */
    private final ProjectileComponent projectileComponent
            = new ProjectileComponent(this, this::createProjectile);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set on the strike tick and cleared in onStart, so each activation hits and shoots at most
     * once even though onTick keeps firing until the thrust ends.
     */
    private boolean struck;

    public AubadeCoupDroitAbility(AbilityCore<AubadeCoupDroitAbility> core) {
        super(core);

        this.addComponents(
                continuousComponent,
                projectileComponent,
                dealDamageComponent,
                rangeComponent,
                animationComponent);

        // Use is refused unless AbilityUseConditions.requiresSword passes.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Delegates to HummingSwordHelper.node with this ability's INSTANCE, the numbers as given
        // and HanautaSanchoYahazuGiriAbility.INSTANCE.
        return HummingSwordHelper.node(entity, INSTANCE, -1, -13, 5, 3,
                HanautaSanchoYahazuGiriAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // Continuity starts only when it is not already running, so a second use during the
            // thrust neither restarts it nor resets struck.
            if (!this.continuousComponent.isContinuous()) {
                // The thrust lasts 10 ticks.
                this.continuousComponent.startContinuity(entity, 10.0F);
            }
        } catch (Exception e) {
            // Any exception from starting continuity is logged and swallowed, so a failed start
            // leaves the ability idle instead of passing the error to the caller.
            BlitzUtilityModMain.LOGGER.error("Aubade Coup Droit failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Reset before the entity.m_9236_().f_46443_ guard, so it is cleared wherever onStart
        // runs, not only where the animation and hum start.
        this.struck = false;

        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HUMMING_THRUST);
            HummingSwordHelper.hum(entity, 1.2F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Returns early when the level flag is set, after the strike has already happened, or
        // before continue time reaches STRIKE_TICK. For example, at times 0 to 3 nothing happens,
        // at 4 the strike runs, and from 5 to 10 struck blocks it.
        if (entity.m_9236_().f_46443_ || this.struck || this.continuousComponent.getContinueTime() < STRIKE_TICK) {
            return;
        }

        this.struck = true;

        // Wear the held sword by one point and swing the main hand.
        entity.m_21205_().m_41622_(1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND));
        entity.m_21011_(InteractionHand.MAIN_HAND, true);

        // The user is skipped and the loop breaks after the first other entity, so at most one
        // target takes JAB_DAMAGE, and an empty list means no hit.
        List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity, JAB_RANGE, 1.2F);
        for (LivingEntity target : targets) {
            if (target == entity) {
                continue;
            }

            HummingSwordHelper.hurt(this, this.dealDamageComponent, entity, target, JAB_DAMAGE);
            break;
        }

        // The slash projectile fires whether or not the jab hit anything.
        this.projectileComponent.shoot(entity, SPEED, 0);

        // Two sounds at the user's position, plus the helper's slash sound, mark the moment of the
        // strike.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 1.6F, 1.4F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12517_,
                SoundSource.PLAYERS, 1, 1.5F);
        HummingSwordHelper.slashSound(entity);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // Unlike a cooldown tied to active time, this one stays the same however long continuity
        // ran.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private AubadeCoupDroitProjectile createProjectile(LivingEntity shooter) {
        // Each projectile is built with the shooter's level, the shooter and this ability
        // instance.
        return new AubadeCoupDroitProjectile(shooter.m_9236_(), shooter, this);
    }

}
