/*
 * Defines a harmful status effect that holds its target still: it zeroes five attributes, blacks
 * out the view, blocks rotation and swings, and keeps an unconscious animation playing. The server
 * starts the animation when the effect begins, rechecks it on periodic ticks, restarts it if it
 * has stopped, and sends a stop packet when the effect ends. Each packet goes to the entity and to
 * everyone tracking it.
 */
package net.lanbetec.blitzutility.effects;

import java.awt.Color;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import xyz.pixelatedw.mineminenomi.api.effects.IColorOverlayEffect;
import xyz.pixelatedw.mineminenomi.data.entity.animation.AnimationCapability;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SToggleAnimationPacket;

public class SleepParalysisEffect extends BaseEffect implements IColorOverlayEffect {
    /**
     * Alpha 1f makes the overlay fully opaque black, so nothing behind it shows through.
     */
    private static final Color VIEW_OVERLAY_COLOR = new Color(0f, 0f, 0f, 1f);

    public SleepParalysisEffect() {
        super(MobEffectCategory.HARMFUL, 0);

        // MULTIPLY_TOTAL with -1 scales each attribute's final value by (1 + -1) = 0, so a base of
        // 0.1 ends up as 0.
        this.m_19472_(Attributes.f_22279_, "486ebf40-b070-4d57-b081-ee408a91c4d6", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);

        this.m_19472_((Attribute) ForgeMod.SWIM_SPEED.get(), "4e43360c-7104-45ab-ab75-b10c87a731a9", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);

        this.m_19472_((Attribute) ModAttributes.JUMP_HEIGHT.get(), "f875a493-90d2-4be7-b93f-d5a2354c08f6", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);

        this.m_19472_(Attributes.f_22283_, "f350409f-28fd-45a0-8f2d-2c4adbdeaa4a", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);

        this.m_19472_((Attribute) ModAttributes.MINING_SPEED.get(), "a83e005d-1c5c-46f9-99e2-832c79c9c0a2", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True only when the remaining duration is a multiple of 19, such as 38, 19 or 0, and
        // false on the ticks between.
        return (duration % 19) == 0 ;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // An entity with no animation capability maps to true, so it counts as already playing and
        // no packet is sent.
        boolean isPlaying = AnimationCapability.get(entity).map(props -> props.isAnimationPlaying(ModAnimations.UNCONSCIOUS_YAMCHA)).orElse(true);

        if (!isPlaying) {
            this.startAnimation(entity);
        }
    }

    @Override
    public void startEffect(LivingEntity entity, MobEffectInstance instance) {
        super.startEffect(entity, instance);
        // The animation is sent as soon as the effect begins rather than waiting for the first
        // periodic check.
        this.startAnimation(entity);
    }

    private void startAnimation(LivingEntity entity) {
        // Only the side where f_46443_ is false sends packets, so a call on the other side does
        // nothing.
        if (entity.m_9236_().f_46443_)
            return;

        // Apply unconscious animation
        MobEffectInstance instance = entity.m_21124_(this);
        // If the entity holds no instance of this effect, nothing is sent; otherwise the
        // instance's m_19557_ value goes with the play request.
        if (instance != null) {
            ModNetwork.sendToAllTrackingAndSelf(SToggleAnimationPacket.playAnimation(entity, ModAnimations.UNCONSCIOUS_YAMCHA, instance.m_19557_(), true), entity);
        }
    }
    @Override
    public void stopEffect(LivingEntity entity) {
        super.stopEffect(entity);
        if (!entity.m_9236_().f_46443_) {
            // The stop packet goes to the same audience as the play packet, so every viewer ends
            // the animation.
            ModNetwork.sendToAllTrackingAndSelf(SToggleAnimationPacket.stopAnimation(entity, ModAnimations.UNCONSCIOUS_YAMCHA), entity);
        }
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public Color getViewOverlayColor(int duration, int amplifier) {
        return VIEW_OVERLAY_COLOR;
    }

    @Override
    public Color getBodyOverlayColor(int duration, int amplifier) {
        return null;
    }

    @Override
    public boolean isBlockingRotation() {
        return true;
    }

    @Override
    public boolean isBlockingSwings() {
        return true;
    }

    public boolean isRemoveable() {
        return false;
    }
}
