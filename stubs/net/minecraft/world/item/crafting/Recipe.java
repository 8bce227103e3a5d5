// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Declares the recipe methods; the game's interface also has remaining-items and grid-size
 * methods.
 */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess access);

    ItemStack m_8043_(RegistryAccess access);

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();

    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122780_(0, Ingredient.f_43901_);
    }

    default String m_6076_() {
        return "";
    }

    default boolean m_5598_() {
        return false;
    }
}
