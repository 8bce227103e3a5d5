package net.lanbetec.blitzutility.effects;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Siq — a large buff: +10 punch damage, attack damage and toughness,
 * multiplied max health, movement and attack speed, +50 fall resistance,
 * +2 jump height and +2 step height. The bearer is healed to full health
 * when the effect starts, and its dimensions are refreshed on start and
 * end. Cannot be removed and has no curative items.
 */
public class SiqEffect extends BaseEffect {

    public static final int PARTICLE_INTERVAL = 40;

    public SiqEffect() {
        super(MobEffectCategory.NEUTRAL, 0x4CFF4C);
        this.m_19472_(ModAttributes.PUNCH_DAMAGE.get(), "8e2d5c71-3f4a-4b96-a1e7-5d0c9b2f6e31", 10D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22281_, "4a9c1e63-7b2d-4f58-8e01-3c6d9a5b7f42", 10D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.TOUGHNESS.get(), "b17e4d92-6c3a-4e85-9f20-1a8d5c3e7b53", 10D, AttributeModifier.Operation.ADDITION);
        // MULTIPLY_TOTAL 1.5 gives 2.5 times the final max health, for example 20 → 50. The two
        // 0.25 entries below give 1.25 times.
        this.m_19472_(Attributes.f_22276_, "2c5f8a14-9d6e-4b73-a0c2-7e1b4d9f3a64", 1.5D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22279_, "6e3b9d25-1a7f-4c84-b2d3-9f5c2a8e1b75", 0.25D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "9a4c2e36-5b8d-4e95-83f4-1d6a3c9f2e86", 0.25D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ModAttributes.FALL_RESISTANCE.get(), "3d7a1f47-8c2e-4fa6-94e5-2b8d6f1a3c97", 50D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ModAttributes.JUMP_HEIGHT.get(), "7f1c5a58-2d9b-4ab7-a5f6-3c9e8a2d4ba8", 2D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ForgeMod.STEP_HEIGHT_ADDITION.get(), "1b8e3c69-4fa1-4dc8-b6a7-5e2f9c3b6dc9", 2D, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // super must run first so that the heal below reads the already raised max health.
        super.m_6385_(entity, attributeMap, amplifier);
        // Refresh dimensions right away so the new size takes effect now,
        // then heal to the new max health on the server side only.
        entity.m_6210_();
        if (!entity.m_9236_().f_46443_) {
            entity.m_21153_(entity.m_21233_());
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // Runs after super, so the modifiers are gone before the dimensions are refreshed.
        super.m_6386_(entity, attributeMap, amplifier);
        // Restore the normal size as soon as the effect ends.
        entity.m_6210_();
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Does nothing unless the tick value is a multiple of 40 and the level is a server level.
        // Because the tick check always returns true, this gives one burst every 40 ticks.
        if (entity.f_19797_ % PARTICLE_INTERVAL != 0 || !(entity.m_9236_() instanceof ServerLevel world)) {
            return;
        }
        // Small particle burst around the upper body every PARTICLE_INTERVAL ticks.
        world.m_8767_(ParticleTypes.f_123748_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.6D, entity.m_20189_(), 4, entity.m_20205_() * 0.4D, entity.m_20206_() * 0.3D, entity.m_20205_() * 0.4D, 0.0D);
    }

    /**
     * An empty list means no curative item, milk included, clears this effect.
     */
    @Override
    public List<ItemStack> getCurativeItems() {
        return List.of();
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean shouldUpdateClient() {
        return true;
    }

    @Override
    public boolean isRemoveable() {
        return false;
    }

    /**
     * Explicitly false so the bearer can still turn and swing while the buff is active.
     */
    @Override
    public boolean isBlockingRotation() {
        return false;
    }

    @Override
    public boolean isBlockingSwings() {
        return false;
    }

}
