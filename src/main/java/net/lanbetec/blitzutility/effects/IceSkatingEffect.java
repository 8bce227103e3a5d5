/*
 * A beneficial effect that adds one flat ADDITION modifier and overrides shouldUpdateClient and
 * isRemoveable; it has no per-tick code.
 */
package net.lanbetec.blitzutility.effects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;

public class IceSkatingEffect extends BaseEffect {

    public IceSkatingEffect() {
        super(MobEffectCategory.BENEFICIAL, WyHelper.hexToRGB("#9CD9FF").getRGB());
        // ADDITION adds 0.2 straight to the attribute's value, so 0.1 becomes 0.3, and no
        // amplifier scaling is set here.
        this.m_19472_(Attributes.f_22279_, "aff63394-5de0-4397-bb19-e3e419e1aa04", 0.2D, AttributeModifier.Operation.ADDITION);
    }


    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public boolean isRemoveable() {
        return false;
    }

}
