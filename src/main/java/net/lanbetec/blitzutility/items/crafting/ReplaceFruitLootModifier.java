/*
 * With a configured chance, discards a table's whole drop and substitutes one fruit chosen at
 * random from a configured list. doApply leaves the loot unchanged when it is empty, when it
 * already holds a listed fruit, when the roll fails, or when no listed fruit is available. Any
 * exception also leaves the loot unchanged. isAvailable asks OneFruitWorldData about each
 * candidate and treats an error as available.
 */
package net.lanbetec.blitzutility.items.crafting;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class ReplaceFruitLootModifier extends LootModifier
{
    /**
     * Built once, on the first get(). Both fruits and chance are required fields.
     */
    public static final Supplier<Codec<ReplaceFruitLootModifier>> CODEC = Suppliers.memoize(() -> RecordCodecBuilder.create(
            instance -> codecStart(instance)
                    .and(ForgeRegistries.ITEMS.getCodec().listOf().fieldOf("fruits").forGetter(modifier -> modifier.fruits))
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(modifier -> modifier.chance))
                    .apply(instance, ReplaceFruitLootModifier::new)));

    private final List<Item> fruits;
    private final float chance;

    public ReplaceFruitLootModifier(LootItemCondition[] conditions, List<Item> fruits, float chance)
    {
        super(conditions);
        this.fruits = fruits;
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
    {
        try
        {
            // Empty drops are never replaced, and a drop that already contains any listed fruit is
            // kept as it is.
            if (generatedLoot.isEmpty() || generatedLoot.stream().anyMatch(stack -> this.fruits.contains(stack.m_41720_())))
            {
                return generatedLoot;
            }
            // The roll comes only after those checks. A value from m_188501_ at or above chance
            // keeps the loot, so only values below chance lead to replacement.
            if (context.m_230907_().m_188501_() >= this.chance)
            {
                return generatedLoot;
            }

            List<Item> available = new ArrayList<>();
            for (Item fruit : this.fruits)
            {
                // Entries that are not AkumaNoMiItem are skipped, so a list holding only other
                // items never replaces anything.
                if (fruit instanceof AkumaNoMiItem akuma && isAvailable(akuma))
                {
                    available.add(fruit);
                }
            }
            if (available.isEmpty())
            {
                return generatedLoot;
            }

            // The whole drop is replaced by a single random available fruit
            ObjectArrayList<ItemStack> replaced = new ObjectArrayList<>();
            // The candidate count is passed to m_188503_ to pick an index; for example, 3 is
            // passed when three fruits are available.
            replaced.add(new ItemStack(available.get(context.m_230907_().m_188503_(available.size()))));
            return replaced;
        }
        catch (Exception e)
        {
            // Any failure, including a failure in the world data lookups, returns the original
            // drop.
            return generatedLoot;
        }
    }

    /**
     * Unlike the outer catch, an error here counts as available, so a fruit is excluded only when
     * the world data answers false.
     */
    private static boolean isAvailable(AkumaNoMiItem fruit)
    {
        try
        {
            return OneFruitWorldData.get().isFruitAvailable(fruit);
        }
        catch (Exception e)
        {
            return true;
        }
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec()
    {
        return CODEC.get();
    }
}
