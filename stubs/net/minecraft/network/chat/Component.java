// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent m_6881_();

    Style m_7383_();

    java.util.List<Component> m_7360_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent literal(String text) {
        return m_237113_(text);
    }

    /**
     * getString gives the key itself here, not Minecraft's translated text.
     */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent translatable(String key) {
        return m_237115_(key);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
