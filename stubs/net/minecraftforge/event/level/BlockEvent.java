// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.event.level;

public class BlockEvent {
    public static class EntityPlaceEvent {
    }
}
