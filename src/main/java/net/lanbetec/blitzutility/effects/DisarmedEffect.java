package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Disarmed — pins the victim in place and stops it from attacking.
 * Movement speed, swim speed, attack speed and jump height are pushed far
 * below zero, horizontal and upward velocity is cleared every tick, and
 * {@link #isBlockingSwings()} blocks any swing the entity tries to make.
 */
public class DisarmedEffect extends BaseEffect {

    public DisarmedEffect() {
        super(MobEffectCategory.HARMFUL, 0xB8C7D9);
        // The fixed UUID strings identify these modifiers on the entity. Keep them distinct and
        // unchanged so that removal when the effect ends finds exactly these modifiers.
        this.m_19472_(Attributes.f_22279_, "6d2f8a41-3c9e-4b57-a1d0-8e4f2b6c9a13", -100.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ForgeMod.SWIM_SPEED.get(), "1a7c4e92-5b3d-4f08-96e2-3d8b0c5f7a24", -256.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22283_, "9e3b6d15-2a84-4c7f-b0e9-6f1d4a8c2b35", -4.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.JUMP_HEIGHT.get(), "4c8e1f73-6d29-4a5b-8f30-2b7e9d1c6a46", -256.0D, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Clear horizontal and upward velocity each tick, keeping only
        // downward motion so the entity can still fall.
        entity.m_20334_(0.0D, Math.min(0.0D, entity.m_20184_().f_82480_), 0.0D);
    }

    /**
     * Always true, so the per-tick method runs every tick. The velocity clamp only pins the entity
     * if it runs on every tick.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public boolean isBlockingSwings() {
        return true;
    }

}
