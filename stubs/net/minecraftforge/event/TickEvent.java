// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event;

public class TickEvent {
    public static class ClientTickEvent {
    }
    public static class LevelTickEvent {
    }
    public static class Phase {
    }
    public static class PlayerTickEvent {
    }
    public static class ServerTickEvent {
    }
}
