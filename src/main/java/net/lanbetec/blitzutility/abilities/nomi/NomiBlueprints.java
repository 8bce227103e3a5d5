/*
 * Picks a random Nomi-exclusive blueprint from those the mod registers, weighting each by its
 * rarity and by a growth tier. The pool is built once and cached. Each roll sums the weights of
 * the allowed entries and then walks the same list, subtracting weights until the random value is
 * used up. rank orders the rarities so that an optional minimum rarity can filter the pool.
 */
package net.lanbetec.blitzutility.abilities.nomi;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityRarities;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.ForgeRegistries;

public class NomiBlueprints {

    /**
     * Filled on the first pool() call and never rebuilt, so that first call must come after item
     * registration is complete.
     */
    private static List<BlueprintItem> pool;

    // Lazily collects every Nomi-exclusive blueprint registered by this mod
    public static List<BlueprintItem> pool() {
        if (pool == null) {
            List<BlueprintItem> list = new ArrayList<>();
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item instanceof BlueprintItem blueprint && blueprint.isNomiExclusive() && "blitzutility".equals(ForgeRegistries.ITEMS.getKey(item).m_135827_())) {
                    list.add(blueprint);
                }
            }
            pool = list;
        }
        return pool;
    }

    // Higher tiers shift the odds away from common blueprints towards rarer ones
    public static double weight(Rarity rarity, int tier) {
        if (rarity == BlitzUtilityRarities.LEGENDARY) {
            return 0.5D + 0.35D * tier;
        }
        if (rarity == Rarity.COMMON) {
            return Math.max(10.0D, 40.0D - 3.0D * tier);
        }
        if (rarity == Rarity.UNCOMMON) {
            return 25.0D;
        }
        if (rarity == Rarity.RARE) {
            return 15.0D + 0.5D * tier;
        }
        return 8.0D + 0.6D * tier;
    }

    public static BlueprintItem roll(RandomSource random, int tier) {
        return roll(random, tier, null);
    }

    /**
     * For example, with weights 31, 25 and 16.5 the total is 72.5. A roll of 40 becomes 9 after
     * the first entry and -16 after the second, so the second entry is returned. A null minimum
     * allows every entry.
     */
    public static BlueprintItem roll(RandomSource random, int tier, Rarity minimum) {
        List<BlueprintItem> list = pool();
        double total = 0;
        for (BlueprintItem blueprint : list) {
            if (allowed(blueprint, minimum)) {
                total += weight(blueprint.m_41460_(blueprint.m_7968_()), tier);
            }
        }
        // Nothing weighted is allowed: fall back to a uniform pick
        if (total <= 0) {
            // An empty pool gives null, and callers must handle it.
            return list.isEmpty() ? null : list.get(random.m_188503_(list.size()));
        }
        double roll = random.m_188500_() * total;
        for (BlueprintItem blueprint : list) {
            if (!allowed(blueprint, minimum)) {
                continue;
            }
            roll -= weight(blueprint.m_41460_(blueprint.m_7968_()), tier);
            if (roll <= 0) {
                return blueprint;
            }
        }
        // Reached only when floating-point rounding leaves the roll slightly above zero after the
        // last entry.
        return list.get(list.size() - 1);
    }

    /**
     * Any rarity not listed here ranks 3, between rare and legendary, which matches the separate
     * fallback weight in weight().
     */
    public static int rank(Rarity rarity) {
        if (rarity == BlitzUtilityRarities.LEGENDARY) { return 4; }
        if (rarity == Rarity.COMMON) { return 0; }
        if (rarity == Rarity.UNCOMMON) { return 1; }
        if (rarity == Rarity.RARE) { return 2; }
        return 3;
    }

    private static boolean allowed(BlueprintItem blueprint, Rarity minimum) {
        return minimum == null || rank(blueprint.m_41460_(blueprint.m_7968_())) >= rank(minimum);
    }
}
