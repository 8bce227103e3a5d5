// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.items;

import net.minecraft.world.item.ItemStack;

public interface IMultiChannelColorItem {
    boolean canBeDyed();

    int getMaxLayers();

    int getLayerColor(ItemStack stack, int layer);
}
