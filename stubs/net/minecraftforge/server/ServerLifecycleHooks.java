// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.server;

public class ServerLifecycleHooks {
}
