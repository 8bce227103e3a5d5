// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.client.event;

public class RenderLivingEvent {
    public static class Post<T, U> {
    }
    public static class Pre<T, U> {
    }
}
