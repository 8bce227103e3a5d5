// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A cooking recipe for the smelting type; unlike the game's, it keeps no cooking-book category,
 * neither reading one from JSON nor sending one over the network.
 */
public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String group;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public SmeltingRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.id = id;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, ingredient);
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // This gives a fresh serializer on each call, where the game returns its one registered
        // smelting serializer.
        return new Serializer();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44108_;
    }

    public static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            ItemStack result = new ItemStack(Ingredient.itemFromJson(json.getAsJsonObject("result")));
            float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
            int cookingTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200;
            return new SmeltingRecipe(id, group, ingredient, result, experience, cookingTime);
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new SmeltingRecipe(id, buffer.m_130277_(), Ingredient.m_43940_(buffer), buffer.m_130267_(), Float.intBitsToFloat(buffer.readInt()), buffer.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) {
            buffer.m_130070_(recipe.group);
            recipe.ingredient.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
            buffer.writeInt(Float.floatToIntBits(recipe.experience));
            buffer.m_130130_(recipe.cookingTime);
        }
    }
}
