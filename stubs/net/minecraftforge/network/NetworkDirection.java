// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
