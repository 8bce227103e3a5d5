package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import xyz.pixelatedw.mineminenomi.api.effects.IBlockOverlayEffect;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Flash Freeze — encases the victim in ice: movement, swim speed, attack
 * speed, regeneration and jump height are pushed far below zero, knockback
 * resistance is raised, rotation and swings are blocked, and an ice block
 * overlay is rendered over the entity. Cannot be removed.
 */
public class FlashFreezeEffect extends BaseEffect implements IBlockOverlayEffect {

    /**
     * No per-tick velocity clamp here, unlike DisarmedEffect. Keeping the entity still relies on
     * these modifiers and the rotation block.
     */
    public FlashFreezeEffect() {
        super(MobEffectCategory.HARMFUL, 0x9CD9FF);
        this.m_19472_(Attributes.f_22279_, "3b7f2a9e-5c41-4d8e-9a6b-1f0c2e7d4a91", -100D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ForgeMod.SWIM_SPEED.get(), "8e1d4c6a-2b97-4f3e-b5a0-6c9d2e8f1b37", -256D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22283_, "c4a92f17-6e3b-48d5-9f21-7b0e5d3c8a64", -4D, AttributeModifier.Operation.ADDITION);
        // knockback resistance, so the frozen entity can't be pushed around
        this.m_19472_(Attributes.f_22278_, "5f3e8b2c-1d74-4a69-8e0f-9c2b6a4d7e15", 100D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.REGEN_RATE.get(), "a7d1c3e9-4b28-4f65-90ce-2e8f5b1a6d73", -4D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.JUMP_HEIGHT.get(), "2c9b6e4f-8a13-4d07-b5e2-7f1a3c9d0e58", -256D, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    /**
     * Rotation is blocked here, while DisarmedEffect blocks only swings.
     */
    @Override
    public boolean isBlockingRotation() {
        return true;
    }

    @Override
    public boolean isBlockingSwings() {
        return true;
    }

    @Override
    public boolean isRemoveable() {
        return false;
    }


    /**
     * Duration and amplifier are ignored; the same overlay block is returned at every stage.
     */
    @Override
    public Block getBlockOverlay(int duration, int amplifier) {
        return Blocks.f_50126_;
    }

}
