/*
 * A shaped crafting recipe that only a player who has learned a named blueprint can use. The
 * constructor copies an already parsed ShapedRecipe, and m_5818_ adds the blueprint check after
 * the inherited shaped check. The nested Serializer handles the extra blueprint id and then
 * delegates to the shaped serializer for everything else.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.gson.JsonObject;

import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class BlueprintRecipe extends ShapedRecipe implements IBlueprintRecipe
{
    /**
     * Shared delegate for all recipe data except the blueprint id.
     */
    private static final ShapedRecipe.Serializer SHAPED = new ShapedRecipe.Serializer();

    private final ResourceLocation blueprint;

    public BlueprintRecipe(ShapedRecipe base, ResourceLocation blueprint)
    {
        // Rebuilds the base recipe field by field, so this object behaves like the parsed shaped
        // recipe with a blueprint attached.
        super(base.m_6423_(), base.m_6076_(), base.m_245232_(), base.m_44220_(), base.m_44221_(), base.m_7527_(), base.m_8043_(null),
                base.m_271738_());
        this.blueprint = blueprint;
    }

    @Override
    public ResourceLocation getBlueprint()
    {
        return this.blueprint;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level)
    {
        // The inherited grid check runs first, so the crafter lookup and the blueprint scan happen
        // only when it passes.
        if (!super.m_5818_(container, level))
        {
            return false;
        }
        Player player = BlueprintKnowledge.findCrafter(container);
        // When no crafter can be found, the recipe matches for nobody rather than for everyone.
        return player != null && BlueprintKnowledge.knows(player, this.blueprint);
    }

    @Override
    public RecipeSerializer<?> m_7707_()
    {
        return BlitzUtilityVehicles.BLUEPRINT_RECIPE.get();
    }

    public static class Serializer implements RecipeSerializer<BlueprintRecipe>
    {
        @Override
        public BlueprintRecipe m_6729_(ResourceLocation id, JsonObject json)
        {
            // The "blueprint" JSON field is required. The shaped part is then parsed from the same
            // id and JSON.
            ResourceLocation blueprint = new ResourceLocation(GsonHelper.m_13906_(json, "blueprint"));
            return new BlueprintRecipe(SHAPED.m_6729_(id, json), blueprint);
        }

        @Override
        public BlueprintRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer)
        {
            // The read order must mirror m_6178_: the blueprint id first, then the shaped data.
            ResourceLocation blueprint = buffer.m_130281_();
            return new BlueprintRecipe(SHAPED.m_8005_(id, buffer), blueprint);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, BlueprintRecipe recipe)
        {
            // Writing the blueprint id before the shaped data keeps the order that m_8005_ reads.
            buffer.m_130085_(recipe.blueprint);
            SHAPED.m_6178_(buffer, recipe);
        }
    }
}
