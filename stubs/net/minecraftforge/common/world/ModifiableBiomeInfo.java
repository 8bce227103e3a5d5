// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.world;

public class ModifiableBiomeInfo {
    public static class BiomeInfo {
        public static class Builder {
        }
    }
}
