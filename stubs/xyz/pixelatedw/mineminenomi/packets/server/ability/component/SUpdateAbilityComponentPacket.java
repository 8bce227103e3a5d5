// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.packets.server.ability.component;

import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;

public class SUpdateAbilityComponentPacket {
    private final int entityId;
    private final IAbility ability;
    private final AbilityComponent<?> component;

    public SUpdateAbilityComponentPacket(LivingEntity entity, IAbility ability, AbilityComponent<?> component) {
        this.entityId = entity.m_19879_();
        this.ability = ability;
        this.component = component;
    }
}
