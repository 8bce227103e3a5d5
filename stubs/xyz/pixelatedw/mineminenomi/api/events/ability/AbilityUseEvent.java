// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.events.ability;

public class AbilityUseEvent {
    public static class Post {
    }
    public static class Pre {
    }
}
