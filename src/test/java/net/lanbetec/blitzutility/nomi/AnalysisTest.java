/*
 * Checks what the Analysis ability reports about a bounty hunter in front of the user and what it
 * does to that hunter. The helper summons one hunter with fixed stats at a chosen distance ahead
 * and presses the ability. It returns only the messages that press produced. The test eats the
 * fruit, slots the ability and faces along z before analysing at two distances.
 */
package net.lanbetec.blitzutility.nomi;

import static net.lanbetec.blitzutility.Play.eat;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.nomi.AnalysisAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Analysis tells what the user looks at within 30 blocks, and makes it glow. */
class AnalysisTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    /**
     * Distance runs along z from the player at z = 0.5, so analyse(10) summons at z = 10.5.
     */
    private List<String> analyse(double distance) {
        // Earlier hunters are removed first, so only the new one can be seen.
        game.chat(player, "/kill @e[type=blitzutility:bounty_hunter]");
        game.chat(player, "/summon blitzutility:bounty_hunter 0.5 -60 " + (0.5 + distance) + " {HunterInitialized:1b,CustomName:\"Kuma\","
                + "ForgeCaps:{\"mineminenomi:entity_stats\":{doriki:1234.5d,race:\"mineminenomi:human\",fightingStyle:\"mineminenomi:swordsman\","
                + "faction:\"mineminenomi:marine\"}}}");
        // The message count is taken before the press, so told() returns only the lines added
        // after it.
        int seen = player.getReceivedMessages().size();
        press(0);
        game.tick();
        return told(player, seen);
    }

    @Test
    void analysisReadsTheMobInSight() {
        eat(game, player, "blitzutility:nomi_nomi_no_mi");
        equip(0, AnalysisAbility.INSTANCE.getId());
        game.chat(player, "/tp @s 0.5 -60 0.5");
        game.look(player, 0, 0);

        // RANGE + 5 puts the hunter out of reach, so the only reply is the nothing-to-analyse
        // line.
        assertEquals(List.of("There is nothing to analyse."), analyse(AnalysisAbility.RANGE + 5));
        List<String> lines = analyse(10);
        // Doriki 1234.5 is shown as 1234 with the fraction dropped. Race, style and faction ids
        // show as capitalised words.
        assertEquals(List.of("Analysis: Kuma", " - Race: Human", " - Style: Swordsman", " - Doriki: 1234", " - Faction: Marine"), lines);
        BountyHunterEntity hunter = player.m_9236_().m_6443_(BountyHunterEntity.class, player.m_20191_().m_82400_(12), e -> true).get(0);
        // The hunter is searched for within 12 blocks, enough to reach the one at 10.
        assertTrue(hunter.m_21023_(MobEffects.f_19619_));
        assertEquals(List.of(), game.loggedErrors());
    }
}
