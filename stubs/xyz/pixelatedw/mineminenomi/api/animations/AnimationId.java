// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.animations;

import net.minecraft.resources.ResourceLocation;

public class AnimationId<A extends Animation<?, ?>> {
    private final ResourceLocation id;
    private final IAnimationFactory<A> factory;

    public AnimationId(ResourceLocation id, IAnimationFactory<A> factory) {
        this.id = id;
        this.factory = factory;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public A create() {
        return this.factory.create(this);
    }

    @FunctionalInterface
    public interface IAnimationFactory<A extends Animation<?, ?>> {
        A create(AnimationId<A> id);
    }
}
