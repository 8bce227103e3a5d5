// Stand-in for the codec library (DataFixerUpper), a small working replacement written from the mod's callers.
package com.mojang.serialization;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Only reads JSON; the library's JsonOps also builds JSON elements for encoding, which this stub
 * leaves out.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isString())
            return DataResult.success(input.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isNumber())
            return DataResult.success(input.getAsNumber());
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isBoolean())
            return DataResult.success(input.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input != null && input.isJsonArray())
            return DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false));
        return DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        if (input == null || !input.isJsonObject())
            return DataResult.error(() -> "Not a json object: " + input);
        JsonObject object = input.getAsJsonObject();
        if (!object.has(key) || object.get(key).isJsonNull())
            return DataResult.error(() -> "No key " + key + " in " + input);
        return DataResult.success(object.get(key));
    }
}
