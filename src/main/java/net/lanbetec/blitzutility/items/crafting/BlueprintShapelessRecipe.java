/*
 * A shapeless counterpart of the blueprint recipe. It copies a parsed ShapelessRecipe, requires
 * the crafter found by BlueprintKnowledge to know the blueprint, and serializes the blueprint id
 * ahead of the shapeless data. When the result is an AkumaNoMiItem, a non-client check also
 * rejects the recipe if ArtificialFruitData already holds that fruit's id or if OneFruitWorldData
 * reports the fruit unavailable.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.gson.JsonObject;

import net.lanbetec.blitzutility.data.ArtificialFruitData;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class BlueprintShapelessRecipe extends ShapelessRecipe implements IBlueprintRecipe
{
    /**
     * Shared delegate for all recipe data except the blueprint id.
     */
    private static final ShapelessRecipe.Serializer SHAPELESS = new ShapelessRecipe.Serializer();

    private final ResourceLocation blueprint;

    public BlueprintShapelessRecipe(ShapelessRecipe base, ResourceLocation blueprint)
    {
        // Copies the parsed shapeless recipe's state, so only the blueprint gate and the fruit
        // rule differ.
        super(base.m_6423_(), base.m_6076_(), base.m_245232_(), base.m_8043_(null), base.m_7527_());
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
        // The inherited grid check runs before any player lookup.
        if (!super.m_5818_(container, level))
        {
            return false;
        }
        Player player = BlueprintKnowledge.findCrafter(container);
        // A missing crafter and an unknown blueprint both reject the recipe.
        if (player == null || !BlueprintKnowledge.knows(player, this.blueprint))
        {
            return false;
        }
        // On the server, a devil fruit result is only craftable while that fruit is still available
        if (!level.f_46443_ && this.m_8043_(level.m_9598_()).m_41720_() instanceof AkumaNoMiItem fruit)
        {
            // Both conditions must hold: the fruit's registry id must be absent from
            // ArtificialFruitData, and OneFruitWorldData must report the fruit available. Either
            // failing leaves the recipe unmatched.
            return !ArtificialFruitData.get().exists(ForgeRegistries.ITEMS.getKey(fruit)) && OneFruitWorldData.get().isFruitAvailable(fruit);
        }
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_()
    {
        return BlitzUtilityVehicles.BLUEPRINT_SHAPELESS_RECIPE.get();
    }

    public static class Serializer implements RecipeSerializer<BlueprintShapelessRecipe>
    {
        @Override
        public BlueprintShapelessRecipe m_6729_(ResourceLocation id, JsonObject json)
        {
            // The required "blueprint" string is read before the shapeless part is parsed from the
            // same JSON.
            ResourceLocation blueprint = ResourceLocation.parse(GsonHelper.m_13906_(json, "blueprint"));
            return new BlueprintShapelessRecipe(SHAPELESS.m_6729_(id, json), blueprint);
        }

        @Override
        public BlueprintShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer)
        {
            // The read order must mirror m_6178_: the blueprint id first, then the shapeless data.
            ResourceLocation blueprint = buffer.m_130281_();
            return new BlueprintShapelessRecipe(SHAPELESS.m_8005_(id, buffer), blueprint);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, BlueprintShapelessRecipe recipe)
        {
            // Writing the blueprint id first keeps the order that m_8005_ reads.
            buffer.m_130085_(recipe.blueprint);
            SHAPELESS.m_6178_(buffer, recipe);
        }
    }
}
