// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import net.minecraft.world.entity.player.Player;

public class SSyncAbilityDataPacket {
    private final int entityId;

    public SSyncAbilityDataPacket(Player entity) {
        this.entityId = entity.m_19879_();
    }
}
