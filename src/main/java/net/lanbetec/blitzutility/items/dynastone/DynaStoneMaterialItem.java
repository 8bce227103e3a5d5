/*
 * A plain epic-rarity item that stacks to 16 and has no behaviour of its own.
 */
package net.lanbetec.blitzutility.items.dynastone;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DynaStoneMaterialItem extends Item
{
    public DynaStoneMaterialItem()
    {
        super(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(16));
    }
}
