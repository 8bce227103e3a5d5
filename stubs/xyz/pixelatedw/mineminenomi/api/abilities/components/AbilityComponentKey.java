// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

public class AbilityComponentKey<C extends AbilityComponent> {
    private final Class<C> type;

    public AbilityComponentKey(Class<C> type) {
        this.type = type;
    }

    public boolean isKeyOf(AbilityComponent<?> component) {
        return this.type.isInstance(component);
    }

    public C cast(AbilityComponent<?> component) {
        return this.type.cast(component);
    }
}
