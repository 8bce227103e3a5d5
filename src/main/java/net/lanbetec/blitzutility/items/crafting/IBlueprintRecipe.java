/*
 * Gives both blueprint recipe types a shared accessor for their required blueprint id.
 */
package net.lanbetec.blitzutility.items.crafting;

import net.minecraft.resources.ResourceLocation;

public interface IBlueprintRecipe
{
    ResourceLocation getBlueprint();
}
