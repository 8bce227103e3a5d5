// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Reads the item, block, entity-type, biome and damage-type tags of the data packs and binds them to
 * their TagKeys. A registry of objects binds the objects; biomes and damage types, which the stand-in
 * holds by key, bind their keys.
 */
public class TagLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<String, ResourceKey<? extends Registry<?>>> OBJECT_FOLDERS = Map.of(
            "tags/items", Registries.f_256913_, "tags/blocks", Registries.f_256747_, "tags/entity_types", ForgeRegistries.Keys.ENTITY_TYPES);
    private static final Map<String, ResourceKey<? extends Registry<?>>> KEY_FOLDERS = Map.of(
            "tags/worldgen/biome", Registries.f_256952_, "tags/damage_type", ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type")));

    public static void load(MultiPackResourceManager resources) {
        TagKey.clearAll();
        OBJECT_FOLDERS.forEach((folder, registry) -> load(resources, folder, registry, true));
        KEY_FOLDERS.forEach((folder, registry) -> load(resources, folder, registry, false));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void load(MultiPackResourceManager resources, String folder, ResourceKey registry, boolean objects) {
        // Each pack adds its values to the tag, unless it says "replace".
        Map<ResourceLocation, List<JsonElement>> entries = new LinkedHashMap<>();
        resources.listStacks(folder).forEach((id, stack) -> entries.put(id, MultiPackResourceManager.joined(stack, "values")));
        for (ResourceLocation id : entries.keySet()) {
            Set<Object> members = new LinkedHashSet<>();
            List<String> missing = new ArrayList<>();
            resolve(id, entries, registry, objects, members, missing, new HashSet<>());
            if (!missing.isEmpty()) {
                LOGGER.error("Couldn't load tag {} as it is missing following references: {}", id, String.join(", ", missing));
                continue;
            }
            TagKey tag = TagKey.m_203882_(registry, id);
            members.forEach(tag::add);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void resolve(ResourceLocation id, Map<ResourceLocation, List<JsonElement>> entries, ResourceKey registry, boolean objects,
            Set<Object> members, List<String> missing, Set<ResourceLocation> visiting) {
        if (!visiting.add(id)) return;
        for (JsonElement value : entries.get(id)) {
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
            String name = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (name.startsWith("#")) {
                ResourceLocation other = new ResourceLocation(name.substring(1));
                if (entries.containsKey(other)) resolve(other, entries, registry, objects, members, missing, visiting);
                else if (required) missing.add(name);
            } else if (!objects) {
                // A biome or damage-type name is bound as a key without checking that it exists,
                // so an unknown name is never counted as missing in this stub, unlike Minecraft,
                // which reports it as a missing reference.
                members.add(ResourceKey.m_135785_(registry, new ResourceLocation(name)));
            } else {
                Object member = ForgeRegistry.get(registry).getValue(new ResourceLocation(name));
                if (member != null) members.add(member);
                else if (required) missing.add(name);
            }
        }
    }
}
