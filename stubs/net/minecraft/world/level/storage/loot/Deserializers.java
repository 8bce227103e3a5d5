// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class Deserializers {
    public static final Map<ResourceLocation, Function<JsonObject, LootItemFunction>> FUNCTION_TYPES = new HashMap<>();

    public static GsonBuilder m_78800_() {
        return new GsonBuilder().registerTypeHierarchyAdapter(LootItemFunction.class,
                (JsonDeserializer<LootItemFunction>) (json, type, context) -> {
                    JsonObject object = json.getAsJsonObject();
                    ResourceLocation id = new ResourceLocation(object.get("function").getAsString());
                    Function<JsonObject, LootItemFunction> factory = FUNCTION_TYPES.get(id);
                    if (factory == null) throw new JsonParseException("Unknown loot function type: " + id);
                    return factory.apply(object);
                });
    }
}
