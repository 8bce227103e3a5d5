// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum FruitType {
    PARAMECIA, LOGIA, ZOAN, ANCIENT_ZOAN, MYTHICAL_ZOAN, ARTIFICIAL_ZOAN
}
