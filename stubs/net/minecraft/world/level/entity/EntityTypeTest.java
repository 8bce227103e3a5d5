// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return new EntityTypeTest<>() {
            @Override
            public T m_141992_(B value) {
                return type.isInstance(value) ? type.cast(value) : null;
            }
        };
    }

    T m_141992_(B value);
}
