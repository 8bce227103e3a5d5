// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ability;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class SUpdateAbilityNBTPacket {
    private final int entityId;
    private final IAbility ability;

    public SUpdateAbilityNBTPacket(LivingEntity entity, IAbility ability) {
        this.entityId = entity.m_19879_();
        this.ability = ability;
    }
}
