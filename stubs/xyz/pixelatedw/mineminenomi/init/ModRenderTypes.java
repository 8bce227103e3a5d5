// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.client.renderer.RenderType;

public class ModRenderTypes {
    public static final RenderType TRANSPARENT_COLOR = RenderType.m_110484_();
}
