// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Holds three item tags; the game's class has many.
 */
public class ItemTags {
    public static final TagKey<Item> f_13160_ = create("coals");
    public static final TagKey<Item> f_271207_ = create("axes");
    public static final TagKey<Item> f_271388_ = create("swords");

    private static TagKey<Item> create(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", name));
    }
}
