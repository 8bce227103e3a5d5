// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem {
    private final Item item;
    private final int weight;
    private final List<LootItemFunction> functions;

    private LootItem(Item item, int weight, List<LootItemFunction> functions) {
        this.item = item;
        this.weight = weight;
        this.functions = List.copyOf(functions);
    }

    public static LootItem fromJson(JsonObject json, JsonDeserializationContext context) {
        String type = json.get("type").getAsString();
        // Only plain item entries parse here; the game also accepts other entry types, such as
        // tag, empty and loot_table.
        if (!type.equals("minecraft:item")) throw new JsonParseException("Unknown loot entry type: " + type);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("name").getAsString()));
        if (item == null) throw new JsonParseException("Unknown item " + json.get("name").getAsString());
        List<LootItemFunction> functions = new ArrayList<>();
        if (json.has("functions")) json.getAsJsonArray("functions").forEach(f -> functions.add(context.deserialize(f, LootItemFunction.class)));
        // Any quality or conditions key is ignored, unlike the game, where conditions can skip the
        // entry and quality adds luck to its weight.
        return new LootItem(item, json.has("weight") ? json.get("weight").getAsInt() : 1, functions);
    }

    public int weight() {
        return weight;
    }

    /** One of the item, through each of the entry's functions in turn. */
    public ItemStack create(LootContext context) {
        ItemStack stack = new ItemStack(item);
        for (LootItemFunction function : functions) {
            stack = function.apply(stack, context);
        }
        return stack;
    }

    public static Builder m_79579_(ItemLike item) {
        return new Builder(item.m_5456_());
    }

    public static class Builder {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();
        private int weight = 1;

        private Builder(Item item) {
            this.item = item;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        public LootItem build() {
            return new LootItem(item, weight, functions);
        }
    }
}
