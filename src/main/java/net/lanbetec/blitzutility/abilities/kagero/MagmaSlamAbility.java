/*
 * Gives the user a launch-then-dive ground slam that ends in a spreading lava ring and a damaging
 * pool. Using the ability starts a continuous hold of HOLD_TIME ticks; onStart launches the user
 * upward, onTick first switches to a forced dive after RISE_TIME and then, once landed, hands each
 * tick to tickPool, and onEnd clears state and starts the cooldown. The fields landed, diving,
 * area and ringRadius carry the phase between these callbacks, so onStart must reset them before
 * each use. Landing comes either from reaching the floor in onTick or from tagged damage caught by
 * onDamageTaken.
 */
package net.lanbetec.blitzutility.abilities.kagero;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.handlers.TemporaryLavaHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class MagmaSlamAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/magma_slam.png");
    /**
     * Durations are in ticks at 20 per second, so this is 400 ticks, HOLD_TIME is 100 and
     * RISE_TIME is 10.
     */
    private static final float COOLDOWN = 20f * 20f;
    private static final float HOLD_TIME = 5f * 20f;
    private static final float LAND_DAMAGE = 40f;
    private static final float POOL_DAMAGE = 10f;
    private static final double HORIZONTAL_RANGE = 10;
    private static final double VERTICAL_RANGE = 2;
    private static final float RISE_TIME = .5f * 20f;
    /**
     * Landing is refused for the first 3 ticks, because the user is usually still on the ground
     * when the launch velocity is applied.
     */
    private static final float MIN_LAND_TIME = 3f;
    private static final double LAUNCH_SPEED = 3;
    private static final double LAUNCH_FORWARD = 1;
    private static final double DIVE_FORWARD = 2.75;
    private static final double DIVE_SPEED = -7;
    private static final int FIRE_SECONDS = 3;
    /**
     * Both intervals are tested against the continue time with a modulo, so the pool hurts targets
     * every 10 ticks and shows particles every 4.
     */
    private static final int POOL_INTERVAL = 10;
    private static final int POOL_VISUAL_INTERVAL = 4;
    private static final float IMPACT_SIZE = 4f;
    /**
     * Rings grow from LAVA_START_RADIUS to LAVA_RADIUS inclusive, giving rings of radius 3, 4 and
     * 5, while cells with x²+z² up to 6.25 are never filled.
     */
    private static final int LAVA_RADIUS = 5;
    private static final int LAVA_START_RADIUS = 3;
    private static final double LAVA_SAFE_RADIUS = 2.5;
    private static final int RING_INTERVAL = 2;

    /**
     * The tooltip lines reuse the same constants the ability runs on, so changing a constant also
     * changes what players are shown.
     */
    public static final RegistryObject<AbilityCore<MagmaSlamAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("magma_slam", "Magma Slam",
            (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The suit's magma core rockets the user into the sky before they crash down fists first like an erupting volcano, " +
                                "burning everyone nearby and leaving a spreading ring of lava and a pool of magma that scorches anyone who stays in it.", null),
                        ImmutablePair.of("Requires the Anti-Admiral Suit.", null));

                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.EQUIPMENT, MagmaSlamAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(LAND_DAMAGE, POOL_DAMAGE),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip((float) HORIZONTAL_RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceType(SourceType.PHYSICAL)
                        .setSourceElement(SourceElement.MAGMA)
                        .setUnlockCheck(KageroHelper::canUnlock)
                        .build("blitzutility");
            });

    /**
     * The hold drives the whole ability: its start, tick and end events are the three phases of
     * the slam.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart).addTickEvent(this::onTick).addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Hooking damage taken lets tagged damage trigger the landing and be cancelled while the hold
     * runs.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this).addOnHurtEvent(this::onDamageTaken);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    /**
     * landed selects the pool phase in onTick, and diving makes the dive animation and sound start
     * only once per use.
     */
    private boolean landed;
    private boolean diving;
    /**
     * area is the fixed landing point used for the pool, rings and targeting; it stays null until
     * landing, and ringRadius is the next ring to place.
     */
    private Vec3 area;
    private int ringRadius;

    public MagmaSlamAbility(AbilityCore<MagmaSlamAbility> core) {
        super(core);
        addComponents(continuousComponent, dealDamageComponent, damageTakenComponent,
                explosionComponent, animationComponent, rangeComponent);
        // Both checks must pass before onUse runs, so the suit requirement and momentum conditions
        // gate every use.
        addCanUseCheck(KageroHelper::requiresSuit);
        addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        addUseEvent(this::onUse);
    }

    /**
     * A use while the hold is already running does nothing, and a failure to start is logged
     * rather than thrown to the caller.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!continuousComponent.isContinuous())
                continuousComponent.startContinuity(entity, HOLD_TIME);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Magma Slam failed to start", e);
        }
    }

    /**
     * Resets the per-use state first, since landed is not cleared by onEnd and would otherwise
     * skip straight to the pool phase.
     */
    private void onStart(LivingEntity entity, IAbility ability) {
        landed = false;
        diving = false;
        area = null;
        entity.f_19789_ = 0;

        // When entity.m_9236_().f_46443_ is true only the reset above happens; the launch,
        // animation, sounds and particles below run only when it is false.
        if (entity.m_9236_().f_46443_)
            return;

        Vec3 look = entity.m_20154_();
        // Velocity is the look direction's horizontal parts times 1 plus a fixed 3 upward, so
        // looking straight up gives almost no horizontal drift.
        AbilityHelper.setDeltaMovement(entity, look.f_82479_ * LAUNCH_FORWARD, LAUNCH_SPEED, look.f_82481_ * LAUNCH_FORWARD);
        animationComponent.start(entity, BlitzUtilityAnimations.MAGMA_SLAM_RISE);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MAGU_SFX.get(), SoundSource.PLAYERS, 1.5F, .8F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.5F, .5F);
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.MAGMA_SLAM_IMPACT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // entity.f_19789_ is zeroed on every tick of the hold, matching onStart, land and onEnd.
        entity.f_19789_ = 0;

        if (entity.m_9236_().f_46443_)
            return;

        float time = continuousComponent.getContinueTime();

        if (landed) {
            // After landing, only the pool logic runs for the rest of the hold.
            tickPool(entity, (int) time);
            return;
        }

        // Fist particles are spawned on every other tick, judged by the parity of entity.f_19797_.
        if (entity.f_19797_ % 2 == 0) {
            Vec3 left = KageroHelper.fist(entity, false);
            Vec3 right = KageroHelper.fist(entity, true);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MAGMA_FIST.get(), entity, left.f_82479_, left.f_82480_, left.f_82481_);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MAGMA_FIST.get(), entity, right.f_82479_, right.f_82480_, right.f_82481_);
        }

        // Landing needs the minimum time and either ground contact or less than one block to the
        // floor, so a fast dive lands just before touching down.
        if (time >= MIN_LAND_TIME && (entity.m_20096_() || AbilityHelper.getDifferenceToFloor(entity) < 1)) {
            land(entity);
            return;
        }

        // From tick 11 on, the dive velocity of 2.75 times the look direction and 7 downward is
        // reapplied each tick, so the fall cannot be steered out of.
        if (time > RISE_TIME) {
            if (!diving) {
                diving = true;
                animationComponent.stop(entity);
                animationComponent.start(entity, BlitzUtilityAnimations.MAGMA_SLAM_DIVE);
                entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 2F, .5F);
            }
            Vec3 look = entity.m_20154_();
            AbilityHelper.setDeltaMovement(entity, look.f_82479_ * DIVE_FORWARD, DIVE_SPEED, look.f_82481_ * DIVE_FORWARD);
        }
    }

    private void land(LivingEntity entity) {
        // Setting landed before anything else means later ticks and tagged damage will not land a
        // second time, even if the rest of this method throws.
        landed = true;
        area = entity.m_20182_();
        ringRadius = LAVA_START_RADIUS;
        entity.f_19789_ = 0;

        try {
            Vec3 pos = area;
            // The explosion only provides sound and visuals: entity damage, block breaking and
            // knockback are all turned off, and the hits come from the loop below.
            ExplosionComponent.createExplosion(this, comp -> {
                AbilityExplosion explosion = comp.createExplosion(entity, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, IMPACT_SIZE);
                explosion.setExplosionSound(true);
                explosion.setDamageEntities(false);
                explosion.setDestroyBlocks(false);
                explosion.disableExplosionKnockback();
                explosion.setSmokeParticles(null);
                explosion.m_46061_();
            });

            for (LivingEntity target : getTargets(entity)) {
                if (dealDamageComponent.hurtTarget(entity, target, LAND_DAMAGE)) {
                    AbilityHelper.setSecondsOnFireBy(target, FIRE_SECONDS, entity);
                    // Knockback is the flat horizontal direction away from the landing point,
                    // scaled to 0.8; a target offset by (3, 4) on x and z gets (0.48, 0.64)
                    // horizontally and 0.5 upward.
                    Vec3 push = target.m_20182_().m_82546_(pos).m_82542_(1, 0, 1).m_82541_().m_82490_(.8);
                    AbilityHelper.setDeltaMovement(target, push.f_82479_, .5, push.f_82481_);
                }
            }

            animationComponent.stop(entity);
            animationComponent.start(entity, BlitzUtilityAnimations.MAGMA_SLAM_IMPACT, 20);
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MAGMA_SLAM_IMPACT.get(), entity, pos.f_82479_, pos.f_82480_, pos.f_82481_);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS, 3F, .6F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MAGU_SFX.get(), SoundSource.PLAYERS, 2.0F, .6F);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12031_, SoundSource.PLAYERS, 2F, .5F);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Magma Slam failed to land", e);
        }
    }

    /**
     * time is the hold's continue time truncated to whole ticks, so all the interval checks below
     * count from the start of the hold, not from landing.
     */
    private void tickPool(LivingEntity entity, int time) {
        // Normally set by land; this falls back to the user's position in case the pool phase runs
        // without a landing point.
        if (area == null)
            area = entity.m_20182_();

        // A ring is placed on even ticks while ringRadius is at most 5; the post-increment
        // advances it, so exactly three rings appear and then this stops.
        if (ringRadius <= LAVA_RADIUS && time % RING_INTERVAL == 0 && entity.m_9236_() instanceof ServerLevel level)
            placeRing(level, ringRadius++);

        if (time % POOL_VISUAL_INTERVAL == 0)
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.MAGMA_POOL.get(), entity, area.f_82479_, area.f_82480_, area.f_82481_);
        // A pool sound plays at the landing point once every 20 ticks.
        if (time % 20 == 0)
            entity.m_9236_().m_6263_(null, area.f_82479_, area.f_82480_, area.f_82481_, SoundEvents.f_12030_, SoundSource.PLAYERS, 1.5F, .8F);
        // Damage and fire are applied only on ticks that are multiples of POOL_INTERVAL; the
        // visual and sound steps above run first, on their own intervals.
        if (time % POOL_INTERVAL != 0)
            return;

        for (LivingEntity target : getTargets(entity)) {
            if (dealDamageComponent.hurtTarget(entity, target, POOL_DAMAGE)) {
                AbilityHelper.setSecondsOnFireBy(target, FIRE_SECONDS, entity);
            }
        }
    }

    /**
     * Fills a one-block-wide annulus: for radius 4, inner is 9 and outer is 16, so (4,0) at 16 is
     * filled and (3,0) at 9 is not.
     */
    private void placeRing(ServerLevel level, int radius) {
        try {
            BlockPos center = BlockPos.m_274561_(area.f_82479_, area.f_82480_ + .5, area.f_82481_);
            double inner = (radius - 1) * (radius - 1);
            double outer = radius * radius;

            for (int x = -radius; x <= radius; x++)
                for (int z = -radius; z <= radius; z++) {
                    double dist = x * x + z * z;
                    // For radius 3 the safe limit of 6.25 also removes cells such as (2,1) at 5,
                    // while (2,2) at 8 and (3,0) at 9 remain lava.
                    if (dist <= inner || dist > outer || dist <= LAVA_SAFE_RADIUS * LAVA_SAFE_RADIUS)
                        continue;

                    // Try the landing height first, then one block below
                    for (int dy = 0; dy >= -1; dy--)
                        if (TemporaryLavaHandler.place(level, center.m_7918_(x, dy, z)))
                            break;
                }

            // Pitch rises with each ring: 1.0 for radius 3 up to 1.2 for radius 5.
            level.m_5594_(null, center, SoundEvents.f_12032_, SoundSource.PLAYERS, 1F, .7F + radius * .1F);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Magma Slam lava ring failed", e);
        }
    }

    /**
     * Targets are centred on the landing point once it exists, otherwise on the user.
     */
    private List<LivingEntity> getTargets(LivingEntity entity) {
        Vec3 center = area == null ? entity.m_20182_() : area;
        List<LivingEntity> targets = WyHelper.getNearbyLiving(center, entity.m_9236_(), HORIZONTAL_RANGE,
                VERTICAL_RANGE, HORIZONTAL_RANGE, ModEntityPredicates.getEnemyFactions(entity));
        // The filter drops the user and anything more than 10 blocks away horizontally, with y
        // zeroed, so the box search is cut down to a cylinder.
        targets.removeIf(target -> target == entity ||
                target.m_20182_().m_82542_(1, 0, 1).m_82554_(center.m_82542_(1, 0, 1)) > HORIZONTAL_RANGE);
        return targets;
    }

    /**
     * landed is deliberately left as is, so hasLanded still reports the last use until onStart
     * resets it.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        animationComponent.stop(entity);
        entity.f_19789_ = 0;
        area = null;
        diving = false;
        // The cooldown starts only when the hold ends, so the full 100-tick hold comes before the
        // 400-tick cooldown.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        // Damage whose source has the DamageTypeTags.f_268549_ tag is cancelled for the whole
        // hold, both before and after landing.
        if (continuousComponent.isContinuous() && source.m_269533_(DamageTypeTags.f_268549_)) {
            // If that damage arrives while still in the air and the f_46443_ flag is false, it
            // forces an immediate landing at the current position.
            if (!landed && !entity.m_9236_().f_46443_)
                land(entity);
            return 0;
        }

        return damage;
    }

    /**
     * True only during the rise and dive, from the start of the hold until landing.
     */
    public boolean isAirborne() {
        return continuousComponent.isContinuous() && !landed;
    }

    /**
     * Reflects the landed field, which stays true after the hold ends until the next use begins.
     */
    public boolean hasLanded() {
        return landed;
    }
}
