/*
 * Adds one stack of a configured item to the loot of chosen tables, with a configured probability.
 * A table is chosen when its id is in the tables list or when its full id string starts with any
 * entry of prefixes. CODEC reads the base conditions plus item, chance and the two optional lists,
 * and doApply makes the decision on each loot roll.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class AddItemToTablesLootModifier extends LootModifier
{
    /**
     * Memoized, so the codec is built once, on the first get(). Tables and prefixes default to
     * empty lists, so a modifier given neither matches no table at all.
     */
    public static final Supplier<Codec<AddItemToTablesLootModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.create(
            instance -> codecStart(instance)
                    .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(modifier -> modifier.item))
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(modifier -> modifier.chance))
                    .and(ResourceLocation.f_135803_.listOf().optionalFieldOf("tables", List.of()).forGetter(modifier -> modifier.tables))
                    .and(Codec.STRING.listOf().optionalFieldOf("prefixes", List.of()).forGetter(modifier -> modifier.prefixes))
                    .apply(instance, AddItemToTablesLootModifier::new)));

    private final Item item;
    private final float chance;
    private final List<ResourceLocation> tables;
    private final List<String> prefixes;

    public AddItemToTablesLootModifier(LootItemCondition[] conditions, Item item, float chance, List<ResourceLocation> tables, List<String> prefixes)
    {
        super(conditions);
        this.item = item;
        this.chance = chance;
        this.tables = tables;
        this.prefixes = prefixes;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
    {
        ResourceLocation id = context.getQueriedLootTableId();
        // Without a queried table id nothing can match, so the loot passes through unchanged.
        if (id == null)
        {
            return generatedLoot;
        }
        // Prefixes are compared against the namespace:path string, so a prefix of
        // "minecraft:chests/" would match every table whose id begins with it.
        String full = id.toString();
        // A table matches either by exact id or by any of the configured id prefixes
        boolean matches = tables.contains(id) || prefixes.stream().anyMatch(full::startsWith);
        // Matching is checked first, so a table that does not match draws no random number. The
        // value from m_188501_ must be strictly below chance.
        if (matches && context.m_230907_().m_188501_() < chance)
        {
            // Existing drops are kept and a single item is appended.
            generatedLoot.add(new ItemStack(item));
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec()
    {
        return CODEC.get();
    }
}
