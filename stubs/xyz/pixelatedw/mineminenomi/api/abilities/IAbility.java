// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.Optional;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;

public interface IAbility {
    AbilityCore<?> getCore();

    <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key);

    boolean hasComponent(AbilityComponentKey<?> key);
}
