/*
 * Checks that cutting a Nomi brain onto an Antenna Processor works only at full size and only
 * once. It also checks that the head disappears when the processor is broken. The helper uses
 * whatever is held on the processor's top face and returns the last chat line, which is how each
 * outcome is told apart. Scissors are tried at 9999 doriki, then shears at 10000, so both tools
 * are exercised.
 */
package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.eat;
import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.blocks.entity.NomiHeadBlockEntity;
import net.lanbetec.blitzutility.client.ClientNomiData;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.init.ModItems;

/** Shears (or the base mod's scissors) on an Antenna Processor cut a full-grown Nomi brain onto it; the head stays only on the processor. */
class NomiHeadTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    private String cut(BlockPos processor) {
        game.useItemOn(player, InteractionHand.MAIN_HAND, processor, Direction.UP);
        return last(player).getString();
    }

    @Test
    void aFullBrainIsCutOntoTheProcessor() {
        // This is the same spot the setblock command below fills with the processor.
        BlockPos processor = new BlockPos(0, -60, 2);
        eat(game, player, "blitzutility:nomi_nomi_no_mi");
        game.chat(player, "/setblock 0 -60 2 blitzutility:antenna_processor");
        game.chat(player, "/give @s mineminenomi:scissors");
        game.hold(player, ModItems.SCISSORS.get());

        game.chat(player, "/doriki set 9999");
        // 9999 doriki is one short of 10000, so the cut is refused while the player still holds
        // scissors.
        assertEquals("Your brain hasn't grown to its full size yet.", cut(processor));
        game.chat(player, "/give @s minecraft:shears");
        game.hold(player, Items.f_42574_);
        game.chat(player, "/doriki set 10000");
        // After 10 ticks the client sees tier 10 at 10000 doriki, the full size, which is 1000
        // doriki per tier.
        game.tick(10);
        assertEquals(10, ClientNomiData.getTier(player.m_19879_()));
        assertEquals("Your brain now lives in the Antenna Processor. The Antenna keeps you connected to it.", cut(processor));
        game.tick(10);
        // The block entity beside the processor must be a Nomi head whose owner is this player.
        assertTrue(player.m_9236_().m_7702_(processor.m_7494_()) instanceof NomiHeadBlockEntity head && player.m_20148_().equals(head.getOwner()));
        // The cut also leaves the player wearing the Antenna.
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_150930_(BlitzUtilityItems.ANTENNA.get()));
        // With the brain moved, the player's own tier reads 0 and the checked attribute is back to
        // 0.1.
        assertEquals(0, ClientNomiData.getTier(player.m_19879_()));
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-9);
        // A second cut is refused once the brain has moved.
        assertEquals("Your brain has already been moved to an Antenna Processor.", cut(processor));

        // Without its processor the head falls.
        game.breakBlock(player, processor);
        // Breaking the processor must leave the head's spot empty.
        assertTrue(player.m_9236_().m_8055_(processor.m_7494_()).m_60795_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
