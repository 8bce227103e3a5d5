/*
 * Runs the Hasshoken and Ryusoken techniques for one Brawler whose training points are set once
 * before both tests. Each lands call requires a fresh bounty hunter in front to lose health within
 * the given ticks. The Hasshoken test also shows that a plain blow leaves a Mera Mera no Mi eater
 * untouched, while Ogi Focus makes the next blow hurt.
 */
package net.lanbetec.blitzutility.techniques;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.hasshoken.BujaogenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenRanbuAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenOgiFocusAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.KiryuKirikugiAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.MukiryuMukirikugiAbility;
import net.lanbetec.blitzutility.abilities.ryusoken.MoeruRyusokenKaenRyuoAbility;
import net.lanbetec.blitzutility.abilities.ryusoken.RyuNoIbukiAbility;
import net.lanbetec.blitzutility.abilities.ryusoken.RyuNoKagizumeAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** Hasshoken and Ryusoken: a Brawler learns each technique from its node and lands it on a mob in front. */
class BrawlerTechniquesTest {
    private static Techniques player;

    @BeforeAll
    static void start() {
        player = new Techniques("mineminenomi:brawler");
        player.chat("/trainingpoints martial_arts set 100");
        player.chat("/trainingpoints accuracy set 100");
    }

    @Test
    void hasshokenTechniquesLandAndOgiFocusHitsPassThroughLogia() {
        player.chat("/ability give mineminenomi:busoshoku_haki_internal_destruction");
        player.learnAll("hasshoken", List.of(ButoAbility.INSTANCE, BujaogenAbility.INSTANCE, ButoKaitenAbility.INSTANCE, ButoKaitenRanbuAbility.INSTANCE,
                MukiryuMukirikugiAbility.INSTANCE, HasshokenOgiFocusAbility.INSTANCE, KiryuKirikugiAbility.INSTANCE));
        // The arguments are distance, pitch, tick of a second press and ticks to wait; a
        // second-press tick of -1 is never reached because the loop counts from 0, so Buto is
        // pressed once, 2 blocks out, level, for 14 ticks.
        player.lands(ButoAbility.INSTANCE, 2, 0, -1, 14);
        assertTrue(player.lands(BujaogenAbility.INSTANCE, 2, 0, -1, 7).m_21023_(ModEffects.DIZZY.get()));
        player.lands(ButoKaitenAbility.INSTANCE, 3, 0, -1, 40);
        player.lands(ButoKaitenRanbuAbility.INSTANCE, 1.2, 0, -1, 10);
        player.lands(MukiryuMukirikugiAbility.INSTANCE, 3, 0, -1, 40);
        // Internal destruction goes in slot 1 because use and lands always put the technique in
        // slot 0.
        equip(1, BusoshokuHakiInternalDestructionAbility.INSTANCE.getId());
        press(1);
        player.lands(KiryuKirikugiAbility.INSTANCE, 4, 45, -1, 40);

        // The second player eats the fruit, gets 40 ticks, then stands at z 2.5, two blocks south
        // of where the last mobInFront left the first player facing south.
        ServerPlayer logia = player.game.join("Ace");
        player.chat("/give Ace mineminenomi:mera_mera_no_mi");
        player.game.useItem(logia, InteractionHand.MAIN_HAND);
        player.game.tick(40);
        player.chat("/tp Ace 0.5 -60 2.5");
        player.game.attack(player.game.player, logia);
        // A plain blow must leave the logia at 20 health; after Ogi Focus the same blow must take
        // some.
        assertEquals(20, logia.m_21223_());
        player.use(HasshokenOgiFocusAbility.INSTANCE);
        player.game.attack(player.game.player, logia);
        assertTrue(logia.m_21223_() < 20);
        assertEquals(List.of(), player.game.loggedErrors());
    }

    @Test
    void ryusokenTechniquesLandOnAMobInFront() {
        player.learnAll("ryusoken", List.of(RyuNoKagizumeAbility.INSTANCE, RyuNoIbukiAbility.INSTANCE));
        BountyHunterEntity grabbed = player.lands(RyuNoKagizumeAbility.INSTANCE, 2, 0, -1, 45);
        assertTrue(grabbed.m_21023_(ModEffects.DIZZY.get()) && grabbed.m_21023_(ModEffects.FRAGILE.get()));

        // Ryu no Ibuki is pressed again at tick 30 of its 35.
        player.lands(RyuNoIbukiAbility.INSTANCE, 4, 0, 30, 35);

        // With the Mera Mera no Mi and both arts, the 40-tick check teaches Moeru Ryusoken.
        player.chat("/give @s mineminenomi:mera_mera_no_mi");
        player.game.useItem(player.game.player, InteractionHand.MAIN_HAND);
        // Eighty ticks after eating allow at least one 40-tick check, whose unlock message must be
        // the last chat line.
        player.game.tick(80);
        assertEquals("You have unlocked Moeru Ryusoken: Kaen Ryuo!", last(player.game.player).getString());
        assertTrue(player.lands(MoeruRyusokenKaenRyuoAbility.INSTANCE, 2, 0, -1, 70).m_6060_());
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
