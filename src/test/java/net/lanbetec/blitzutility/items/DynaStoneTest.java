/*
 * Places an antenna processor three blocks from the player as a witness that an explosion
 * happened. It then gives the iced and the cased Dyna Stone, which must leave two inventory
 * stacks, full health of 20 and the witness block in place. Giving the raw Dyna Stone must still
 * leave two stacks but kill the player and clear the witness block. Last, an iced Dyna Stone block
 * set five blocks above the witness must report a friction of 0.98 and still be present.
 */
package net.lanbetec.blitzutility.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

/** The Dyna Stone blows up in the inventory that picks it up; the iced and cased ones are safe, and the iced block is slippery. */
class DynaStoneTest {

    @Test
    void onlyTheRawDynaStoneExplodesAndTheIcedBlockIsSlippery() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer player = game.player;
        BlockPos wall = player.m_20183_().m_7918_(3, 0, 0);
        game.chat(player, "/setblock " + wall.m_123341_() + " " + wall.m_123342_() + " " + wall.m_123343_() + " blitzutility:antenna_processor");

        game.chat(player, "/give @s blitzutility:iced_dynastone");
        game.chat(player, "/give @s blitzutility:cased_dynastone");
        // Five ticks give the two safe stones time for any effect before health and the block are
        // checked.
        game.tick(5);
        assertEquals(2, player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
        assertEquals(20.0F, player.m_21223_());
        assertTrue(player.m_9236_().m_8055_(wall).m_60713_(BlitzUtilityBlocks.ANTENNA_PROCESSOR.get()));

        game.chat(player, "/give @s blitzutility:dynastone");
        // The stack count stays at two, the same as before the raw stone was given.
        assertEquals(2, player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
        assertTrue(player.m_21224_());
        assertTrue(player.m_9236_().m_8055_(wall).m_60795_());

        BlockPos ice = wall.m_7918_(0, 5, 0);
        game.chat(player, "/setblock " + ice.m_123341_() + " " + ice.m_123342_() + " " + ice.m_123343_() + " blitzutility:iced_dynastone_block");
        // getFriction is asked with the level, the position and the player, and must return
        // exactly 0.98F.
        assertEquals(0.98F, player.m_9236_().m_8055_(ice).getFriction(player.m_9236_(), ice, player));
        assertFalse(player.m_9236_().m_8055_(ice).m_60795_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
