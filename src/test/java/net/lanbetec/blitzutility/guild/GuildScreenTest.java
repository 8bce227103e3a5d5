/*
 * Drives one client screen through a whole guild's life with three players who each pick human,
 * bounty hunter and swordsman. Each step presses a button by its label and then checks the labels
 * the screen shows. The static buttons helper reads those labels off whatever screen is open, so
 * every check depends on the screen being rebuilt from the latest server state. Chat messages and
 * GuildHelper role lookups confirm what each press did on the server. At the end the same screen
 * object must still be open and no errors may have been logged.
 */
package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildRole;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;

/** The guild screen, opened from the player stats screen, acts through its buttons and shows each fresh snapshot. */
class GuildScreenTest {

    /**
     * Keeps only AbstractWidget instances and maps each to its message string in the screen's own
     * order. The expected lists therefore check both which buttons exist and their order.
     */
    private static List<String> buttons() {
        return Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(AbstractWidget.class::isInstance)
                .map(w -> ((AbstractWidget) w).m_6035_().getString()).toList();
    }

    @Test
    void eachButtonActsAndTheOpenScreenShowsTheResult() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer me = game.player;
        ServerPlayer alex = game.join("Alex");
        ServerPlayer bea = game.join("Bea");
        for (ServerPlayer player : List.of(me, alex, bea)) {
            choose(game, player, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        }
        // Alex forms Red Fangs and invites Player, so the screen first opens with a pending
        // invite: Accept and Decline appear after the form controls.
        say(game, alex, "/guild create Red Fangs");
        say(game, alex, "/guild invite Player");

        // The base mod's stats screen gets the Guild button, which asks the server for the guild screen.
        Minecraft.m_91087_().m_91152_(new PlayerStatsScreen());
        game.press("Guild");
        Screen screen = Minecraft.m_91087_().f_91080_;
        assertEquals(List.of("Guild name", "Form Guild", "Accept", "Decline"), buttons());
        game.press("Decline");
        // Declining removes only the invite buttons; the name box and Form Guild stay.
        assertEquals(List.of("Guild name", "Form Guild"), buttons());
        // A second invite arrives while the screen is open; the chat "/guild" comes before Accept
        // is pressed, and the screen then lists Accept again.
        say(game, alex, "/guild invite Player");
        game.chat(me, "/guild");
        game.press("Accept");
        assertEquals(List.of("Leave"), buttons());
        // Leave does not act at once: a second press on "Sure?" makes Player leave, and Alex
        // receives a message prefixed with the guild name.
        game.press("Leave");
        game.press("Sure?");
        assertEquals("[Red Fangs] Player left the guild.", last(alex).getString());

        game.type("Blue Fangs");
        game.press("Form Guild");
        // As lead of a guild with one member, Player sees only Leave, Invite, Jolly Roger and
        // Disband.
        assertEquals(List.of("Leave", "Invite", "Jolly Roger", "Disband"), buttons());
        game.press("Invite");
        game.press("Invite");
        // Bea joins through the clickable "[Accept]" in her chat, not through a screen. Refresh
        // and then Back return to a main view that adds Lead, Exec+ and Kick for her row.
        game.click(bea, last(bea), "[Accept]");
        game.press("Refresh");
        game.press("Back");
        assertEquals(List.of("Leave", "Invite", "Jolly Roger", "Disband", "Lead", "Exec+", "Kick"), buttons());
        // Exec+ raises Bea to EXECUTIVE and the same slot then reads Exec-, which lowers her back
        // to MEMBER.
        game.press("Exec+");
        assertSame(GuildRole.EXECUTIVE, GuildHelper.getGuild(bea).getRole(bea.m_20148_()));
        game.press("Exec-");
        assertSame(GuildRole.MEMBER, GuildHelper.getGuild(bea).getRole(bea.m_20148_()));
        // Kick needs the same "Sure?" confirmation, and Bea is told by name which guild removed
        // her.
        game.press("Kick");
        game.press("Sure?");
        assertEquals("You were removed from Blue Fangs.", last(bea).getString());

        say(game, me, "/guild invite Bea");
        game.click(bea, last(bea), "[Accept]");
        game.chat(me, "/guild");
        // Handing over the lead is also confirmed. Afterwards Player's buttons lose Disband and
        // the member controls.
        game.press("Lead");
        game.press("Sure?");
        // The old lead takes a free Executive seat under the new Lead Executive.
        assertEquals(List.of("Leave", "Invite", "Jolly Roger"), buttons());
        // Bea hands the lead back by command so that Player can disband the guild from the screen.
        say(game, bea, "/guild transfer Player");
        game.chat(me, "/guild");
        game.press("Disband");
        game.press("Sure?");
        assertEquals("[Blue Fangs] Blue Fangs was disbanded.", last(bea).getString());
        assertEquals(List.of("Guild name", "Form Guild"), buttons());
        // The instance captured at the first press is still the open screen, so every update above
        // was shown in place.
        assertSame(screen, Minecraft.m_91087_().f_91080_);
        assertEquals(List.of(), game.loggedErrors());
    }
}
