// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceElement {
    EXPLOSION, FIRE, ICE, LIGHT, LIGHTNING, MAGMA, POISON, SHOCKWAVE, SMOKE, WATER
}
