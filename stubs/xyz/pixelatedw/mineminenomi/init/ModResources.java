// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModResources {
    public static final ResourceLocation PERK_ICON = texture("textures/abilities/perk_icon.png");
    public static final ResourceLocation WIDGETS = texture("textures/gui/widgets.png");
    public static final ResourceLocation HOT_BOILING_SPECIAL_ARM = texture("textures/models/hot_boiling_special_arm.png");

    private static ResourceLocation texture(String path) {
        return ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, path);
    }
}
