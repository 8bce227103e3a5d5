// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    /** Rolls every pool, then lets the global loot modifiers change the drop of the table the context queries. */
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(loot, context);
        }
        return ForgeHooks.modifyLoot(loot, context);
    }
}
