// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public abstract class AbilityComponent<A extends IAbility> {
    public static final int DEFAULT_PRIORITY = 100;

    private final A ability;

    protected AbilityComponent(A ability) {
        this.ability = ability;
    }

    public A getAbility() {
        return this.ability;
    }

    public void tick(LivingEntity entity) {
    }

    @FunctionalInterface
    public interface IEvent {
        void fire(LivingEntity entity, IAbility ability);
    }

    public static class Events<E> {
        private final List<E> events = new ArrayList<>();
        private final List<Integer> priorities = new ArrayList<>();

        public void add(int priority, E event) {
            int i = 0;
            while (i < this.priorities.size() && this.priorities.get(i) <= priority) {
                i++;
            }
            this.events.add(i, event);
            this.priorities.add(i, priority);
        }

        public void forEach(Consumer<E> action) {
            new ArrayList<>(this.events).forEach(action);
        }
    }
}
