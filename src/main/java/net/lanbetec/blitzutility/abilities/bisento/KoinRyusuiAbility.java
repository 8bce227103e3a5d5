/*
 * Runs a two-phase pole-arm ability. A use starts a charge, and the charge's start, tick and end
 * callbacks drive the animation, particles and sound, then a forward teleport that damages each
 * living entity found along the dash line. A second use while still charging sets fakeOut and
 * stops the charge, so the end callback only starts the cooldown. The imbued flag is taken once
 * per charge in onUse and is later read to raise the dash range to 60 and per-hit damage to 40.
 * The hit tracker is cleared at each charge start, so hits recorded in one dash do not carry into
 * the next.
 */
package net.lanbetec.blitzutility.abilities.bisento;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSpinParticleEffect;
import net.lanbetec.blitzutility.particles.effects.bisento.BisentoSweepParticleEffect;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.TeleportComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * <b>Koin Ryusui</b> — charges a pole-arm spin behind the user, then
 * dashes forward and strikes every target along the line. Using the
 * ability again mid-charge cancels the dash.
 */
public class KoinRyusuiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/koin_ryusui.png");

    /**
     * Passed to every startCooldown call in onChargeEnd, so cancelled, failed and completed dashes
     * all cost the same 280.
     */
    public static final float      COOLDOWN      = 280F;
    /** Charge window in ticks. */
    public static final float CHARGE_TIME = 10F;
    /** Per-hit damage; 40 when imbued. */
    public static final float DAMAGE  = 25F;
    /**
     * Handed to BisentoStyleHelper.hurt for every target, together with the damage value chosen
     * from the imbued flag.
     */
    public static final float PIERCING = 1F;
    /** Dash distance; doubled when imbued. */
    private static final float DASH_DISTANCE = 30F;
    public static final float NON_STYLE_WEAPON_POINTS = 3F;

    /**
     * The tooltip lines are built from DAMAGE, CHARGE_TIME, COOLDOWN and DASH_DISTANCE, so they
     * show the base 25 damage and 30 range rather than the imbued 40 and 60 chosen in onChargeEnd.
     */
    public static final RegistryObject<AbilityCore<KoinRyusuiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("koin_ryusui", "Koin Ryusui",
            (abilityId, registryName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                                ImmutablePair.of("The user whirls their pole-arm in a circle behind them, then rushes forward in a single flowing strike that cuts clean through anyone in the way.", null),
                                ImmutablePair.of("Ignores armor. Free for Bisento Style users to learn from the skill tree. Requires a spear or pole-arm.", null));
                return new AbilityCore.Builder<KoinRyusuiAbility>(abilityId, registryName, AbilityCategory.STYLE, KoinRyusuiAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(DASH_DISTANCE, RangeComponent.RangeType.LINE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(KoinRyusuiAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * The charge life cycle runs the visuals and the dash through these three callbacks, while
     * onUse only starts or stops the charge.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final TeleportComponent teleportComponent = new TeleportComponent(this);

    /** Set when the ability is used again mid-charge; the charge then
     *  ends with only the cooldown and no dash. */
    private boolean fakeOut;
    /** Whether an imbue was taken at charge start — see BisentoStyleHelper.takeImbue. */
    private boolean imbued;

    public KoinRyusuiAbility(AbilityCore<KoinRyusuiAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent, this.dealDamageComponent, this.rangeComponent,
                this.animationComponent, this.hitTrackerComponent, this.teleportComponent);
        // Stop the dash on the first hit and keep it from gaining height.
        this.teleportComponent.setStopIfHit(true);
        this.teleportComponent.setBlockYGain(true);
        // Both checks are registered, so using the ability requires passing requiresSpear and
        // canUseMomentumAbilities.
        this.addCanUseCheck(BisentoStyleHelper::requiresSpear);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // NON_STYLE_WEAPON_POINTS (3) fills the first slot of the second Points group, while every
        // slot of the first group is zero.
        return BisentoStyleHelper.node(entity, INSTANCE, -9F, -15F,
                BisentoStyleHelper.Points.of(0, 0, 0),
                BisentoStyleHelper.Points.of(NON_STYLE_WEAPON_POINTS, 0, 0));
    }

    /**
     * Acts as a toggle on isCharging: the first use begins a charge and the next use during that
     * charge cancels it.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!chargeComponent.isCharging()) {
                // fakeOut is cleared so that a cancel from an earlier charge cannot suppress this
                // dash. The imbue is taken here, once per charge, even if the charge is later
                // cancelled.
                this.fakeOut = false;
                this.imbued = BisentoStyleHelper.takeImbue(entity);
                chargeComponent.startCharging(entity, CHARGE_TIME);
            } else {
                // Used again mid-charge: cancel the dash.
                this.fakeOut = true;
                // The flag is set before stopCharging so that onChargeEnd already sees it when the
                // charge ends, and skips the dash.
                chargeComponent.stopCharging(entity);
            }
        } catch (Exception e) {
            // Any exception from starting or stopping the charge is logged and swallowed, leaving
            // fakeOut and imbued as far as they had been set.
            BlitzUtilityModMain.LOGGER.error("Koin Ryusui failed", e);
        }
    }

    /** Charge start: reset hits, start the charge animation and sound. */
    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // Cleared before the f_46443_ check, so it runs whatever that flag holds, while the
        // animation and sound below run only when it is false.
        this.hitTrackerComponent.clearHits();
        if (entity.m_9236_().f_46443_) return;
        this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_KOIN_CHARGE);
        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                SoundEvents.f_12517_, SoundSource.PLAYERS, 0.9F, 1.4F);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // The MOVEMENT_BLOCKED instance lasts 5 ticks at amplifier 1 and is applied again on each
        // charge tick, before the f_46443_ check, so it keeps being renewed until the charge ends.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
        if (entity.m_9236_().f_46443_) return;
        // Visual cue: keep the bisento's spin trail going behind the user.
        int t = (int) this.chargeComponent.getChargeTime();
        // The spin particle spawns on even values of t, offset by behind at 1.1 above the entity,
        // and its third detail grows with t; for example, t = 4 gives 2.4.
        if (t % 2 == 0) {
            Vec3 behind = Vec3.m_82498_(0F, entity.m_146908_()).m_82490_(-0.9);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_SPIN.get(), entity,
                    entity.m_20185_() + behind.f_82479_, entity.m_20186_() + 1.1, entity.m_20189_() + behind.f_82481_,
                    new BisentoSpinParticleEffect.Details(entity.m_146908_(), 1.3F, t * 0.6F));
        }
        // Plays when t is a multiple of 3, with a pitch of 1.2 + 0.05 t, so t = 6 plays at 1.5.
        if (t % 3 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(),
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7F, 1.2F + t * 0.05F);
        }
    }

    /** Charge end — cancelled charges only cool down; otherwise dash
     *  forward and hit every target along the line. */
    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) return;
        // The charge animation is stopped on every path that gets past the f_46443_ check,
        // including a cancel, because it runs before the fakeOut branch.
        this.animationComponent.stop(entity);
        if (this.fakeOut) {
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
            return;
        }
        try {
            Vec3 before = entity.m_20182_();
            // 60 when imbued and 30 otherwise; the same value is passed as both range arguments to
            // calculateDestination.
            float realisticRange = this.imbued ? 60F : DASH_DISTANCE;
            this.teleportComponent.calculateDestination(entity, realisticRange, realisticRange);
            // Targets are collected before teleport runs, so the line query sees the entity at its
            // starting position. It uses the distance calculateDestination produced and a width
            // taken from the ENTITY_REACH attribute.
            List<LivingEntity> natural = this.rangeComponent.getTargetsInLine(entity,
                    this.teleportComponent.getTeleportDistance(),
                    (float) entity.m_21133_(ForgeMod.ENTITY_REACH.get()));
            // No target is required; a failed teleport still costs the cooldown.
            if (!this.teleportComponent.teleport(entity)) {
                this.cooldownComponent.startCooldown(entity, COOLDOWN);
                return;
            }
            this.animationComponent.start(entity, BlitzUtilityAnimations.BISENTO_KOIN_DASH, 8);
            ServerLevel level = (ServerLevel) entity.m_9236_();
            for (LivingEntity target : natural) {
                // The user can fall inside its own line query, so it is skipped; canHit then
                // filters out targets the tracker rejects. Particles and sound play only when hurt
                // returns true.
                if (target == entity) continue;
                if (!this.hitTrackerComponent.canHit(target)) continue;
                if (BisentoStyleHelper.hurt(this, this.dealDamageComponent, entity, target,
                        this.imbued ? 40F : DAMAGE, PIERCING)) {
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                            target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_());
                    level.m_5594_(null, target.m_20183_(),
                            SoundEvents.f_12313_, SoundSource.PLAYERS, 1F, 0.8F);
                }
            }
            // Particle trail along the dash path.
            Vec3 after = entity.m_20182_();
            Vec3 delta = after.m_82546_(before);
            // trail counts segments along the path. A delta.m_82553_() of 30 gives 15, so the loop
            // spawns 16 points at fractions 0, 1/15 through 1. A value of 3 gives (int) 1.5 = 1,
            // which the floor raises to 2; that floor also keeps the division by trail away from
            // zero.
            int trail = Math.max(2, (int) (delta.m_82553_() / 2.0));
            for (int i = 0; i <= trail; i++) {
                Vec3 p = before.m_82549_(delta.m_82490_(i / (double) trail));
                WyHelper.spawnParticles(ParticleTypes.f_123796_, level, p.f_82479_, p.f_82480_ + 1.0, p.f_82481_);
                WyHelper.spawnParticles(ParticleTypes.f_123797_, level, p.f_82479_, p.f_82480_ + 1.2, p.f_82481_);
            }
            // Uses the same m_146908_ value as the spin trail plus 180, turning the sweep half a
            // turn from it.
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BISENTO_SWEEP.get(), entity,
                    entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                    new BisentoSweepParticleEffect.Details(
                            entity.m_146908_() + 180F, 2.0F, 120.0F));
            // Burst at the landing point; larger when imbued.
            BisentoStyleHelper.guraVisuals(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    this.imbued ? 4.0F : 2.0F);
            // Reached only after a successful teleport, so cancelled and failed dashes never call
            // wearSpear.
            BisentoStyleHelper.wearSpear(entity);
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            level.m_5594_(null, entity.m_20183_(),
                    ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
            level.m_5594_(null, entity.m_20183_(),
                    SoundEvents.f_12520_, SoundSource.PLAYERS, 1.2F, 0.7F);
        } catch (Exception e) {
            // A failure anywhere in the dash is logged, and execution falls through to the line
            // below, so the cooldown still starts.
            BlitzUtilityModMain.LOGGER.error("Koin Ryusui dash failed", e);
        }
        // Reached after a completed dash or a caught exception; the cancel and failed-teleport
        // paths start the same cooldown themselves and return earlier.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
