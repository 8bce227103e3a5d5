/*
 * Defines a sword style ability on DropHitAbility whose one area slash fires once per use: either
 * when the inherited continuous phase reaches UNLEASH_TICK or when onLanding is called, whichever
 * comes first. onLeapStart resets the unleashed flag and the hit tracker, sets the leap velocity
 * and starts the spin animation. onLeapTick and onLanding both call unleash, which sets the flag
 * so the other path does nothing. unleash applies damage, bleeding and guard break only on a
 * ServerLevel, and onLeapEnd stops the animation and starts the cooldown. The registered core adds
 * tooltips and a skill-tree node gated on training points and the swordsman style.
 */
package net.lanbetec.blitzutility.abilities.kappa;

import java.util.List;

import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.DropHitAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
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
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Amano Gawa — the user leaps and spins, then (mid-leap or on landing) unleashes a wide
 * spiraling sword slash that cuts everyone at or below them. Hits apply Bleeding
 * (120 ticks) and break the target's guard.
 *
 * Animation: yaw_spin.
 */
public class AmanoGawaAbility extends DropHitAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/amano_gawa.png");

    private static final float COOLDOWN = 200F;
    private static final float DAMAGE = 40F;
    /**
     * Used both for the AOE tooltip and for the real getTargetsInArea search, so changing it
     * changes the shown range and the actual reach together.
     */
    private static final float RADIUS = 6.5F;
    /**
     * Bleeding duration in ticks, applied at amplifier 0 only to targets that hurtTarget reports
     * as hurt.
     */
    private static final int BLEED_TICKS = 120;
    private static final int UNLEASH_TICK = 8;  // the slash fires this many ticks in (mid-leap)

    // leap tuning
    private static final int REACH_BELOW = 3;
    private static final double LEAP_UP = 1.4;
    private static final double LEAP_FORWARD = 0.4;

    public static final RegistryObject<AbilityCore<AmanoGawaAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("amano_gawa", "Amano Gawa", (abilityName, registryName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityName,
                        ImmutablePair.of(
                                "The user leaps into the air and unleashes a wide spiraling slash "
                                        + "beneath them that cuts everyone caught in it, leaving them "
                                        + "bleeding and breaking their guard.", null),
                        ImmutablePair.of("Requires a sword.", null));
                return new AbilityCore.Builder<AmanoGawaAbility>(abilityName, registryName, AbilityCategory.STYLE,
                        AmanoGawaAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RADIUS, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(AmanoGawaAbility::createNode)
                        .build("blitzutility");
            });

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Allows at most one slash between onLeapStart resets: whichever of the tick check and
     * onLanding runs first sets it, and the other then skips unleash.
     */
    private boolean unleashed;

    public AmanoGawaAbility(AbilityCore<AmanoGawaAbility> core) {
        super(core);
        this.setCancelable(false);

        this.addComponents(this.dealDamageComponent, this.rangeComponent, this.animationComponent);

        // The start, tick and end hooks go on the inherited continuousComponent, so that component
        // drives when the leap begins, ticks and ends.
        this.continuousComponent.addStartEvent(this::onLeapStart);
        this.continuousComponent.addTickEvent(this::onLeapTick);
        this.continuousComponent.addEndEvent(this::onLeapEnd);

        this.addCanUseCheck(AbilityUseConditions::requiresSword);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(0.0F, -1.0F));
        // This node can only be reached after YorikiriAbility's node for the same entity.
        node.addPrerequisites(YorikiriAbility.INSTANCE.get().getNode(entity));
        // Unlocking needs 7 weapon mastery, 5 accuracy and the swordsman style; the same 7 and 5
        // points are then subtracted before the ability is granted, so the cost equals the
        // threshold.
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(7.0F)
                        .and(TrainingPointsUnlockCondition.accuracy(5.0F))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(7.0F)
                        .andThen(SubtractPointsAction.accuracy(5.0F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    private void onLeapStart(LivingEntity entity, IAbility ability) {
        // Both resets must run before the tick hook; otherwise the previous use's flag would skip
        // this slash, and its recorded hits could stop the same targets from being hit again.
        this.unleashed = false;
        this.hitTrackerComponent.clearHits();

        Vec3 look = entity.m_20154_();
        // The two look components are scaled by LEAP_FORWARD and LEAP_UP is passed as the middle
        // component, so a look component of 1.0 becomes 0.4 while the lift stays 1.4.
        AbilityHelper.setDeltaMovement(entity,
                look.f_82479_ * LEAP_FORWARD, LEAP_UP, look.f_82481_ * LEAP_FORWARD);

        this.animationComponent.start(entity, ModAnimations.YAW_SPIN, 30);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 2F, 0.8F);
    }

    private void onLeapTick(LivingEntity entity, IAbility ability) {
        // With UNLEASH_TICK at 8, the slash fires on the first tick where getContinueTime reports
        // 8 or more, unless a landing has already set unleashed.
        if (!this.unleashed && this.continuousComponent.getContinueTime() >= UNLEASH_TICK) {
            this.unleash(entity);
        }
    }

    @Override
    public void onLanding(LivingEntity entity) {
        if (!this.unleashed) {
            this.unleash(entity);
        }
    }

    private void unleash(LivingEntity entity) {
        // The flag is set before the server check, so a client-side call also marks the slash as
        // done and neither path retries it.
        this.unleashed = true;

        // Everything below, including the durability loss, runs only on the server.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        // wear the sword by one point and swing the main arm
        entity.m_21205_().m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

        WyHelper.spawnParticleEffect(BlitzUtilityParticles.AMANO_GAWA_SPIRAL.get(), entity,
                entity.m_20185_(), entity.m_20186_() + 0.5D, entity.m_20189_());
        level.m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 2.5F, 0.7F);

        // The search is centred on the user's block position shifted by REACH_BELOW through
        // m_6625_, with RADIUS 6.5 around it; the user can still appear in the list, which the
        // next check handles.
        List<LivingEntity> targets = this.rangeComponent.getTargetsInArea(entity, entity.m_20183_().m_6625_(REACH_BELOW), RADIUS);
        for (LivingEntity target : targets) {
            if (target == entity) continue;
            // The test is strict, so a target exactly 1.0 above the user's height value is still
            // hit.
            if (target.m_20186_() > entity.m_20186_() + 1.0D) continue; // skip targets above the user

            // canHit goes through the inherited hit tracker, which onLeapStart clears.
            if (this.hitTrackerComponent.canHit(target)) {
                // Bleeding, the guard break and the particles all depend on hurtTarget returning
                // true; a false return skips them for that target.
                if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                    target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TICKS, 0));
                    CerberusHelper.breakGuard(target);
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                            target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_());
                }
            }
        }
    }

    private void onLeapEnd(LivingEntity entity, IAbility ability) {
        // The cooldown starts when the continuous phase ends, not when the slash fires.
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
