// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
    public static class Loading {
    }
    public static class Reloading {
    }
}
