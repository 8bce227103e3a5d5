/*
 * Implements a two-phase sword dash: the use event starts a ChargeComponent wind-up, and the
 * charge's end hook starts a ContinuousComponent dash. While charging, the user is rooted by a
 * MOVEMENT_BLOCKED effect; the server-side charge end removes it and starts the dash. Dash start
 * captures a horizontal direction in dashDirection, which every dash tick and every knockback in
 * blastAround reuse, so turning mid-dash does not steer it. On the server, each tick moves the
 * user, strikes line targets once per dash through the hit tracker, and blasts away everyone near
 * each struck target. Dash end stops the animation and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.kappa;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Menamu Gawa — a piercing dash-slash: the user holds their sword in a rooted wind-up,
 * then dashes forward, cutting every enemy in its path once per dash and knocking away
 * everyone around each struck target.
 *
 * Implemented with ChargeComponent as the wind-up and ContinuousComponent as the dash:
 * each dash tick moves the user forward along the direction captured at dash start.
 *
 * Animations:
 *  - wind-up: {@code POINT_WEAPON}.
 *  - dash: {@code SHARK_ON_TOOTH}.
 */
public class MenamuGawaAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/menamu_gawa.png");

    private static final float COOLDOWN = 120F;    // 6 sec
    private static final float CHARGE_TIME = 15F;  // 0.75 sec of sword-hold wind-up
    private static final float DASH_TIME = 15F;    // 0.75 sec
    private static final float DAMAGE = 35F;
    private static final float SPLASH_RADIUS = 2F; // knocks away anyone within 2 blocks of a struck target
    /**
     * Applied to dashDirection on every dash tick; across the 15-tick DASH_TIME this is a nominal
     * 15 × 2.3 = 34.5 blocks.
     */
    private static final double DASH_SPEED = 2.3D; // blocks per tick forward
    private static final double KNOCKBACK = 2.5D;      // horizontal launch — far
    private static final double KNOCKBACK_LIFT = 0.5D; // small upward — stays mostly level

    public static final RegistryObject<AbilityCore<MenamuGawaAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("menamu_gawa", "Menamu Gawa", (abilityName, registryName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityName,
                        ImmutablePair.of("The user readies their sword, then launches forward in a spinning slash "
                                + "that cuts through every enemy in its path and blasts away everyone around them.", null),
                        ImmutablePair.of("Requires a sword.", null));
                return new AbilityCore.Builder<MenamuGawaAbility>(abilityName, registryName, AbilityCategory.STYLE,
                        MenamuGawaAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(MenamuGawaAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * startContinuity is called only from this component's end hook, so the dash can only follow a
     * finished charge.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addEndEvent(this::onChargeEnd);
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onDashStart)
            .addTickEvent(this::onDashTick)
            .addEndEvent(this::onDashEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    /**
     * This class keeps its own hit tracker and clears it at each dash start, which limits each
     * line target to one strike per dash.
     */
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);

    /** Horizontal direction captured at dash start — the dash goes where you were facing. */
    private Vec3 dashDirection = Vec3.f_82478_;

    public MenamuGawaAbility(AbilityCore<MenamuGawaAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.continuousComponent, this.dealDamageComponent,
                this.animationComponent, this.rangeComponent, this.hitTrackerComponent);

        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        // Unlike the two use checks, this one keeps requiring a sword while the ability continues,
        // not just at activation.
        this.addContinueUseCheck(AbilityUseConditions::requiresSword);

        // using the ability starts the wind-up
        this.addUseEvent(this::onUseEvent);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(0.0F, -5.0F));
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(5.0F)
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(5.0F)
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    private void onUseEvent(LivingEntity entity, IAbility instance) {
        // Start the wind-up unless already charging or dashing.
        if (this.chargeComponent.isCharging() || this.continuousComponent.isContinuous()) {
            return;
        }
        // The same CHARGE_TIME of 15, cast to int, also sets the MOVEMENT_BLOCKED duration in
        // onChargeStart.
        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    /**
     * The two false flags on the MobEffectInstance make the root effect non-ambient and hidden.
     */
    private void onChargeStart(LivingEntity entity, IAbility ability) {
        this.animationComponent.start(entity, ModAnimations.POINT_WEAPON, 17);

        // Root the user for the wind-up.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), (int) CHARGE_TIME, 0, false, false));
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // Only the server removes the root and starts the dash, so on the client this hook does
        // nothing.
        if (entity.m_9236_().f_46443_) return;
        // Removing the effect here ends the root as the dash begins, even if the effect still has
        // ticks left.
        entity.m_21195_(ModEffects.MOVEMENT_BLOCKED.get());
        this.animationComponent.stop(entity);
        this.continuousComponent.startContinuity(entity, DASH_TIME);
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        // Clearing at each dash start means a target struck in the previous dash can be struck
        // again.
        this.hitTrackerComponent.clearHits();

        this.animationComponent.start(entity, ModAnimations.SHARK_ON_TOOTH, 17);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 2F, 1F);

        // Dash toward where the user is currently facing (horizontal), captured once.
        Vec3 look = entity.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
        // The middle component is zeroed first. If the remaining squared length is above 1.0E-4,
        // the vector is normalised, so (0.3, 0, 0.4) becomes (0.6, 0, 0.8); otherwise the code
        // falls back to Vec3.m_82498_ with a zero first angle and m_146908_.
        this.dashDirection = look.m_82556_() > 1.0E-4D
                ? look.m_82541_()
                : Vec3.m_82498_(0.0F, entity.m_146908_());

        // Wear the sword by one point per dash.
        if (!entity.m_9236_().f_46443_) {
            // Durability drops on the server only, once per dash start rather than once per tick
            // or hit.
            entity.m_21205_().m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        }
    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // Move the user forward along the captured dash direction.
        if (!entity.m_6084_()) return;
        // The same step is recomputed from the captured direction on every tick, so the step size
        // stays constant for the whole dash.
        Vec3 forward = this.dashDirection.m_82490_(DASH_SPEED);
        entity.m_6478_(MoverType.SELF, forward);

        // The movement above runs on both sides, but particles, damage and knockback happen only
        // on a ServerLevel.
        if (entity.m_9236_() instanceof ServerLevel level) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MENAMU_GAWA_TRAIL.get(), entity,
                    entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5D, entity.m_20189_());

            // Each target in line ahead is struck once per dash with a piercing slash.
            for (LivingEntity target : this.rangeComponent.getTargetsInLine(entity, 1.0F, 1.5F)) {
                if (target == entity || !this.hitTrackerComponent.canHit(target)) continue;
                // A new damage source is built for each target and given piercing 1.0 tied to this
                // core before it goes to hurtTarget.
                AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
                IDamageSourceHandler.getHandler(source).addAbilityPiercing(1.0F, this.getCore());
                if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, source)) {
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, level, target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_());
                }
                // The blast runs for every newly accepted target whether or not hurtTarget
                // returned true; only the hit particles depend on that result.
                this.blastAround(level, entity, target);
            }
        }
    }

    /**
     * Knocks away everyone within {@link #SPLASH_RADIUS} of the struck target —
     * a fan-out impact. Knockback follows the ability's shape: along the dash direction
     * for the struck one, radially outward for the ones beside them.
     */
    private void blastAround(ServerLevel level, LivingEntity entity, LivingEntity target) {
        // Copied into an ArrayList so the remove and add below work on a local list of entities
        // within SPLASH_RADIUS (2) of the target's block position.
        List<LivingEntity> nearby = new ArrayList<>(
                this.rangeComponent.getTargetsInArea(entity, target.m_20183_(), SPLASH_RADIUS));
        // The user is never blasted, and the struck target is added only if the area search missed
        // it, so it is pushed exactly once.
        nearby.remove(entity);
        if (!nearby.contains(target)) {
            nearby.add(target);
        }
        for (LivingEntity hit : nearby) {
            // The struck target is pushed along dashDirection and the others along their
            // horizontal offset from it; for example, a neighbour offset by 1 on one horizontal
            // axis gets 2.5 along that axis plus 0.5 lift.
            Vec3 away = (hit == target)
                    ? this.dashDirection
                    : hit.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            // An offset with squared length of 1.0E-4 or less, such as a neighbour standing on the
            // target's spot, falls back to dashDirection so normalisation never works on a
            // near-zero vector.
            Vec3 dir = away.m_82556_() > 1.0E-4D ? away.m_82541_() : this.dashDirection;
            // Flag hurtMarked so the new velocity is sent to clients.
            AbilityHelper.setDeltaMovement(hit, dir.f_82479_ * KNOCKBACK, KNOCKBACK_LIFT, dir.f_82481_ * KNOCKBACK);
            hit.f_19864_ = true;
        }
        // Both particle bursts are sent once per struck target, after every nearby entity's
        // knockback has been set.
        level.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123796_, target.m_20185_(), target.m_20186_() + 0.5D, target.m_20189_(), 20, 1.0D, 0.3D, 1.0D, 0.15D);
    }

    /**
     * The 120 cooldown starts only here, after the 15 charge and 15 dash have both run.
     */
    private void onDashEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
