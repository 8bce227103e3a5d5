/*
 * Checks that, with the minkOnlyEleclaw option on, unlocking the Eleclaw node succeeds only for a
 * Mink. learnEleclaw picks a race, the pirate faction and the brawler style, then sends the unlock
 * request to the server. The test runs it first as the default player, a human, and then on the
 * client of a second player who chose Mink. The refusal must show both as the human's last message
 * and as the closing line of the node's tooltip.
 */
package net.lanbetec.blitzutility.advanced;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.electro.EleclawAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUnlockNodePacket;

/** With minkOnlyEleclaw on, the Eleclaw node asks for the Mink race and says so. */
class MinkEleclawTest {

    /**
     * The race is the only thing that varies, so two calls differ only in whether the Mink rule is
     * met.
     */
    private static void learnEleclaw(String race) {
        choose(race, "mineminenomi:pirate", "mineminenomi:brawler");
        ModNetwork.sendToServer(new CUnlockNodePacket(EleclawAbility.INSTANCE.getId()));
    }

    @Test
    void onlyAMinkLearnsEleclawWithTheOptionOn() {
        // The config text written into the world turns the Mink rule on before the server starts.
        StandInLauncher game = StandInLauncher.start(Play.world("blitzutility", "[blitzutility]\nminkOnlyEleclaw = true\n"));

        learnEleclaw("mineminenomi:human");
        assertFalse(AbilityCapability.hasUnlockedAbility(game.player, EleclawAbility.INSTANCE.get()));
        assertEquals("Requires the Mink race", last(game.player).getString());
        // The tooltip keeps its own text and gains the refusal after a blank line, which is why
        // the check is on the ending.
        assertTrue(EleclawAbility.INSTANCE.get().getNode(game.player).getTooltip().getString().endsWith("\n\nRequires the Mink race"));

        ServerPlayer mink = game.join("Carrot");
        // onClientOf runs the helper as the second player, so the unlock packet comes from that
        // player and not from the default one.
        game.onClientOf(mink, () -> learnEleclaw("mineminenomi:mink"));
        assertTrue(AbilityCapability.hasUnlockedAbility(mink, EleclawAbility.INSTANCE.get()));
        assertEquals(List.of(), game.loggedErrors());
    }
}
