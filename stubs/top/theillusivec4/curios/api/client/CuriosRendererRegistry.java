// Stand-in for the optional Curios mod, written from the mod's callers.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new HashMap<>();

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERERS.put(item, renderer);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        // Calls the supplier each lookup; Curios calls it once, at load.
        return Optional.ofNullable(RENDERERS.get(item)).map(Supplier::get);
    }
}
