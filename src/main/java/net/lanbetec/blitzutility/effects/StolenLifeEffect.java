/*
 * Defines a harmful mob effect that applies five flat negative attribute modifiers and tints the
 * affected body. All five modifiers are registered once in the constructor, each with its own
 * fixed UUID string and the ADDITION operation, so the amounts add straight onto the attribute
 * values. The body tint comes from the IColorOverlayEffect methods, which always return the same
 * color whatever the tick or arm.
 */
package net.lanbetec.blitzutility.effects;

import java.awt.Color;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import xyz.pixelatedw.mineminenomi.api.effects.IColorOverlayEffect;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Harmful effect that lowers speed, punch damage, toughness, regeneration and jump height,
 * and tints the victim's body translucent white.
 */
public class StolenLifeEffect extends BaseEffect implements IColorOverlayEffect {
    /**
     * These public amounts match the literals passed in the constructor, so changing one here does
     * not change the modifier unless the constructor is edited too.
     */
    public static final double SPEED = -0.01;
    public static final double PUNCH = -4.0;
    public static final double TOUGHNESS = -4.0;
    public static final double REGEN = -0.5;
    public static final double JUMP = -0.25;

    /**
     * Pure white with alpha 120 out of 255, about 47% opaque, which gives the translucent look.
     */
    private static final Color BODY_COLOR = new Color(255, 255, 255, 120);

    public StolenLifeEffect() {
        // Harmful category with a light grey effect color.
        super(MobEffectCategory.HARMFUL, 0xE8E8E8);

        // Each modifier needs its own distinct UUID string. Reusing one across attributes or
        // across effects would make the modifiers collide.
        this.m_19472_(Attributes.f_22279_, "7c1e5b2a-3d94-4f61-a8c0-2b7e9d4f1a63", -0.01, AttributeModifier.Operation.ADDITION); // Speed
        this.m_19472_(ModAttributes.PUNCH_DAMAGE.get(), "e2a94d17-6b3c-4e85-9f12-c5d8a7b3e041", -4D, AttributeModifier.Operation.ADDITION); // Punch Damage
        this.m_19472_(ModAttributes.TOUGHNESS.get(), "4b8d2f6e-1a73-4c95-b0e8-7f3c9a5d2e16", -4D, AttributeModifier.Operation.ADDITION); // Toughness
        this.m_19472_(ModAttributes.REGEN_RATE.get(), "a5f3c1e9-8d27-4b64-9e0a-3c6b8f2d7a54", -0.5D, AttributeModifier.Operation.ADDITION); // Regen Speed
        this.m_19472_(ModAttributes.JUMP_HEIGHT.get(), "d9e6a2b4-5c18-4f73-8a91-6e2f4b7c3d08", -0.25D, AttributeModifier.Operation.ADDITION); // Jump Height
    }

    /**
     * Ignores ticks and arm, so the tint stays constant for the whole effect.
     */
    @Override
    public Color getBodyOverlayColor(int ticks, int arm) { return BODY_COLOR; }

    @Override
    public Color getViewOverlayColor(int ticks, int arm) { return null; }
}
