// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shaped crafting recipe: a width-by-height grid of ingredients, tried at each offset in the
 * crafting grid both plain and mirrored left to right, and read from JSON or the network. Unlike
 * the game's class, patterns keep their blank outer rows and columns and have no three-by-three
 * limit. Key symbols left out of the pattern raise no error. An unknown "category" throws rather
 * than falling back to MISC, and the serializer method builds a new Serializer on each call
 * instead of returning the registered one.
 */
public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack result;
    private final boolean showNotification;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> recipeItems, ItemStack result, boolean showNotification) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.recipeItems = recipeItems;
        this.result = result;
        this.showNotification = showNotification;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    public int m_44220_() {
        return width;
    }

    public int m_44221_() {
        return height;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    public boolean m_271738_() {
        return showNotification;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return new Serializer();
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int x = 0; x <= container.m_39347_() - width; x++)
            for (int y = 0; y <= container.m_39346_() - height; y++)
                if (matches(container, x, y, true) || matches(container, x, y, false))
                    return true;
        return false;
    }

    private boolean matches(CraftingContainer container, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int rx = x - offsetX;
                int ry = y - offsetY;
                Ingredient ingredient = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height)
                    ingredient = recipeItems.get((mirrored ? width - rx - 1 : rx) + ry * width);
                if (!ingredient.test(container.m_8020_(x + y * container.m_39347_())))
                    return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return result.m_41777_();
    }

    static ItemStack m_151274_(JsonObject json) {
        ItemStack stack = new ItemStack(Ingredient.itemFromJson(json), json.has("count") ? json.get("count").getAsInt() : 1);
        if (stack.m_41613_() < 1)
            throw new JsonParseException("Invalid output count: " + stack.m_41613_());
        return stack;
    }

    static CraftingBookCategory category(JsonObject json) {
        return json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()) : CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
                if (entry.getKey().length() != 1 || entry.getKey().equals(" "))
                    throw new JsonParseException("Invalid key entry: '" + entry.getKey() + "'");
                key.put(entry.getKey().charAt(0), Ingredient.m_43917_(entry.getValue()));
            }
            JsonArray rows = json.getAsJsonArray("pattern");
            int height = rows.size();
            int width = height == 0 ? 0 : rows.get(0).getAsString().length();
            if (height == 0 || width == 0)
                throw new JsonParseException("Invalid pattern: empty pattern not allowed");
            NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int y = 0; y < height; y++) {
                String row = rows.get(y).getAsString();
                if (row.length() != width)
                    throw new JsonParseException("Invalid pattern: each row must be the same width");
                for (int x = 0; x < width; x++) {
                    char c = row.charAt(x);
                    if (c != ' ') {
                        Ingredient ingredient = key.get(c);
                        if (ingredient == null)
                            throw new JsonParseException("Pattern references symbol '" + c + "' but it's not defined in the key");
                        items.set(x + y * width, ingredient);
                    }
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            boolean notify = !json.has("show_notification") || json.get("show_notification").getAsBoolean();
            return new ShapedRecipe(id, group, category(json), width, height, items, m_151274_(json.getAsJsonObject("result")), notify);
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();
            String group = buffer.m_130277_();
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < items.size(); i++)
                items.set(i, Ingredient.m_43940_(buffer));
            ItemStack result = buffer.m_130267_();
            boolean notify = buffer.readBoolean();
            return new ShapedRecipe(id, group, category, width, height, items, result, notify);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            buffer.m_130130_(recipe.width);
            buffer.m_130130_(recipe.height);
            buffer.m_130070_(recipe.group);
            buffer.m_130068_(recipe.category);
            for (Ingredient ingredient : recipe.recipeItems)
                ingredient.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
            buffer.writeBoolean(recipe.showNotification);
        }
    }
}
