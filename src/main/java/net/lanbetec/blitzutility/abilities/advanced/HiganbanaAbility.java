/*
 * Runs a two-phase sword ability: a use request starts a charge, the end of the charge launches a
 * timed dash, and each dash tick damages and knocks back living entities near the user. Control
 * passes from onUseEvent to chargeComponent, whose start and end events run onChargeStart and
 * onChargeEnd. onChargeEnd then starts continuousComponent, which drives onDashStart, onDashTick
 * and onDashEnd. The cooldown starts only in onDashEnd. dashDirection is the state these phases
 * share: it is set once when the dash starts and reused on every tick to push targets the same way
 * the user travels.
 */
package net.lanbetec.blitzutility.abilities.advanced;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Higanbana — an advanced sword technique. The user readies the blade
 * (short charge), then dashes forward with a wide sweeping slash, slamming anything in
 * the arc and sending it flying straight back.
 *
 * <p>Requirements: a sword in hand and Busoshoku Haki: Internal Destruction active.</p>
 */
public class HiganbanaAbility extends Ability {

    /**
     * Tuning constants shared by the tooltip and the behaviour, so the advanced description always
     * shows the values actually used; CHARGE_TIME and DASH_TIME are cast to int and used as tick
     * counts for animations and components.
     */
    private static final float COOLDOWN = 300F;
    private static final float CHARGE_TIME = 20F;
    private static final float DASH_TIME = 12F;
    private static final float DAMAGE = 45F;
    private static final float RANGE = 2.5F;
    private static final double DASH_SPEED = 4.0;
    private static final double KNOCKBACK = 6.0;
    private static final double KNOCKBACK_LIFT = 0.4;

    /**
     * Registers the ability core; the description lines are registered under the "blitzutility"
     * namespace, and the advanced line reads DAMAGE, CHARGE_TIME, COOLDOWN and RANGE directly.
     */
    public static final RegistryObject<AbilityCore<HiganbanaAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("higanbana", "Higanbana", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user readies their sword, then dashes forward with a wide "
                                + "sweeping slash that sends anyone it hits flying straight back.", null),
                        ImmutablePair.of("Requires a sword and Busoshoku Haki: Internal Destruction to be active.", null));
                return new AbilityCore.Builder<HiganbanaAbility>(id, name, AbilityCategory.STYLE, HiganbanaAbility::new)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE), ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN), RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(HiganbanaAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * The charge phase: its start event begins the wind-up and its end event hands off to the
     * dash, so onChargeEnd is the only place the dash begins.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addEndEvent(this::onChargeEnd);
    /**
     * The dash phase, run for DASH_TIME ticks once startContinuity is called from onChargeEnd.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onDashStart)
            .addTickEvent(this::onDashTick)
            .addEndEvent(this::onDashEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    /**
     * Holds the dash heading between onDashStart, which sets it, and onDashTick, which reads it
     * for knockback; it keeps its initial value until the first dash.
     */
    private Vec3 dashDirection = Vec3.f_82478_;

    public HiganbanaAbility(AbilityCore<HiganbanaAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.continuousComponent, this.dealDamageComponent,
                this.animationComponent, this.hitTrackerComponent, this.rangeComponent);

        // Starting needs a sword, Internal Destruction and momentum-ability permission, but
        // continuing needs only the sword, so losing Internal Destruction partway through does not
        // stop a charge or dash already running.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addContinueUseCheck(AbilityUseConditions::requiresSword);

        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Builds the skill-tree node at (-1, -9). Unlocking requires 5 weapon mastery, 5 accuracy,
     * Internal Destruction and the swordsman style. The action then subtracts the same 5 and 5
     * points in order before unlocking the ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(-1F, -9F));
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(5F)
                        .and(AdvancedNodes.hasInternalDestruction())
                        .and(TrainingPointsUnlockCondition.accuracy(5F))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(5F)
                        .andThen(SubtractPointsAction.accuracy(5F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Ignores repeat uses while either phase is active, so pressing again cannot restart the
        // charge or stack a second dash.
        if (this.chargeComponent.isCharging() || this.continuousComponent.isContinuous()) {
            return;
        }
        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // The charge animation runs CHARGE_TIME + 2 = 22 ticks, two ticks longer than the charge,
        // while the MOVEMENT_BLOCKED effect lasts exactly 20 ticks at amplifier 0 with both
        // boolean flags false.
        this.animationComponent.start(entity, BlitzUtilityAnimations.HIGANBANA_CHARGE, (int) CHARGE_TIME + 2);
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), (int) CHARGE_TIME, 0, false, false));
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // Everything after this check runs only when the level's f_46443_ flag is false, including
        // the ServerLevel cast below.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // Handles the MOVEMENT_BLOCKED effect given in onChargeStart before the dash sets the
        // user's velocity.
        entity.m_21195_(ModEffects.MOVEMENT_BLOCKED.get());
        this.animationComponent.stop(entity);
        // Swaps the charge animation for the slash animation over DASH_TIME (12) ticks and sends a
        // ClientboundAnimatePacket with action 0 for the user before the dash phase begins.
        this.animationComponent.start(entity, BlitzUtilityAnimations.HIGANBANA_SLASH, (int) DASH_TIME);
        ((ServerLevel) entity.m_9236_()).m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));
        this.continuousComponent.startContinuity(entity, DASH_TIME);
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // Clears recorded hits so each dash can hit every target afresh; without this, targets hit
        // in an earlier dash would stay blocked by canHit.
        this.hitTrackerComponent.clearHits();
        // Calls m_41622_ on the main-hand item with amount 1 once per dash, passing a callback
        // that receives EquipmentSlot.MAINHAND.
        entity.m_21205_().m_41622_(1, entity, s -> s.m_21166_(EquipmentSlot.MAINHAND));

        Vec3 look = entity.m_20154_();
        Vec3 horizontal = look.m_82542_(1.0, 0.0, 1.0);
        // Takes the look vector with its y component scaled by 0 and uses its m_82541_ form when
        // its m_82556_ value exceeds 1.0e-4. Otherwise it falls back to Vec3.m_82498_ built from
        // pitch 0 and the entity's m_146908_ value.
        this.dashDirection = horizontal.m_82556_() > 1.0e-4 ? horizontal.m_82541_()
                : Vec3.m_82498_(0, entity.m_146908_());
        // The dash velocity is dashDirection scaled by DASH_SPEED with a fixed 0.35 upward part.
        // For example, a direction of (0.6, 0, 0.8) gives a velocity of (2.4, 0.35, 3.2).
        AbilityHelper.setDeltaMovement(entity, this.dashDirection.f_82479_ * DASH_SPEED, 0.35, this.dashDirection.f_82481_ * DASH_SPEED);

        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2F, 1F);
    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // Skips the tick unless the level is a ServerLevel and the user passes m_6084_; the
        // pattern variable level is then reused for particles.
        if (!(entity.m_9236_() instanceof ServerLevel level) || !entity.m_6084_()) {
            return;
        }
        // Copies the area targets into a new list so the user can be removed from it and cannot
        // hit itself within RANGE (2.5).
        List<LivingEntity> targets = new ArrayList<>(this.rangeComponent.getTargetsInArea(entity, RANGE));
        targets.remove(entity);
        for (LivingEntity target : targets) {
            // Because of short-circuit evaluation, damage is only tried for targets canHit allows,
            // and knockback and particles only follow when hurtTarget returns true.
            if (this.hitTrackerComponent.canHit(target)
                    && this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                // Knocked flying straight back
                AbilityHelper.setDeltaMovement(target, this.dashDirection.f_82479_ * KNOCKBACK, KNOCKBACK_LIFT,
                        this.dashDirection.f_82481_ * KNOCKBACK);
                target.f_19864_ = true;
                // Spawns two particle effects per successful hit: one at the target's m_20186_
                // plus m_20192_, and the Higanbana effect at 0.6 of the target's m_20206_ above
                // m_20186_.
                WyHelper.spawnParticles(ParticleTypes.f_123766_, level, target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_());
                WyHelper.spawnParticleEffect(BlitzUtilityParticles.HIGANBANA.get(), entity,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_());
            }
        }
    }

    private void onDashEnd(LivingEntity entity, IAbility ability) {
        // The cooldown (300) is started only here at the end of the dash, not when the charge
        // begins, and it uses the cooldownComponent inherited from Ability.
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
