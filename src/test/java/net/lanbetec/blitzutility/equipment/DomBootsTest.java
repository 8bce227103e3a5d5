package net.lanbetec.blitzutility.equipment;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.domboots.DomBootsDashAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsFlightAbility;
import net.lanbetec.blitzutility.blocks.NeonGreenBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Worn Dom Boots unlock Boot Boosters and Boot Dash; above Neon Green the player may fly and dashes twice as far,
 * elsewhere not; flight goes (with slow falling) with the ground or the boots. Neon Green's power fades one per block.
 */
class DomBootsTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    private void chat(String line) {
        game.chat(player, line);
    }

    /** For how many ticks a Boot Dash, pressed on the ground at the origin facing south, drives the player at its full speed. */
    private int dash() {
        chat("/tp @s 0.5 -60 0.5");
        game.look(player, 0, 0);
        press(0);
        int driven = 0;
        for (int tick = 0; tick < 30; tick++) {
            double z = player.m_20189_();
            game.tick();
            driven += player.m_20189_() - z > 2.9 ? 1 : 0;
        }
        return driven;
    }

    @Test
    void domBootsFlyAndDashAboveNeonGreenOnly() {
        chat("/tp @s 0.5 -55 0.5");
        chat("/give @s blitzutility:dom_boots");
        game.useItem(player, InteractionHand.MAIN_HAND);
        assertTrue(AbilityCapability.hasUnlockedAbility(player, DomBootsFlightAbility.INSTANCE.get()));
        game.fly(player, true);
        assertFalse(player.m_150110_().f_35935_);
        chat("/setblock 0 -63 0 blitzutility:neon_green");
        game.fly(player, true);
        assertTrue(player.m_150110_().f_35935_);
        chat("/setblock 0 -63 0 minecraft:dirt");
        assertFalse(player.m_150110_().f_35936_ || player.m_150110_().f_35935_);
        assertTrue(player.m_21023_(MobEffects.f_19591_));

        chat("/setblock 0 -63 0 blitzutility:neon_green");
        assertTrue(player.m_150110_().f_35936_);
        game.takeOff(player, EquipmentSlot.FEET);
        game.tick();
        assertFalse(player.m_150110_().f_35936_ || AbilityCapability.hasUnlockedAbility(player, DomBootsFlightAbility.INSTANCE.get()));

        // Boots back on: Boot Dash over Neon Green goes twice as far as over plain ground.
        game.useItem(player, InteractionHand.MAIN_HAND);
        equip(0, DomBootsDashAbility.INSTANCE.getId());
        int boosted = dash();
        chat("/setblock 0 -63 0 minecraft:dirt");
        game.tick(350);
        int plain = dash();
        assertEquals(7, plain);
        assertEquals(14, boosted);

        // A row of Neon Green placed beside a redstone block, on ground cleared of the plants the world may have grown there.
        chat("/setblock 5 -60 0 minecraft:redstone_block");
        chat("/give @s blitzutility:neon_green 4");
        for (int x = 6; x < 10; x++) {
            chat("/setblock " + x + " -60 0 minecraft:air");
            game.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(x, -61, 0), Direction.UP);
        }
        for (int x = 6; x < 10; x++) {
            assertEquals(21 - x, player.m_9236_().m_8055_(new BlockPos(x, -60, 0)).m_61143_(NeonGreenBlock.POWER));
        }
        assertEquals(List.of(), game.loggedErrors());
    }
}
