// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum StatChangeSource {
    COMMAND, KILL_NPC
}
