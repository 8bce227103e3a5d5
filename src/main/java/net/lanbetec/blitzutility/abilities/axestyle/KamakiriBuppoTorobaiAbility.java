/*
 * Runs a toggled spinning charge for a two-axe user. While the continuous phase lasts (up to
 * HOLD_TIME), each tick pushes the user forward horizontally, plays particles and sounds, and
 * damages nearby living entities. onStart applies a step-height modifier and resets the per-target
 * hit log, onTick handles movement, effects and throttled hits, and onEnd removes the modifier and
 * starts the cooldown. lastHits is shared between ticks and holds, per target UUID, the continue
 * time of that target's last hit, so each target takes damage at most once per HIT_INTERVAL.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class KamakiriBuppoTorobaiAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation
            .fromNamespaceAndPath("blitzutility", "textures/abilities/kamakiri_buppo_torobai.png");

    public static final float COOLDOWN = 400;
    public static final float HOLD_TIME = 60;
    public static final float DAMAGE = 15;
    public static final float RANGE = 4.0F;
    /**
     * SPEED is scaled by 0.45 in onTick, giving a horizontal push of 1.1 * 0.45 = 0.495 per tick.
     */
    private static final double SPEED = 1.1;
    /**
     * HIT_INTERVAL is compared against the continue time, so a target hit at time 20 can next be
     * hit at time 30.
     */
    private static final int HIT_INTERVAL = 10;

    public static final float POINTS = 5;

    /**
     * This modifier adds 1.5 to STEP_HEIGHT_ADDITION; statsComponent applies it in onStart and
     * removes it in onEnd, so it lasts only while the spin runs.
     */
    private static final AttributeModifier STEP = new AttributeModifier(
            UUID.fromString("27db8674-ba38-463d-a84e-21ae454cc1de"),
            "Kamakiri Buppo Torobai Step", 1.5, AttributeModifier.Operation.ADDITION);

    public static final RegistryObject<AbilityCore<KamakiriBuppoTorobaiAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("kamakiri_buppo_torobai", "Kamakiri Buppo: Torobai", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("Like a charging mantis, the user barrels forward with both axes spinning, devouring everything around them.", null),
                        ImmutablePair.of("Requires an axe in each hand.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, KamakiriBuppoTorobaiAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE),
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(KamakiriBuppoTorobaiAbility::createNode)
                        .build("blitzutility");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

    // Tick of the last hit per target, to throttle repeated damage
    private final Map<UUID, Integer> lastHits = new HashMap<>();

    public KamakiriBuppoTorobaiAbility(AbilityCore<KamakiriBuppoTorobaiAbility> core) {
        super(core);

        // The modifier is registered with statsComponent before the components are added, so
        // applyModifiers and removeModifiers have something to act on.
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION, STEP);

        this.addComponents(continuousComponent, dealDamageComponent, animationComponent, statsComponent);

        this.addCanUseCheck(AxeStyleHelper::requiresTwoAxes);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);

        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        return AxeStyleHelper.node(entity, INSTANCE, -5.0F, -19.0F, 5.0F, 0.0F, null, AkaOniNoIchigekiAbility.INSTANCE);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // A second use while spinning stops the spin early, which runs onEnd and starts the
            // full cooldown anyway.
            if (this.continuousComponent.isContinuous()) {
                this.continuousComponent.stopContinuity(entity);
            } else {
                this.continuousComponent.startContinuity(entity, HOLD_TIME);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Kamakiri Buppo: Torobai failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Entries from an earlier spin hold times from an earlier counter; if the continue time
        // counts up again from a low value, a stale entry would make time - last negative and
        // block that target for the whole new spin.
        this.lastHits.clear();
        // The modifier is applied before the side check below, so it takes effect on both sides.
        this.statsComponent.applyModifiers(entity);

        if (!entity.m_9236_().f_46443_) {
            this.animationComponent.start(entity, BlitzUtilityAnimations.AXE_TOROBAI);

            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 1.5f, 1.1f);

            AxeStyleHelper.wearAxes(entity, true);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // When m_6084_() is false, the whole tick is skipped: no push, no particles and no hits.
        if (!entity.m_6084_())
            return;

        Vec3 look = entity.m_20154_();
        // Dropping the vertical part means looking up or down never lifts or sinks the user. The
        // length check skips the push when looking almost straight up or down, where the flattened
        // vector is too short to normalize.
        Vec3 forward = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (forward.m_82556_() > 1.0E-4) {
            forward = forward.m_82541_().m_82490_(SPEED * 0.45);
            // Only the horizontal velocity is replaced; the current vertical velocity is kept, so
            // gravity and jumps still apply.
            AbilityHelper.setDeltaMovement(entity, forward.f_82479_, entity.m_20184_().f_82480_, forward.f_82481_);
        }

        // Effects, sounds and damage run only on a ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;

        int time = (int) this.continuousComponent.getContinueTime();

        if (time % 2 == 0) {
            // On every even tick, two particles are placed on opposite sides of a 1.6-radius
            // circle at height +0.9. The angle advances 0.9 radians per tick (1.8 between particle
            // ticks); at time 4 the angle is 3.6.
            double angle = time * 0.9;
            level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_() + Math.cos(angle) * 1.6, entity.m_20186_() + 0.9, entity.m_20189_() + Math.sin(angle) * 1.6, 1, 0.0, 0.0, 0.0, 0.0);
            level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_() - Math.cos(angle) * 1.6, entity.m_20186_() + 0.9, entity.m_20189_() - Math.sin(angle) * 1.6, 1, 0.0, 0.0, 0.0, 0.0);
        }

        // The spin sound plays every 5th tick with a pitch between 0.8 and 1.1.
        if (time % 5 == 0)
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8f, 0.8f + entity.m_217043_().m_188501_() * 0.3f);

        // The search box is the user's bounding box grown by RANGE in every direction. The filter
        // drops the user, entities whose m_6084_() is false, and entities for which m_20365_
        // returns true.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(RANGE),
                e -> e != entity && e.m_6084_() && !entity.m_20365_(e))) {
            // The distance check trims the box's corners, so only targets within 4.0 of the user
            // are hit.
            if (target.m_20270_(entity) > RANGE)
                continue;
            Integer last = this.lastHits.get(target.m_20148_());
            // A target last hit at time 12 is skipped at time 18 (a gap of 6 < 10) and hit again
            // at time 22.
            if (last != null && time - last < HIT_INTERVAL)
                continue;
            // The hit time is recorded before damage is dealt, so a throw inside hurt still leaves
            // the target throttled.
            this.lastHits.put(target.m_20148_(), time);
            target.f_19802_ = 0;
            AxeStyleHelper.hurt(this, this.dealDamageComponent, entity, target, DAMAGE);
        }
    }

    /**
     * Runs both when the spin is stopped by use and when it ends on its own. lastHits is left as
     * it is until the next onStart clears it.
     */
    private void onEnd(LivingEntity entity, IAbility ability) {
        this.statsComponent.removeModifiers(entity);
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
