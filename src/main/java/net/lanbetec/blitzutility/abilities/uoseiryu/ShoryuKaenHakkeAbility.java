/*
 * A homing charge attack for the blazing dragon form. Using it starts a continuous phase; on each
 * server tick the user is flown at a fixed speed toward the nearest enemy near the mouth, and the
 * first enemy it damages, or any terrain it collides with, ends the phase early. The `impact`
 * field carries the hit point from the tick handler to the end handler. The end handler detonates
 * an explosion there, or at the mouth if nothing was hit, slows the user and starts the cooldown.
 * `impact` is cleared on start and on end so one charge's hit never carries into the next.
 */
package net.lanbetec.blitzutility.abilities.uoseiryu;

import java.util.Comparator;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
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
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ShoryuKaenHakkeAbility extends Ability implements SeiryuHelper.ISeiryuActiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/shoryu_kaen_hakke.png");

    /**
     * Length of the continuous phase passed to triggerContinuity; the animation is started for
     * (int) 60 + 5 = 65 so it outlasts the charge.
     */
    private static final float HOLD_TIME = 60F;
    /**
     * 30 * 60 = 1800, shown in the tooltip and passed to startCooldown in onEnd.
     */
    private static final float COOLDOWN = 30 * 60F;
    private static final float DAMAGE = 100F;
    /**
     * Measured around the mouth, not the body centre; also shown as the AOE range in the tooltip.
     */
    private static final double HIT_RADIUS = 10.0D;
    /**
     * Steering search radius, also around the mouth; it is larger than HIT_RADIUS so a target is
     * tracked well before contact.
     */
    private static final double SEEK_RADIUS = 48.0D;
    /**
     * Multiplied by a unit direction each tick, so the flight speed stays the same however sharply
     * the charge turns.
     */
    private static final double SPEED = 1.6D;        // blocks/tick
    /**
     * The explosion is built with entity damage switched off, so this size governs only its blast
     * area; harm to enemies comes from the DAMAGE hit.
     */
    private static final float EXPLOSION_SIZE = 28F;

    /**
     * The tooltip lines are built from the same constants the code uses, so displayed damage,
     * duration, cooldown and range stay in step with behaviour.
     */
    public static final RegistryObject<AbilityCore<ShoryuKaenHakkeAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("shoryu_kaen_hakke", "Shoryu Kaen Hakke", (id, name) -> {
        return new AbilityCore.Builder<ShoryuKaenHakkeAbility>(id, name, AbilityCategory.DEVIL_FRUITS, ShoryuKaenHakkeAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id, ImmutablePair.of("The user hurls their blazing dragon body at the nearest enemies, detonating on impact in a massive fiery explosion.", null)))
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(new RegistryObject[]{BlitzUtilityMorphs.KAEN_DAIKO}))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        ContinuousComponent.getTooltip(HOLD_TIME),
                        CooldownComponent.getTooltip(COOLDOWN),
                        RangeComponent.getTooltip((float) HIT_RADIUS, RangeComponent.RangeType.AOE))
                .setSourceType(SourceType.PHYSICAL)
                .setSourceElement(SourceElement.FIRE)
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .build("blitzutility");
    });

    private final ContinuousComponent continuousComponent;
    private final DealDamageComponent dealDamageComponent;
    private final HitTrackerComponent hitTrackerComponent;
    private final ExplosionComponent explosionComponent;
    private final AnimationComponent animationComponent;

    /** Where the charge hit something; while null the explosion falls back to the mouth position. */
    private Vec3 impact;

    public ShoryuKaenHakkeAbility(AbilityCore<ShoryuKaenHakkeAbility> core) {
        super(core);
        // The start, tick and end handlers below all hang off this component, so the charge's
        // whole lifecycle runs through continuity.
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onStart)
                .addTickEvent(this::onTick)
                .addEndEvent(this::onEnd);
        this.dealDamageComponent = new DealDamageComponent(this);
        this.hitTrackerComponent = new HitTrackerComponent(this);
        this.explosionComponent = new ExplosionComponent(this);
        this.animationComponent = new AnimationComponent(this);

        // cooldownComponent, used in onEnd, is not in this list; it is inherited from Ability.
        this.addComponents(this.continuousComponent, this.dealDamageComponent,
                this.hitTrackerComponent, this.explosionComponent, this.animationComponent);

        this.addCanUseCheck(SeiryuHelper::requiresKaenDaiko);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        // Only the Kaen Daiko requirement is re-checked while the charge runs; the momentum
        // condition gates starting alone.
        this.addContinueUseCheck(SeiryuHelper::requiresKaenDaiko);

        this.addUseEvent(this::onUse);
    }

    /**
     * Use does nothing but start continuity; the actual setup happens in onStart.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    /**
     * Clearing the hit tracker and impact makes each charge able to hit again and keeps a stale
     * impact from being reused.
     */
    private void onStart(LivingEntity entity, IAbility ability) {
        this.hitTrackerComponent.clearHits();
        this.impact = null;
        this.animationComponent.start(entity, BlitzUtilityAnimations.SEIRYU_SHORYU, (int) HOLD_TIME + 5);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 8.0F, 0.3F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // Client-side copies and dead users skip the tick, so steering, damage and stopping happen
        // only on the server.
        if (entity.m_9236_().f_46443_ || !entity.m_6084_()) {
            return;
        }

        // The mouth is the centre for both the target search and the hit check.
        Vec3 mouth = SeiryuHelper.getMouth(entity);

        // Home in on the nearest living enemy within range.
        LivingEntity target = WyHelper.getNearbyLiving(mouth, entity.m_9236_(), SEEK_RADIUS,
                        ModEntityPredicates.getEnemyFactions(entity)).stream()
                .filter(e -> e != entity && e.m_6084_())
                .min(Comparator.comparingDouble(e -> e.m_20238_(mouth)))
                .orElse(null);

        Vec3 direction = entity.m_20154_();
        // Example: a look vector of (1,0,0) with the target straight up gives (1,0,0) + 2·(0,1,0)
        // = (1,2,0), normalised to about (0.447,0.894,0), so each tick turns the charge strongly
        // but not fully toward the target.
        if (target != null) {
            // Aims at the target's mid-height rather than its feet.
            Vec3 toTarget = target.m_20182_().m_82520_(0D, target.m_20206_() / 2D, 0D).m_82546_(mouth).m_82541_();
            // Blend our current heading toward the target so the dragon arcs rather than snapping.
            direction = direction.m_82549_(toTarget.m_82490_(2.0D)).m_82541_();
        }
        // Velocity is replaced, not added to; with no target the user flies straight along the
        // look vector at 1.6 blocks per tick.
        AbilityHelper.setDeltaMovement(entity, direction.m_82490_(SPEED));

        // Particles spawn only on even tick counts, halving their rate.
        if (entity.f_19797_ % 2 == 0) {
            WyHelper.spawnParticleEffect((ParticleEffect) BlitzUtilityParticles.KAEN_DAIKO.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }

        for (LivingEntity livingEntity : WyHelper.getNearbyLiving(mouth, entity.m_9236_(), HIT_RADIUS, ModEntityPredicates.getEnemyFactions(entity))) {
            // canHit skips enemies the tracker has already recorded for this charge; the tracker
            // was emptied in onStart.
            if (livingEntity == entity || !this.hitTrackerComponent.canHit(livingEntity)) {
                continue;
            }

            AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
            // A fresh damage source is taken for each candidate and marked unavoidable before the
            // hit.
            IDamageSourceHandler.getHandler(source).setUnavoidable();
            // Only the first successful hit counts: the victim's position becomes the impact,
            // continuity stops and the return skips the terrain check.
            if (this.dealDamageComponent.hurtTarget(entity, livingEntity, DAMAGE, source)) {
                livingEntity.m_20254_(10);
                this.impact = livingEntity.m_20182_();
                this.continuousComponent.stopContinuity(entity);
                return;
            }
        }

        // Hitting terrain also ends the charge, bursting at the mouth.
        if (entity.f_19862_ || entity.f_19863_) {
            // A terrain stop fixes the impact at this tick's mouth position rather than wherever
            // the mouth is when onEnd runs.
            this.impact = mouth;
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // The animation is stopped on both sides, but only the server builds the explosion.
        this.animationComponent.stop(entity);
        if (!entity.m_9236_().f_46443_) {
            // The charge always detonates, at the impact point or else at the mouth.
            Vec3 pos = this.impact != null ? this.impact : SeiryuHelper.getMouth(entity);
            AbilityExplosion explosion = this.explosionComponent.createExplosion(entity, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
            // With static damage at zero and entity and owner damage off, the blast gives only
            // fire, sound and particles, so DAMAGE is the charge's only harm to enemies.
            explosion.setStaticDamage(0F);
            explosion.setDamageEntities(false);
            explosion.setDamageOwner(false);
            explosion.setFireAfterExplosion(true);
            explosion.setExplosionSound(true);
            explosion.setSmokeParticles((ParticleEffect) BlitzUtilityParticles.SHORYU_EXPLOSION.get());
            explosion.m_46061_();

            // Keeps 20% of the current speed, for example 1.6 becomes 0.32, so the user does not
            // keep flying at charge speed.
            AbilityHelper.setDeltaMovement(entity, entity.m_20184_().m_82490_(0.2D));
            // The cooldown starts however the charge ended: enemy hit, terrain or time running
            // out.
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
        this.impact = null;
    }

    @Override
    public boolean isSeiryuActive() {
        // Reports the charge as active exactly while continuity runs.
        return this.continuousComponent.isContinuous();
    }
}
