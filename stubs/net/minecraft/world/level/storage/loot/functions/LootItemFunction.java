// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    @FunctionalInterface
    interface Builder {
        LootItemFunction m_7453_();
    }
}
