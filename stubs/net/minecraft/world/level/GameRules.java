// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level;

public class GameRules {
    public static final Key<BooleanValue> f_46137_ = new Key<>("doEntityDrops", true);

    /**
     * This always gives the rule's default, where the game returns the rule's current value.
     */
    public boolean m_46207_(Key<BooleanValue> key) {
        return key.defaultValue;
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        public Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }
    }

    public static class BooleanValue {
    }
}
