// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Reads data-pack recipes through the serializer named by their "type", logging and dropping
 * failures, and finds the first match of a type. Unlike the game's manager, it still loads ids
 * whose path starts with an underscore and recipes that fail Forge load conditions.
 */
public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** The recipes of the data packs, each read by the serializer its "type" names. */
    public void apply(Map<ResourceLocation, JsonElement> files) {
        List<Recipe<?>> loaded = new ArrayList<>();
        ForgeRegistry<RecipeSerializer<?>> serializers = ForgeRegistry.get(ForgeRegistries.Keys.RECIPE_SERIALIZERS);
        files.forEach((id, json) -> {
            try {
                String type = json.getAsJsonObject().get("type").getAsString();
                RecipeSerializer<?> serializer = serializers.getValue(new ResourceLocation(type));
                if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
                loaded.add(serializer.m_6729_(id, json.getAsJsonObject()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        m_44024_(loaded);
    }

    public void m_44024_(Iterable<Recipe<?>> newRecipes) {
        recipes.clear();
        for (Recipe<?> recipe : newRecipes)
            recipes.put(recipe.m_6423_(), recipe);
    }

    public Collection<Recipe<?>> m_44051_() {
        return List.copyOf(recipes.values());
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values())
            if (recipe.m_6671_() == type)
                out.add((T) recipe);
        return out;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T recipe : m_44013_(type))
            if (recipe.m_5818_(container, level))
                return Optional.of(recipe);
        return Optional.empty();
    }
}
