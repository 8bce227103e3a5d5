// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceType {
    BLUNT, FIST, INDIRECT, INTERNAL, PHYSICAL, PROJECTILE, SLASH, TECHNOLOGY
}
