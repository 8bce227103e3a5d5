// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.PoweredBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** The engine's own entries, under their ids, in the registries before any mod registers: what the data packs name. */
public class Bootstrap {
    private static boolean done;

    /**
     * This registers only the entries listed below, where the game's bootstrap registers every
     * vanilla block, item, mob effect, entity type and recipe serializer.
     */
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        block("air", Blocks.f_50016_);
        block("bedrock", Blocks.f_50752_);
        block("stone", Blocks.f_50069_);
        block("grass_block", Blocks.f_50440_);
        block("dirt", Blocks.f_50493_);
        block("water", Blocks.f_49990_);
        block("lava", Blocks.f_49991_);
        block("ice", Blocks.f_50126_);
        block("blue_ice", Blocks.f_50568_);
        block("snow", Blocks.f_50125_);
        block("lily_pad", Blocks.f_50196_);
        block("light", Blocks.f_152480_);
        Block chest = new ChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F));
        block("chest", chest);
        item("chest", new BlockItem(chest, new Item.Properties()));
        Block bed = new BedBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F));
        block("red_bed", bed);
        item("red_bed", new BlockItem(bed, new Item.Properties().m_41487_(1)));
        block("redstone_block", new PoweredBlock(BlockBehaviour.Properties.m_284310_()));
        item("diamond", Items.f_42415_);
        item("iron_ingot", Items.f_42416_);
        item("gold_ingot", Items.f_42417_);
        item("netherite_ingot", Items.f_42418_);
        item("shears", Items.f_42574_);
        item("redstone", Items.f_42451_);
        item("sugar", Items.f_42501_);
        item("wheat", Items.f_42405_);
        item("bread", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
        item("beef", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38767_())));
        item("cooked_beef", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38767_())));
        item("stick", Items.f_42398_);
        item("iron_chestplate", Items.f_42469_);
        item("stone_sword", Items.f_42425_);
        item("iron_sword", Items.f_42383_);
        item("iron_axe", Items.f_42386_);
        item("diamond_sword", Items.f_42388_);
        item("diamond_axe", Items.f_42391_);
        effect("strength", MobEffects.f_19600_);
        effect("speed", MobEffects.f_19596_);
        effect("poison", MobEffects.f_19614_);
        EntityType<Phantom> phantom = EntityType.Builder.<Phantom>m_20704_(Phantom::new, MobCategory.MONSTER).m_20699_(0.9F, 0.5F).m_20712_("phantom");
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "phantom"), phantom);
        DefaultAttributes.put(phantom, Phantom.createAttributes().m_22265_());
        EntityType<Cow> cow = EntityType.Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F).m_20712_("cow");
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "cow"), cow);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "item"), EntityType.f_20461_);
        DefaultAttributes.put(cow, Cow.createAttributes().m_22265_());
        // What Kirin's dreams can give, by id.
        item("dirt", new BlockItem(Blocks.f_50493_, new Item.Properties()));
        item("stone", new BlockItem(Blocks.f_50069_, new Item.Properties()));
        // Each of these ids becomes a plain Item with default properties. None of them is food, a
        // placeable block or a bucket with its own use, unlike the game's apple, oak_log, cake or
        // water_bucket.
        for (String id : List.of("oak_sapling", "gravel", "flint", "oak_planks", "spruce_planks", "birch_planks", "chicken", "egg", "porkchop",
                "glass_bottle", "iron_nugget", "apple", "oak_log", "spruce_log", "birch_log", "wheat_seeds", "poppy", "salmon", "cod",
                "lapis_lazuli", "cooked_salmon", "cake", "water_bucket", "milk_bucket")) {
            item(id, new Item(new Item.Properties()));
        }
        serializer("crafting_shaped", new ShapedRecipe.Serializer());
        serializer("crafting_shapeless", new ShapelessRecipe.Serializer());
        serializer("smelting", new SmeltingRecipe.Serializer());
    }

    private static void block(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
    }

    private static void item(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
    }

    private static void effect(String id, MobEffect effect) {
        ForgeRegistry.get(ForgeRegistries.Keys.MOB_EFFECTS).register(new ResourceLocation("minecraft", id), effect);
    }

    private static void serializer(String id, RecipeSerializer<?> serializer) {
        ForgeRegistry.get(ForgeRegistries.Keys.RECIPE_SERIALIZERS).register(new ResourceLocation("minecraft", id), serializer);
    }
}
