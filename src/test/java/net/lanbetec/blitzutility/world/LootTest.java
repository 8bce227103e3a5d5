package net.lanbetec.blitzutility.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.handlers.TraderStockHandler;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * The global loot modifiers, read from data through their codecs, change the tables they
 * name when those are rolled; the trader stock handler adds its priced pools to the trader tables.
 */
class LootTest {

    private static final StandInLauncher game = StandInLauncher.start();

    /** Rolls the table as `/loot give` does, until the drop passes the check (at most 300 rolls). */
    private static List<ItemStack> rollUntil(String table, java.util.function.Predicate<List<ItemStack>> check) {
        for (int i = 0; i < 300; i++) {
            List<ItemStack> drop = roll(table);
            if (check.test(drop)) return drop;
        }
        return List.of();
    }

    private static List<ItemStack> roll(String table) {
        game.player.m_150109_().f_35974_.clear();
        game.chat(game.player, "/loot give @s loot " + table);
        List<ItemStack> drop = new ArrayList<>();
        game.player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).forEach(drop::add);
        return drop;
    }

    private static boolean has(List<ItemStack> drop, Item item) {
        return drop.stream().anyMatch(stack -> stack.m_150930_(item));
    }

    @Test
    void eachModifierChangesTheTablesItNames() {
        // add_item_tables: a blank blueprint in tables under "minecraft:chests/", never elsewhere.
        assertTrue(has(rollUntil("minecraft:chests/simple_dungeon", d -> !d.isEmpty()), BlitzUtilityItems.BLANK_BLUEPRINT.get()));
        assertTrue(rollUntil("minecraft:entities/zombie", d -> !d.isEmpty()).isEmpty());
        // add_item: SIQ in the jungle temple's chest only.
        assertTrue(has(rollUntil("minecraft:chests/jungle_temple", d -> has(d, BlitzUtilityItems.SIQ.get())), BlitzUtilityItems.SIQ.get()));
        assertTrue(rollUntil("minecraft:chests/simple_dungeon", d -> has(d, BlitzUtilityItems.SIQ.get())).isEmpty());
        // replace_fruit: now and then the buried treasure is one listed fruit and nothing else.
        List<ItemStack> fruit = rollUntil("minecraft:chests/buried_treasure", d -> !has(d, Items.f_42415_) && !d.isEmpty());
        assertEquals(1, fruit.size());
        assertTrue(fruit.get(0).m_41720_() instanceof AkumaNoMiItem);
        // remove_items: the artificial Seiryu fruit is taken out of any drop, the rest stays.
        List<ItemStack> drop = roll("testpack:fruit_drop");
        assertTrue(has(drop, Items.f_42415_) && !has(drop, BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get()));
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void traderTablesStockPricedWeaponsAndArmour() {
        List<ItemStack> stock = rollUntil("mineminenomi:entities/trader/pirate_trader", d -> !d.isEmpty());
        assertTrue(!stock.isEmpty());
        for (ItemStack stack : stock) {
            String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
            TraderStockHandler.Stock entry = java.util.stream.Stream.concat(TraderStockHandler.WEAPONS.stream(), TraderStockHandler.ARMOR.stream())
                    .filter(s -> s.id().equals(id)).findFirst().orElseThrow();
            int price = stack.m_41783_().m_128451_("price");
            assertTrue(price >= entry.min() && price <= entry.max(), id + " priced " + price);
        }
        assertTrue(!rollUntil("mineminenomi:entities/trader/marine_trader", d -> !d.isEmpty()).isEmpty());
    }
}
