/*
 * Grabs the nearest enemy near the dragon's mouth and holds it for up to HOLD_TIME ticks, biting
 * at intervals. A use starts timed continuity. When f_46443_ is unset, onTick either keeps the
 * target held in grabEntityComponent or searches for a new one, then drags it toward the mouth and
 * deals DAMAGE every tenth tick of continue time. Continuity ends on timeout or when the grab can
 * no longer continue, and onEnd releases the target and starts the cooldown. hasTarget and
 * isSeiryuActive report grab and continuity state to other code.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.Comparator;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class SeiryuChompAbility extends Ability implements SeiryuHelper.ISeiryuActiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/seiryu_chomp.png");
    private static final float COOLDOWN = 340.0f;
    private static final float HOLD_TIME = 60.0f;
    private static final float DAMAGE = 7.0f;
    /**
     * Search radius around the mouth, not around the user.
     */
    private static final double GRAB_RADIUS = 6.0;
    /**
     * Factor applied to the mouth-to-target vector before it becomes the target's movement each
     * tick.
     */
    private static final double PULL_STRENGTH = 0.55;

    public static final RegistryObject<AbilityCore<SeiryuChompAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("seiryu_chomp", "Seiryu Chomp", (registryName, abilityProperties) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", registryName,
                        new Pair[]{ImmutablePair.of(
                                "The user lunges forward and clamps their jaws around a target, dragging them into their maw and biting down repeatedly.",
                                null)});
                return new AbilityCore.Builder<SeiryuChompAbility>(registryName, abilityProperties, AbilityCategory.DEVIL_FRUITS, SeiryuChompAbility::new)
                        .setIcon(ICON).addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE), ContinuousComponent.getTooltip(HOLD_TIME), CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
    private final GrabEntityComponent grabEntityComponent = new GrabEntityComponent(this, false, false, 0);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    public SeiryuChompAbility(AbilityCore<SeiryuChompAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.grabEntityComponent, this.dealDamageComponent,
                this.animationComponent, this.poolComponent);
        // The fly point is needed to start and to keep going; the momentum check applies only when
        // starting.
        this.addCanUseCheck(SeiryuHelper::requiresFlyPoint);
        this.addContinueUseCheck(SeiryuHelper::requiresFlyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Continuity lasts HOLD_TIME, 60 ticks or 3 seconds at 20 ticks per second, unless onTick
        // stops it earlier.
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // The animation runs 65 ticks, five past the hold time.
        this.animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_CHOMP, (int) HOLD_TIME + 5);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        Vec3 mouth = SeiryuHelper.getMouth(entity);
        LivingEntity target = this.grabEntityComponent.getGrabbedEntity();

        // With no target yet, the search repeats every tick until one is found or the hold ends; a
        // failed grabManually likewise waits for the next tick.
        if (target == null) {
            // Grab the closest living enemy near the mouth
            target = WyHelper.getNearbyLiving(mouth, entity.m_9236_(), GRAB_RADIUS, ModEntityPredicates.getEnemyFactions(entity)).stream()
                    .filter(candidate -> candidate != entity && candidate.m_6084_())
                    .min(Comparator.comparingDouble(candidate -> candidate.m_20238_(mouth)))
                    .orElse(null);
            if (target == null) {
                return;
            }

            if (!this.grabEntityComponent.grabManually(entity, target)) {
                return;
            }
            // The sound plays only on the tick the grab succeeds.
            entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11865_, SoundSource.PLAYERS, 4.0f, 0.5f);
        }

        // Stopping continuity here leads to onEnd, which releases the target and starts the
        // cooldown.
        if (!this.grabEntityComponent.canContinueGrab(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // A 2-tick GRABBED effect at amplifier 3 is renewed every tick, so it drops off almost as
        // soon as holding stops.
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3));
        // The pull is built from the mouth and the target's middle (position raised by half its
        // m_20206_ value), scaled by PULL_STRENGTH and applied through setDeltaMovement; f_19789_
        // is then zeroed every tick.
        Vec3 targetCenter = target.m_20182_().m_82520_(0.0, target.m_20206_() / 2.0, 0.0);
        Vec3 pull = mouth.m_82546_(targetCenter);
        AbilityHelper.setDeltaMovement(target, pull.m_82490_(PULL_STRENGTH), true);
        target.f_19789_ = 0.0f;

        // A bite lands whenever getContinueTime is a multiple of 10, e.g. 10, 20, 30; the crunch
        // sound plays only when hurtTarget returns true.
        if (this.continuousComponent.getContinueTime() % 10.0f == 0.0f && this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
            entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 3.0f, 0.6f);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // The animation stops on every call; release and cooldown happen only when f_46443_ is
        // false.
        this.animationComponent.stop(entity);
        if (!entity.m_9236_().f_46443_) {
            this.grabEntityComponent.release(entity);
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
    }

    /**
     * True while grabEntityComponent holds an entity.
     */
    public boolean hasTarget() {
        return this.grabEntityComponent.getGrabbedEntity() != null;
    }

    @Override
    public boolean isSeiryuActive() {
        return this.continuousComponent.isContinuous();
    }
}
