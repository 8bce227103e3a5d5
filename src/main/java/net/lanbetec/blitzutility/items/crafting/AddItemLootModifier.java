/*
 * Forge builds this modifier from its JSON through CODEC, which reads the shared conditions, an
 * item id and a chance, and then calls doApply for each drop that passes those conditions. doApply
 * adds at most one stack and changes nothing else in the list.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * With the given chance, adds one of the item to every drop the conditions let through. Unlike
 * AddItemToTablesLootModifier, which tables it reaches is left to the conditions alone.
 */
public class AddItemLootModifier extends LootModifier
{
    /**
     * Memoized, so the codec is built on first get() and the same instance is returned afterwards;
     * codecStart supplies the conditions field.
     */
    public static final Supplier<Codec<AddItemLootModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.create(
            instance -> codecStart(instance)
                    .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(modifier -> modifier.item))
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(modifier -> modifier.chance))
                    .apply(instance, AddItemLootModifier::new)));

    private final Item item;
    private final float chance;

    public AddItemLootModifier(LootItemCondition[] conditions, Item item, float chance)
    {
        super(conditions);
        this.item = item;
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
    {
        // A roll below chance adds the item: with chance 0.25, a roll of 0.1 adds one stack and a
        // roll of 0.6 adds none.
        if (context.m_230907_().m_188501_() < this.chance)
        {
            generatedLoot.add(new ItemStack(this.item));
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec()
    {
        // Returns the same memoized codec that the JSON loading uses.
        return CODEC.get();
    }
}
