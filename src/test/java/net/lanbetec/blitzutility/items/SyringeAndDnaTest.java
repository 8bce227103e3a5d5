/*
 * Ryu eats the Seiryu model fruit, and a syringe used on him yields a full syringe that names Ryu
 * as donor, while Bob's blood is refused. The DNA splicing machine screen is opened on the client,
 * and its menu is kept to watch isPowered and getProgress as the server runs. Only after a
 * redstone block powers the machine does progress advance, and the output is one Seiryu lineage
 * factor. The second test checks that using one's only syringe, on another player or while
 * sneaking on oneself, still leaves a full syringe.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.client.screens.DnaSplicingMachineScreen;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.menus.DnaSplicingMachineMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;

/** A syringe draws a Seiryu user's blood, and the powered DNA Splicing Machine turns it into a Lineage Factor. */
class SyringeAndDnaTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    private ItemStack find(net.minecraft.world.item.Item item) {
        return find(player, item);
    }

    /**
     * Returns the first stack of the item in the player's main inventory, or ItemStack.f_41583_
     * when none matches.
     */
    private static ItemStack find(ServerPlayer player, net.minecraft.world.item.Item item) {
        return player.m_150109_().f_35974_.stream().filter(stack -> stack.m_150930_(item)).findFirst().orElse(ItemStack.f_41583_);
    }

    @Test
    void aSeiryuBloodSampleBecomesALineageFactorInThePoweredMachine() {
        ServerPlayer ryu = game.join("Ryu");
        ServerPlayer bob = game.join("Bob");
        game.chat(player, "/give Ryu blitzutility:uo_uo_no_mi_model_seiryu");
        game.useItem(ryu, InteractionHand.MAIN_HAND);
        game.tick(32);
        game.chat(player, "/give @s blitzutility:syringe 2");

        // Bob has eaten no fruit, so the draw is refused with a message that names him.
        game.interact(player, bob, InteractionHand.MAIN_HAND);
        assertEquals("Bob's blood holds no lineage factor worth extracting.", last(player).getString());
        game.interact(player, ryu, InteractionHand.MAIN_HAND);
        assertEquals("You drew a sample of Seiryu blood.", last(player).getString());
        // Drawing the sample takes one health from the donor, from 20 to 19.
        assertEquals(19.0F, ryu.m_21223_());
        assertEquals("Ryu", find(BlitzUtilityItems.FULL_SYRINGE.get()).m_41783_().m_128461_("Donor"));

        BlockPos machine = player.m_20183_().m_7918_(2, 0, 0);
        game.chat(player, "/setblock " + machine.m_123341_() + " " + machine.m_123342_() + " " + machine.m_123343_() + " blitzutility:dna_splicing_machine");
        game.useItemOn(player, InteractionHand.MAIN_HAND, machine, Direction.UP);
        assertInstanceOf(DnaSplicingMachineScreen.class, Minecraft.m_91087_().f_91080_);
        // This is the menu of the open client screen; it is held so that later ticks can be read
        // from it.
        DnaSplicingMachineMenu shown = (DnaSplicingMachineMenu) Minecraft.m_91087_().f_91074_.f_36096_;
        game.quickMove(player, BlitzUtilityItems.FULL_SYRINGE.get());
        assertTrue(find(BlitzUtilityItems.FULL_SYRINGE.get()).m_41619_());
        // Two hundred fifty ticks without power leave the machine unpowered with progress at 0.
        game.tick(250);
        assertFalse(shown.isPowered());
        assertEquals(0, shown.getProgress());

        BlockPos power = machine.m_7918_(1, 0, 0);
        // The redstone block beside the machine powers it, and after 100 ticks progress reads 100,
        // matching the ticks waited.
        game.chat(player, "/setblock " + power.m_123341_() + " " + power.m_123342_() + " " + power.m_123343_() + " minecraft:redstone_block");
        game.tick(100);
        assertTrue(shown.isPowered());
        assertEquals(100, shown.getProgress());
        // Another 100 ticks pass before the lineage factor is quick-moved out of the machine.
        game.tick(100);
        game.quickMove(player, BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get());
        game.closeScreen(player);
        assertEquals(1, find(BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get()).m_41613_());
        // After the menu closes, no client screen is left open.
        assertEquals(null, Minecraft.m_91087_().f_91080_);
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void theLastSyringeInHandStillLeavesTheSample() {
        ServerPlayer ryu = game.join("Ryu");
        game.chat(player, "/give Ryu blitzutility:uo_uo_no_mi_model_seiryu");
        game.useItem(ryu, InteractionHand.MAIN_HAND);
        game.tick(32);
        game.chat(player, "/give @s blitzutility:syringe");
        game.chat(player, "/give Ryu blitzutility:syringe");

        // Player uses his only syringe on Ryu, and Ryu, sneaking, uses his own only syringe on
        // himself. Both must end with no empty syringe and a full one naming Ryu as donor.
        game.interact(player, ryu, InteractionHand.MAIN_HAND);
        game.sneak(ryu, true);
        game.useItem(ryu, InteractionHand.MAIN_HAND);
        for (ServerPlayer drawer : List.of(player, ryu)) {
            assertEquals("You drew a sample of Seiryu blood.", last(drawer).getString());
            assertTrue(find(drawer, BlitzUtilityItems.SYRINGE.get()).m_41619_());
            assertEquals("Ryu", find(drawer, BlitzUtilityItems.FULL_SYRINGE.get()).m_41783_().m_128461_("Donor"));
        }
        assertEquals(List.of(), game.loggedErrors());
    }
}
