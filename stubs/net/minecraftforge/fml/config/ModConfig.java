// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.fml.config;

public class ModConfig {
    public static class Type {
    }
}
