// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.common.loot.LootTableIdCondition;

/** Reads loot tables, their pools, entries, number providers, functions and conditions from JSON. */
public class Deserializers {
    /**
     * The map starts empty, so any loot function fails to read unless it is registered here, where
     * the game knows all its own function types.
     */
    public static final Map<ResourceLocation, BiFunction<JsonObject, JsonDeserializationContext, LootItemFunction>> FUNCTION_TYPES = new HashMap<>();
    public static final Map<ResourceLocation, BiFunction<JsonObject, JsonDeserializationContext, LootItemCondition>> CONDITION_TYPES = new HashMap<>();

    static {
        CONDITION_TYPES.put(new ResourceLocation("forge", "loot_table_id"), LootTableIdCondition::new);
    }

    public static GsonBuilder m_78800_() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(LootItemFunction.class, typed("function", FUNCTION_TYPES, "loot function"))
                .registerTypeHierarchyAdapter(LootItemCondition.class, typed("condition", CONDITION_TYPES, "loot condition"))
                .registerTypeHierarchyAdapter(NumberProvider.class, (JsonDeserializer<NumberProvider>) (json, type, context) -> {
                    if (json.isJsonPrimitive()) {
                        float value = json.getAsFloat();
                        return UniformGenerator.m_165780_(value, value);
                    }
                    JsonObject object = json.getAsJsonObject();
                    // The type must be spelled with its namespace, so a bare "uniform" fails.
                    // Binomial or score providers, which the game reads, throw here.
                    String kind = object.has("type") ? object.get("type").getAsString() : "minecraft:uniform";
                    if (kind.equals("minecraft:constant")) {
                        return UniformGenerator.m_165780_(object.get("value").getAsFloat(), object.get("value").getAsFloat());
                    }
                    if (!kind.equals("minecraft:uniform")) throw new JsonParseException("Unknown number provider type: " + kind);
                    return UniformGenerator.m_165780_(object.get("min").getAsFloat(), object.get("max").getAsFloat());
                })
                .registerTypeAdapter(LootItem.class, (JsonDeserializer<LootItem>) (json, type, context) -> LootItem.fromJson(json.getAsJsonObject(), context))
                .registerTypeAdapter(LootPool.class, (JsonDeserializer<LootPool>) (json, type, context) -> LootPool.fromJson(json.getAsJsonObject(), context))
                .registerTypeAdapter(LootTable.class, (JsonDeserializer<LootTable>) (json, type, context) -> {
                    // Only pools are read; the table's type and functions are ignored, where the
                    // game reads them.
                    LootTable table = new LootTable();
                    if (json.getAsJsonObject().has("pools")) {
                        json.getAsJsonObject().getAsJsonArray("pools").forEach(pool -> table.addPool(context.deserialize(pool, LootPool.class)));
                    }
                    return table;
                });
    }

    private static <T> JsonDeserializer<T> typed(String key, Map<ResourceLocation, BiFunction<JsonObject, JsonDeserializationContext, T>> types, String what) {
        return (json, type, context) -> {
            JsonObject object = json.getAsJsonObject();
            ResourceLocation id = new ResourceLocation(object.get(key).getAsString());
            BiFunction<JsonObject, JsonDeserializationContext, T> factory = types.get(id);
            if (factory == null) throw new JsonParseException("Unknown " + what + " type: " + id);
            return factory.apply(object, context);
        };
    }
}
