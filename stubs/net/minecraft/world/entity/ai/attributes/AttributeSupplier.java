// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Lacks the game's getValue and hasAttribute lookups.
 */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    public AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) {
        Double base = this.baseValues.get(attribute);
        return base == null ? null : new AttributeInstance(attribute, base);
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new HashMap<>();

        public Builder() {
        }

        public Builder(AttributeSupplier from) {
            this.baseValues.putAll(from.baseValues);
        }

        public Builder m_22266_(Attribute attribute) {
            return this.m_22268_(attribute, attribute.m_22082_());
        }

        /**
         * Values may still be added after m_22265_ here, while the game's builder throws once
         * built.
         */
        public Builder m_22268_(Attribute attribute, double value) {
            this.baseValues.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.baseValues);
        }
    }
}
