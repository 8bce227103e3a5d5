// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The global loot modifiers: `data/forge/loot_modifiers/global_loot_modifiers.json` lists them in
 * order, and each entry's own file names by "type" the registered codec that decodes it.
 */
public class LootModifierManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation GLOBAL = new ResourceLocation("forge", "global_loot_modifiers");
    private static List<IGlobalLootModifier> modifiers = List.of();

    public static void load(MultiPackResourceManager resources) {
        Map<ResourceLocation, List<JsonElement>> files = resources.listStacks("loot_modifiers");
        List<ResourceLocation> entries = new ArrayList<>();
        for (JsonElement entry : MultiPackResourceManager.joined(files.getOrDefault(GLOBAL, List.of()), "entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            // A repeated id keeps its first place here, whereas Forge's manager removes and
            // re-adds it, moving it to the end of the order.
            if (!entries.contains(id)) entries.add(id);
        }
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        ForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs = ForgeRegistry.get(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        for (ResourceLocation id : entries) {
            List<JsonElement> stack = files.get(id);
            JsonElement json = stack == null ? null : stack.get(stack.size() - 1);
            Codec<? extends IGlobalLootModifier> codec = json == null ? null : codecs.getValue(new ResourceLocation(((JsonObject) json).get("type").getAsString()));
            if (codec == null) {
                LOGGER.error("Could not find the loot modifier {} or its type", id);
                continue;
            }
            DataResult<? extends IGlobalLootModifier> decoded = codec.parse(JsonOps.INSTANCE, json);
            decoded.result().ifPresentOrElse(loaded::add,
                    () -> LOGGER.error("Could not decode loot modifier {}: {}", id, decoded.error().get().message()));
        }
        modifiers = List.copyOf(loaded);
    }

    public static List<IGlobalLootModifier> getAllLootMods() {
        return modifiers;
    }
}
