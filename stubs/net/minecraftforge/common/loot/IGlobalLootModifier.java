// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.loot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    // Each condition is read as the loot tables read theirs, by its "condition" type.
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        private final Gson gson = Deserializers.m_78800_().create();

        @Override
        public <T> DataResult<LootItemCondition[]> parse(DynamicOps<T> ops, T input) {
            return ops.getStream(input).flatMap(stream -> {
                try {
                    return DataResult.success(stream.map(json -> gson.fromJson((JsonElement) json, LootItemCondition.class)).toArray(LootItemCondition[]::new));
                } catch (RuntimeException e) {
                    return DataResult.error(e::getMessage);
                }
            });
        }
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
