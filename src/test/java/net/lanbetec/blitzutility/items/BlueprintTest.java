/*
 * Checks blueprints against the recipes they unlock. The Mini Merry grid crafts nothing until its
 * blueprint is read. Reading it twice gives a different message, and the recipe still works after
 * death and respawn. A steroid blueprint is refused and its sugar–redstone–sugar row stays
 * uncraftable until the player becomes a human pirate doctor. The Dom boots blueprint names a Nomi
 * Nomi no Mi requirement. A final sweep over the item registry demands exactly one matching
 * IBlueprintRecipe for every BlueprintItem whose result is not an AkumaNoMiItem.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.item;
import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.lanbetec.blitzutility.items.crafting.IBlueprintRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/** A blueprint read by the player it is for teaches its recipe for good; the recipe crafts for nobody else. */
class BlueprintTest {
    /**
     * The field starts a fresh game for each test instance, before the test method runs.
     */
    private final StandInLauncher game = StandInLauncher.start();

    /**
     * Gives the named blueprint, holds it and uses it, then returns the player's latest message.
     * That message tells whether the recipe was learned, was already known or was refused.
     */
    private String read(String blueprint) {
        game.chat(game.player, "/give @s blitzutility:" + blueprint);
        game.hold(game.player, item("blitzutility:" + blueprint));
        game.useItem(game.player, InteractionHand.MAIN_HAND);
        return last(game.player).getString();
    }

    /**
     * Supplies exactly one Mini Merry's ingredients: six iron, two gold and one cola. It fills the
     * grid gold, cola, gold over two rows of iron and returns the output stack.
     */
    private ItemStack craftMiniMerry() {
        game.chat(game.player, "/give @s minecraft:iron_ingot 6");
        game.chat(game.player, "/give @s minecraft:gold_ingot 2");
        game.chat(game.player, "/give @s mineminenomi:cola");
        Item iron = item("minecraft:iron_ingot");
        Item gold = item("minecraft:gold_ingot");
        return game.craft(game.player, gold, ModItems.COLA.get(), gold, iron, iron, iron, iron, iron, iron);
    }

    @Test
    void eachBlueprintTeachesAndGatesItsRecipe() {
        ServerPlayer before = game.player;
        // Before the blueprint is read, that same grid must give an empty result.
        assertTrue(craftMiniMerry().m_41619_());
        assertTrue(read("blueprint_mini_merry").startsWith("You learned how to build the "));
        assertTrue(read("blueprint_mini_merry").startsWith("You already know how to build the "));
        // The kill and respawn create a new ServerPlayer, which is checked by identity. The recipe
        // still crafts for that new object, so what was learned has to carry over into it.
        game.chat(game.player, "/kill @s");
        game.respawn(game.player);
        assertTrue(game.player != before);
        assertEquals(BlitzUtilityVehicles.MINI_MERRY_ITEM.get(), craftMiniMerry().m_41720_());

        Item sugar = item("minecraft:sugar");
        Item redstone = item("minecraft:redstone");
        game.chat(game.player, "/give @s minecraft:sugar 2");
        game.chat(game.player, "/give @s minecraft:redstone");
        // Without a matching profession the steroid blueprint is refused, and the recipe row below
        // it must give nothing.
        assertEquals("You can't make sense of this blueprint.", read("blueprint_fishman_steroid"));
        assertTrue(game.craft(game.player, sugar, redstone, sugar).m_41619_());
        // This choose call takes only the race, faction and style ids. After it, using
        // ENERGY_STEROID_BLUEPRINT makes the same row yield two ENERGY_STEROID.
        choose("mineminenomi:human", "mineminenomi:pirate", "mineminenomi:doctor");
        game.hold(game.player, BlitzUtilityItems.ENERGY_STEROID_BLUEPRINT.get());
        game.useItem(game.player, InteractionHand.MAIN_HAND);
        ItemStack steroids = game.craft(game.player, sugar, redstone, sugar);
        assertEquals(BlitzUtilityItems.ENERGY_STEROID.get(), steroids.m_41720_());
        assertEquals(2, steroids.m_41613_());
        assertEquals("Only a Nomi Nomi no Mi user can make sense of this blueprint.", read("blueprint_dom_boots"));

        // Every blueprint but the fruit's ships one recipe that makes what the blueprint names.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Blueprints whose result is an AkumaNoMiItem are left out of the one-recipe check.
            if (item instanceof BlueprintItem blueprint && !(blueprint.getResult() instanceof AkumaNoMiItem)) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                // A recipe counts only if it is an IBlueprintRecipe, its getBlueprint equals this
                // blueprint's registry id and its output matches getResult. The id string is the
                // failure message, so a missing or duplicated recipe names its blueprint.
                assertEquals(1, game.server.m_129894_().m_44051_().stream().filter(recipe -> recipe instanceof IBlueprintRecipe gated
                        && gated.getBlueprint().equals(id) && recipe.m_8043_(null).m_150930_(blueprint.getResult())).count(), id.toString());
            }
        }
        assertEquals(List.of(), game.loggedErrors());
    }
}
