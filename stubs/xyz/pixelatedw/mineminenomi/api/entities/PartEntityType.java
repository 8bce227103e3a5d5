// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public class PartEntityType<T extends Entity, E extends Entity> {
    private final Function<E, T> factory;

    public PartEntityType(Function<E, T> factory) {
        this.factory = factory;
    }

    public T create(E parent) {
        return this.factory.apply(parent);
    }
}
