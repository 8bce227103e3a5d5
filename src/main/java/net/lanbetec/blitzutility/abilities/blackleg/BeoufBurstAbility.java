/*
 * A two-phase kick. Use starts a CHARGE_TIME charge that spawns particles, and the charge's end
 * starts a continuous phase capped at MAX_TIME. Each continuous tick goes to tickDash while
 * flipStart is negative. The dash pushes the user along dashDirection and hurts nearby entities,
 * and the first hit records kickTarget and flipStart, which sends later ticks to tickFlip. The
 * flip waits SECOND_KICK_TICK ticks, kicks the stored target once with knockback and ends the
 * phase, after which the end event clears the target and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.blackleg;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

// The Beouf Burst - a charged follow-up to Ifrit Jambe.
// A gather-up, a flaming rocket dash, a flying kick, and if it lands the user flips over the target for a follow-up kick that knocks them away.
public class BeoufBurstAbility extends Ability
{

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/beouf_burst.png");

    private static final float COOLDOWN = 200.F;
    private static final float CHARGE_TIME = 20.F;
    /**
     * The dash stops once time passes 10, and a flip begun at time 10 stops at 22, so both phases
     * end under this cap of 30.
     */
    private static final float MAX_TIME = 30.F;

    /**
     * Dash length in continuity time; the dash animation is given two ticks more.
     */
    private static final int DASH_TICKS = 10;
    /**
     * Flip ticks before the second kick; the flip lasts this plus 5, so 12 ticks after the hit.
     */
    private static final int SECOND_KICK_TICK = 7;

    /**
     * The tooltip range runs from 30 for the dash alone up to 55 when both hits land.
     */
    private static final float DASH_DAMAGE = 30.F;
    private static final float KICK_DAMAGE = 25.F;
    /**
     * Area passed to getTargetsInArea on each dash tick.
     */
    private static final float RANGE = 2.F;

    private static final double DASH_SPEED = 3.D;
    /**
     * Upward velocity that replaces the dash velocity on a hit, with no horizontal part.
     */
    private static final double FLIP_HOP = 0.6D;

    /**
     * Furthest distance from the user at which the stored target can still take the second kick.
     */
    private static final double KICK_REACH = 4.D;
    /**
     * Horizontal scale and fixed upward velocity set on the target by the second kick.
     */
    private static final double KNOCKBACK = 4.D;
    private static final double KNOCKBACK_LIFT = 0.8D;

    public static final RegistryObject<AbilityCore<BeoufBurstAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("beouf_burst", "Beouf Burst", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
            ImmutablePair.of("The user builds up momentum as blue flames spiral into their leg, then rockets forward into a flying kick. If it connects, the user flips over the target and kicks them again, sending them flying.", null),
            ImmutablePair.of("Requires Busoshoku Haki: Internal Destruction to be active.", null));
        return new AbilityCore.Builder<BeoufBurstAbility>(id, name, AbilityCategory.STYLE, BeoufBurstAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(desc)
            .addAdvancedDescriptionLine(
                AbilityDescriptionLine.NEW_LINE,
                DealDamageComponent.getTooltip(DASH_DAMAGE, DASH_DAMAGE + KICK_DAMAGE),
                ChargeComponent.getTooltip(CHARGE_TIME),
                CooldownComponent.getTooltip(COOLDOWN))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceType(SourceType.PHYSICAL)
            .setSourceElement(SourceElement.FIRE)
            .setNodeFactories(BeoufBurstAbility::createNode)
            .build("blitzutility");
    });

    /**
     * The charge end is the only path into the dash phase.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
        .addTickEvent(this::onChargeTick)
        .addEndEvent(this::onChargeEnd);
    /**
     * onDashStart resets state, onDashTick picks dash or flip each tick, and onDashEnd clears the
     * target and starts the cooldown.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
        .addStartEvent(this::onDashStart)
        .addTickEvent(this::onDashTick)
        .addEndEvent(this::onDashEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    /**
     * First entity the dash hurt; the flip kicks only this one.
     */
    @Nullable
    private LivingEntity kickTarget;
    /**
     * Continuity time of the first dash hit, or -1 while dashing; any value of 0 or more means the
     * flip has begun.
     */
    private float flipStart = -1;
    /**
     * Guards the flip so the second kick is tried at most once.
     */
    private boolean secondKickDone;
    /**
     * Captured when the dash starts, so turning mid-dash doesn't steer it; also the knockback
     * fallback.
     */
    private Vec3 dashDirection = Vec3.f_82478_;

    public BeoufBurstAbility(AbilityCore<BeoufBurstAbility> core)
    {
        super(core);
        this.addComponents(chargeComponent, continuousComponent, animationComponent, rangeComponent, dealDamageComponent);
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    private static AbilityNode createNode(LivingEntity entity)
    {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(-9.F, 16.F));
        node.addPrerequisites(IfritJambeAbility.INSTANCE.get().getNode(entity));
        // Unlocking needs 10 martial arts and 5 accuracy points, Internal Destruction and the
        // Black Leg style, and then subtracts those same points before unlocking the ability.
        node.setUnlockRule(TrainingPointsUnlockCondition.martialArts(10.F).and(TrainingPointsUnlockCondition.accuracy(5.F)).and(AdvancedNodes.hasInternalDestruction()).and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BLACK_LEG.get())),
            SubtractPointsAction.martialArts(10.F).andThen(SubtractPointsAction.accuracy(5.F)).andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    private void onUseEvent(LivingEntity entity, IAbility ability)
    {
        // Re-use while charging or dashing is ignored, so a charge can't restart mid-combo.
        if (chargeComponent.isCharging() || continuousComponent.isContinuous()) 
            return;
        chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability)
    {
        // Charge particles are spawned only when the level's f_46443_ flag is false.
        if (!entity.m_9236_().f_46443_) 
        {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BEOUF_BURST_CHARGE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability)
    {
        continuousComponent.startContinuity(entity, MAX_TIME);
    }

    private void onDashStart(LivingEntity entity, IAbility ability)
    {
        kickTarget = null;
        flipStart = -1;
        secondKickDone = false;
        dashDirection = entity.m_20154_();
        // 12 ticks, two past the dash length.
        animationComponent.start(entity, BlitzUtilityAnimations.BEOUF_BURST_KICK, DASH_TICKS + 2);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.F, 1.F);
    }

    private void onDashTick(LivingEntity entity, IAbility ability)
    {
        float time = continuousComponent.getContinueTime();
        // flipStart stays -1 until a hit, so its sign alone picks the phase.
        if (flipStart < 0) 
        {
            tickDash(entity, time);
        } else 
        {
            tickFlip(entity, time);
        }
    }

    /** Rocket along the look direction from the dash start until the flying kick connects. */
    private void tickDash(LivingEntity entity, float time)
    {
        // If nothing is hit by time 10, the ability ends here with no flip.
        if (time > DASH_TICKS) 
        {
            continuousComponent.stopContinuity(entity);
            return;
        }

        // Velocity, particles and hits happen only on a ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;

        // Applied by the server alone every dash tick and sent on to the client, so the hop after
        // a hit is not overridden there. Vertical speed is half the horizontal scale, so aiming
        // upward climbs at 1.5 per unit of look height instead of 3.
        AbilityHelper.setDeltaMovement(entity, dashDirection.f_82479_ * DASH_SPEED, dashDirection.f_82480_ * DASH_SPEED * 0.5D, dashDirection.f_82481_ * DASH_SPEED);

        WyHelper.spawnParticleEffect(BlitzUtilityParticles.EXTRA_HACHI_IFRIT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        // Copied into a new list so the user can be removed without touching the component's
        // result, and the dash never hits the user.
        List<LivingEntity> targets = new ArrayList<>(rangeComponent.getTargetsInArea(entity, RANGE));
        targets.remove(entity);
        for (LivingEntity target : targets) 
        {
            // Targets that hurt refuses are skipped; the first one that takes damage ends the
            // loop, so at most one target is hit per tick.
            if (!hurt(entity, target, DASH_DAMAGE))
                continue;
            // Hit connected - cut the dash and hop up into the flip.
            kickTarget = target;
            flipStart = time;
            // Sends a ClientboundAnimatePacket with action 0 for the user through
            // m_7726_().m_8394_.
            level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.CONCASSE_IFRIT.get(), entity, target.m_20185_(), target.m_20186_() + 1.D, target.m_20189_());
            animationComponent.stop(entity);
            // 12 ticks, matching the flip length checked in tickFlip.
            animationComponent.start(entity, BlitzUtilityAnimations.BEOUF_BURST_FLIP, SECOND_KICK_TICK + 5);
            // Overwrites the dash velocity set earlier in this same tick.
            AbilityHelper.setDeltaMovement(entity, 0, FLIP_HOP, 0);
            return;
        }
    }

    /** The flip: a short delay, then the second kick knocks the target away. */
    private void tickFlip(LivingEntity entity, float time)
    {
        // Example: a hit at time 4 sets flipStart to 4, the kick is tried at time 11 (flipTime 7),
        // and the ability stops at time 16 (flipTime 12).
        float flipTime = time - flipStart;
        if (flipTime >= SECOND_KICK_TICK + 5) 
        {
            continuousComponent.stopContinuity(entity);
            return;
        }
        // f_19789_ is zeroed on every flip tick, on both sides, before the kick checks.
        entity.f_19789_ = 0.F;
        if (secondKickDone || flipTime < SECOND_KICK_TICK) 
            return;

        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;

        // Set before the target checks, so a missing, dead or out-of-reach target means no second
        // kick at all rather than a retry next tick.
        secondKickDone = true;
        LivingEntity target = kickTarget;
        if (target == null || !target.m_6084_() || target.m_20270_(entity) > KICK_REACH)
            return;
        if (!hurt(entity, target, KICK_DAMAGE)) 
            return;
        // Offset from user to target with y multiplied by 0; when its m_82556_ is at most 1.0E-4,
        // the flattened dashDirection is used instead, and the chosen vector is passed through
        // m_82541_.
        Vec3 out = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.D, 0.D, 1.D);
        Vec3 push = out.m_82556_() > 1.0E-4D ? out.m_82541_() : dashDirection.m_82542_(1.D, 0.D, 1.D).m_82541_();
        // The x and z are scaled by 4, and y is set to 0.8 whatever the offset.
        AbilityHelper.setDeltaMovement(target, push.f_82479_ * KNOCKBACK, KNOCKBACK_LIFT, push.f_82481_ * KNOCKBACK);
        target.f_19864_ = true;
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.CONCASSE_IFRIT.get(), entity, target.m_20185_(), target.m_20186_() + 1.D, target.m_20189_());
        level.m_5594_(null, target.m_20183_(), ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS, 1.F, 1.3F);
    }

    /**
     * Builds a fresh damage source with ability piercing, reports whether hurtTarget accepted the
     * hit, and breaks the target's guard only after a hit that landed.
     */
    private boolean hurt(LivingEntity entity, LivingEntity target, float damage)
    {
        AbilityDamageSource source = dealDamageComponent.getDamageSource(entity);
        IDamageSourceHandler.getHandler(source).addAbilityPiercing(1.F, this.getCore());
        // Set to 0 on the target before each hit.
        target.f_19802_ = 0;
        if (!dealDamageComponent.hurtTarget(entity, target, damage, source)) 
            return false;
        CerberusHelper.breakGuard(target);
        return true;
    }

    /**
     * Reached from either phase or from the cap; kickTarget is cleared so no entity is held
     * between uses.
     */
    private void onDashEnd(LivingEntity entity, IAbility ability)
    {
        animationComponent.stop(entity);
        kickTarget = null;
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }
    
}
