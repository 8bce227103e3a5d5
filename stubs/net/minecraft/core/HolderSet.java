// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public class HolderSet<T> implements Iterable<Holder<T>> {
    private final List<Holder<T>> contents;

    public HolderSet(List<Holder<T>> contents) {
        this.contents = List.copyOf(contents);
    }

    @Override
    public Iterator<Holder<T>> iterator() {
        return contents.iterator();
    }
}
