// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class StackComponent extends AbilityComponent<IAbility> {
    private final int defaultStacks;
    private int stacks;

    public StackComponent(IAbility ability, int defaultStacks) {
        super(ability);
        this.defaultStacks = defaultStacks;
        this.stacks = defaultStacks;
    }

    public static AbilityDescriptionLine.IDescriptionLine getTooltip(int stacks) {
        return (entity, ability) -> Component.m_237113_("Stacks: " + stacks);
    }

    public int getStacks() {
        return this.stacks;
    }

    public void setStacks(LivingEntity entity, IAbility ability, int stacks) {
        this.stacks = stacks;
    }

    public void addStacks(LivingEntity entity, IAbility ability, int stacks) {
        this.stacks += stacks;
    }

    public void revertStacksToDefault(LivingEntity entity, IAbility ability) {
        this.stacks = this.defaultStacks;
    }
}
