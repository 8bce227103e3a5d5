/*
 * Follows a notorious bounty hunter through capture and prison. The hunter is summoned near the
 * guild lead and given the handcuffed effect, which has no hold until it is also unconscious. Once
 * both effects apply, the hunter leaves the world and the lead is told of the haul and the reward.
 * Using the held item credits the belly and the loyalty named in the reward. With the breakout
 * days set to zero, the prisoner survives a server restart in PrisonWorldData and, within 200
 * ticks, escapes under the same name and taunts the player.
 */
package net.lanbetec.blitzutility.bountyhunter;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.data.PrisonWorldData;
import net.lanbetec.blitzutility.entities.bountyhunter.NotoriousBountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/** A handcuffed, knocked-out notorious hunter goes to prison, pays its captor, stays jailed over a restart and breaks out when due. */
class PrisonTest {
    /**
     * The selector reaches every notorious hunter, and each use appends the effect's id to it.
     */
    private static final String CUFFS = "/effect give @e[type=blitzutility:notorious_bounty_hunter] mineminenomi:";

    @Test
    void aCapturedNotoriousIsJailedAndBreaksOut() {
        Path world = Play.world("blitzutility", "[prison]\nbreakoutMinDays = 0\nbreakoutMaxDays = 0\n");
        StandInLauncher game = StandInLauncher.start(world);
        ServerPlayer lead = game.player;
        formGuild(game, lead, "Red Fangs");
        say(game, lead, "/summon blitzutility:notorious_bounty_hunter ~ ~ ~2");
        NotoriousBountyHunterEntity notorious = all(lead, NotoriousBountyHunterEntity.class).get(0);
        String name = notorious.m_5446_().getString();

        // Handcuffs hold only a knocked-out target.
        say(game, lead, CUFFS + "handcuffed");
        // The first cuffs land on a conscious hunter, so the hunter must still be in the world.
        assertFalse(notorious.m_213877_());
        say(game, lead, CUFFS + "unconscious");
        List<String> told = say(game, lead, CUFFS + "handcuffed");
        assertEquals(name + " was hauled off to prison.", told.get(1));
        // The reward line must hold a whole number before "belly pouch", then any text, then
        // exactly "+5.0 loyalty".
        assertTrue(told.get(2).matches("Reward: \\d+ belly pouch, .+, \\+5\\.0 loyalty"), told.get(2));
        assertTrue(notorious.m_213877_());
        // Using the main hand turns the reward into stats. For "Reward: 120 belly pouch, ..." the
        // second word is "120", and that must equal the player's belly afterwards.
        game.useItem(lead, InteractionHand.MAIN_HAND);
        IEntityStats stats = EntityStatsCapability.get(lead).get();
        assertEquals(told.get(2).split(" ")[1], String.valueOf(stats.getBelly()));
        assertEquals(5.0D, stats.getLoyalty());
        assertEquals(List.of(), game.loggedErrors());

        game.stop();
        // The restart reuses the same world path, and from here on game refers to the new
        // launcher.
        game = StandInLauncher.start(world);
        assertEquals(name, PrisonWorldData.get().getPrisoners().get(0).name);
        // With both breakout bounds at 0, 200 ticks are enough for the escape to happen.
        game.tick(200);
        assertEquals("<" + name + "> You thought a cell could hold me? I've come for you, Player!", last(game.player).getString());
        assertTrue(PrisonWorldData.get().getPrisoners().isEmpty());
        NotoriousBountyHunterEntity escaped = all(game.player, NotoriousBountyHunterEntity.class).get(0);
        assertEquals(name, escaped.m_5446_().getString());
        assertEquals(50.0F, escaped.m_21233_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
