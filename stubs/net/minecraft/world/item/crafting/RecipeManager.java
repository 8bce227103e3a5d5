// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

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
