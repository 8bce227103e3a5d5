/*
 * Places each vehicle item in the world, then fuels and boards the first vehicle. Each test
 * instance starts its own game and drives that game's player. The four vehicle items are given,
 * aimed and used in turn, and the placed vehicles are counted after each one. The Mini Merry is
 * then found and fed cola, and a second interaction must mount it.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.entities.vehicles.BlitzVehicleEntity;
import net.lanbetec.blitzutility.entities.vehicles.MiniMerryEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.init.ModItems;

/** Each vehicle item puts its vehicle where the player looks, the player gets in, and the Mini Merry takes cola. */
class VehicleTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    @Test
    void eachVehicleIsPlacedWhereThePlayerLooksAndRidden() {
        game.chat(player, "/tp @s 0.5 -60 0.5");
        String[] vehicles = {"mini_merry", "hitsugibune", "billow_bike", "bicycle"};
        for (int i = 0; i < vehicles.length; i++) {
            // The turn is 90 degrees per item, so 0, 90, 180 and 270, with a pitch of 60. Each
            // placement therefore aims in a different direction.
            game.look(player, 90.0F * i, 60.0F);
            game.chat(player, "/give @s blitzutility:" + vehicles[i]);
            game.useItem(player, InteractionHand.MAIN_HAND);
            // Vehicles from earlier turns stay in the world, so this search counts all of them,
            // not just the newest.
            List<BlitzVehicleEntity> placed = player.m_9236_().m_6443_(BlitzVehicleEntity.class, player.m_20191_().m_82400_(8), Entity::m_6084_);
            // The count grows by one per item: after the third item, the billow bike, there must
            // be 3. The item name is the failure message.
            assertEquals(i + 1, placed.size(), vehicles[i]);
            // Placing must use up the held stack.
            assertTrue(player.m_21205_().m_41619_());
        }
        MiniMerryEntity merry = player.m_9236_().m_6443_(MiniMerryEntity.class, player.m_20191_().m_82400_(8), Entity::m_6084_).get(0);
        // The Mini Merry was placed first, facing 0 degrees, and must end up within 5 of the
        // player.
        assertTrue(merry.m_20182_().m_82554_(player.m_146892_()) < 5.0D);
        game.chat(player, "/give @s mineminenomi:cola");
        // The first interaction is made while holding cola, so it fuels instead of mounting. A
        // fuel of 5.0 shows as "Fuel left: 5.00%".
        game.interact(player, merry, InteractionHand.MAIN_HAND);
        assertEquals(5.0F, merry.getFuel());
        assertEquals("Fuel left: 5.00%", last(player).getString());
        // With the cola used up, the same interaction now puts the player on the Mini Merry.
        game.interact(player, merry, InteractionHand.MAIN_HAND);
        assertSame(merry, player.m_20202_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
