// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return this.instances.computeIfAbsent(attribute, this.supplier::m_22250_);
    }

    /**
     * If the supplier has no entry for the attribute, this read and the base-value read below fall
     * back to the attribute's default. The game's supplier throws instead.
     */
    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = this.m_22146_(attribute);
        return instance == null ? attribute.m_22082_() : instance.m_22135_();
    }

    public double m_22185_(Attribute attribute) {
        AttributeInstance instance = this.m_22146_(attribute);
        return instance == null ? attribute.m_22082_() : instance.m_22115_();
    }
}
