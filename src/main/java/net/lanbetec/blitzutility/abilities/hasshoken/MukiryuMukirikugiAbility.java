/*
 * Runs a leaping ground-slam ability: using it starts a timed continuous phase in which the user
 * is launched, hits nearby airborne enemies while rising, and is then forced down to slam the
 * ground around the landing point. onUse starts the phase, onStart sets the launch, and onTick
 * handles air hits, spin sounds, the forced descent after APEX_TICK and the landing. A landing
 * calls slam and stops the phase; onEnd slams anyway if the phase ends before a landing, then
 * starts the cooldown. The landed flag and the airHits set belong to one activation and are reset
 * in onStart.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.battlesmasher.GroundCrackParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class MukiryuMukirikugiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/mukikiryu_mukirikugi.png");
    /**
     * The cooldown length passed to startCooldown in onEnd; it is also shown in the tooltip.
     */
    private static final float COOLDOWN = 300.0F;
    /**
     * The longest the continuous phase may last; if the user has not landed by then, onEnd
     * performs the slam.
     */
    private static final float MAX_TIME = 60.0F;
    private static final float DAMAGE = 40.0F;
    private static final float RANGE = 7.0F;
    private static final int DIZZY_TICKS = 40;
    /**
     * Continue-time value before which the descent is never forced; ticks 0 to 7 are spent rising.
     */
    private static final int APEX_TICK = 8;
    /**
     * Radius for the ascent hits, much smaller than the 7.0 slam RANGE, so only enemies close to
     * the user's path are caught.
     */
    private static final float AIR_RANGE = 2.5F;

    public static final RegistryObject<AbilityCore<MukiryuMukirikugiAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("mukiryu_mukirikugi",
                    "Hasshoken Ogi: Mukiryu Mukirikugi", (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user leaps high into the air, spins like a top and drives their head"
                                        + " into the ground with tremendous force, shaking everyone around.", null));
                        // The advanced tooltip reads the same DAMAGE, RANGE and COOLDOWN constants
                        // the code uses, so editing a constant changes both.
                        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE,
                                MukiryuMukirikugiAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(
                                        new AbilityDescriptionLine.IDescriptionLine[]{
                                                AbilityDescriptionLine.NEW_LINE,
                                                DealDamageComponent.getTooltip(DAMAGE),
                                                RangeComponent.getTooltip(RANGE,
                                                        RangeComponent.RangeType.AOE),
                                                CooldownComponent.getTooltip(COOLDOWN)})
                                .setSourceHakiNature(SourceHakiNature.HARDENING)
                                .setSourceType(SourceType.PHYSICAL)
                                .setSourceElement(SourceElement.SHOCKWAVE)
                                .setNodeFactories(MukiryuMukirikugiAbility::createNode)
                                .build("blitzutility");
                    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set once the slam has run, so that onTick and onEnd together slam at most once per
     * activation.
     */
    private boolean landed;
    /**
     * UUIDs of targets already hit while airborne; Set.add returns false for a repeat, which skips
     * the target.
     */
    private final Set<UUID> airHits = new HashSet<>();

    public MukiryuMukirikugiAbility(final AbilityCore<MukiryuMukirikugiAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent,
                this.rangeComponent, this.animationComponent);
        // The ability can be used only when canUseMomentumAbilities allows it.
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return HasshokenHelper.node(entity, INSTANCE, -3, 15, 8, 0, null,
                BujaogenAbility.INSTANCE, ButoKaitenRanbuAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Continuity is started only when it is not already running, so a second use during the
        // leap does not restart the timer; any exception is logged and swallowed.
        try {
            if (!this.continuousComponent.isContinuous()) {
                this.continuousComponent.startContinuity(entity, MAX_TIME);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Mukiryu Mukirikugi failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Both fields are reset before the f_46443_ check, so each activation starts with no slam
        // done and no air hits on either side.
        this.landed = false;
        this.airHits.clear();
        if (entity.m_9236_().f_46443_) return;

        this.animationComponent.start(entity, BlitzUtilityAnimations.HASSHOKEN_DRILL);
        Vec3 look = Vec3.m_82498_(0.0F, entity.m_146908_());
        // The horizontal look direction is scaled to 0.4 for a short forward drift, with a fixed
        // 1.6 in the second component for the leap.
        AbilityHelper.setDeltaMovement(entity, look.f_82479_ * 0.4, 1.6, look.f_82481_ * 0.4);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GEPPO_SFX.get(),
                SoundSource.PLAYERS, 1.5F, 0.8F);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // f_19789_ is zeroed every tick, including after the early return below.
        entity.f_19789_ = 0.0F;
        if (entity.m_9236_().f_46443_ || this.landed) return;

        int time = (int) this.continuousComponent.getContinueTime();

        // Airborne enemies brushed during the ascent are hit once each.
        for (LivingEntity target
                : this.rangeComponent.getTargetsInArea(entity, AIR_RANGE)) {
            // Skips the user, targets for which m_20096_ is true, and anyone already in airHits;
            // one target in range for five ticks is hit only on the first.
            if (target == entity || target.m_20096_()
                    || !this.airHits.add(target.m_20148_())) continue;
            HasshokenHelper.antiAir(target);
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
            // The impact is placed at half the target's m_20206_ height above its position.
            HasshokenHelper.impact(entity, target.m_20182_()
                    .m_82520_(0.0, target.m_20206_() * 0.5, 0.0), 1.2F);
        }

        if (time % 3 == 0) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_,
                    SoundSource.PLAYERS, 0.6F, 1.2F + (time % 9) * 0.05F);
        }

        if (time < APEX_TICK) return;

        // Once past the apex, a second velocity component under 0.2 is replaced with -2.2 and the
        // horizontal speed halved; for example a drift of 0.4 becomes 0.2.
        if (entity.m_20184_().f_82480_ < 0.2) {
            AbilityHelper.setDeltaMovement(entity,
                    entity.m_20184_().f_82479_ * 0.5, -2.2, entity.m_20184_().f_82481_ * 0.5);
        }

        if (entity.m_20096_()) {
            // landed is set before stopContinuity so that onEnd, which checks it, does not slam a
            // second time.
            this.landed = true;
            this.slam(entity);
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void slam(LivingEntity entity) {
        // Every target within 7.0 except the user gets antiAir; DIZZY is applied only when
        // HasshokenHelper.hurt returns true.
        for (LivingEntity target
                : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            if (target == entity) continue;
            HasshokenHelper.antiAir(target);
            if (HasshokenHelper.hurt(this, this.dealDamageComponent, entity, target,
                    DAMAGE, 0.5F)) {
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));
            }
        }

        WyHelper.spawnParticleEffect(BlitzUtilityParticles.SMASH_GROUND_CRACK.get(),
                entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                new GroundCrackParticleEffect.Details(152.0F, 40));
        WyHelper.spawnParticleEffect(ModParticleEffects.GREAT_STOMP.get(), entity,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The impact at the landing point is 3.0, against 1.2 for each ascent hit.
        HasshokenHelper.impact(entity, entity.m_20182_().m_82520_(0.0, 0.3, 0.0), 3.0F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GURA_SFX.get(),
                SoundSource.PLAYERS, 4.0F, 0.6F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_,
                SoundSource.PLAYERS, 2.0F, 0.7F);
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // Covers a phase that ends without m_20096_ ever becoming true after the apex, for example
        // when time runs out mid-air: the slam still happens where the user is.
        if (!entity.m_9236_().f_46443_ && !this.landed) {
            this.landed = true;
            this.slam(entity);
        }
        this.animationComponent.stop(entity);
        entity.f_19789_ = 0.0F;
        // The cooldown starts here whether the phase ended by landing or by timeout.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
