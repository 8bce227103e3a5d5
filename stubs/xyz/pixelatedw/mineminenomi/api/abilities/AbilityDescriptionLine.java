// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class AbilityDescriptionLine {
    public static final IDescriptionLine NEW_LINE = (entity, ability) -> Component.m_237113_("\n");

    @FunctionalInterface
    public interface IDescriptionLine {
        Component create(LivingEntity entity, IAbility ability);
    }
}
