// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.List;
import java.util.function.Predicate;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public interface IAbilityData {
    boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlock);

    boolean removeUnlockedAbility(AbilityCore<?> core);

    boolean hasUnlockedAbility(AbilityCore<?> core);

    List<UnlockedAbility> getUnlockedAbilities(Predicate<AbilityCore<?>> filter);

    void addEquippedAbility(IAbility ability);

    void setEquippedAbility(int slot, IAbility ability);

    IAbility getEquippedAbility(int slot);

    boolean removeEquippedAbility(AbilityCore<?> core);

    <T extends IAbility> T getEquippedAbility(AbilityCore<T> core);

    List<IAbility> getEquippedAbilities();

    List<IAbility> getEquippedAbilities(Predicate<IAbility> filter);

    <T extends IAbility> T getPassiveAbility(AbilityCore<T> core);

    boolean hasPassiveAbility(AbilityCore<?> core);

    List<IAbility> getPassiveAbilities();

    class UnlockedAbility {
        private final AbilityCore<?> core;

        public UnlockedAbility(AbilityCore<?> core) {
            this.core = core;
        }

        public AbilityCore<?> getAbilityCore() {
            return this.core;
        }
    }
}
