/*
 * Runs a two-phase dash attack: using the ability starts a charge, the charge's end event starts a
 * timed continuous dash, and the dash's end event sets off a blast and starts the cooldown. Each
 * phase runs from its component's start, tick and end callbacks, so onUse only begins the charge
 * and the components carry the rest. The dash tick steers toward the nearest enemy, hurts the
 * first one it can, records that enemy's position in impact, and stops the dash. onDashEnd reads
 * impact to decide whether to explode and then clears it. The form requirement is checked on use,
 * as a continue check, and again when the charge ends.
 */
package net.lanbetec.blitzutility.abilities.inucerberus;

import java.util.Comparator;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

/**
 * Inucerberus - Inferno Blitz.
 *
 * Charge up wreathed in hellfire, then dash forward, homing to the nearest
 * enemy along the way. On hit, detonate a fiery explosion where the target
 * stood and leave them burning in hell flames.
 */
public class InfernoBlitzAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility",
            "textures/abilities/inferno_blitz.png");

    /**
     * 20 * 60 = 1200 for a full dash; onChargeEnd uses a quarter of it, 300, when the form check
     * fails after charging.
     */
    private static final float COOLDOWN = 20.0F * 60F;
    /**
     * Length passed to startCharging, and also the divisor that raises the charge sound's pitch in
     * onChargeTick.
     */
    private static final float CHARGE_TIME = 20F;
    private static final float DASH_TIME = 15F;
    private static final float DAMAGE = 50f;
    /**
     * Length of the dash velocity: the unit direction built in onDashTick is scaled by this every
     * tick.
     */
    private static final double SPEED = 2.2;
    /**
     * Base contact radius; onDashTick adds half the user's width, so a user 0.6 wide hits anything
     * within 2.8.
     */
    private static final double HIT_RADIUS = 2.5;
    /**
     * Homing radius, wider than the contact radius, so the dash bends toward a target before it
     * comes close enough to hit it.
     */
    private static final double SEEK_RADIUS = 6.0;
    private static final float EXPLOSION_SIZE = 14f;
    private static final int HELL_FLAME_TICKS = 20 * 3;
    private static final int FIRE_SECONDS = 5;

    public static final RegistryObject<AbilityCore<InfernoBlitzAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("inferno_blitz", "Inferno Blitz",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, InfernoBlitzAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("The user wreathes themselves in hellfire, then blitzes forward. Slamming into an enemy sets off a fiery explosion that leaves them burning in hell flames.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.CERBERUS_WALK, BlitzUtilityMorphs.CERBERUS_HEAVY))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            ChargeComponent.getTooltip(CHARGE_TIME),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceType(SourceType.PHYSICAL)
                    .setSourceElement(SourceElement.FIRE)
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .build("blitzutility"));

    /**
     * Charge phase; its end callback is the only place the dash is started.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    /**
     * Dash phase; its tick handles movement and hits, and its end handles the explosion and the
     * cooldown.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onDashStart)
            .addTickEvent(this::onDashTick)
            .addEndEvent(this::onDashEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Records the entities this dash has already hit; onDashStart clears it so each dash starts
     * fresh.
     */
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    /**
     * Mid-height position of the entity struck during this dash, or null if nothing was hit;
     * written in onDashTick, then read and reset in onDashEnd.
     */
    private Vec3 impact;

    public InfernoBlitzAbility(AbilityCore<InfernoBlitzAbility> core) {
        super(core);
        this.addComponents(this.chargeComponent,
                this.continuousComponent,
                this.dealDamageComponent,
                this.hitTrackerComponent,
                this.explosionComponent);
        // Either Cerberus form is accepted; the same check is added as a continue check, so
        // leaving both forms during use fails it.
        this.addCanUseCheck(CerberusHelper::requiresEitherPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addContinueUseCheck(CerberusHelper::requiresEitherPoint);
        this.addUseEvent(this::onUse);
    }

    /**
     * A press while charging or dashing is ignored, so a second press cannot restart the charge;
     * errors are logged instead of being thrown.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (this.chargeComponent.isCharging() || this.continuousComponent.isContinuous())
                return;

            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Inferno Blitz failed to start", e);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.5f, 0.6f);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12619_, SoundSource.PLAYERS, 2.0f, 0.6f);
        }
    }

    /**
     * The particle calls below need a ServerLevel, so the whole tick is skipped without one.
     */
    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
            return;

        // effect + fire particles while charging
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 3, false, false));

        // Every tick sends 6 particles around mid-body, spread in proportion to the user's width
        // and height, so larger bodies get a wider cloud.
        serverLevel.m_8767_(ParticleTypes.f_123744_,
                entity.m_20185_(),
                entity.m_20186_() + entity.m_20206_() * 0.5,
                entity.m_20189_(),
                6,
                entity.m_20205_() * 0.6, entity.m_20206_() * 0.4, entity.m_20205_() * 0.6,
                0.02);
        // The charge time is truncated to int, so this branch runs at 0, 5, 10 and 15 and at any
        // fraction just above them. The pitch is 0.5 + time / 20, for example 0.75 at 5 and 1.25
        // at 15.
        if ((int) this.chargeComponent.getChargeTime() % 5 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123745_,
                    entity.m_20185_(),
                    entity.m_20186_() + 0.1,
                    entity.m_20189_(),
                    10,
                    entity.m_20205_() * 0.6, 0.05, entity.m_20205_() * 0.6,
                    0.05);
            serverLevel.m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 0.8f, 0.5f + this.chargeComponent.getChargeTime() / CHARGE_TIME);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_)
            return;

        try {
            // The form is checked again because it may have changed during the charge; on failure
            // there is no dash and only the quarter cooldown applies.
            if (CerberusHelper.requiresEitherPoint(entity, this).isFail()) {
                this.cooldownComponent.startCooldown(entity, COOLDOWN / 4);
                return;
            }

            // From here the continuous component calls onDashStart, then onDashTick on each tick,
            // then onDashEnd.
            this.continuousComponent.startContinuity(entity, DASH_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Inferno Blitz failed to dash", e);
        }
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        // Resetting hits and impact here stops one dash's target or blast from carrying into the
        // next dash.
        this.hitTrackerComponent.clearHits();
        this.impact = null;
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 2.0f, 1.4f);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 2.0f, 0.8f);
    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // reset fall distance while dashing
        entity.f_19789_ = 0;

        // All the work below needs a ServerLevel and a living user; the fall-distance reset above
        // still runs in either case.
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel) || !entity.m_6084_())
            return;

        // Mid-body point of the user, used as the origin for seeking, for hit checks and for the
        // trail particles.
        Vec3 body = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_());

        // seek the nearest enemy within range, otherwise keep charging forward in the aim direction
        LivingEntity nearby = WyHelper.getNearbyLiving(body, serverLevel, SEEK_RADIUS, ModEntityPredicates.getEnemyFactions(entity)).stream()
                .filter(e -> e != entity && e.m_6084_())
                .min(Comparator.comparingDouble(e -> e.m_20238_(body)))
                .orElse(null);

        // Adds the look vector to the unit vector toward the target's mid-height and renormalizes,
        // so both count equally: a target straight to the side turns the dash by about 45 degrees.
        Vec3 direction = entity.m_20154_();
        if (nearby != null) {
            Vec3 steer = nearby.m_20182_().m_82520_(0.0, nearby.m_20206_() * 0.5, 0.0).m_82546_(body).m_82541_();
            direction = direction.m_82549_(steer).m_82541_();
        }
        // The velocity is overwritten every tick, so the dash keeps speed 2.2 whatever momentum
        // the user had before.
        AbilityHelper.setDeltaMovement(entity, direction.m_82490_(SPEED));

        // flame trail
        serverLevel.m_8767_(ParticleTypes.f_123744_,
                body.f_82479_, body.f_82480_, body.f_82481_,
                12,
                entity.m_20205_() * 0.5, entity.m_20206_() * 0.4, entity.m_20205_() * 0.5,
                0.05);
        serverLevel.m_8767_(ParticleTypes.f_123755_,
                body.f_82479_, body.f_82480_, body.f_82481_,
                3,
                entity.m_20205_() * 0.4, entity.m_20206_() * 0.3, entity.m_20205_() * 0.4,
                0.02);

        double size = HIT_RADIUS + entity.m_20205_() * 0.5;
        List<LivingEntity> hurtEntities = WyHelper.getNearbyLiving(body, serverLevel, size, ModEntityPredicates.getEnemyFactions(entity));
        // Only the first enemy that passes the hit tracker and takes damage ends the dash;
        // entities whose hurt call returns false are skipped and the scan goes on.
        for (LivingEntity target : hurtEntities) {
            if (target == entity || !this.hitTrackerComponent.canHit(target))
                continue;
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                target.m_20254_(FIRE_SECONDS);
                CerberusHelper.applyHellFlame(target, HELL_FLAME_TICKS);
                // Impact is set before stopContinuity, so it is already in place when the end
                // callback reads it.
                this.impact = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
                this.continuousComponent.stopContinuity(entity);
                // Returning at once keeps the wall check below from stopping continuity a second
                // time.
                return;
            }
        }

        // bump the wall, dash ends early
        if (entity.f_19862_)
            this.continuousComponent.stopContinuity(entity);
    }

    private void onDashEnd(LivingEntity entity, IAbility ability) {
        entity.f_19789_ = 0;
        if (!entity.m_9236_().f_46443_) {
            try {
                if (this.impact != null) {
                    Vec3 pos = this.impact;

                    // The blast deals no entity damage, no owner damage and no static damage, so
                    // all the damage comes from the hit in onDashTick; the blast adds fire
                    // afterward, sound, and custom smoke particles.
                    AbilityExplosion explosion = this.explosionComponent.createExplosion(entity, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
                    explosion.setStaticDamage(0);
                    explosion.setDamageEntities(false);
                    explosion.setDamageOwner(false);
                    explosion.setFireAfterExplosion(true);
                    explosion.setExplosionSound(true);
                    explosion.setSmokeParticles(BlitzUtilityParticles.SHORYU_EXPLOSION.get());
                    explosion.m_46061_();
                }

                // Cuts the remaining velocity to 20%, so a dash moving at 2.2 drops to 0.44
                // instead of carrying the user onward.
                AbilityHelper.setDeltaMovement(entity, entity.m_20184_().m_82490_(0.2));
            } catch (Exception e) {
                BlitzUtilityModMain.LOGGER.error("Inferno Blitz explosion failed", e);
            }

            // This sits outside the try, so the full 1200 cooldown starts even if the explosion
            // code threw.
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
        // Cleared on both branches, so an old impact cannot trigger a blast at the end of a later
        // dash.
        this.impact = null;
    }
}
