/*
 * Adds two extra pools to the two listed trader loot tables whenever one of those tables loads.
 * One pool draws from the WEAPONS stock and the other from the ARMOR stock. pool turns each Stock
 * into a weighted entry for a blitzutility item. It attaches a mineminenomi:set_price function,
 * built from JSON and read by the loot Gson, with the stock's min and max as a uniform price
 * range. Ids that do not resolve to an item are skipped. A failure is logged, and any pool added
 * before the failure stays on the table.
 */
package net.lanbetec.blitzutility.handlers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "blitzutility")
public class TraderStockHandler {
    /**
     * Table names are matched exactly, so no other table gets these pools.
     */
    private static final java.util.Set<ResourceLocation> TRADERS = java.util.Set.of(
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "entities/trader/pirate_trader"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "entities/trader/marine_trader")
    );
    /**
     * pool needs this Gson to read its hand-built JSON as a LootItemFunction. A plain Gson has no
     * adapter for that interface type.
     */
    private static final Gson GSON = Deserializers.m_78800_().create();

    /**
     * If every id resolves, the weights sum to 573. Eclipse's 3 is then about 0.5% of that total,
     * and the flintlock's 60 is about 10.5%.
     */
    public static final java.util.List<Stock> WEAPONS = java.util.List.of(
            new Stock("sukesan", 30, 4000, 6000),
            new Stock("kakusan", 30, 4000, 6000),
            new Stock("soto_muso", 30, 4000, 6000),
            new Stock("yubashiri", 30, 4000, 6000),
            new Stock("raiu", 20, 5000, 7000),
            new Stock("ragnir", 10, 6000, 8000),
            new Stock("eclipse", 3, 7000, 10000),
            new Stock("pretzel", 30, 3000, 5000),
            new Stock("morning_star", 50, 600, 1000),
            new Stock("naginata", 30, 4000, 6000),
            new Stock("false_yoru", 20, 4500, 6000),
            new Stock("sentomaru_axe", 30, 2500, 4000),
            new Stock("gaban_axe", 30, 2500, 4000),
            new Stock("broggy_axe", 25, 3000, 5000),
            new Stock("warashi_axe", 40, 1500, 3000),
            new Stock("wetton_axe", 35, 2000, 3500),
            new Stock("x_drake_axe", 35, 2000, 3500),
            new Stock("reinforced_flintlock", 60, 400, 700),
            new Stock("reinforced_senriku", 15, 2500, 4000),
            new Stock("rifle", 20, 2000, 3500)
    );

    /**
     * The list holds 30 entries: 6 with weight 20 and 24 with weight 30, for a total of 840.
     */
    public static final java.util.List<Stock> ARMOR = java.util.List.of(
            new Stock("drippy_cape", 20, 4000, 5000),
            new Stock("royalty_cape", 20, 4000, 5000),
            new Stock("sea_king_cape", 20, 4000, 5000),
            new Stock("katakuri_cape", 20, 4000, 5000),
            new Stock("roger_cape", 20, 4000, 5000),
            new Stock("elizabellos_crown", 20, 3000, 5000),
            new Stock("odens_daisukirope", 30, 2000, 3000),
            new Stock("katakuri_chestplate", 30, 2000, 3000),
            new Stock("katakuri_leggings", 30, 2000, 3000),
            new Stock("katakuri_boots", 30, 2000, 3000),
            new Stock("lucy_helmet", 30, 2000, 3000),
            new Stock("lucy_chestplate", 30, 2000, 3000),
            new Stock("lucy_pants", 30, 2000, 3000),
            new Stock("roger_hat", 30, 2000, 3000),
            new Stock("roger_chestplate", 30, 2000, 3000),
            new Stock("roger_leggings", 30, 2000, 3000),
            new Stock("roger_boots", 30, 2000, 3000),
            new Stock("rayleigh_glasses", 30, 2000, 3000),
            new Stock("rayleigh_chestplate", 30, 2000, 3000),
            new Stock("rayleigh_leggings", 30, 2000, 3000),
            new Stock("rayleigh_boots", 30, 2000, 3000),
            new Stock("enel_helmet", 30, 2000, 3000),
            new Stock("enel_chestplate", 30, 2000, 3000),
            new Stock("enel_leggings", 30, 2000, 3000),
            new Stock("enel_boots", 30, 2000, 3000),
            new Stock("oden_chestplate", 30, 2000, 3000),
            new Stock("oden_leggings", 30, 2000, 3000),
            new Stock("oden_boots", 30, 2000, 3000),
            new Stock("ryuma_helmet", 30, 2000, 3000),
            new Stock("ryuma_chestplate", 30, 2000, 3000)
    );

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        if (!TRADERS.contains(event.getName())) {
            return;
        }
        try {
            // The weapons pool is added first, so if the armor pool fails, the table keeps only
            // the weapons pool.
            event.getTable().addPool(pool("weapons", 2, WEAPONS));
            event.getTable().addPool(pool("armor", 3, ARMOR));
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Failed to add Blitz Utility stock to " + event.getName(), e);
        }
    }

    private static LootPool pool(String name, int maxRolls, List<Stock> stock) {
        // The roll count comes from a uniform range of 0 to maxRolls, so a pool may add no items
        // on a given load.
        LootPool.Builder pool = LootPool.m_79043_().name("blitzutility:" + name).m_165133_(UniformGenerator.m_165780_(0.0F, maxRolls));
        for (Stock item : stock) {
            Item resolved = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("blitzutility", item.id()));
            // A null lookup skips that id, and the pool is built from the ids that remain.
            if (resolved == null) {
                continue;
            }
            // Price is applied through the mineminenomi set_price loot function.
            JsonObject price = new JsonObject();
            price.addProperty("function", "mineminenomi:set_price");
            price.add("price_range", uniform("type", item.min(), item.max()));
            // For sukesan the JSON is
            // {"function":"mineminenomi:set_price","price_range":{"type":"minecraft:uniform","min":4000.0,"max":6000.0}}.
            // The int prices are widened to float by uniform.
            LootItemFunction function = GSON.fromJson(price, LootItemFunction.class);
            // The function is parsed once per item, and this supplier returns that same instance
            // each time it is called.
            pool.m_79076_(LootItem.m_79579_(resolved).m_79707_(item.weight()).m_79078_(() -> function));
        }
        return pool.m_79082_();
    }

    /**
     * The key is a parameter so the caller names the field that holds the range type. pool passes
     * "type".
     */
    private static JsonObject uniform(String key, float min, float max) {
        JsonObject range = new JsonObject();
        range.addProperty(key, "minecraft:uniform");
        range.addProperty("min", min);
        range.addProperty("max", max);
        return range;
    }

    /**
     * id is a path in the blitzutility namespace, weight is set on the entry, and min and max
     * bound the uniform price range.
     */
    public record Stock(String id, int weight, int min, int max) {
    }
}
