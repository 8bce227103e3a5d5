/*
 * Implements a charged lightning attack. The first use starts a 40-tick charge, and a later use at
 * 20% charge or more stops it. When the charge ends, two overlapping beam entities are fired
 * toward a ray-traced block hit and the hit point is stored. A continuous phase then grows a
 * sphere at that point, carving blocks and scattering short bolts as it grows. State passes
 * through instance fields in a fixed order: onChargeEnd sets impactPos before starting continuity,
 * onContinuityStart derives destroyCenter, the sphere and the single damage pass from it, each
 * tick widens the radius and carves the new shell, and onContinuityEnd finishes the carving,
 * clears the fields and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import java.awt.Color;
import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.ThrudhiemBeamEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.abilities.goro.ElThorAbility;
import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.math.VectorHelper;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.api.util.Interval;
import xyz.pixelatedw.mineminenomi.entities.SphereEntity;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ThrudhiemAbility
        extends Ability {
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/thrudhiem.png");
    private static final int CHARGE_TIME = 40;
    /**
     * Evaluates to 900. It is passed to startCooldown when the continuous phase ends and is also
     * shown in the advanced tooltip.
     */
    private static final float COOLDOWN = 30.0f * 30.0f;
    public static final float BEAM_DAMAGE = 3.0f;
    public static final float BOLT_DAMAGE = 20.0f;
    private static final float BEAM_SIZE = 0.4f;
    /**
     * Added to the ray-traced hit distance to give each main beam's length, so a hit 30 blocks
     * away yields a length of 125.
     */
    private static final float BEAM_LENGTH = 95.0f;
    private static final float BEAM_SPEED = 20.0f;
    private static final float BEAM_EXPLOSION = 3.0f;
    /**
     * Maximum reach of the block ray trace that picks the impact point and the beam distance.
     */
    private static final double RAYTRACE_DISTANCE = 96.0;

    public static final int EXPLOSION_DURATION = 55;
    /**
     * Only used halved, giving a spread radius of 12 for the initial lightning burst around the
     * impact point.
     */
    private static final float DESTROY_RADIUS = 24.0f;
    /**
     * The sphere and the carved region both start at this radius and ease out to SPHERE_END_RADIUS
     * over the continuous phase.
     */
    private static final float SPHERE_START_RADIUS = 2.0f;
    private static final float SPHERE_END_RADIUS = 24.0f;

    /**
     * Evaluates to 120. It is dealt once per use to every living entity other than the user within
     * SPHERE_DAMAGE_RADIUS of the impact point.
     */
    public static final float SPHERE_DAMAGE = 60.0f * 2.0f;
    private static final int SPHERE_DAMAGE_RADIUS = 55;
    public static final int LIGHTNING_EFFECT_INTERVAL = 4;
    public static final int LIGHTNING_PER_BURST = 2;
    public static final int INITIAL_LIGHTNING_BURST = 10;

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final int BLOCK_FLAGS = 18;

    private static final int SPHERE_DETAIL = 32;

    /**
     * Upper bound on each main beam's randomized segment count in setBeamProperties.
     */
    private static final int MAX_BEAM_SEGMENTS = 40;

    private static final Color INNER_COLOR = new Color(156, 217, 255);
    /**
     * The fourth component, 200, is the alpha of the sphere colour.
     */
    private static final Color SPHERE_COLOR = new Color(35, 175, 255, 200);

    private static final BlockProtectionRule GRIEF_RULE = new BlockProtectionRule.Builder(DefaultProtectionRules.AIR,
            DefaultProtectionRules.CORE_FOLIAGE_ORE).build();

    /**
     * Registers the ability under the blitzutility namespace. Its tooltip lists the required
     * morphs and the sphere damage, cooldown, charge time and continuous duration taken from the
     * constants above.
     */
    public static final RegistryObject<AbilityCore<ThrudhiemAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("thrudhiem", "Thrudhiem", (id, name) -> {

                // The description is a single text entry paired with null.
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,

                                new Pair[]{ImmutablePair.of(
                                        "Fires a concentrated lightning beam, then detonates the impact point in a " +
                                                "massive electrical storm sphere that crackles with arcing bolts.",
                                        null)});

                return (new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, ThrudhiemAbility::new))
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE
                                , AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.NIDHOGG_FLY,
                                BlitzUtilityMorphs.NIDHOGG_HEAVY)})
                        .addAdvancedDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{
                                AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(SPHERE_DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN), ChargeComponent.getTooltip(CHARGE_TIME),
                                ContinuousComponent.getTooltip(EXPLOSION_DURATION)})
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.LIGHTNING)
                        .build("blitzutility");
            });

    /**
     * The charge start begins the pointing animation, each charge tick emits particles, and the
     * charge end fires the beams and starts the continuous phase.
     */
    private final ChargeComponent chargeComponent =
            (new ChargeComponent(this)).addStartEvent(this::onChargeStart).addTickEvent(this::onChargeTick)
                    .addEndEvent(this::onChargeEnd);
    /**
     * The continuity start spawns the sphere and deals damage, each tick grows and carves, and the
     * end cleans up and starts the cooldown.
     */
    private final ContinuousComponent continuousComponent = (new ContinuousComponent(this, true))
            .addStartEvent(this::onContinuityStart).addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final Interval particleInterval = new Interval(6);
    private final Interval lightningEffectInterval = new Interval(4);

    /**
     * Hit location from the last charge end. Every continuity step reads it, and onContinuityEnd
     * nulls it.
     */
    @Nullable
    private Vec3 impactPos;
    @Nullable
    private SphereEntity sphere;
    /**
     * Makes sure the sphere damage pass runs at most once per use. It is reset to false in
     * onContinuityEnd.
     */
    private boolean dealtDamage;
    /**
     * Block form of impactPos used as the carving centre. While it is null, carveTo does nothing.
     */
    @Nullable
    private BlockPos destroyCenter;
    /**
     * Radius already cleared around destroyCenter. carveTo only ever raises it, so each block
     * shell is carved at most once per use.
     */
    private float carvedRadius;
    /**
     * Ticks of the continuous phase, used for the growth curve and the sound timing.
     */
    private int sphereTicks;

    public ThrudhiemAbility(AbilityCore<ThrudhiemAbility> core) {
        super(core);

        this.addComponents(
                new AbilityComponent[]{this.chargeComponent, this.continuousComponent, this.animationComponent,
                this.dealDamageComponent, this.explosionComponent});

        // The same NidhoggHelper check gates both starting the ability and continuing it while it
        // is in use.
        this.addCanUseCheck(NidhoggHelper::requiresFlyOrHeavyPoint);

        this.addContinueUseCheck(NidhoggHelper::requiresFlyOrHeavyPoint);

        this.addUseEvent(this::onUseEvent);

    }

    /**
     * Presses are ignored during the continuous phase. Otherwise a press either begins a charge or
     * ends the current one early.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {

            return;

        }

        if (!this.chargeComponent.isCharging()) {

            this.chargeComponent.startCharging(entity, (float) CHARGE_TIME);

        } else if (this.chargeComponent.getChargePercentage() >= 0.2F) {

            // An early stop is only accepted at 20% charge or more; earlier presses while charging
            // do nothing.
            this.chargeComponent.stopCharging(entity);

        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {

            this.particleInterval.restartIntervalToZero();
            // The animation runs for the whole charge and is stopped in onChargeEnd.
            this.animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM);

        }
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_ && this.particleInterval.canTick()) {

            Vec3 look = entity.m_20154_();
            // Places particles two blocks ahead along the horizontal part of the look vector and
            // one block up; the vertical look component is ignored.
            Vec3 pos = entity.m_20182_().m_82520_(look.f_82479_ * 2.0D, 1.0D, look.f_82481_ * 2.0D);

            WyHelper.spawnParticleEffect((ParticleEffect) ModParticleEffects.SANGO.get(), entity, pos.f_82479_,
                    pos.f_82480_, pos.f_82481_);

        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        HitResult hitResult = WyHelper.rayTraceBlocks(entity, RAYTRACE_DISTANCE);
        // Square root of the squared distance from the entity to the hit location. It lengthens
        // the beams and sets their segment and branch counts.
        double beamDistance = Math.sqrt(entity.m_20238_(hitResult.m_82450_()));

        ((ServerLevel) entity.m_9236_()).m_7726_().m_8394_(entity, (Packet) new ClientboundAnimatePacket(entity, 0));
        // Beam origin, taken from VectorHelper.getRelativeOffset using the entity position, its
        // f_20883_ value and the offset (0.5, 1.15, 0.8).
        Vec3 startPos = VectorHelper.getRelativeOffset(entity.m_20182_(), entity.f_20883_, new Vec3(0.5D, 1.15D,
                0.8D));

        float length = BEAM_LENGTH + (float) beamDistance;

        // Thinner inner beam at 0.9 of BEAM_SIZE (0.36), with zero for both damage arguments and
        // the pale INNER_COLOR.
        ThrudhiemBeamEntity inner = new ThrudhiemBeamEntity(entity, startPos.f_82479_, startPos.f_82480_,
                startPos.f_82481_, entity.m_146908_(), entity.m_146909_(), length, BEAM_SPEED, this, BEAM_SIZE * 0.9F,
                0.0F, 0.0F, INNER_COLOR);

        // Outer beam at full BEAM_SIZE carrying BEAM_DAMAGE in both damage arguments and the
        // BLUE_THUNDER colour. Apart from these, it shares origin, rotation, length and speed with
        // the inner beam.
        ThrudhiemBeamEntity outer =
                new ThrudhiemBeamEntity(entity, startPos.f_82479_, startPos.f_82480_, startPos.f_82481_,
                entity.m_146908_(), entity.m_146909_(), length, BEAM_SPEED, this, BEAM_SIZE, BEAM_DAMAGE,
                BEAM_DAMAGE, ElThorAbility.BLUE_THUNDER);

        setBeamProperties(inner, beamDistance);
        setBeamProperties(outer, beamDistance);
        outer.setTargetTimeToReset(20);
        // Zeroes the f_19802_ field of any living entity the outer beam hits, the same as the
        // sphere bolts and the sphere damage pass do.
        outer.addEntityHitEvent(100, result -> {
            Entity hitEntity = result.m_82443_();
            if (hitEntity instanceof LivingEntity) {
                LivingEntity hit = (LivingEntity) hitEntity;
                hit.f_19802_ = 0;
            }
        });
        // Copies the inner beam's seed so that both beams hold the same seed value.
        outer.seed = inner.seed;

        entity.m_9236_().m_7967_(inner);
        entity.m_9236_().m_7967_(outer);

        // Must be stored before startContinuity below, because onContinuityStart returns early
        // while impactPos is null.
        this.impactPos = hitResult.m_82450_();

        this.animationComponent.stop(entity);
        this.continuousComponent.startContinuity(entity, (float) EXPLOSION_DURATION);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // Runs only when the level's f_46443_ flag is false and a charge end has recorded an
        // impact point.
        if (entity.m_9236_().f_46443_ || this.impactPos == null) {
            return;
        }

        this.destroyCenter = BlockPos.m_274446_(this.impactPos);
        // Resetting the carved radius to zero makes the first carveTo clear a full ball of radius
        // 2, including the centre block.
        this.carvedRadius = 0.0F;
        this.sphereTicks = 0;
        carveTo((ServerLevel) entity.m_9236_(), SPHERE_START_RADIUS);

        this.sphere = new SphereEntity(entity.m_9236_(), entity);
        this.sphere.setColor(SPHERE_COLOR);
        this.sphere.setRadius(SPHERE_START_RADIUS);
        this.sphere.setDetailLevel(32);
        this.sphere.setAnimationSpeed(1);
        this.sphere.m_6034_(this.impactPos.f_82479_, this.impactPos.f_82480_, this.impactPos.f_82481_);
        entity.m_9236_().m_7967_(this.sphere);

        // Each target gets its own damage source marked unavoidable, and its f_20916_ and f_19802_
        // fields are zeroed before the 120-point hit.
        if (!this.dealtDamage) {
            List<LivingEntity> targets = WyHelper.getNearbyLiving(this.impactPos, entity.m_9236_(), SPHERE_DAMAGE_RADIUS
                    , (e) -> (e != entity && e.m_6084_()));

            for (LivingEntity target : targets) {
                AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
                IDamageSourceHandler.getHandler(source).setUnavoidable();

                target.f_20916_ = 0;
                target.f_19802_ = 0;
                this.dealDamageComponent.hurtTarget(entity, target, SPHERE_DAMAGE, source);

            }

            this.dealtDamage = true;

        }

        if (entity.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) entity.m_9236_();

            WyHelper.spawnParticleEffect((ParticleEffect) ModParticleEffects.KARI.get(), entity, this.impactPos.f_82479_,
                    this.impactPos.f_82480_, this.impactPos.f_82481_);
            WyHelper.spawnParticleEffect((ParticleEffect) ModParticleEffects.EL_THOR.get(), entity,
                    this.impactPos.f_82479_, this.impactPos.f_82480_,
                    this.impactPos.f_82481_);

            serverLevel.m_8767_(ParticleTypes.f_123747_, this.impactPos.f_82479_,
                    this.impactPos.f_82480_ + 1.0D, this.impactPos.f_82481_, 6, 4.0D, 4.0D, 4.0D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123812_, this.impactPos.f_82479_,
                    this.impactPos.f_82480_, this.impactPos.f_82481_, 4, 3.0D, 3.0D, 3.0D, 0.0D);

            serverLevel.m_5594_(null, BlockPos.m_274446_(this.impactPos), SoundEvents.f_12090_,
                    SoundSource.PLAYERS, 40.0F,
                    0.6F);
            serverLevel.m_5594_(null, BlockPos.m_274446_(this.impactPos), (SoundEvent) ModSounds.EL_THOR_SFX.get(),
                    SoundSource.PLAYERS, 40.0F,
                    0.8F);

        }

        // Ten bolts scattered within a radius of 12 mark the detonation before the periodic bursts
        // begin.
        for (int i = 0; i < INITIAL_LIGHTNING_BURST; i++) {

            spawnSphereLightning(entity, this.impactPos, DESTROY_RADIUS * 0.5F);

        }

        this.lightningEffectInterval.restartIntervalToZero();
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Skips ticks on a level whose f_46443_ flag is set, and ticks after the sphere has been
        // cleared.
        if (entity.m_9236_().f_46443_ || this.sphere == null) {
            return;
        }

        this.sphereTicks++;
        // Progress reaches 1 at tick 55, which equals EXPLOSION_DURATION, and is clamped there.
        float progress = Math.min(1.0F, this.sphereTicks / 55.0F);
        // Cubic ease-out: fast initial growth that slows toward the final radius
        float eased = 1.0F - (1.0F - progress) * (1.0F - progress) * (1.0F - progress);

        // At tick 27 progress is about 0.49 and eased about 0.87, so the radius is 2 + 22 × 0.87,
        // roughly 21.1. Most of the growth happens early.
        this.sphere.setRadius(SPHERE_START_RADIUS + (SPHERE_END_RADIUS - SPHERE_START_RADIUS) * eased);
        // Clears only the shell newly covered by the sphere this tick.
        carveTo((ServerLevel) entity.m_9236_(), this.sphere.getRadius());

        if (this.lightningEffectInterval.canTick() && this.impactPos != null) {
            // Two bolts per interval firing, matching LIGHTNING_PER_BURST, scattered within the
            // current sphere radius.
            for (int i = 0; i < 2; i++) {
                spawnSphereLightning(entity, this.impactPos, this.sphere.getRadius());
            }

            // Sound and particles fire only on ticks where the interval fires and sphereTicks is
            // also a multiple of 8.
            if (this.sphereTicks % 8 == 0 && entity.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
                serverLevel.m_5594_(null, BlockPos.m_274446_(this.impactPos), SoundEvents.f_12089_,
                        SoundSource.PLAYERS, 20.0F,

                        0.7F + serverLevel.f_46441_.m_188501_() * 0.3F);
                // Eighty particles spread over half the current radius on each axis.
                serverLevel.m_8767_(ParticleTypes.f_175830_, this.impactPos.f_82479_,
                        this.impactPos.f_82480_, this.impactPos.f_82481_, 80,

                        (double) this.sphere.getRadius() * 0.5D, (double) this.sphere.getRadius() * 0.5D,
                        (double) this.sphere.getRadius() * 0.5D, 0.6D);

            }
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {

            return;

        }

        // Completes carving to the full 24-block radius even if the phase ended early.
        carveTo((ServerLevel) entity.m_9236_(), SPHERE_END_RADIUS);
        // Nulling the centre makes any later carveTo call return at once until the next continuity
        // start.
        this.destroyCenter = null;

        if (this.sphere != null) {

            this.sphere.m_146870_();
            this.sphere = null;

        }

        this.impactPos = null;
        this.dealtDamage = false;

        // The cooldown starts only after the continuous phase ends, not when the beams are fired.
        this.cooldownComponent.startCooldown(entity, (float) COOLDOWN);
    }

    // Clears only the shell between the previously carved radius and the new one
    private void carveTo(ServerLevel level, float radius) {
        // Returns when there is no centre or the requested radius does not exceed what is already
        // carved.
        if (this.destroyCenter == null || radius <= this.carvedRadius) {
            return;
        }

        float inner = this.carvedRadius;
        double innerSq = inner * inner;
        double outerSq = (radius * radius);
        // Scans the cube of half-width ceil(radius) around the centre. For a radius of 3.4 that is
        // dx, dy and dz from −4 to 4.
        int r = (int) Math.ceil(radius);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int dy = -r; dy <= r; dy++) {
            int y = this.destroyCenter.m_123342_() + dy;
            // Skips layers below the level's m_141937_ value or at and above its m_151558_ value.
            if (y < level.m_141937_() || y >= level.m_151558_()) {
                continue;
            }

            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    double distSq = (dx * dx + dy * dy + dz * dz);
                    // Keeps offsets with innerSq < distSq ≤ outerSq. Carving from 2 to 3 clears
                    // squared distances 5 to 9. The inner > 0 test lets the first call from zero
                    // include the centre block at distSq 0.
                    if (distSq > outerSq || (inner > 0.0F && distSq <= innerSq)) {
                        continue;
                    }

                    pos.m_122178_(this.destroyCenter.m_123341_() + dx, y, this.destroyCenter.m_123343_() + dz);
                    // Changes only positions where m_46749_ is true and the current state is not
                    // m_60795_. The change goes through NuWorld.setBlockState with GRIEF_RULE.
                    if (level.m_46749_(pos) && !level.m_8055_(pos).m_60795_()) {
                        NuWorld.setBlockState(level, pos.m_7949_(), AIR, BLOCK_FLAGS, GRIEF_RULE);

                    }
                }
            }
        }

        // Recorded even when blocks were skipped, so those positions are not revisited by later
        // calls.
        this.carvedRadius = radius;
    }

    /**
     * Spawns one short bolt with pitch argument 90 at a random point around the centre. The pitch
     * spans −π/2 to π/2 and the heading spans a full turn.
     */
    private void spawnSphereLightning(LivingEntity entity, Vec3 center, float radius) {
        double angle = entity.m_9236_().f_46441_.m_188500_() * Math.PI * 2.0D;
        double pitch = (entity.m_9236_().f_46441_.m_188500_() - 0.5D) * Math.PI;
        // The distance from the centre falls between 30% and 100% of the radius. At radius 24 that
        // is 7.2 to 24 blocks.
        double r = radius * (0.3D + entity.m_9236_().f_46441_.m_188500_() * 0.7D);
        double cosP = Math.cos(pitch);
        Vec3 pos = new Vec3(center.f_82479_ + Math.cos(angle) * cosP * r, center.f_82480_ + Math.sin(pitch) * r,
                center.f_82481_ + Math.sin(angle) * cosP * r);

        // Bolt length grows with the radius: 8 + 0.15 × 24 = 11.6 at full size. The 0.3 size and
        // 20 and 0 damage values are fixed.
        ThrudhiemBeamEntity bolt =
                new ThrudhiemBeamEntity(entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 90.0F,
                8.0F + (float) (radius * 0.15D), 12.0F, this, 0.3F, 20.0F, 0.0F, ElThorAbility.BLUE_THUNDER);

        bolt.addEntityHitEvent(100, result -> {
            Entity hitEntity = result.m_82443_();
            if (hitEntity instanceof LivingEntity) {
                LivingEntity hit = (LivingEntity) hitEntity;
                hit.f_19802_ = 0;
            }
        });
        bolt.setMaxLife(15);
        bolt.setBranches(2);
        bolt.setSegments(6);
        bolt.setAngle(140);
        bolt.setLightningMovement(false);
        bolt.setTargetTimeToReset(30);

        entity.m_9236_().m_7967_(bolt);
    }

    /**
     * Segment count is half the distance plus a random offset within a quarter of that. At
     * distance 60, 30 segments become 23 to 37 and are capped at MAX_BEAM_SEGMENTS.
     */
    private static void setBeamProperties(ThrudhiemBeamEntity bolt, double distance) {
        int segments = (int) (distance * 0.5D);

        bolt.setMaxLife(40);
        bolt.setAngle(100);
        bolt.setTargetTimeToReset(60);
        // Branch count is 5 for any distance below 100, because the fraction is truncated.
        bolt.setBranches((int) (5.0D + distance / 100.0D));
        bolt.setSegments(
                Math.min(MAX_BEAM_SEGMENTS, (int) (segments + WyHelper.randomWithRange(-segments / 4, segments / 4))));

    }
}
