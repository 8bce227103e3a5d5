// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return this.category;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    /**
     * The body is empty here, unlike the game, whose base effect class heals, poisons, withers,
     * feeds and applies instant health or damage in this method.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                AttributeModifier modifier = entry.getValue();
                instance.m_22120_(modifier.m_22209_());
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), modifier.m_22214_() + " " + amplifier,
                        this.m_7048_(amplifier, modifier), modifier.m_22217_()));
            }
        }
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                instance.m_22120_(entry.getValue().m_22209_());
            }
        }
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    /**
     * Gives an empty list in this stub, unlike Forge, whose default list holds a milk bucket.
     */
    public List<ItemStack> getCurativeItems() {
        return new ArrayList<>();
    }
}
