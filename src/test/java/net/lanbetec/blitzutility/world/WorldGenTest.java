package net.lanbetec.blitzutility.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * The biome modifier `mod_loaded_features` brings the mod's three placed features to every
 * generated chunk, and each places its blocks only where its code allows.
 */
class WorldGenTest {

    @Test
    void generatedChunksHoldTheFeaturesWhereTheirCodeAllows() {
        // A superflat world with a layer of ice under the dirt, made on the Create World screen.
        StandInLauncher game = StandInLauncher.start("minecraft:bedrock,minecraft:ice,minecraft:dirt,minecraft:grass_block;minecraft:plains");
        game.tick();
        ServerLevel level = game.server.m_129783_();
        Block plant = BlitzUtilityBlocks.IQ_PLANT.get();
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                int plants = 0, dynaStones = 0, elsewhere = 0;
                for (int x = cx * 16; x < cx * 16 + 16; x++) {
                    for (int z = cz * 16; z < cz * 16 + 16; z++) {
                        for (int y = -64; y < 320; y++) {
                            Block block = level.m_8055_(new BlockPos(x, y, z)).m_60734_();
                            if (block == plant && y == -60 && level.m_8055_(new BlockPos(x, y - 1, z)).m_60713_(Blocks.f_50440_)) plants++;
                            else if (block == BlitzUtilityBlocks.ICED_DYNA_STONE_BLOCK.get() && y == -63) dynaStones++;
                            else if (block == plant || block == BlitzUtilityBlocks.ICED_DYNA_STONE_BLOCK.get()) elsewhere++;
                        }
                    }
                }
                // One plant on the grass (the sky-island plant finds no sky block at 120 or above), and
                // iced dyna stone only in the ice.
                assertEquals(1, plants, "IQ plants on grass in chunk " + cx + "," + cz);
                assertTrue(dynaStones > 0, "iced dyna stone in chunk " + cx + "," + cz);
                assertEquals(0, elsewhere);
            }
        }
        assertEquals(List.of(), game.loggedErrors());
    }
}
