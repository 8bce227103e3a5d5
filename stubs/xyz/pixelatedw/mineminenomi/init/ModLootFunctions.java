// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModLootFunctions {
    /** `mineminenomi:set_price`: the stack a trader stocks carries the price rolled from its "price_range". */
    public static void register() {
        Deserializers.FUNCTION_TYPES.put(new ResourceLocation(ModMain.PROJECT_ID, "set_price"), (json, context) -> {
            NumberProvider range = context.deserialize(json.get("price_range"), NumberProvider.class);
            return (stack, loot) -> {
                stack.m_41784_().m_128405_("price", Math.round(range.m_142688_(loot)));
                return stack;
            };
        });
    }
}
