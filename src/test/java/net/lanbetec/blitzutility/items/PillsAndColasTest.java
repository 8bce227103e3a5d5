/*
 * Checks items that work only for one race: energy steroids for fishmen, Rumble Balls for minks
 * and Super Ultra Cola with its backpack for cyborgs. take uses the held item and returns the
 * latest chat message. cooldownAfterUsing gives a base mod ability, equips it in slot 0, presses
 * its key and reads its cooldown. Each test first uses the item before choose sets the race, so
 * the refusal can be seen, and then uses it again after choosing.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.count;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.electro.ElectroHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModItems;

/** Pills and colas, each taken from the hand by the user it is for, and refused by anyone else. */
class PillsAndColasTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    /** Uses what the hand holds and waits until it is swallowed. */
    private String take() {
        game.useItem(player, InteractionHand.MAIN_HAND);
        // Waits 32 ticks, the length of a normal eating use, so the item has been swallowed before
        // the result is read.
        game.tick(32);
        // Returns an empty string when no message has arrived, so callers that check only the
        // effect can ignore the result.
        return player.getReceivedMessages().isEmpty() ? "" : last(player).getString();
    }

    /** Presses the key of a base mod ability (given with its operator command), and reads its cooldown. */
    private float cooldownAfterUsing(String ability, int presses) {
        game.chat(player, "/ability give " + ability);
        equip(0, new ResourceLocation(ability));
        for (int i = 0; i < presses; i++) {
            press(0);
        }
        // Reads the ability back from slot 0 along with its COOLDOWN component. Either orElseThrow
        // fails the test when the capability or the component is missing.
        IAbility used = AbilityCapability.get(player).orElseThrow().getEquippedAbility(0);
        return used.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getCooldown();
    }

    @Test
    void energySteroidsStackForFishmenUntilTheFourthDoseKnocksThemOut() {
        game.chat(player, "/give @s blitzutility:energy_steroid 4");
        assertEquals("Only a fishman's body can handle this steroid.", take());
        assertFalse(player.m_21023_(BlitzUtilityEffects.FISHMAN_STEROID.get()));

        choose("mineminenomi:fishman", "mineminenomi:pirate", "mineminenomi:brawler");
        // Doses one to three each report "Energy Steroid xN" and set the effect's amplifier to
        // N−1; the third dose, for example, gives amplifier 2.
        for (int dose = 1; dose <= 3; dose++) {
            assertEquals("Energy Steroid x" + dose, take());
            assertEquals(dose - 1, player.m_21124_(BlitzUtilityEffects.FISHMAN_STEROID.get()).m_19564_());
        }
        // With three doses active, karate_strike's cooldown must read 150.
        assertEquals(150, cooldownAfterUsing("mineminenomi:karate_strike", 1));
        // The fourth dose removes the steroid effect entirely and applies UNCONSCIOUS.
        assertEquals("You overdosed on Energy Steroids!", take());
        assertNull(player.m_21124_(BlitzUtilityEffects.FISHMAN_STEROID.get()));
        assertTrue(player.m_21023_(ModEffects.UNCONSCIOUS.get()));
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void aRumbleBallLetsAMinkSulongByDayAndCutsElectroCooldowns() {
        game.chat(player, "/time set day");
        game.chat(player, "/give @s blitzutility:rumble_ball 2");
        assertEquals("Only minks and Zoan users can make use of a Rumble Ball.", take());

        choose("mineminenomi:mink", "mineminenomi:pirate", "mineminenomi:brawler");
        // Even by day, a mink is refused Sulong before taking the ball and allowed it afterwards.
        assertTrue(ElectroHelper.canTransformInSulong(player, null).isFail());
        take();
        // The remaining duration must exceed 600 − 40 = 560 ticks, which leaves room for the 32
        // ticks that take already waited.
        assertTrue(player.m_21124_(BlitzUtilityEffects.RUMBLE_BALL.get()).m_19557_() > 600 - 40);
        // A second ball taken while the first still lasts is refused with its own message.
        assertEquals("The last Rumble Ball hasn't worn off yet.", take());
        assertTrue(ElectroHelper.canTransformInSulong(player, null).isSuccess());
        // Eleclaw is pressed twice before its cooldown is read as 150.
        assertEquals(150, cooldownAfterUsing("mineminenomi:eleclaw", 2));
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void colaFuelsCyborgsAndTheBackpackRefillsAndStretchesIt() {
        IEntityStats stats = EntityStatsCapability.get(player).orElseThrow();
        game.chat(player, "/give @s blitzutility:super_ultra_cola 2");
        // Before choosing cyborg, the player's cola stays at 0, but drinking still applies an
        // effect from MobEffects.
        take();
        assertEquals(0, stats.getCola());
        assertTrue(player.m_21023_(MobEffects.f_19596_));

        choose("mineminenomi:cyborg", "mineminenomi:pirate", "mineminenomi:brawler");
        take();
        // As a cyborg, one Super Ultra Cola sets cola to 100, and two EMPTY_ULTRA_COLA are counted
        // after both drinks.
        assertEquals(100, stats.getCola());
        assertEquals(2, count(player, ModItems.EMPTY_ULTRA_COLA.get()));

        game.chat(player, "/give @s blitzutility:super_ultra_cola_backpack");
        game.useItem(player, InteractionHand.MAIN_HAND);
        // Using the backpack raises the maximum cola to 1100.
        assertEquals(1100, stats.getMaxCola());
        game.chat(player, "/give @s mineminenomi:cola 2");
        game.tick(40);
        // While the backpack is worn, the two plain colas given are drunk within 40 ticks. Cola
        // goes from 100 to 150, so each adds 25, and two EMPTY_COLA remain.
        assertEquals(150, stats.getCola());
        assertEquals(2, count(player, ModItems.EMPTY_COLA.get()));

        cooldownAfterUsing("mineminenomi:strong_right", 1);
        // Using strong_right once costs 15 cola here, taking it from 150 to 135.
        assertEquals(135, stats.getCola());
        game.takeOff(player, EquipmentSlot.CHEST);
        // Taking off the chest item drops the stored cola from 135 to 100.
        assertEquals(100, stats.getCola());
        assertEquals(List.of(), game.loggedErrors());
    }
}
