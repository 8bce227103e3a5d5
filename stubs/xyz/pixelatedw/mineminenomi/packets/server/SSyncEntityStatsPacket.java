// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server;

import net.minecraft.world.entity.LivingEntity;

public class SSyncEntityStatsPacket {
    private final int entityId;

    public SSyncEntityStatsPacket(LivingEntity entity) {
        this.entityId = entity.m_19879_();
    }
}
