/*
 * A beneficial effect that registers two flat modifiers under PUNCH_UUID and TOUGHNESS_UUID and
 * two MULTIPLY_TOTAL modifiers in its constructor. m_7048_ then picks each modifier's amount for
 * an amplifier by matching ids against those two constants, so only the flat pair grows with
 * level.
 */
package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class FishmanSteroidEffect extends MobEffect {

    public static final int MAX_STACKS = 3;
    public static final int DURATION = 1200;

    private static final String PUNCH_UUID = "3f6b2c1e-8d4a-4e7b-9a15-6c2d8e0f4b71";
    private static final String TOUGHNESS_UUID = "7a1d9e4c-2b6f-4c83-b5e0-1f8a3d6c9e52";

    public FishmanSteroidEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x3A8FD6);
        this.m_19472_(ModAttributes.PUNCH_DAMAGE.get(), PUNCH_UUID, 4.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.TOUGHNESS.get(), TOUGHNESS_UUID, 2.0D, AttributeModifier.Operation.ADDITION);
        // Under MULTIPLY_TOTAL an amount of 1.0 scales the final value by 1 + 1.0, which doubles
        // it; m_7048_ returns this amount unchanged, so the factor stays 2 at every amplifier.
        this.m_19472_(Attributes.f_22283_, "c4e8a2f1-6b3d-4d97-8e20-5a9f1c7b3d64", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22279_, "e2b7d5a9-1c4f-4a68-b3e1-9d6c0f2a8b15", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /**
     * Punch damage and toughness grow by the amplifier on top of their base
     * amount instead of the default multiplication; every other modifier
     * keeps its base amount regardless of the amplifier.
     */
    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        // The id is compared in string form, so the two constants must keep exactly this text for
        // the match to succeed.
        String id = modifier.m_22209_().toString();
        if (id.equals(PUNCH_UUID) || id.equals(TOUGHNESS_UUID)) {
            // Example: amplifier 2 gives punch 4 + 2 = 6 and toughness 2 + 2 = 4.
            return modifier.m_22218_() + amplifier;
        }
        return modifier.m_22218_();
    }

}
