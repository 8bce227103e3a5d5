/*
 * Provokes the refusals of the guild and rep commands one after another in a single game and
 * checks each exact reply. Kidd is set up as a pirate and the lead, Bea, Cal and Dax as bounty
 * hunters, so both faction checks and rank checks can be reached. Later checks rely on earlier
 * steps: Red Fangs must exist, all three hunters must have joined, and Bea and Cal must hold both
 * Executive slots.
 */
package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

/** The rules GuildManager checks, each answered with its own message. */
class GuildRulesTest {

    @Test
    void eachBrokenRuleAnswersWithItsMessage() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer lead = game.player;
        ServerPlayer pirate = game.join("Kidd");
        choose(game, pirate, "mineminenomi:human", "mineminenomi:pirate", "mineminenomi:swordsman");
        // Index 0 is Bea, 1 is Cal and 2 is Dax; the checks below refer to them by index.
        ServerPlayer[] hunters = {game.join("Bea"), game.join("Cal"), game.join("Dax")};
        choose(game, lead, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        for (ServerPlayer hunter : hunters) {
            choose(game, hunter, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        }

        assertEquals(List.of("Only Bounty Hunters can form a guild."), say(game, pirate, "/guild create Kidd Pirates"));
        // "ab" has two letters, one short of the 3 the rule asks for.
        assertEquals(List.of("Guild names need 3 to 24 letters, numbers, spaces, ' _ or -."), say(game, lead, "/guild create ab"));
        say(game, lead, "/guild create Red Fangs");
        // Names clash regardless of case: lowercase red fangs is refused while Red Fangs exists,
        // and the reply echoes the name as it was typed.
        assertEquals(List.of("A guild named red fangs already exists."), say(game, hunters[0], "/guild create red fangs"));
        assertEquals(List.of("You are already in a guild."), say(game, lead, "/guild create Blue Fangs"));
        assertEquals(List.of("Kidd is not a Bounty Hunter."), say(game, lead, "/guild invite Kidd"));
        // The default player's name is Player, so this invite is to oneself.
        assertEquals(List.of("You can't invite yourself."), say(game, lead, "/guild invite Player"));

        // An invite lapses after the configured 120 seconds.
        say(game, lead, "/guild invite Bea");
        // 2400 ticks is 120 seconds at 20 ticks a second, so Bea's invite has lapsed and accept
        // finds nothing.
        game.tick(2400);
        assertEquals(List.of("You have no pending guild invite."), say(game, hunters[0], "/guild accept"));

        for (ServerPlayer hunter : hunters) {
            say(game, lead, "/guild invite " + hunter.m_36316_().getName());
            game.click(hunter, last(hunter), "[Accept]");
        }
        // Dax is never promoted, so as a plain member he meets each rank check.
        assertEquals(List.of("Only the Lead Executive and Executives can invite people."), say(game, hunters[2], "/guild invite Kidd"));
        assertEquals(List.of("Only the Lead Executive and Executives can remove people."), say(game, hunters[2], "/guild kick Bea"));
        assertEquals(List.of("Only the Lead Executive can choose Executives."), say(game, hunters[2], "/guild promote Bea"));
        say(game, lead, "/guild promote Bea");
        say(game, lead, "/guild promote Cal");
        // Bea and Cal fill the two Executive slots, so a third promotion is refused.
        assertEquals(List.of("The guild already has the maximum of 2 Executives."), say(game, lead, "/guild promote Dax"));
        assertEquals(List.of("That player is already an Executive."), say(game, lead, "/guild promote Bea"));
        // Bea is an Executive yet still cannot remove another Executive or the lead.
        assertEquals(List.of("You can't remove the Executive."), say(game, hunters[0], "/guild kick Cal"));
        assertEquals(List.of("You can't remove the Lead Executive."), say(game, hunters[0], "/guild kick Player"));
        // The lead trying to kick himself is pointed to leave instead.
        assertEquals(List.of("Use leave to quit the guild."), say(game, lead, "/guild kick Player"));
        assertEquals(List.of("That player is not an Executive."), say(game, lead, "/guild demote Dax"));
        // The lead cannot transfer the guild to himself.
        assertEquals(List.of("Pick another member of your guild."), say(game, lead, "/guild transfer Player"));
        // Kidd never joined, so no member matches the name.
        assertEquals(List.of("No member with that name in your guild."), say(game, lead, "/guild kick Kidd"));
        assertEquals(List.of("Only the Lead Executive can disband the guild."), say(game, hunters[0], "/guild disband"));
        assertEquals(List.of("You have no pending guild invite."), say(game, pirate, "/guild decline"));
        assertEquals(List.of("No guild named Blue Fangs."), say(game, lead, "/bountyhunter_rep \"Blue Fangs\" positive"));
        // The rep checks come last: an unknown guild name is refused first, then a band other than
        // positive, negative or neutral.
        assertEquals(List.of("Rep must be positive, negative or neutral."), say(game, lead, "/bountyhunter_rep \"Red Fangs\" loyal"));
    }
}
