/*
 * A charged bucking kick. Using the ability starts a CHARGE_TIME charge; the charge start roots
 * the user, plays the turn animation and a sound, and the charge end lands the kick. On charge
 * end, every living entity returned by the range component's line query, except the user, is hurt
 * for DAMAGE. Only when that hit succeeds is the target made dizzy, knocked back and marked with
 * particles. The cooldown starts at the kick rather than at use, so the wind-up does not count
 * toward it. KirinHelper::requiresBuckingForm is registered as the can-use check.
 */
package net.lanbetec.blitzutility.abilities.ryukirin;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class MuleKickAbility extends Ability {

    /**
     * The same constants feed both the behaviour and the advanced tooltip in the registration
     * lambda, so the displayed numbers follow any change to them.
     */
    private static final float COOLDOWN = 160;
    private static final float CHARGE_TIME = 20;
    private static final float DAMAGE = 40;
    /**
     * RANGE is the length and WIDTH the width of the line area passed to getTargetsInLine; the
     * tooltip describes it as RangeType.LINE.
     */
    private static final float RANGE = 4.5F;
    private static final float WIDTH = 2.0F;
    private static final int DIZZY_TICKS = 60;
    private static final double KNOCKBACK = 3.0D;
    private static final double KNOCKBACK_LIFT = 0.4D;

    public static final RegistryObject<AbilityCore<MuleKickAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("mule_kick", "Mule Kick", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                ImmutablePair.of("The user wheels around and bucks with their hind legs, launching anyone in front of them and leaving them dizzy.", null)
        );
        return new AbilityCore.Builder<MuleKickAbility>(id, name, AbilityCategory.DEVIL_FRUITS, MuleKickAbility::new)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        AbilityTooltipsHelper.getRequiredMorphTooltip(BlitzUtilityMorphs.KIRIN_HEAVY_ALT, BlitzUtilityMorphs.KIRIN_FLY))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        DealDamageComponent.getTooltip(DAMAGE),
                        ChargeComponent.getTooltip(CHARGE_TIME),
                        CooldownComponent.getTooltip(COOLDOWN),
                        RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.PHYSICAL)
                .build("blitzutility");
    });

    /**
     * The charge component drives the whole ability: its start event and its end event are the two
     * phases of the kick.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addEndEvent(this::onChargeEnd);

    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    public MuleKickAbility(AbilityCore<MuleKickAbility> core) {
        super(core);
        this.addComponents(chargeComponent, animationComponent, dealDamageComponent, rangeComponent);
        this.addCanUseCheck(KirinHelper::requiresBuckingForm);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Using the ability again while a charge is running does nothing, so a charge cannot be
        // restarted midway.
        if (!this.chargeComponent.isCharging()) {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // The root effect is built with 20 ticks, the same figure as CHARGE_TIME, and with both
        // ambient and visible set to false. The user is therefore held for the wind-up.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 20, 0, false, false));
        // The turn animation is given 22, slightly longer than the 20 charge; onChargeEnd stops it
        // explicitly before the kick animation starts.
        this.animationComponent.start(entity, BlitzUtilityAnimations.MULE_KICK_TURN, 22);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11972_, SoundSource.PLAYERS, 1.5F, 0.8F);
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.animationComponent.start(entity, BlitzUtilityAnimations.MULE_KICK, 14);
        // The animations and the cooldown are started before the side check below, so they run on
        // whichever side calls this. Only the sound, damage, knockback and particles are limited
        // to a ServerLevel.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);

        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12314_, SoundSource.PLAYERS, 2.0F, 0.6F);

        List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity, RANGE, WIDTH);
        for (LivingEntity target : targets) {
            // The user is skipped in case the line query returns it, so the kick never hurts its
            // own user.
            if (target == entity) {
                continue;
            }
            // Dizziness, knockback and particles only follow a hit that hurtTarget reports as
            // successful; a failed hit leaves the target untouched.
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TICKS, 0));

                // Horizontal push away from the user; falls back to the look direction when both stand on the same spot
                Vec3 away = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
                Vec3 push = away.m_82556_() > 0.0001D
                        ? away.m_82541_()
                        : entity.m_20154_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_();
                // The second argument is fixed at KNOCKBACK_LIFT (0.4), while the other two scale
                // push by KNOCKBACK (3.0). The upward part therefore does not depend on where the
                // target stands relative to the user.
                AbilityHelper.setDeltaMovement(target,
                        push.f_82479_ * KNOCKBACK,
                        KNOCKBACK_LIFT,
                        push.f_82481_ * KNOCKBACK);
                target.f_19864_ = true;

                // Particles appear at the target's position, raised by half of m_20206_().
                WyHelper.spawnParticles(ParticleTypes.f_123797_,
                        level,
                        target.m_20185_(),
                        target.m_20186_() + target.m_20206_() * 0.5D,
                        target.m_20189_());
            }
        }
    }

}
