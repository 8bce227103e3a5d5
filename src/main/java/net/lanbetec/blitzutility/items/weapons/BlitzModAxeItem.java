/*
 * Axe item with static helpers that decide whether a stack, or an entity's main-hand item, counts
 * as an axe by the mod's own item tag or the vanilla axes tag.
 */
package net.lanbetec.blitzutility.items.weapons;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class BlitzModAxeItem extends AxeItem
{
    /**
     * Item tag blitzutility:axes, filled from data, so items can be added to it without code
     * changes.
     */
    public static final TagKey<Item> AXES = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("blitzutility", "axes"));

    public BlitzModAxeItem(Tier tier, int damage, float speed)
    {
        this(tier, damage, speed, new Properties());
    }

    public BlitzModAxeItem(Tier tier, int damage, float speed, Properties props)
    {
        super(tier, damage, speed, props);
    }

    public static boolean isAxe(ItemStack stack)
    {
        // Empty stacks are rejected first; after that, membership in either tag is enough, so a
        // vanilla axe passes even when the mod tag is empty.
        return !stack.m_41619_() && (stack.m_204117_(AXES) || stack.m_204117_(ItemTags.f_271207_));
    }

    public static boolean isHoldingAxe(LivingEntity entity)
    {
        // Only the main hand is checked, so an axe held in the off hand gives false.
        return isAxe(entity.m_21205_());
    }
}
