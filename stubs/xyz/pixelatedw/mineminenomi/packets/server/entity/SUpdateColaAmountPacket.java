// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.entity;

import net.minecraft.world.entity.LivingEntity;

public class SUpdateColaAmountPacket {
    private final int entityId;

    public SUpdateColaAmountPacket(LivingEntity entity) {
        this.entityId = entity.m_19879_();
    }
}
