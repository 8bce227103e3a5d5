// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.chat;

import java.util.Objects;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HoverEvent h && h.action == action && Objects.equals(h.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, value);
    }

    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
