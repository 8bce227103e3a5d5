/*
 * Checks that a Nomi fruit user's fruit, unlocked Kappa technique, busoshoku haki and brain tier
 * persist. It checks them once after setup, again after leaving and rejoining the same game, and
 * again after stopping and restarting on the same world directory. One static helper makes the
 * same five assertions against whichever game and player it is given. Each check first ticks once,
 * so the joining player's data can reach the local client.
 */
package net.lanbetec.blitzutility.nomi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.kappa.MenamuGawaAbility;
import net.lanbetec.blitzutility.client.ClientNomiData;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.ui.screens.AbilityTreeScreen;

/** A player keeps his fruit, the techniques he learned, his haki and his brain's tier when he leaves and joins again, and across a restart. */
class KeptAcrossJoinsTest {

    /** A tick after he joins, the local client sees him. */
    private static void assertKept(StandInLauncher game, ServerPlayer nomi) {
        game.tick();
        assertTrue(DevilFruitCapability.hasDevilFruit(nomi, BlitzUtilityFruits.NOMI_NOMI_NO_MI));
        // The technique was unlocked by the node click on Nomi's client during setup.
        assertTrue(AbilityCapability.hasUnlockedAbility(nomi, MenamuGawaAbility.INSTANCE.get()));
        // Tier 6 follows from the 6000 doriki set during setup.
        assertEquals(6, ClientNomiData.getTier(nomi.m_19879_()));
        // 42 is the busoshoku value set by the haki command during setup.
        assertEquals(42, HakiCapability.get(nomi).orElseThrow().getBusoshokuHakiExp());
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void theFruitTechniquesHakiAndTierAreKept(@TempDir Path world) {
        // The world lives in a JUnit temporary directory, which lets the second launcher below
        // reopen the same saved world.
        StandInLauncher game = StandInLauncher.start(world);
        ServerPlayer nomi = game.join("Nomi");
        // Race, faction and style are chosen before the fruit is given.
        Play.choose(game, nomi, "mineminenomi:human", "mineminenomi:pirate", "mineminenomi:swordsman");
        game.chat(game.player, "/give Nomi blitzutility:nomi_nomi_no_mi");
        game.useItem(nomi, InteractionHand.MAIN_HAND);
        game.tick(32);
        game.chat(game.player, "/doriki set 6000 Nomi");
        game.chat(game.player, "/trainingpoints weapon_mastery set 6 Nomi");
        game.chat(game.player, "/haki busoshoku set 42 Nomi");
        // The click runs on Nomi's own client through onClientOf, not on the local player's.
        game.onClientOf(nomi, () -> new AbilityTreeScreen(new ResourceLocation("blitzutility:kappa_style")).clickNode(MenamuGawaAbility.INSTANCE.get()));
        game.tick(10);
        assertKept(game, nomi);

        // The rejoin uses the same name, so the saved data must come back under a new player
        // object.
        game.leave(nomi);
        assertKept(game, game.join("Nomi"));
        // The first game is stopped before a new launcher opens the same directory.
        game.stop();
        StandInLauncher again = StandInLauncher.start(world);
        assertKept(again, again.join("Nomi"));
    }
}
