/*
 * Dyeable version of BlitzArmorItem: it reads a stack's dye color from the stack's display tag and
 * gives the overlay render layer a separate texture.
 */
package net.lanbetec.blitzutility.items.armor;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

public class BlitzDyeableArmorItem extends BlitzArmorItem implements DyeableLeatherItem {
    public static final int DEFAULT_COLOR = 16777215;

    public BlitzDyeableArmorItem(ArmorMaterial material, ArmorItem.Type type, String model, String texture) {
        super(material, type, model, texture);
    }

    @Override
    public int m_41121_(ItemStack item) {
        CompoundTag compoundTag = item.m_41737_("display");
        // The color is used only when a display tag exists and holds a "color" entry that passes
        // the m_128425_ check; otherwise it falls back to the same value as DEFAULT_COLOR.
        return compoundTag != null && compoundTag.m_128425_("color", 99) ? compoundTag.m_128451_("color") : 16777215;
    }

    // The "overlay" layer uses the texture name with an "_overlay" suffix
    @Override
    protected String getTextureName(@Nullable String type) {
        return "overlay".equals(type) ? super.getTextureName(type) + "_overlay" : super.getTextureName(type);
    }
}
