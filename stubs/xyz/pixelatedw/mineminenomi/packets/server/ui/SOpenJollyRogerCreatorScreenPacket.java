// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ui;

public class SOpenJollyRogerCreatorScreenPacket {
}
