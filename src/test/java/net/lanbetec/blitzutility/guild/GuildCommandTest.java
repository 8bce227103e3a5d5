/*
 * Runs one guild through its commands in one test, with the default player as founder and a joined
 * player, Alex, as the other member. Both first choose the bounty hunter faction. say returns the
 * message texts a command sends back to the player, last gives a player's latest message, and
 * click presses a named button in it, which is how invites are answered. Each step relies on the
 * membership and ranks the one before left, so reordering steps changes the expected messages.
 */
package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.client.screens.guild.GuildScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

/** The guild commands, typed by players, from forming a guild to disbanding it. */
class GuildCommandTest {

    @Test
    void aGuildIsFormedRunAndLeftThroughCommands() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer lead = game.player;
        ServerPlayer alex = game.join("Alex");
        choose(game, lead, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        choose(game, alex, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");

        // The name is typed with extra spaces but reported as Red Fangs, so create trims it and
        // collapses the inner spaces.
        assertEquals(List.of("You formed the guild Red Fangs. It starts Neutral and earns its reputation from the bounties it catches."),
                say(game, lead, "/guild create  Red   Fangs "));
        assertEquals(List.of("Invited Alex to Red Fangs."), say(game, lead, "/guild invite Alex"));
        // Declining leaves Alex outside the guild, so the second invite below can still be
        // accepted.
        game.click(alex, last(alex), "[Decline]");
        assertEquals("Guild invite declined.", last(alex).getString());
        say(game, lead, "/guild invite Alex");
        game.click(alex, last(alex), "[Accept]");
        assertEquals("You joined Red Fangs.", last(alex).getString());
        assertEquals("[Red Fangs] Alex joined the guild.", last(lead).getString());

        // Promotion sends two messages in this order: the guild notice first, then the reply to
        // the lead.
        assertEquals(List.of("[Red Fangs] Alex is now an Executive.", "Promoted Alex to Executive."), say(game, lead, "/guild promote Alex"));
        assertTrue(say(game, lead, "/guild info").get(0).contains("\n Alex Executive"));
        assertEquals("Demoted Alex.", say(game, lead, "/guild demote Alex").get(1));
        // get(1) takes the second message, the reply to the player who typed the command, as with
        // demote above.
        assertEquals("You handed the guild over to Alex.", say(game, lead, "/guild transfer Alex").get(1));
        // The Lead Executive leaves and the old lead, now an Executive, succeeds.
        assertEquals(List.of("You left Red Fangs."), say(game, alex, "/guild leave"));
        assertEquals("[Red Fangs] Alex left. Player is the new Lead Executive.", last(lead).getString());

        // Alex rejoins as a plain member, so the jolly roger command is refused for him while the
        // lead's own call returns no message.
        say(game, lead, "/guild invite Alex");
        game.click(alex, last(alex), "[Accept]");
        assertEquals(List.of("Only the Lead Executive and Executives can change the guild's jolly roger."), say(game, alex, "/guild jollyroger"));
        assertEquals(List.of(), say(game, lead, "/guild jollyroger"));
        assertEquals("Removed Alex from the guild.", say(game, lead, "/guild kick Alex").get(0));
        assertEquals("You were removed from Red Fangs.", last(alex).getString());

        // An operator, here the console, moves the guild's rep band; the members hear of it.
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // runCommand writes the console's reply into the given stream, which is captured here to
        // read what the operator sees.
        game.runCommand("bountyhunter_rep \"Red Fangs\" negative", new PrintStream(console));
        assertEquals("Red Fangs is now Negative (rep -50).", console.toString().trim());
        assertEquals("[Red Fangs] The guild's reputation is now Negative.", last(lead).getString());
        // Run by the lead, both the guild notice and the operator's reply reach the same player,
        // notice first; the band moves from rep -50 to rep 50.
        assertEquals(List.of("[Red Fangs] The guild's reputation is now Positive.", "Red Fangs is now Positive (rep 50)."),
                say(game, lead, "/bountyhunter_rep \"Red Fangs\" positive"));

        game.chat(lead, "/guild menu");
        // The menu command must leave GuildScreen as the client's current screen.
        assertInstanceOf(GuildScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(List.of("You disbanded Red Fangs."), say(game, lead, "/guild disband"));
        // Once disbanded, the lead belongs to no guild, so info answers with the not-in-a-guild
        // message.
        assertEquals(List.of("You are not in a guild."), say(game, lead, "/guild info"));
        assertEquals(List.of(), game.loggedErrors());
    }
}
