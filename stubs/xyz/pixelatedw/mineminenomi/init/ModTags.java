// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> SUPREME_GRADE = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath(ModMain.PROJECT_ID, "supreme_grade"));
    }
}
