// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    default T get() {
        return m_203334_();
    }

    boolean m_203565_(ResourceKey<T> key);

    /**
     * In the game a direct holder belongs to no tag and answers false here.
     */
    default boolean m_203656_(TagKey<T> tag) {
        return tag.contains(m_203334_());
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            return key == other;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tag.contains(value) || tag.contains(key);
        }
    }
}
