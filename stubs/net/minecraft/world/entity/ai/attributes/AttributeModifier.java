// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Two modifiers with the same id are not equal here. The game's modifiers compare equal by id.
 */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public UUID m_22209_() {
        return this.id;
    }

    public String m_22214_() {
        return this.name;
    }

    public Operation m_22217_() {
        return this.operation;
    }

    public double m_22218_() {
        return this.amount;
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
