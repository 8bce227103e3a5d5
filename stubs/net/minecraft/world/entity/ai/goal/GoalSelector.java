// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(new Entry(priority, goal));
        // Goals are sorted by priority here. The game keeps them in the order they were added.
        this.goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void m_25363_(Goal goal) {
        for (Entry entry : List.copyOf(this.goals)) {
            if (entry.goal == goal) {
                if (entry.running) {
                    this.stop(entry);
                }
                this.goals.remove(entry);
            }
        }
    }

    public void m_25373_() {
        for (Entry entry : List.copyOf(this.goals)) {
            // No control flag can be disabled here. The game's selector stops goals whose flags
            // are disabled and keeps them from starting.
            if (entry.running && !entry.goal.m_8045_()) {
                this.stop(entry);
            }
        }
        for (Entry entry : List.copyOf(this.goals)) {
            if (!entry.running && this.canReplaceAll(entry) && entry.goal.m_8036_()) {
                for (Goal.Flag flag : entry.goal.m_7684_()) {
                    Entry holder = this.lockedFlags.get(flag);
                    if (holder != null && holder.running) {
                        this.stop(holder);
                    }
                    this.lockedFlags.put(flag, entry);
                }
                entry.running = true;
                entry.goal.m_8056_();
            }
        }
        for (Entry entry : List.copyOf(this.goals)) {
            if (entry.running) {
                entry.goal.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(Entry entry) {
        for (Goal.Flag flag : entry.goal.m_7684_()) {
            Entry holder = this.lockedFlags.get(flag);
            if (holder != null && holder.running && !(holder.goal.m_6767_() && entry.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        entry.goal.m_8041_();
        this.lockedFlags.values().removeIf(holder -> holder == entry);
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
