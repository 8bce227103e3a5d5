// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    // The stand-in has no loot condition types to decode: an empty list decodes, any condition is reported as an error.
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<LootItemCondition[]> parse(DynamicOps<T> ops, T input) {
            return ops.getStream(input).flatMap(stream -> stream.findAny().isPresent()
                    ? DataResult.error(() -> "Loot item conditions cannot be decoded by the stand-in")
                    : DataResult.success(new LootItemCondition[0]));
        }
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
