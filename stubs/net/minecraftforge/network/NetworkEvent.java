// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
