/*
 * Checks that Thinking, Wisdom, Greed and Good each do their work once homed. A Nomi player builds
 * the four kinds, stocks three chests and sets homes. Time then runs for a first night and again
 * for several days. A second player far away serves as the sleepless comparison for phantoms. The
 * count helper sums matching items in a chest.
 */
package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteEntity;
import net.lanbetec.blitzutility.entities.mobs.nomi.SatelliteKind;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** Each satellite kind works at its home. */
class SatelliteWorkTest {
    private final Satellites nomi = new Satellites();

    /**
     * Adds the stack size of each slot whose item passes the predicate. For example, slots of 16
     * and 5 bread give 21.
     */
    private static int count(Container chest, Predicate<Item> kind) {
        int count = 0;
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            count += kind.test(chest.m_8020_(slot).m_41720_()) ? chest.m_8020_(slot).m_41613_() : 0;
        }
        return count;
    }

    @Test
    void eachKindWorksAtItsHome() {
        // The Insomniac stands far off at x = 100.5, used for the phantom check at the end.
        ServerPlayer insomniac = nomi.game.join("Insomniac");
        nomi.chat("/tp Insomniac 100.5 -60 0.5");
        nomi.chat("/give @s minecraft:netherite_ingot 5");
        BlockPos thinking = new BlockPos(3, -60, 3), wisdom = new BlockPos(-3, -60, 3), greed = new BlockPos(0, -60, 6), bed = new BlockPos(4, -60, 5);
        nomi.place("minecraft:chest", 3, 3);
        nomi.place("minecraft:chest", -3, 3);
        nomi.place("minecraft:chest", 0, 6);
        // The bed is placed while facing 90 degrees, and the view then turns back to 0.
        nomi.game.look(nomi.player, 90, 0);
        nomi.place("minecraft:red_bed", 4, 5);
        nomi.game.look(nomi.player, 0, 0);
        // Thinking gets a blank, a full stack of 64 redstone and 2 diamonds. Wisdom gets a bicycle
        // blueprint with 4 iron and 1 gold, and Greed gets 16 bread.
        nomi.fill(thinking, "blitzutility:blueprint_blank", "minecraft:redstone 64", "minecraft:diamond 2");
        nomi.fill(wisdom, "blitzutility:blueprint_bicycle", "minecraft:iron_ingot 4", "minecraft:gold_ingot");
        nomi.fill(greed, "minecraft:bread 16");
        // Only four kinds are built, and the five ingots given cover them.
        for (SatelliteKind kind : List.of(SatelliteKind.THINKING, SatelliteKind.GREED, SatelliteKind.WISDOM, SatelliteKind.GOOD)) {
            nomi.build(kind);
        }
        assertEquals("Thinking's chest has been set.", nomi.home(SatelliteKind.THINKING, thinking));
        assertEquals("Wisdom's chest has been set.", nomi.home(SatelliteKind.WISDOM, wisdom));
        assertEquals("Greed's chest has been set.", nomi.home(SatelliteKind.GREED, greed));
        // Greed takes both a chest and a bed as homes, and each is confirmed by its own message.
        assertEquals("Greed's bed has been set.", nomi.home(SatelliteKind.GREED, bed));
        Level level = nomi.player.m_9236_();
        SatelliteEntity greedy = nomi.satellite(SatelliteKind.GREED);

        // The first night: Greed has eaten from its chest and sleeps in its bed; Good speeds up its owner nearby.
        nomi.game.tick(15000);
        // After 15000 ticks, Greed is asleep, fewer than 16 bread remain in its chest, and its
        // owner carries Good's effect.
        assertTrue(greedy.m_5803_());
        assertTrue(count((Container) level.m_7702_(greed), item("minecraft:bread")::equals) < 16);
        assertTrue(nomi.player.m_21023_(MobEffects.f_19596_));

        // Three days on: Thinking drafted a blueprint from its best materials (the diamonds behind a full stack),
        // Wisdom built the bicycle for its owner, and at night a phantom comes for the sleepless player, but not for Greed's owner.
        nomi.game.tick(57000);
        nomi.chat("/time set night");
        nomi.game.tick(2400);
        Container thinkingChest = (Container) level.m_7702_(thinking);
        // Thinking's chest holds exactly one Nomi-exclusive blueprint and no diamonds.
        assertEquals(1, count(thinkingChest, item -> item instanceof BlueprintItem blueprint && blueprint.isNomiExclusive()));
        assertEquals(0, count(thinkingChest, item("minecraft:diamond")::equals));
        // The bicycle item lands in the owner's inventory. Wisdom's chest keeps only blueprints
        // and empty slots.
        assertEquals(1, count(nomi.player.m_150109_(), BlitzUtilityVehicles.BICYCLE_ITEM.get()::equals));
        assertEquals(0, count((Container) level.m_7702_(wisdom), item -> !(item instanceof BlueprintItem) && item != Items.f_41852_));
        // A phantom must appear within 40 blocks of the Insomniac, and none within 40 of the Nomi
        // owner.
        assertFalse(level.m_45976_(Phantom.class, insomniac.m_20191_().m_82400_(40)).isEmpty());
        assertTrue(level.m_45976_(Phantom.class, nomi.player.m_20191_().m_82400_(40)).isEmpty());
        assertEquals(List.of(), nomi.game.loggedErrors());
    }
}
