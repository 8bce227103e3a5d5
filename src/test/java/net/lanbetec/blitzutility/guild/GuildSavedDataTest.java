package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.fml.loading.StandInLauncher;

/** The guilds are written to the world folder when the server stops and read when it starts again. */
class GuildSavedDataTest {

    @Test
    void aGuildOutlivesARestart(@TempDir Path world) {
        StandInLauncher game = StandInLauncher.start(world);
        formGuild(game, game.player, "Red Fangs");
        say(game, game.player, "/bountyhunter_rep \"Red Fangs\" positive");
        game.stop();
        assertTrue(Files.exists(world.resolve("data/blitzutility-guilds.dat")));

        StandInLauncher again = StandInLauncher.start(world);
        // The membership check, every 100 ticks, finds the player still a bounty hunter and keeps them.
        again.tick(200);
        assertEquals("Red Fangs - Positive\n Player Lead Executive\nRep: 50 (Positive at 50, Negative at -50)",
                say(again, again.player, "/guild info").get(0));
    }
}
