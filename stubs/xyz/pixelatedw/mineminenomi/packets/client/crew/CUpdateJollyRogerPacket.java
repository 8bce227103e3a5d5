// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.client.crew;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;

public class CUpdateJollyRogerPacket {
    private final JollyRoger jollyRoger;

    public CUpdateJollyRogerPacket(JollyRoger jollyRoger) {
        this.jollyRoger = jollyRoger;
    }
}
