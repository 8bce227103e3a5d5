package net.lanbetec.blitzutility.integrations.curios;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Client-only registration of custom renderers for Curios slots.
 * This class should only be loaded on the client side.
 */
@OnlyIn(Dist.CLIENT)
public class BlitzCuriosClient {

    /**
     * Registers the custom Curios renderers for all our curio back armor items.
     */
    public static void registerRenderers() {

        // Every back item shares the same renderer type, and each registration gets its own
        // constructor reference. This must run after the items are registered, because get() is
        // called here.
        for (RegistryObject<Item> item : BlitzUtilityItems.CURIO_BACK_ITEMS) {
            CuriosRendererRegistry.register(item.get(), BlitzArmorCurioRenderer::new);
        }
    }
}
