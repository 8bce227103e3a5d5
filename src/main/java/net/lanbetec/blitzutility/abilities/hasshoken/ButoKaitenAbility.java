/*
 * Runs a two-phase spinning charge. Using the ability starts a charge; when the charge ends, an
 * interrupted charge takes a short cooldown and a complete one starts a timed dash. Each dash tick
 * drives the user along a direction fixed when the dash starts. On a server level the tick also
 * calls the static spin helper, which damages and knocks back nearby entities at most once per hit
 * interval, tracked in lastHits. Ending the dash slows the user's horizontal motion and starts the
 * full cooldown. direction and lastHits are per-instance state shared by the dash callbacks.
 */
package net.lanbetec.blitzutility.abilities.hasshoken;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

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
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class ButoKaitenAbility extends Ability {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/buto_kaiten.png");
    private static final float COOLDOWN = 240.0F;
    /**
     * Also used as the threshold for a full charge. Anything below 19 (CHARGE_TIME - 1) counts as
     * interrupted in onChargeEnd.
     */
    private static final float CHARGE_TIME = 20.0F;
    private static final float DASH_TIME = 12.0F;
    private static final float DAMAGE = 20.0F;
    private static final double SPEED = 1.4;
    /**
     * The minimum gap in dash ticks between two hits on the same entity. With 12 dash ticks this
     * allows about three hits per target.
     */
    private static final int HIT_INTERVAL = 5;
    public static final RegistryObject<AbilityCore<ButoKaitenAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("buto_kaiten", "Buto Kaiten", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("After a quick wind up the user flips onto their head and spins forward like a top, battering and knocking away everyone in their path.", null));
        return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, ButoKaitenAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        ChargeComponent.getTooltip(CHARGE_TIME),
                        CooldownComponent.getTooltip(COOLDOWN))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.PHYSICAL)
                .setSourceElement(SourceElement.SHOCKWAVE)
                .setNodeFactories(ButoKaitenAbility::createNode)
                .build("blitzutility");
    });

    /**
     * The charge phase. Its end event decides whether the dash in dashComponent starts at all.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final ContinuousComponent dashComponent = new ContinuousComponent(this)
            .addStartEvent(this::onDashStart)
            .addTickEvent(this::onDashTick)
            .addEndEvent(this::onDashEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    /**
     * Maps an entity's UUID to the dash tick it was last hit on. It is cleared at every dash start
     * so hits from an earlier dash do not block new ones.
     */
    private final Map<UUID, Integer> lastHits = new HashMap<>();
    /**
     * Set once per dash in onDashStart and read on every dash tick, so the user cannot steer
     * mid-spin.
     */
    private Vec3 direction = Vec3.f_82478_;

    public ButoKaitenAbility(AbilityCore<ButoKaitenAbility> core) {
        super(core);
        addComponents(this.chargeComponent, this.dashComponent, this.dealDamageComponent, this.animationComponent);
        // Use is gated by the library's momentum-ability condition before onUse runs.
        addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return HasshokenHelper.node(entity, INSTANCE, -2.0F, 11.0F, 5.0F, 3.0F, null,
                ButoAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // A repeated use while charging or already dashing is ignored, so a second press
            // cannot restart the charge.
            if (!this.chargeComponent.isCharging() && !this.dashComponent.isContinuous()) {
                this.chargeComponent.startCharging(entity, CHARGE_TIME);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Buto Kaiten failed", e);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HASSHOKEN_CROUCH);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.CHARGE_CYBORG_BEAM_SFX.get(), SoundSource.PLAYERS, 0.6F, 1.8F);
        }
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        // A 3-tick MOVEMENT_BLOCKED effect, reapplied on every charge tick, keeps the user rooted
        // for as long as the charge lasts and wears off shortly after it ends.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 3, 0, false, false));
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // The rest, including the cooldowns and starting the dash, only runs when the level flag
        // f_46443_ is not set.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        this.animationComponent.stop(entity);
        // An interrupted charge only gets a short cooldown
        if (this.chargeComponent.getChargeTime() < CHARGE_TIME - 1.0F) {
            this.cooldownComponent.startCooldown(entity, 60.0F);
            return;
        }

        this.dashComponent.startContinuity(entity, DASH_TIME);
        // If the dash did not actually start, nothing would later reach onDashEnd's cooldown, so
        // the full cooldown is started here instead.
        if (!this.dashComponent.isContinuous()) {
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
    }

    private void onDashStart(LivingEntity entity, IAbility ability) {
        this.lastHits.clear();
        Vec3 look = entity.m_20154_();
        // Drops the vertical part of the look vector and normalizes the rest, so looking up or
        // down only sets a heading and never lifts or sinks the spin.
        this.direction = new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_();
        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.HASSHOKEN_HEADSTAND);
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 1.5F, 0.9F);
        }
    }

    private void onDashTick(LivingEntity entity, IAbility ability) {
        // Overwrites the horizontal velocity every tick at 1.4 times the stored direction while
        // keeping the current vertical speed, so gravity and slopes still act.
        AbilityHelper.setDeltaMovement(entity, this.direction.f_82479_ * SPEED, entity.m_20184_().f_82480_, this.direction.f_82481_ * SPEED);
        if (entity.m_9236_() instanceof ServerLevel level) {
            // The continue time counts dash ticks and serves as the clock for both the hit
            // interval and the sound pacing inside spin.
            int time = (int) this.dashComponent.getContinueTime();
            spin(this, this.dealDamageComponent, entity, level, this.lastHits, time, 1.4, DAMAGE, HIT_INTERVAL);
        }
    }

    private void onDashEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // Cuts the horizontal speed to 30% and keeps the vertical speed, so the user slides to a
        // stop instead of keeping full dash speed.
        AbilityHelper.setDeltaMovement(entity, entity.m_20184_().m_82542_(0.3, 1.0, 0.3));
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * This is public and static, with every piece of state passed in, so other abilities can reuse
     * it. Callers own lastHits and must give a time value that increases across calls for the
     * interval check to work.
     */
    public static void spin(IAbility ability, DealDamageComponent damage, LivingEntity entity, ServerLevel level,
                            Map<UUID, Integer> lastHits, int time, double radius, float amount, int interval) {
        level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.2, entity.m_20189_(), 2, 0.4, 0.1, 0.4, 0.02);
        if (time % 4 == 0) {
            // Plays every 4th tick. The pitch cycles with time % 8: tick 0 gives 0.7 and tick 4
            // gives 0.9.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7F, 0.7F + (time % 8) * 0.05F);
        }
        // Searches the user's bounding box grown by radius, excluding the user itself and any
        // entity rejected by the other two checks on e.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius),
                e -> e != entity && e.m_6084_() && !entity.m_20365_(e))) {
            // Each target can only be hit once per interval
            Integer last = lastHits.get(target.m_20148_());
            if (last != null && time - last < interval) {
                continue;
            }
            // The hit time is recorded before hurt is attempted, so a target whose damage fails
            // still waits a full interval before it can be tried again.
            lastHits.put(target.m_20148_(), time);
            // Knockback is only applied when HasshokenHelper.hurt reports that the hit went
            // through.
            if (HasshokenHelper.hurt(ability, damage, entity, target, amount, 0.5F)) {
                Vec3 push = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.0, 0.0, 1.0);
                // A flat offset below 1.0E-4 has no usable direction, so it becomes zero instead
                // of being normalized. A target standing on the user's spot is then only lifted by
                // the 0.45 vertical speed below.
                push = push.m_82556_() > 1.0E-4 ? push.m_82541_().m_82490_(1.3) : Vec3.f_82478_;
                AbilityHelper.setDeltaMovement(target, push.f_82479_, 0.45, push.f_82481_);
            }
        }
    }
}
