// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static String m_13906_(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        // Numbers and booleans are rejected in this stub, unlike Minecraft, which accepts any JSON
        // primitive and returns its text.
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
        }
        return element.getAsString();
    }
}
