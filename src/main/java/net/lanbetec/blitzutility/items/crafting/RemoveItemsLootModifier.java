/*
 * Built from data through CODEC: the conditions plus an "items" list of item ids. When the
 * conditions pass, doApply edits the generated list in place and returns that same list object.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Takes every stack of the listed items out of the drops the conditions let through.
 */
public class RemoveItemsLootModifier extends LootModifier
{
    /**
     * Suppliers.memoize builds the codec on the first get and hands out that one instance
     * afterwards.
     */
    public static final Supplier<Codec<RemoveItemsLootModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.create(
            instance -> codecStart(instance)
                    .and(ForgeRegistries.ITEMS.getCodec().listOf().fieldOf("items").forGetter(modifier -> modifier.items))
                    .apply(instance, RemoveItemsLootModifier::new)));

    /**
     * Matching is by item alone: counts and tags on a stack make no difference, and an empty list
     * removes nothing.
     */
    private final List<Item> items;

    public RemoveItemsLootModifier(LootItemCondition[] conditions, List<Item> items)
    {
        super(conditions);
        // Kept as given; each stack is tested with contains against it, a linear scan per stack.
        this.items = items;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
    {
        // The rest of the drop is kept as it was generated.
        generatedLoot.removeIf(stack -> this.items.contains(stack.m_41720_()));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec()
    {
        return CODEC.get();
    }
}
