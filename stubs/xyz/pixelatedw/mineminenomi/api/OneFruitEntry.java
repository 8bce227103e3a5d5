// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api;

public class OneFruitEntry {
    public enum Status {
        IN_USE
    }
}
