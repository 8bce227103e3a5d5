// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    /**
     * Drops type, which the game keeps as the value class.
     */
    protected EnumProperty(String name, Class<T> type, List<T> values) {
        super(name);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) {
        return new EnumProperty<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public List<T> m_6908_() {
        return values;
    }
}
