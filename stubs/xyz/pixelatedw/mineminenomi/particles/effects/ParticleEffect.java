// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.particles.effects;

public class ParticleEffect<T> {
    public static class Details {
    }
    public static class NoDetails {
    }
}
