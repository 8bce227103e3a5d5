// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.effects;

import net.minecraft.world.level.block.Block;

public interface IBlockOverlayEffect {
    Block getBlockOverlay(int duration, int amplifier);
}
