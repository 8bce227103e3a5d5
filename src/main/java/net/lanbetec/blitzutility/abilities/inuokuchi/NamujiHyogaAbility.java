/*
 * Makes a charge-then-beam attack: using it starts a CHARGE_TIME charge, the end of the charge
 * starts a BEAM_TIME continuous beam, and the end of the beam starts the COOLDOWN. On each server
 * beam tick, onBeamTick traces blocks up to RANGE and draws beam entities and snow particles from
 * a point in front of the entity to the hit point. Every DAMAGE_INTERVAL ticks it also hurts
 * living targets in a WIDTH-wide line and calls impact at that hit point. The constructor
 * registers the component fields, and their tick and end events call the handlers, so the stages
 * can only run in that order.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import net.lanbetec.blitzutility.entities.projectiles.inuokuchi.NamujiHyogaBeamEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Namuji Hyoga: the user charges while slowed, then breathes a continuous beam of ice.
 *
 * While the beam lasts, targets along its line are periodically damaged and given
 * frostbite, and the point the beam hits is blasted and the blocks around it are
 * frozen into blue ice. Requires either Okuchi point.
 */
public class NamujiHyogaAbility extends Ability {

    private static final float COOLDOWN = 400F;
    private static final float CHARGE_TIME = 30F;
    private static final float BEAM_TIME = 60F;
    private static final float RANGE = 64F;
    private static final float WIDTH = 2F;
    private static final float DAMAGE = 10F;
    private static final int DAMAGE_INTERVAL = 10;
    private static final int VISUAL_INTERVAL = 4;
    private static final float IMPACT_SIZE = 3F;
    private static final int FREEZE_RADIUS = 2;
    private static final BlockState BLUE_ICE = Blocks.f_50568_.m_49966_();

    /**
     * The advanced tooltip lines are built from the same constants the handlers use, so changing
     * DAMAGE, CHARGE_TIME, BEAM_TIME, COOLDOWN or RANGE also changes what the tooltip shows.
     */
    public static final RegistryObject<AbilityCore<NamujiHyogaAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "namuji_hyoga", "Namuji Hyoga",
            (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, NamujiHyogaAbility::new)
                    .addDescriptionLine(
                            AbilityHelper.registerDescriptionText("blitzutility", id, Pair.of(
                                    "The user holds still and breathes out a continuous beam of pure ice that freezes whatever it strikes.",
                                    null)))
                    .addDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.OKUCHI_HEAVY,
                                    BlitzUtilityMorphs.OKUCHI_WALK))
                    .addAdvancedDescriptionLine(
                            AbilityDescriptionLine.NEW_LINE,
                            DealDamageComponent.getTooltip(DAMAGE),
                            ChargeComponent.getTooltip(CHARGE_TIME),
                            ContinuousComponent.getTooltip(BEAM_TIME),
                            CooldownComponent.getTooltip(COOLDOWN),
                            RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE))
                    .setSourceElement(SourceElement.ICE)
                    .build("blitzutility"));

    /**
     * The charge component's end event is the only place the beam is started, and the continuous
     * component's end event is the only place the cooldown is started.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onBeamTick)
            .addEndEvent(this::onBeamEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public NamujiHyogaAbility(AbilityCore<NamujiHyogaAbility> core) {
        super(core);
        // The components must be added here for the base Ability to manage them. The inherited
        // cooldownComponent used in onBeamEnd is not in this list.
        this.addComponents(this.chargeComponent, this.continuousComponent, this.dealDamageComponent, this.rangeComponent, this.explosionComponent);
        // Use is refused unless OkuchiHelper.requiresEitherPoint accepts the entity, meaning it is
        // in the OKUCHI_HEAVY or OKUCHI_WALK morph.
        this.addCanUseCheck(OkuchiHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Using the ability again while it is charging or while the beam is running does nothing,
        // so the stages cannot be restarted midway.
        if (!this.chargeComponent.isCharging() && !this.continuousComponent.isContinuous()) {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    /**
     * Adds 0.6 times m_20205_ to the entity position on the first and third components of look,
     * and m_20192_ minus 0.3 on the middle one. For example, with m_20205_ = 1 and look components
     * (1, y, 0), the horizontal offset is (0.6, 0).
     */
    private static Vec3 mouth(LivingEntity entity) {
        Vec3 look = entity.m_20154_();
        return entity.m_20182_().m_82520_(look.f_82479_ * entity.m_20205_() * 0.6D, entity.m_20192_() - 0.3D, look.f_82481_ * entity.m_20205_() * 0.6D);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // The effect lasts only 2 ticks at amplifier 1 and is re-applied on every charge tick, so
        // it ends about as soon as the charge stops.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, false, false));
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.NAMUJI_HYOGA_CHARGE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // The early return above means the beam is started only when the level flag f_46443_ is
        // false. Playing the sound after startContinuity ties it to the moment the beam begins.
        this.continuousComponent.startContinuity(entity, BEAM_TIME);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.ICE_AGE_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.3F);
    }

    private void onBeamTick(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel serverWorld)) {
            return;
        }

        // The continue time is truncated to an int so the modulo checks below can select every
        // VISUAL_INTERVAL-th and DAMAGE_INTERVAL-th tick.
        int time = (int) this.continuousComponent.getContinueTime();
        Vec3 start = mouth(entity);

        HitResult trace = WyHelper.rayTraceBlocks(entity, RANGE);
        Vec3 hit = trace.m_82450_();
        Vec3 dir = hit.m_82546_(start);
        // Clamping to at least 1 keeps the beam entities, the particle loop and the line query
        // non-empty when the trace hits right at the start point.
        double length = Math.max(1D, dir.m_82553_());

        // With VISUAL_INTERVAL = 4, a fresh pair of beam entities is spawned on times 0, 4, 8 and
        // so on. The two entities differ only in their final boolean argument.
        if (time % VISUAL_INTERVAL == 0) {
            // refresh the two beam visuals every few ticks
            serverWorld.m_7967_(new NamujiHyogaBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float) length, this, false));
            serverWorld.m_7967_(new NamujiHyogaBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float) length, this, true));
        }

        // scatter drifting frost along the line for a snowy dressing
        Vec3 step = dir.m_82541_();
        // Places one particle every 2 blocks along the beam, for example 32 points for a length of
        // 64. Because d % 4 < 2 holds at d = 0, 4, 8…, those points use YUKI and the points at d =
        // 2, 6, 10… use YUKI2.
        for (double d = 0D; d < length; d += 2D) {
            Vec3 p = start.m_82549_(step.m_82490_(d));
            SimpleParticleData snow = new SimpleParticleData(d % 4D < 2D ? ModParticleTypes.YUKI.get() : ModParticleTypes.YUKI2.get());
            snow.setLife(20);
            snow.setSize(3F);
            WyHelper.spawnParticles(snow, serverWorld, p.f_82479_ + WyHelper.randomDouble(), p.f_82480_ + WyHelper.randomDouble(), p.f_82481_ + WyHelper.randomDouble());
        }

        // Everything below runs only on times divisible by DAMAGE_INTERVAL, such as 10 and 20.
        // Times 11 to 19 stop here after the visuals.
        if (time % DAMAGE_INTERVAL != 0) {
            return;
        }

        // The line uses the clamped beam length rather than RANGE, so targets beyond the block the
        // beam hit are not reached.
        for (LivingEntity target : this.rangeComponent.getTargetsInLine(entity, (float) length, WIDTH)) {
            if (target == entity) {
                continue;
            }
            // A new damage source is made for each target, and ability piercing of 1 is added to
            // it before the hurt call uses it.
            AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
            IDamageSourceHandler.getHandler(source).addAbilityPiercing(1F, this.getCore());
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, source)) {
                // Frostbite is stacked only when hurtTarget reports that the damage landed.
                FrostbiteEffect.addFrostbiteStacks(target, 1);
            }
        }

        // The impact runs once per damage tick after the target loop, whether or not any target
        // was hit.
        this.impact(serverWorld, entity, hit);
    }

    /** Blasts the point the beam hits and freezes the surrounding blocks into blue ice. */
    private void impact(ServerLevel serverWorld, LivingEntity entity, Vec3 hit) {
        // The explosion is configured with zero static damage, no entity damage and no fire, then
        // m_46061_ is called on it.
        AbilityExplosion explosion = this.explosionComponent.createExplosion(entity, entity, hit.f_82479_, hit.f_82480_, hit.f_82481_, IMPACT_SIZE);
        explosion.setStaticDamage(0F);
        explosion.setDamageEntities(false);
        explosion.setFireAfterExplosion(false);
        explosion.m_46061_();

        BlockPos center = BlockPos.m_274446_(hit);
        // Walks the 5×5×5 cube around center and keeps only positions whose m_123331_ value
        // against center is at most FREEZE_RADIUS squared (4). It also skips positions for which
        // m_60795_ is true.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-FREEZE_RADIUS, -FREEZE_RADIUS, -FREEZE_RADIUS), center.m_7918_(FREEZE_RADIUS, FREEZE_RADIUS, FREEZE_RADIUS))) {
            if (pos.m_123331_(center) <= FREEZE_RADIUS * FREEZE_RADIUS && !serverWorld.m_8055_(pos).m_60795_()) {
                // NuWorld.setBlockState applies the CORE_FOLIAGE_ORE_LIQUID protection rules,
                // passing the entity as the source and flag 3.
                NuWorld.setBlockState(entity, pos.m_7949_(), BLUE_ICE, 3, DefaultProtectionRules.CORE_FOLIAGE_ORE_LIQUID);
            }
        }
    }

    private void onBeamEnd(LivingEntity entity, IAbility ability) {
        // The cooldown starts only when the beam ends, so the full COOLDOWN is counted after the
        // charge and the beam have finished.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
