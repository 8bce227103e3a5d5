/*
 * Runs a charged fire-breath ability for dragon-form users with two modes: a sustained beam or a
 * burst of fireballs. Using it starts a charge whose length depends on the current mode. When the
 * charge ends, a continuous phase begins. Its tick handler either shoots fireballs on a fixed
 * schedule or, in beam mode, spawns layered beam entities, damages targets in a line and detonates
 * a block explosion at the aimed point. When that phase ends, the cooldown starts. The mode, the
 * charge and continuous state, and a per-firing random seed are shared across these callbacks.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.BoloBreathBeamEntity;
import net.lanbetec.blitzutility.entities.projectiles.uoseiryu.BoloFireballProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class BoloBreathAbility extends Ability implements SeiryuHelper.ISeiryuActiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/bolo_breath.png");

    /**
     * Durations below are in the same units the charge, continuous and cooldown components count
     * in; the fireball mode uses the shorter charge and firing times.
     */
    private static final float COOLDOWN = 400F;
    private static final float CHARGE_TIME = 60F;
    private static final float FIREBALL_CHARGE_TIME = 30F;
    private static final float BEAM_TIME = 80F;
    private static final float FIREBALL_TIME = 30F;
    /**
     * Together with FIREBALL_INTERVAL, this decides which continue times shoot a fireball in
     * onFireTick.
     */
    private static final int FIREBALLS = 3;
    private static final int FIREBALL_INTERVAL = 10;
    /**
     * Used both as the block ray-trace distance for the beam end point and as the length of the
     * target line, so the beam visuals and the damage line reach equally far.
     */
    private static final float RANGE = 90F;
    private static final float WIDTH = 3.5F;

    /**
     * The advanced tooltip shows a fixed 10 damage and the beam duration, while the actual beam
     * damage varies from 9 to 11 by form in getBeamDamage.
     */
    public static final RegistryObject<AbilityCore<BoloBreathAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "bolo_breath",
            "Bolo Breath",
            (id, abiCore) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user unleashes the flames gathered in their maw.", null),
                        ImmutablePair.of("  §aBREATH§r a long fiery beam", null),
                        ImmutablePair.of("  §aFIREBALL§r spits three massive fireballs that explode on impact", null));

                return new AbilityCore.Builder(id, abiCore, AbilityCategory.DEVIL_FRUITS, BoloBreathAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.SEIRYU_FLY,
                                        BlitzUtilityMorphs.SEIRYU_HEAVY, BlitzUtilityMorphs.KAEN_DAIKO))
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(10F),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                ContinuousComponent.getTooltip(BEAM_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.FIRE)
                        .build("blitzutility");
            });

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onFireStart)
            .addTickEvent(this::onFireTick)
            .addEndEvent(this::onFireEnd);

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Starts in beam mode; the change-mode hook below decides whether a switch is allowed.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.FIRE_BREATHE)
            .addChangeModeEvent((entity, ability, mode) -> this.onAltModeChange(entity, ability, mode));

    /**
     * Drawn once per firing in onFireStart and offset per tick and layer, so every beam entity in
     * one firing derives from the same base value.
     */
    private long beamSeed;

    public BoloBreathAbility(AbilityCore<BoloBreathAbility> core) {
        super(core);
        this.addComponents(chargeComponent, continuousComponent, dealDamageComponent, rangeComponent, explosionComponent, animationComponent, altModeComponent);
        // The same form check gates both starting and continuing, so leaving every dragon form is
        // checked during use as well as at activation.
        this.addCanUseCheck(SeiryuHelper::requiresAnyForm);
        this.addContinueUseCheck(SeiryuHelper::requiresAnyForm);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Pressing again while charging or firing does nothing, so a running use cannot be
        // restarted or stacked.
        if (!chargeComponent.isCharging() && !continuousComponent.isContinuous()) {
            chargeComponent.startCharging(entity, altModeComponent.isMode(Mode.FIRE_BALL) ? FIREBALL_CHARGE_TIME : CHARGE_TIME);
        }
    }

    private boolean onAltModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        // Reports true only when neither charging nor firing, so the mode read when the charge
        // starts is the same one read at charge end and in every fire tick.
        return !chargeComponent.isCharging() && !continuousComponent.isContinuous();
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_BREATH_CHARGE, 65);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11701_, SoundSource.PLAYERS, 4F, 0.5F);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // Particles and sounds come only from the branch where the level's f_46443_ flag is false.
        if (entity.m_9236_().f_46443_) return;

        // The charge time is truncated to an int, so particles appear on every second whole count
        // and the sound on every fifteenth (0, 15, 30, 45...).
        if ((int) chargeComponent.getChargeTime() % 2 == 0) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BOLO_BREATH_CHARGE.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }

        if ((int) chargeComponent.getChargeTime() % 15 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 3F, 0.5F);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        animationComponent.stop(entity);

        // The mode chosen here also selects the branch taken in every onFireTick of this firing.
        continuousComponent.startContinuity(entity, altModeComponent.isMode(Mode.FIRE_BALL) ? FIREBALL_TIME : BEAM_TIME);
    }

    private void onFireStart(LivingEntity entity, IAbility ability) {
        animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_BREATH_FIRE, 85);
        // Taken from the entity's random source at each fire start, so two firings differ while
        // the layers within one firing stay related.
        beamSeed = entity.m_217043_().m_188505_();
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 6F, 0.5F);
    }

    private void onFireTick(LivingEntity entity, IAbility ability) {
        // All projectile, damage and explosion work is done only when the level is a ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        int time = (int) continuousComponent.getContinueTime();

        if (altModeComponent.isMode(Mode.FIRE_BALL)) {
            // With an interval of 10 and 3 fireballs, shots go off at continue times 0, 10 and 20;
            // 30 fails the less-than-30 test, so at most three fire even though FIREBALL_TIME is
            // also 30.
            if (time % FIREBALL_INTERVAL == 0 && time < FIREBALLS * FIREBALL_INTERVAL) {
                shootFireball(entity);
            }
            // Fireball mode returns here, so none of the beam, damage or explosion steps below run
            // for it.
            return;
        }

        Vec3 start = SeiryuHelper.getMouth(entity);
        // The beam end point is where the block ray trace from the entity stops, up to RANGE. The
        // start is the mouth position, so the beam runs from the mouth to that block hit.
        Vec3 hit = WyHelper.rayTraceBlocks(entity, RANGE).m_82450_();
        Vec3 dir = hit.m_82546_(start);
        // Floored at 1 so that a hit at or very near the mouth still gives the beam entities a
        // positive length.
        double length = Math.max(1D, dir.m_82553_());
        float size = getBeamSize(entity);

        if (time % 3 == 0) {
            // The direction's x and z components give the yaw, and y against the horizontal length
            // gives the pitch. Both are converted from radians to degrees; the yaw is shifted by
            // 90 and the pitch negated to match the entity rotation convention.
            float yaw = (float) (Mth.m_14136_(dir.f_82481_, dir.f_82479_) * 57.2957763671875D) - 90F;
            float pitch = (float) -(Mth.m_14136_(dir.f_82480_,
                    Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_)) * 57.2957763671875D);
            // Every third continue tick spawns one beam entity per Layer value. Each gets the seed
            // beamSeed plus time plus the layer's ordinal, so at time 6 layer 1 uses beamSeed + 7.
            for (BoloBreathBeamEntity.Layer layer : BoloBreathBeamEntity.Layer.values()) {
                level.m_7967_(new BoloBreathBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, yaw, pitch, (float) length,
                        this, layer, size, beamSeed + time + layer.ordinal()));
            }
        }

        if (time % 2 == 0) {
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.BOLO_BREATH_BEAM.get(), entity, hit.f_82479_, hit.f_82480_, hit.f_82481_);
        }

        // Damage, sound and explosion repeat every tenth continue tick. Over the 80-unit beam
        // time, that is the multiples of 10 that the continue time reaches.
        if (time % 10 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 5F, 0.4F);
            float damage = getBeamDamage(entity);
            // The damage line is cast along the entity's look with WIDTH 3.5, independent of the
            // ray-traced hit point used for visuals and the explosion.
            for (LivingEntity target : rangeComponent.getTargetsInLine(entity, RANGE, WIDTH)) {
                // The follow-up call with 5 is made only for targets that hurtTarget reports as
                // actually hurt.
                if (dealDamageComponent.hurtTarget(entity, target, damage)) {
                    target.m_20254_(5);
                }
            }
            AbilityExplosion explosion = explosionComponent.createExplosion(entity, entity, hit.f_82479_, hit.f_82480_, hit.f_82481_, getExplosionSize(entity));
            explosion.setFireAfterExplosion(true);
            // With zero static damage and entity damage turned off, the explosion only affects
            // blocks and fire; all entity damage comes from the line targets above.
            explosion.setStaticDamage(0F);
            explosion.setDamageEntities(false);
            explosion.setDamageOwner(false);
            explosion.setSmokeParticles(BlitzUtilityParticles.SEIRYU_EXPLOSION.get());
            explosion.m_46061_();
        }
    }

    private void shootFireball(LivingEntity entity) {
        Vec3 mouth = SeiryuHelper.getMouth(entity);
        BoloFireballProjectile fireball = new BoloFireballProjectile(entity.m_9236_(), entity, this);
        // Lowered by half the fireball's m_20206_ value so the projectile is centred on the mouth
        // point rather than resting its base there.
        fireball.m_7678_(mouth.f_82479_, mouth.f_82480_ - fireball.m_20206_() / 2D, mouth.f_82481_, entity.m_146908_(), entity.m_146909_());
        fireball.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0F, 2.6F, 0.5F);
        entity.m_9236_().m_7967_(fireball);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 5F, 0.5F);
    }

    private void onFireEnd(LivingEntity entity, IAbility ability) {
        animationComponent.stop(entity);
        // The cooldown starts only when the continuous phase ends, so it applies after either mode
        // finishes firing.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Kaen Daiko is checked before the fly form, so it takes priority; any other form gets the
     * smallest size. The two helpers below use the same order.
     */
    public static float getBeamSize(LivingEntity entity) {
        if (SeiryuHelper.isInKaenDaiko(entity)) return 1.4F;
        if (SeiryuHelper.isInFlyPoint(entity)) return 0.8F;
        return 0.3F;
    }

    private static float getBeamDamage(LivingEntity entity) {
        if (SeiryuHelper.isInKaenDaiko(entity)) return 11F;
        if (SeiryuHelper.isInFlyPoint(entity)) return 10F;
        return 9F;
    }

    private static float getExplosionSize(LivingEntity entity) {
        if (SeiryuHelper.isInKaenDaiko(entity)) return 5.5F;
        if (SeiryuHelper.isInFlyPoint(entity)) return 4.5F;
        return 3F;
    }

    /**
     * False during fireball mode and during charging, so isSeiryuActive is true only while the
     * beam itself is being fired.
     */
    public boolean isFiringBeam() {
        return continuousComponent.isContinuous() && altModeComponent.isMode(Mode.FIRE_BREATHE);
    }

    @Override
    public boolean isSeiryuActive() {
        return isFiringBeam();
    }

    public enum Mode {
        FIRE_BREATHE,
        FIRE_BALL
    }
}
