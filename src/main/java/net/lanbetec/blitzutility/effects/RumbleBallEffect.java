/*
 * The constructor registers three modifiers, and m_6385_ wraps the inherited apply step in a
 * RumbleBallItem.isZoanUser check, so any other entity carries the effect without these modifiers.
 * DURATION is exposed as a public constant.
 */
package net.lanbetec.blitzutility.effects;

import net.lanbetec.blitzutility.items.RumbleBallItem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Rumble Ball — a timed buff to punch damage, toughness and movement
 * speed that only takes hold on Zoan users.
 */
public class RumbleBallEffect extends MobEffect {

    public static final int DURATION = 600;

    public RumbleBallEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xE8C547);
        this.m_19472_(ModAttributes.PUNCH_DAMAGE.get(), "5d3a8c2e-9f1b-4e46-a7d0-2c6e8b4f1a93", 2.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.TOUGHNESS.get(), "8b4e1f6a-3d2c-4b79-9e05-7a1c5d3f8e26", 1.0D, AttributeModifier.Operation.ADDITION);
        // MULTIPLY_TOTAL with 0.10 scales the final value by 1.10, so 0.1 becomes 0.11.
        this.m_19472_(Attributes.f_22279_, "1e9c4a7d-6f3b-4d82-b1e5-3c8a2f6d9b47", 0.10D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // The modifiers only apply to Zoan users.
        if (RumbleBallItem.isZoanUser(entity)) {
            // The check runs only at this call, so whether the entity counts as a Zoan user later
            // does not change what was applied here.
            super.m_6385_(entity, attributeMap, amplifier);
        }
    }

}
