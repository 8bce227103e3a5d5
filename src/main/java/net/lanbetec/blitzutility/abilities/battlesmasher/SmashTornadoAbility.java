/*
 * Charged ground-slam ability for the Battle Smasher equipment, built from charge, release,
 * damage, range and animation components that the constructor wires to private callbacks. The
 * first use (on the ground) starts a charge, and a second use while charging stops it early. Each
 * charge tick holds the user in place and shakes grounded targets nearby. The end of the charge
 * fires the main blast, whose radius and damage scale with how long it charged. A short release
 * phase follows, and the cooldown begins when that phase ends.
 */
package net.lanbetec.blitzutility.abilities.battlesmasher;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.GroundCrackParticleEffect;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.SmashTornadoParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Battle Smasher, Smash Tornado: charge to widen and strengthen a ground detonation at the
 * fist that launches nearby targets upward; using it again while charging releases early.
 */
public class SmashTornadoAbility extends Ability
{
    /**
     * Timing constants are in ticks: a full charge of 60 is three seconds, and the cooldown of 300
     * is fifteen.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/smash_tornado.png");
    private static final float COOLDOWN = 300;
    private static final float CHARGE_TIME = 60;
    private static final float RELEASE_TIME = 12;
    private static final float MIN_DAMAGE = 25.0F;
    private static final float MAX_DAMAGE = 50.0F;
    private static final float MIN_RANGE = 7.0F;
    private static final float MAX_RANGE = 14.0F;
    private static final float TREMOR_DAMAGE = 3.0F;
    private static final double KNOCK_UP = 1.8D;
    private static final double PULL = 0.6D;

    /**
     * Registers the ability core under "smash_tornado". The tooltip ranges reuse the same min/max
     * constants that the blast interpolates between, so the shown values match the real extremes.
     */
    public static final RegistryObject<AbilityCore<SmashTornadoAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("smash_tornado",
            "Smash Tornado", (abilityId, registryName) ->
            {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The Battle Smasher drives its arm into the ground and detonates, splitting "
                                        + "the earth and launching everyone around high into the air. Charging widens "
                                        + "the blast and makes it hit harder; use it again to release early.", null),
                        ImmutablePair.of("Requires the Battle Smasher.", null));
                return new AbilityCore.Builder<SmashTornadoAbility>(abilityId, registryName,
                    AbilityCategory.EQUIPMENT, SmashTornadoAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                    DealDamageComponent.getTooltip(MIN_DAMAGE, MAX_DAMAGE),
                    ChargeComponent.getTooltip(CHARGE_TIME),
                    RangeComponent.getTooltip(MIN_RANGE, MAX_RANGE, RangeComponent.RangeType.AOE),
                    CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .setSourceType(SourceType.FIST, SourceType.INDIRECT)
                .setSourceElement(SourceElement.EXPLOSION)
                .setUnlockCheck(BattleSmasherHelper::canUnlock)
                .build("blitzutility");
            });

    /**
     * The charge component drives the windup callbacks. The continuous release component only
     * marks the short post-blast phase whose end starts the cooldown.
     */
    private final ChargeComponent chargeComponent;
    private final ContinuousComponent releaseComponent;
    private final DealDamageComponent dealDamageComponent;
    private final RangeComponent rangeComponent;
    private final AnimationComponent animationComponent;

    public SmashTornadoAbility(AbilityCore<SmashTornadoAbility> core)
    {
        super(core);

        // Start, tick and end events all route back to this instance, so the blast math reads the
        // charge time from this same component.
        this.chargeComponent = new ChargeComponent(this)
                .addStartEvent(this::onChargeStart)
                .addTickEvent(this::onChargeTick)
                .addEndEvent(this::onChargeEnd);
        this.releaseComponent = new ContinuousComponent(this)
                .addEndEvent(this::onReleaseEnd);
        this.dealDamageComponent = new DealDamageComponent(this);
        this.rangeComponent = new RangeComponent(this);
        this.animationComponent = new AnimationComponent(this);

        // The components must be added here for the ability framework to tick them and to fire the
        // events registered above.
        this.addComponents(this.chargeComponent, this.releaseComponent, this.dealDamageComponent, this.rangeComponent, this.animationComponent);
        this.addCanUseCheck(BattleSmasherHelper::requiresBattleSmasher);
        // the first press needs the ground; a second press while charging or releasing skips this check
        this.addCanUseCheck(this::requiresGroundToStart);

        this.addUseEvent(this::onUse);
    }

    /**
     * Returns success when a charge or release is already running, so a second press can stop the
     * charge even while airborne.
     */
    private Result requiresGroundToStart(LivingEntity entity, IAbility ability)
    {
        return this.chargeComponent.isCharging() || this.releaseComponent.isContinuous()
                ? Result.success()
                : AbilityUseConditions.requiresOnGround(entity, ability);
    }

    /**
     * Uses are ignored during the release phase, so repeated presses between the blast and the
     * cooldown do nothing. Otherwise a press toggles the charge.
     */
    private void onUse(LivingEntity entity, IAbility ability)
    {
        try
        {
            if (this.releaseComponent.isContinuous())
                return;

            if (this.chargeComponent.isCharging())
                this.chargeComponent.stopCharging(entity);
            else
                this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
        catch (Exception e)
        {
            BlitzUtilityModMain.LOGGER.error("Smash Tornado failed to start", e);
        }
    }

    /**
     * Charge progress as a fraction of the full charge time, capped at 1. For example, 30 ticks
     * gives 0.5 and 60 or more gives 1.0.
     */
    private float getProgress()
    {
        return Math.min(1.0F, this.chargeComponent.getChargeTime() / CHARGE_TIME);
    }

    /**
     * Linear interpolation between 7 and 14 blocks. At progress 0.5 the range is 7 + 7 × 0.5 =
     * 10.5.
     */
    private float getRange()
    {
        return MIN_RANGE + (MAX_RANGE - MIN_RANGE) * this.getProgress();
    }

    /**
     * Point on the ground just ahead of the fist. It moves 0.9 blocks along the horizontal facing
     * from the body rotation and uses the entity's feet height for Y. Particles and sounds are
     * placed here.
     */
    private Vec3 getFistGround(LivingEntity entity)
    {
        Vec3 fist = BattleSmasherHelper.fistPosition(entity, 0.0D);
        Vec3 forward = Vec3.m_82498_(0.0F, entity.f_20883_);
        return new Vec3(fist.f_82479_ + forward.f_82479_ * 0.9D, entity.m_20186_(), fist.f_82481_ + forward.f_82481_ * 0.9D);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability)
    {
        // Only the server side starts the animation and plays sounds, so they are not duplicated
        // on the client.
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_PLANT);

        Vec3 fist = this.getFistGround(entity);
        entity.m_9236_().m_6263_(null, fist.f_82479_, fist.f_82480_, fist.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.6F);
        entity.m_9236_().m_6263_(null, fist.f_82479_, fist.f_82480_, fist.f_82481_, ModSounds.CHARGE_CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 1.2F, 0.7F);
    }

    /**
     * The short 5-tick effects are reapplied every tick, so they last only while charging
     * continues and run out soon after it stops.
     */
    private void onChargeTick(LivingEntity entity, IAbility ability)
    {
        // held in place for the whole charge, with some damage resistance
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 0, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1, false, false));

        if (entity.m_9236_().f_46443_)
            return;

        // The charge time is truncated to whole ticks, so the exact-value checks below hit once
        // per tick count.
        int time = (int) this.chargeComponent.getChargeTime();
        Vec3 fist = this.getFistGround(entity);

        // ground cracks that grow as the charge goes
        if (time == 1 || time == 20 || time == 40 || time == 59)
        {
            float size = time == 1 ? 80.0F : time == 20 ? 110.0F : time == 40 ? 150.0F : 190.0F;
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GROUND_CRACK.get(), entity,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new GroundCrackParticleEffect.Details(size, 25));
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.5F);
        }

        // grip particles at the fist
        if (time % 3 == 0)
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GRIP.get(), entity, fist.f_82479_, fist.f_82480_ + 0.2D, fist.f_82481_);

        // Everything below runs only every 10th tick (10, 20, … 60), which paces the tremor
        // damage.
        if (time % 10 != 0)
            return;

        WyHelper.spawnParticleEffect(ModParticleEffects.GROUND_PARTICLES.get(), entity, fist.f_82479_, fist.f_82480_, fist.f_82481_);

        // The tremor uses the current charged range, so later pulses reach further. At tick 20
        // that is 7 + 7 × (20/60) ≈ 9.33 blocks.
        float range = this.getRange();
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, range))
        {
            // Only grounded targets feel the tremor, and the user is excluded.
            if (target == entity || !target.m_20096_())
                continue;
            // Invulnerability frames are cleared so that each 3-damage pulse lands even if the
            // target was hit moments before.
            target.f_19802_ = 0;
            this.dealDamageComponent.hurtTarget(entity, target, TREMOR_DAMAGE);
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 25, 0, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 2, false, false));
        }
    }

    /**
     * All blast logic runs server-side. Damage, range and dizzy length are read from the final
     * charge time before the release phase starts.
     */
    private void onChargeEnd(LivingEntity entity, IAbility ability)
    {
        if (entity.m_9236_().f_46443_)
            return;

        this.animationComponent.stop(entity);
        // switch to the slam animation
        this.animationComponent.start(entity, BlitzUtilityAnimations.SMASH_SLAM);

        float range = this.getRange();
        // Damage scales from 25 to 50. At full charge it is 50, and at 30 ticks it is 37.5.
        float damage = MIN_DAMAGE + (MAX_DAMAGE - MIN_DAMAGE) * this.getProgress();
        // Dizzy lasts 40 ticks plus the charge time. A full 60-tick charge gives 100 ticks.
        int dizzy = 40 + (int) this.chargeComponent.getChargeTime();
        Vec3 fist = this.getFistGround(entity);

        // the blast hits everyone within the charged radius
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, range))
        {
            if (target == entity)
                continue;
            // A fresh damage source is built per target, so the unavoidable, Logia-bypass and 50%
            // piercing flags apply to this hit only.
            AbilityDamageSource source = dealDamageComponent.getDamageSource(entity);
            IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
            handler.setUnavoidable();
            handler.bypassLogia();
            handler.addAbilityPiercing(0.5F, this.getCore());

            target.f_19802_ = 0;
            // The dizzy effect and the knock-up apply only when the damage actually lands.
            if (this.dealDamageComponent.hurtTarget(entity, target, damage, source))
            {
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), dizzy, 0, false, false));

                // pulled toward the smasher and launched upward
                Vec3 pull = entity.m_20182_().m_82546_(target.m_20182_());
                // When the target sits almost exactly on the user (squared length not above
                // 0.0001), there is no horizontal pull, which avoids normalizing a near-zero
                // vector.
                Vec3 horizontal = pull.m_82556_() > 0.0001D
                        ? new Vec3(pull.f_82479_, 0.0D, pull.f_82481_).m_82541_().m_82490_(PULL)
                        : Vec3.f_82478_;
                AbilityHelper.setDeltaMovement(target, horizontal.f_82479_, KNOCK_UP, horizontal.f_82481_);
            }
        }

        // The crack size grows with the blast radius: 40 + 7 × 16 = 152 at minimum and 40 + 14 ×
        // 16 = 264 at full charge.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GROUND_CRACK.get(), entity,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new GroundCrackParticleEffect.Details(40.0F + range * 16.0F, 40));
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_TORNADO.get(), entity, fist.f_82479_, fist.f_82480_, fist.f_82481_,
                new SmashTornadoParticleEffect.Details(range));
        WyHelper.spawnParticleEffect(ModParticleEffects.GREAT_STOMP.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        BattleSmasherHelper.bigExplosionVisuals(entity, fist.m_82520_(0.0D, 0.5D, 0.0D), 1.3F);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 5.0F, 0.6F);

        // short release phase, then the cooldown
        this.releaseComponent.startContinuity(entity, RELEASE_TIME);
        if (!this.releaseComponent.isContinuous())
            onReleaseEnd(entity, this);
    }

    /**
     * The single place the cooldown begins, reached either after the 12-tick release or directly
     * from onChargeEnd.
     */
    private void onReleaseEnd(LivingEntity entity, IAbility ability)
    {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
