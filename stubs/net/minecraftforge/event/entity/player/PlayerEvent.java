// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
    public static class ItemCraftedEvent {
    }
    public static class PlayerChangedDimensionEvent {
    }
    public static class PlayerLoggedInEvent {
    }
    public static class PlayerRespawnEvent {
    }
    public static class StartTracking {
    }
}
