/*
 * Checks in three separate tests how the guild changes base mod behaviour: which target a
 * companion takes up, when a caught notorious hunter pays bounty, and how the stats screen, jolly
 * roger, flags and wanted posters pick up the guild. Each test builds its own game through
 * guildOf, so no state passes between tests. Outcomes are read straight from the base mod's
 * screens and block entities.
 */
package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.client.screens.guild.GuildScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.blocks.blockentity.FlagBlockEntity;
import xyz.pixelatedw.mineminenomi.blocks.blockentity.WantedPosterBlockEntity;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.ui.screens.JollyRogerCreatorScreen;
import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;
import xyz.pixelatedw.mineminenomi.ui.screens.WantedPosterScreen;

/** Friend-or-foe, the bounty check, the crew screen and the jolly roger, as the mod's mixins change the base mod. */
class GuildMixinsTest {

    /**
     * Starts a new game whose default player forms Red Fangs. The game is the return value, so the
     * lead comes back through the array's first slot; callers must pass an array of length at
     * least 1.
     */
    private static StandInLauncher guildOf(ServerPlayer[] lead) {
        StandInLauncher game = StandInLauncher.start();
        lead[0] = game.player;
        formGuild(game, game.player, "Red Fangs");
        return game;
    }

    @Test
    void companionsDefendTheirLeaderOnlyAgainstTheGuildsEnemies() {
        ServerPlayer[] lead = new ServerPlayer[1];
        StandInLauncher game = guildOf(lead);
        say(game, lead[0], "/doriki set 100000");
        say(game, lead[0], "/summon blitzutility:bounty_hunter ~2 ~ ~");
        // The first Mob found is taken as the companion, which relies on the summoned bounty
        // hunter being the only mob present.
        Mob companion = all(lead[0], Mob.class).get(0);
        game.interact(lead[0], companion, InteractionHand.MAIN_HAND);
        assertTrue(last(lead[0]).getString().endsWith("joined Red Fangs as your companion."));
        ServerPlayer pirate = game.join("Kidd");
        choose(game, pirate, "mineminenomi:human", "mineminenomi:pirate", "mineminenomi:swordsman");

        // A negative guild's companions are friends of outlaws: the leader's victim is no enemy of theirs.
        say(game, lead[0], "/bountyhunter_rep \"Red Fangs\" negative");
        game.attack(lead[0], pirate);
        // Under negative rep the leader's attack on the pirate gives the companion no target, so
        // m_5448_ stays null.
        assertNull(companion.m_5448_());
        say(game, lead[0], "/bountyhunter_rep \"Red Fangs\" positive");
        game.tick(20);
        game.attack(lead[0], pirate);
        // With positive rep the same attack now makes the pirate the companion's target.
        assertSame(pirate, companion.m_5448_());
    }

    @Test
    void theBountyHunterFactionTakesBountyOnlyInANegativeGuild() {
        ServerPlayer[] lead = new ServerPlayer[1];
        StandInLauncher game = guildOf(lead);
        // Each pass sets a band, summons a new notorious hunter, makes every notorious hunter
        // unconscious and handcuffed, and waits 2 ticks before reading the lead's last message;
        // negative runs first.
        for (String loyalty : List.of("negative", "positive")) {
            say(game, lead[0], "/bountyhunter_rep \"Red Fangs\" " + loyalty);
            say(game, lead[0], "/summon blitzutility:notorious_bounty_hunter ~2 ~ ~");
            say(game, lead[0], "/effect give @e[type=blitzutility:notorious_bounty_hunter] mineminenomi:unconscious");
            say(game, lead[0], "/effect give @e[type=blitzutility:notorious_bounty_hunter] mineminenomi:handcuffed");
            game.tick(2);
            // The expected value comes from the band: for negative the last message must contain "
            // bounty", for positive it must not. The message itself is the failure text.
            assertEquals(loyalty.equals("negative"), last(lead[0]).getString().contains(" bounty"), last(lead[0]).getString());
        }
    }

    @Test
    void theCrewButtonOpensTheGuildAndTheJollyRogerBecomesTheGuildsFlag() {
        ServerPlayer[] lead = new ServerPlayer[1];
        StandInLauncher game = guildOf(lead);
        // The stats screen is opened on the client directly so its Crew button can be pressed.
        Minecraft.m_91087_().m_91152_(new PlayerStatsScreen());
        game.press("Crew");
        assertInstanceOf(GuildScreen.class, Minecraft.m_91087_().f_91080_);

        game.press("Jolly Roger");
        assertInstanceOf(JollyRogerCreatorScreen.class, Minecraft.m_91087_().f_91080_);
        // Finishing the creator reports the change back to the lead as a chat message.
        game.press("Finish");
        assertEquals("The guild's jolly roger was updated.", last(lead[0]).getString());

        // A flag placed by a guild member outside any crew flies the guild's flag.
        say(game, lead[0], "/give @s mineminenomi:flag");
        // A block goes at 0 -1 3 so the flag can be used on its top face; the flag then stands one
        // block up, at 0 0 3, where its block entity is read.
        say(game, lead[0], "/setblock 0 -1 3 blitzutility:neon_green");
        game.useItemOn(lead[0], InteractionHand.MAIN_HAND, new BlockPos(0, -1, 3), Direction.UP);
        FlagBlockEntity flag = (FlagBlockEntity) lead[0].m_9236_().m_7702_(new BlockPos(0, 0, 3));
        assertEquals("Red Fangs", flag.getCrew().getName());

        // A bounty hunter's wanted poster carries the guild as its crew, and hung up it shows the guild's flag.
        say(game, lead[0], "/bounty set 5000");
        say(game, lead[0], "/summon mineminenomi:wanted_poster_package ~1 ~ ~");
        game.attack(lead[0], all(lead[0], WantedPosterPackageEntity.class).get(0));
        // Ten ticks pass after the package is attacked, before the item in hand is used.
        game.tick(10);
        // Read in hand, it opens the poster's screen on the client, which shows the guild as a pirate's poster shows his crew.
        game.useItem(lead[0], InteractionHand.MAIN_HAND);
        assertInstanceOf(WantedPosterScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(game.frame().contains("Red Fangs"));
        // Used on the north face of the block at 0 -1 3, the poster hangs on the neighbour one
        // step toward negative z, at 0 -1 2, where its block entity is read.
        game.useItemOn(lead[0], InteractionHand.MAIN_HAND, new BlockPos(0, -1, 3), Direction.NORTH);
        WantedPosterBlockEntity poster = (WantedPosterBlockEntity) lead[0].m_9236_().m_7702_(new BlockPos(0, -1, 2));
        assertEquals("Red Fangs", poster.getWantedPosterData().getOwnerCrew().get().getName());
        // The hung poster of this bounty hunter must report isPirate as true.
        assertTrue(poster.isPirate());
        assertEquals(List.of(), game.loggedErrors());
    }
}
