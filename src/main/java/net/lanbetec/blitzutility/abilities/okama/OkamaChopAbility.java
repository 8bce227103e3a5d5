/*
 * Implements a punch-style ability. It does not run its own timeline; it supplies damage, cooldown
 * and use settings through PunchAbility overrides and reacts in onHitEffect when the user's blow
 * connects. On a hit it starts the chop animation through its AnimationComponent, applies the
 * BLIND_TICKS effect to the target, plays a sound at the target and calls
 * OkamaTechniqueAbility.impact.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/**
 * Okama Chop — a stiff knife-hand chop that blinds the target. As a {@link
 * PunchAbility} it hooks the user's next melee blow, playing the chop animation
 * and blinding the target on hit.
 */
public class OkamaChopAbility extends PunchAbility {
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/okama_chop.png");

    /**
     * 25 * 20f evaluates to 500 and is returned from getPunchCooldown. Unlike the other
     * techniques, no cooldown tooltip line is registered for this ability.
     */
    public static final float COOLDOWN = 25 * 20f;
    public static final float DAMAGE = 15f;
    /** Blindness duration applied by the chop, in ticks (10s). */
    public static final int BLIND_TICKS = 200;

    public static final RegistryObject<AbilityCore<OkamaChopAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("okama_chop", "Okama Chop",
            (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("The user's next blow is a stiff knife-hand chop that leaves the target blinded.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, OkamaChopAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(OkamaChopAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Created and registered in the constructor, so onHitEffect always starts this same instance
     * on every hit.
     */
    private final AnimationComponent animationComponent;

    public OkamaChopAbility(AbilityCore<OkamaChopAbility> core) {
        super(core);
        this.animationComponent = new AnimationComponent(this);
        // Registered once per ability instance; onHitEffect depends on this having happened before
        // any hit arrives.
        this.addComponents(this.animationComponent);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // No chain ability is passed, unlike Ohikae Na Fouette and Okama Dash; the numeric values
        // go to OkamaHelper.node as given.
        return OkamaHelper.node(entity, INSTANCE, 2f, 21, OkamaHelper.Points.of(0, 0), OkamaHelper.Points.of(3, 0));
    }

    @Override
    public float getPunchDamage() {
        // DAMAGE is not returned raw; the punch uses whatever value AbilityDamage.of derives from
        // 15.
        return AbilityDamage.of(DAMAGE);
    }

    @Override
    public float getPunchCooldown() {
        return COOLDOWN;
    }

    @Override
    public int getUseLimit() {
        return 1;
    }

    @Override
    public boolean isParallel() {
        return true;
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        // All four steps share one try block. An exception in any of them is logged, and the steps
        // after the failing one are skipped rather than the error leaving the hit handler.
        try {
            // The duration comes from OkamaAnimation.Mode.CHOP.length(), so the animation runs for
            // that mode's own length.
            this.animationComponent.start(entity, BlitzUtilityAnimations.OKAMA_CHOP, OkamaAnimation.Mode.CHOP.length());

            // BLIND_TICKS is 200 at amplifier 0. The sound that follows is placed at the target's
            // position, not the user's.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, BLIND_TICKS, 0));
            entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11669_, SoundSource.PLAYERS, 0.4f, 1.9f);
            OkamaTechniqueAbility.impact(entity, target);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Okama Chop hit failed", e);
        }
        // True is returned whether or not the try block finished, so the return value never shows
        // whether the steps above succeeded.
        return true;
    }
}
