/*
 * Runs three scenarios, each with its own game and the player field. The cooking test clicks an
 * empty machine, loads it through load, and expects each click to cook one kind of food; a
 * redstone block then makes it cook without a click. The Striker test quick-moves gold into a
 * Striker and expects it saved under "blitzutility_storage" and dropped as one stack once the
 * Striker is attacked. The Magma Slam test equips the Kagero gear and two abilities, then uses
 * slam and lava to find each lava ring. The rings must clear within 25 ticks or when the server
 * stops.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.count;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.item;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.entities.vehicles.StrikerEntity;

/** The Auto Cooking Machine cooks what it is given, a Striker keeps a chest row of its own, Magma Slam's lava goes away. */
class MachinesAndStorageTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    /** Sneak-clicks the machine to open it and shift-clicks the items in. */
    private void load(BlockPos machine, String... items) {
        // Sneaking makes the click open the machine. A plain click cooks instead, as the unsneaked
        // first click shows with "There is no food to cook." Unsneaking at the end keeps later
        // clicks as cooking clicks.
        game.sneak(player, true);
        game.useItemOn(player, InteractionHand.MAIN_HAND, machine, Direction.UP);
        for (String id : items) {
            // Each id is quick-moved once; the wheat count of zero afterwards shows that one move
            // takes all three.
            game.quickMove(player, item(id));
        }
        game.closeScreen(player);
        game.sneak(player, false);
    }

    @Test
    void theAutoCookingMachineCooksOnAClickAndOnARedstonePulse() {
        BlockPos machine = player.m_20183_().m_7918_(2, 0, 0);
        game.chat(player, "/setblock " + machine.m_123341_() + " " + machine.m_123342_() + " " + machine.m_123343_() + " blitzutility:auto_cooking_machine");
        game.useItemOn(player, InteractionHand.MAIN_HAND, machine, Direction.UP);
        assertEquals("There is no food to cook.", last(player).getString());

        game.chat(player, "/give @s minecraft:wheat 3");
        game.chat(player, "/give @s minecraft:beef 2");
        load(machine, "minecraft:wheat", "minecraft:beef");
        assertEquals(0, count(player, item("minecraft:wheat")));
        // The first click turns the wheat into one bread but leaves the beef raw. The second click
        // cooks both beef, so a click cooks one kind of food at a time.
        game.useItemOn(player, InteractionHand.MAIN_HAND, machine, Direction.UP);
        assertEquals(1, count(player, item("minecraft:bread")));
        assertEquals(0, count(player, item("minecraft:cooked_beef")));
        game.useItemOn(player, InteractionHand.MAIN_HAND, machine, Direction.UP);
        assertEquals(2, count(player, item("minecraft:cooked_beef")));

        game.chat(player, "/give @s minecraft:wheat 3");
        load(machine, "minecraft:wheat");
        BlockPos power = machine.m_7918_(1, 0, 0);
        game.chat(player, "/setblock " + power.m_123341_() + " " + power.m_123342_() + " " + power.m_123343_() + " minecraft:redstone_block");
        // The block entity at the machine is read as a Container. Slot 27 must hold bread once the
        // redstone block beside it powers the machine, with no click made.
        Container contents = (Container) player.m_9236_().m_7702_(machine);
        assertTrue(contents.m_8020_(27).m_150930_(item("minecraft:bread")));
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void aStrikerKeepsItsStorageInItsOwnDataAndDropsItWhenDestroyed() {
        game.chat(player, "/summon mineminenomi:striker ~2 ~ ~");
        // The summoned Striker is expected to be the only one within five blocks of the player's
        // box.
        StrikerEntity striker = player.m_9236_().m_6443_(StrikerEntity.class, player.m_20191_().m_82400_(5), e -> true).get(0);
        game.chat(player, "/give @s minecraft:gold_ingot 5");
        game.sneak(player, true);
        // The sneaking interaction opens the storage and also reports fuel, which is 0.00% for a
        // fresh Striker.
        game.interact(player, striker, InteractionHand.MAIN_HAND);
        assertEquals("Fuel left: 0.00%", last(player).getString());
        game.quickMove(player, item("minecraft:gold_ingot"));
        game.closeScreen(player);
        assertEquals(0, count(player, item("minecraft:gold_ingot")));
        // All five ingots were moved as one stack, so the saved list must hold a single entry.
        assertEquals(1, striker.getPersistentData().m_128437_("blitzutility_storage", 10).size());

        // One attack must remove the Striker. A live item entity within two blocks of it must then
        // hold all five ingots in one stack.
        game.attack(player, striker);
        assertTrue(striker.m_213877_());
        List<ItemEntity> drops = player.m_9236_().m_6443_(ItemEntity.class, new AABB(striker.m_20183_()).m_82400_(2), Entity::m_6084_);
        assertTrue(drops.stream().anyMatch(drop -> drop.m_32055_().m_150930_(item("minecraft:gold_ingot")) && drop.m_32055_().m_41613_() == 5));
        assertEquals(List.of(), game.loggedErrors());
    }

    /**
     * Scans the box from -20 to 20 blocks around the player horizontally and -2 to 2 vertically, a
     * 41×5×41 volume. It returns every position that holds lava.
     */
    private List<BlockPos> lava() {
        return StreamSupport.stream(BlockPos.m_121940_(player.m_20183_().m_7918_(-20, -2, -20), player.m_20183_().m_7918_(20, 2, 20)).spliterator(), false)
                .filter(pos -> player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49991_)).map(BlockPos::m_7949_).toList();
    }

    /** Presses Magma Slam's key and waits for the landing's first ring of lava. */
    private List<BlockPos> slam() {
        // Waits at most 60 ticks and stops on the first tick that shows any lava, so the result is
        // the landing's first ring. If no lava appears, the list is empty and the caller's size
        // check fails.
        press(1);
        for (int tick = 0; tick < 60 && lava().isEmpty(); tick++) {
            game.tick();
        }
        return lava();
    }

    @Test
    void magmaSlamsLavaClearsItselfAndAtServerStop() {
        game.chat(player, "/give @s blitzutility:kagero_gauntlets");
        game.useItem(player, InteractionHand.MAIN_HAND);
        game.chat(player, "/give @s blitzutility:kagero_boots");
        game.useItem(player, InteractionHand.MAIN_HAND);
        game.chat(player, "/ability give blitzutility:anti_admiral_suit");
        game.chat(player, "/ability give blitzutility:magma_slam");
        // Slot 0 gets the suit and slot 1 gets Magma Slam; the 40 ticks after pressing slot 0 let
        // the suit activate before the slam.
        equip(0, new ResourceLocation("blitzutility:anti_admiral_suit"));
        equip(1, new ResourceLocation("blitzutility:magma_slam"));
        press(0);
        game.tick(40);

        List<BlockPos> ring = slam();
        assertTrue(ring.size() > 0);
        // Twenty-five ticks after the ring is found, none of its positions may still be lava.
        game.tick(25);
        assertTrue(ring.stream().noneMatch(pos -> player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49991_)));

        // A 500-tick wait comes before the second slam is pressed.
        game.tick(500);
        ring = slam();
        assertTrue(ring.size() > 0);
        // The second ring is found and the server is stopped at once, so the lava must be removed
        // when the server stops.
        game.stop();
        assertTrue(ring.stream().noneMatch(pos -> player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49991_)));
        assertEquals(List.of(), game.loggedErrors());
    }
}
