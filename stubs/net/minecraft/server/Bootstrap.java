// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The engine's own entries, under their ids, in the registries before any mod registers: what the data packs name. */
public class Bootstrap {
    private static boolean done;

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
        item("diamond", Items.f_42415_);
    }

    private static void block(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
    }

    private static void item(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
    }
}
