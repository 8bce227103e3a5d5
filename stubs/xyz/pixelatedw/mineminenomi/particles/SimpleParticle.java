// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles;

public class SimpleParticle {
    public static class Factory {
    }
}
