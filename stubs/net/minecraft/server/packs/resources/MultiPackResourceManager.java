// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * The server's data packs: each `data` folder on the class path, the stand-in's own first (where the
 * base game and the base mod ship theirs), then the mods' (and any pack a test adds).
 */
public class MultiPackResourceManager {
    private final List<Path> packs = new ArrayList<>();

    public static MultiPackResourceManager fromClassPath() {
        MultiPackResourceManager manager = new MultiPackResourceManager();
        ClassLoader loader = MultiPackResourceManager.class.getClassLoader();
        try {
            URL standIn = loader.getResource("standin/data");
            if (standIn != null) manager.packs.add(Paths.get(standIn.toURI()));
            for (URL url : Collections.list(loader.getResources("data"))) {
                if (url.getProtocol().equals("file")) manager.packs.add(Paths.get(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not find the data packs", e);
        }
        return manager;
    }

    /** Every `data/<namespace>/<dir>/<path>.json`, by `namespace:path`, each with one value a pack, in pack order. */
    public Map<ResourceLocation, List<JsonElement>> listStacks(String dir) {
        Map<ResourceLocation, List<JsonElement>> found = new LinkedHashMap<>();
        for (Path pack : packs) {
            try (Stream<Path> namespaces = Files.list(pack)) {
                for (Path namespace : (Iterable<Path>) namespaces::iterator) {
                    Path root = namespace.resolve(dir);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                            String path = root.relativize(file).toString().replace('\\', '/').replaceAll("\\.json$", "");
                            try (Reader reader = Files.newBufferedReader(file)) {
                                found.computeIfAbsent(new ResourceLocation(namespace.getFileName().toString(), path), k -> new ArrayList<>())
                                        .add(JsonParser.parseReader(reader));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read the data pack " + pack, e);
            }
        }
        return found;
    }

    /** The lists under the key of one file's stack, joined in pack order; a file that says "replace" drops what came before it. */
    public static List<JsonElement> joined(List<JsonElement> stack, String key) {
        List<JsonElement> values = new ArrayList<>();
        for (JsonElement file : stack) {
            JsonObject object = file.getAsJsonObject();
            if (object.has("replace") && object.get("replace").getAsBoolean()) values.clear();
            object.getAsJsonArray(key).forEach(values::add);
        }
        return values;
    }

    /** As listStacks, where a later pack's file replaces an earlier one's. */
    public Map<ResourceLocation, JsonElement> list(String dir) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        listStacks(dir).forEach((id, stack) -> found.put(id, stack.get(stack.size() - 1)));
        return found;
    }
}
