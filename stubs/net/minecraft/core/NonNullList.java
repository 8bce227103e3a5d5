// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultValue, E... elements) {
        return new NonNullList<>(new ArrayList<>(Arrays.asList(elements)), defaultValue);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    /**
     * set rejects null, but add and remove fall back to AbstractList and throw
     * UnsupportedOperationException, while the game's list supports both.
     */
    @Override
    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
