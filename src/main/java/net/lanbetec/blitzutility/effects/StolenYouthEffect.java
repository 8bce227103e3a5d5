/*
 * Defines the beneficial counterpart of StolenLifeEffect, with the same five attributes and the
 * same magnitudes but positive signs: +0.01, +4, +4, +0.5 and +0.25, all as ADDITION. Its UUID
 * strings differ from StolenLifeEffect's, so each effect's modifiers keep their own identity. It
 * does not implement IColorOverlayEffect, so it adds no tint.
 */
package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class StolenYouthEffect extends BaseEffect {

    public StolenYouthEffect() {
        // Beneficial category with a dark red effect color.
        super(MobEffectCategory.BENEFICIAL, 0x8E0A14);

        this.m_19472_(Attributes.f_22279_, "3f7b9d2c-6e41-4a85-b2d9-8c1e5f3a7b60", 0.01, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.PUNCH_DAMAGE.get(), "b6c2e8a1-4f93-4d57-a0e6-1d9b3c7f5e28", 4D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.TOUGHNESS.get(), "5e1a7c3f-9b24-4e68-8d0b-2f6c4a8e1b93", 4D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.REGEN_RATE.get(), "c8d4f2b6-1e37-4a92-b5c0-9a3e7d1f6b45", 0.5D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.JUMP_HEIGHT.get(), "2a9e6c4d-7b13-4f58-8e2a-5d1c9b3f7e06", 0.25D, AttributeModifier.Operation.ADDITION);
    }
}
