/*
 * Implements a grab-and-slam style ability: on use it breaks guard in a line ahead, grabs the
 * nearest target within range and starts a timed hold. Each server tick of the hold pins both
 * entities with short effects and pulls the target to a point in front of the user at head height.
 * When the hold ends, the target is slammed only if the hold ran its full length and the grab is
 * still valid; the grab is always released and the cooldown started. The Mera bonus checks in
 * RyusokenHelper add extra damage, burning and flames.
 */
package net.lanbetec.blitzutility.abilities.ryusoken;

import net.lanbetec.blitzutility.abilities.GuardBreakHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.ryusoken.RyuNoIbukiCrackParticleEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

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
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;

public class RyuNoKagizumeAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ryu_no_kagizume.png");
    private static final float COOLDOWN = 500F;
    private static final float HOLD_TIME = 40F;
    private static final float DAMAGE = 40F;
    private static final float GRAB_RANGE = 3F;
    /**
     * Used both for the held position and for the slam point, so the target lands directly below
     * where it was held.
     */
    private static final double HOLD_DISTANCE = 1.6D;
    private static final int DIZZY_TICKS = 20;
    private static final int FRAGILE_TICKS = 100;

    /**
     * Builds the core with its description, its damage, hold and cooldown tooltips, and the
     * skill-tree node factory.
     */
    public static final RegistryObject<AbilityCore<RyuNoKagizumeAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "ryu_no_kagizume", "Ryu no Kagizume",
            (id, name) -> {
                var morph = AbilityHelper.registerDescriptionText("blitzutility", id,
                        Pair.of("The user seizes the target by the head with a dragon's claw, holds them up at arm's length, then slams them into the ground. " +
                                "Ignores armor and breaks the target's guard.", null),
                        Pair.of("Requires an empty hand.", null));

                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, RyuNoKagizumeAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(morph)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(RyuNoKagizumeAbility::createNode)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

    private final GrabEntityComponent grabComponent = new GrabEntityComponent(this, true, false, 0.0F);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    public RyuNoKagizumeAbility(AbilityCore<RyuNoKagizumeAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.grabComponent, this.dealDamageComponent,
                this.animationComponent, this.poolComponent);

        // Use is refused unless the user's hand is empty.
        this.addCanUseCheck(AbilityUseConditions::requiresEmptyHand);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Unlocking needs 10 martial arts training points and the Brawler style; the same 10
        // points are then subtracted before the ability is unlocked.
        var node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(2F, 4F));

        node.setUnlockRule(
                TrainingPointsUnlockCondition.martialArts(10F)
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())),
                SubtractPointsAction.martialArts(10F).andThen(UnlockAbilityAction.unlock(INSTANCE)));

        return node;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Skips the call while a hold is already running, so a second use cannot restart the hold.
        // Grabbing and damage happen only on the server.
        if (this.continuousComponent.isContinuous() || entity.m_9236_().f_46443_) {
            return;
        }

        // The guard is broken along the reach line before the grab attempt, so it happens even
        // when nothing is grabbed.
        GuardBreakHelper.breakGuardInLine(entity, GRAB_RANGE, 0.6F);

        // The hold starts only when a grab succeeds, so a missed grab starts neither the hold nor
        // the cooldown set in onEnd.
        if (this.grabComponent.grabNearest(entity, GRAB_RANGE, 0.6F)) {
            this.continuousComponent.startContinuity(entity, HOLD_TIME);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // The animation lasts 45 ticks (40 + 5), outliving the hold; onEnd stops it explicitly.
        this.animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM, (int) HOLD_TIME + 5);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.5F, 0.6F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // Ends the hold early when the target is gone or the grab can no longer continue; the
        // continue time then stays short of the threshold checked in onEnd, so no slam follows.
        if (target == null || !this.grabComponent.canContinueGrab(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // These 2-tick effects are reapplied every tick, so they lapse almost as soon as the hold
        // stops.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1, false, false));
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3, false, false));

        // A zero pitch gives a horizontal unit vector from the user's yaw only, so looking up or
        // down does not move the hold point.
        Vec3 look = Vec3.m_82498_(0.0F, entity.m_146908_());
        double handY = entity.m_20186_() + entity.m_20192_() + 0.2D;
        // The target's eye is placed 0.2 above the user's eye, 1.6 blocks ahead. Example: user at
        // (10, 64, 10) facing +Z with eye height 1.62 gives hand height 65.82; a target with eye
        // height 1.62 is held at (10, 64.2, 11.6).
        Vec3 holdPos = new Vec3(entity.m_20185_() + look.f_82479_ * HOLD_DISTANCE, handY - target.m_20192_(), entity.m_20189_() + look.f_82481_ * HOLD_DISTANCE);
        // Setting the full offset as motion each tick moves the target to the hold point rather
        // than teleporting it.
        Vec3 delta = holdPos.m_82546_(target.m_20182_());

        AbilityHelper.setDeltaMovement(target, delta, true);
        // Clearing fall distance while held keeps the hang in the air from adding fall damage on
        // landing.
        target.f_19789_ = 0.0F;

        // Mera custom: grip flames every third tick
        if (RyusokenHelper.hasMeraBonus(entity) && entity.f_19797_ % 3 == 0) {
            RyusokenHelper.spawnMeraFlames(entity, target);
        }
    }

    /**
     * The animation is stopped before the client-side return so it ends on both sides.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);

        if (entity.m_9236_().f_46443_) {
            return;
        }

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // The hold counts as complete from 39 ticks on; a hold stopped at, say, tick 20 releases
        // the target without a slam but still starts the cooldown.
        boolean held = this.continuousComponent.getContinueTime() >= HOLD_TIME - 1F;

        if (target != null && held && this.grabComponent.canContinueGrab(entity)) {
            this.slam(entity, target);
        }

        this.grabComponent.release(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private void slam(LivingEntity entity, LivingEntity target) {
        // Recomputes the same forward point as the hold position, but at the user's foot height.
        Vec3 look = Vec3.m_82498_(0.0F, entity.m_146908_());
        Vec3 groundPos = new Vec3(entity.m_20185_() + look.f_82479_ * HOLD_DISTANCE, entity.m_20186_(), entity.m_20189_() + look.f_82481_ * HOLD_DISTANCE);

        // The target is moved to the ground point instantly and then given downward motion, so it
        // hits the ground at once instead of falling from the hold height.
        target.m_6021_(groundPos.f_82479_, groundPos.f_82480_, groundPos.f_82481_);
        AbilityHelper.setDeltaMovement(target, 0.0D, -0.5D, 0.0D);

        RyusokenHelper.breakGuard(target);

        boolean meraBonus = RyusokenHelper.hasMeraBonus(entity);
        // Damage is 40, or 45 with the Mera bonus.
        float damage = DAMAGE + (meraBonus ? RyusokenHelper.MERA_BONUS_DAMAGE : 0F);
        // Clearing the hurt-invulnerability timer lets this hit land even if the target was
        // damaged just before.
        target.f_19802_ = 0;

        // The source is made fully piercing, so armor does not reduce the hit; dizzy and fragile
        // follow only if the hit lands.
        if (this.dealDamageComponent.hurtTarget(entity, target, damage,
                RyusokenHelper.fullPiercing(this.dealDamageComponent.getDamageSource(entity), this))) {
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
            target.m_7292_(new MobEffectInstance(ModEffects.FRAGILE.get(), FRAGILE_TICKS, 0));

            // Mera custom: burns for a full 5 seconds.
            if (meraBonus) {
                target.m_20254_(RyusokenHelper.MERA_BURN_SECONDS);
            }
        }

        // The crack effect and the sound play whether or not the damage landed.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.RYU_NO_IBUKI_CRACK.get(), entity,
                groundPos.f_82479_, groundPos.f_82480_, groundPos.f_82481_, new RyuNoIbukiCrackParticleEffect.Details(60F));

        if (meraBonus) {
            RyusokenHelper.spawnMeraFlames(entity, target);
        }

        entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 0.8F);
    }
}
