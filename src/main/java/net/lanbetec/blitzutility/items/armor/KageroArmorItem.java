/*
 * Kagero armor piece of any armor type, with diamond material, the "kagero_armor" model key and
 * the "kagerogauntlets" texture for every slot.
 */
package net.lanbetec.blitzutility.items.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class KageroArmorItem extends BlitzArmorItem{
    public KageroArmorItem(ArmorItem.Type type) {
        super(ArmorMaterials.DIAMOND, type, "kagero_armor", "kagerogauntlets", new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }
}
