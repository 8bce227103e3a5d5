package net.lanbetec.blitzutility.guild;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.kill;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.say;
import static net.lanbetec.blitzutility.Play.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.api.poi.NTEventTarget;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/** Guild life on the server, as GuildHandler drives it. */
class GuildLifeTest {

    private static Mob summon(StandInLauncher game, ServerPlayer by, String type, String where, String faction) {
        say(game, by, "/summon blitzutility:" + type + " " + where + " {HunterInitialized:1b,ForgeCaps:{\"mineminenomi:entity_stats\":{faction:\"mineminenomi:"
                + faction + "\"}}}");
        List<? extends Mob> mobs = all(by, Mob.class);
        return mobs.get(mobs.size() - 1);
    }

    @Test
    void guildLifeRunsOnTheServer() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer lead = game.player;
        ServerPlayer alex = game.join("Alex");
        choose(game, lead, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        choose(game, alex, "mineminenomi:human", "mineminenomi:marine", "mineminenomi:swordsman");
        say(game, lead, "/guild create Red Fangs");
        say(game, lead, "/bountyhunter_rep \"Red Fangs\" negative");

        // Mobs joining the world: a marine hunts the negative guild's hunter, a pirate runs from him.
        Mob marine = summon(game, lead, "bounty_hunter", "~3 ~ ~", "marine");
        Mob pirate = summon(game, lead, "bounty_hunter", "~-3 ~ ~", "pirate");
        game.tick(40);
        // The hunt goal looks for a target on one tick in ten, at random.
        for (int i = 0; i < 400 && marine.m_5448_() == null; i++) {
            game.tick();
        }
        assertSame(lead, marine.m_5448_());
        assertTrue(pirate.m_20270_(lead) > 6, "distance " + pirate.m_20270_(lead));

        // The Marine hunt starts on the 200-tick check once the negative guild's lead has a bounty over the threshold.
        say(game, lead, "/bounty set 2000000000");
        game.tick(200);
        assertTrue(GuildHelper.isMarineHuntActive());
        assertEquals("The Marines are mobilizing their elite officers against a notorious guild of marine hunters!", last(alex).getString());

        // While it lasts, each 600th tick adds marine notorious targets from the base mod's pool; a player who reaches one meets its marine.
        game.tick(600 - game.server.m_129921_() % 600);
        List<Vec3> targets = EventsWorldData.get().getNotoriousTargets().stream()
                .filter(target -> target.getTrackedNPC().getFaction().equals(ModFactions.MARINE.get())).map(NTEventTarget::getPosition).toList();
        assertFalse(targets.isEmpty());
        Vec3 home = lead.m_20182_();
        for (Vec3 target : targets) {
            say(game, lead, "/tp @s " + (int) target.f_82479_ + " 0 " + (int) target.f_82481_);
            assertFalse(lead.m_284548_().m_6443_(NotoriousEntity.class, lead.m_20191_().m_82400_(64),
                    met -> met.getEntityStats().getFaction().get().equals(ModFactions.MARINE.get())).isEmpty());
        }
        say(game, lead, "/tp @s " + home.f_82479_ + " " + home.f_82480_ + " " + home.f_82481_);
        // A killed wanted poster package drops marine posters too.
        say(game, lead, "/summon mineminenomi:wanted_poster_package ~1 ~ ~");
        game.attack(lead, all(lead, WantedPosterPackageEntity.class).get(0));
        assertTrue(lead.m_284548_().m_143280_(EntityTypeTest.m_156916_(ItemEntity.class), item -> WantedPosterData.read(item.m_32055_().m_41783_()
                .m_128469_("WPData")).getFaction().get().equals(ModFactions.MARINE.get())).size() > 0);

        // A member's kill moves the rep; a change of band is announced, a guild target pays Belly and loyalty.
        say(game, lead, "/bountyhunter_rep \"Red Fangs\" positive");
        kill(game, lead, alex);
        assertEquals("[Red Fangs] The guild's reputation is now Neutral.", last(lead).getString());
        Mob notorious = summon(game, lead, "notorious_bounty_hunter", "~2 ~ ~", "pirate");
        kill(game, lead, notorious);
        assertEquals(List.of("[Red Fangs] The guild's reputation is now Positive.", "Guild bounty: +100 Belly for taking down "
                + notorious.m_5446_().getString() + "."), told(lead, lead.getReceivedMessages().size() - 2));
        IEntityStats stats = EntityStatsCapability.get(lead).get();
        assertEquals(100L, stats.getBelly());
        assertEquals(1.0D, stats.getLoyalty());

        // Every 100 ticks a member who is no longer a bounty hunter is taken out of the guild.
        ServerPlayer bea = game.join("Bea");
        choose(game, bea, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        say(game, lead, "/guild invite Bea");
        game.click(bea, last(bea), "[Accept]");
        choose(game, bea, "mineminenomi:human", "mineminenomi:pirate", "mineminenomi:swordsman");
        game.tick(100);
        assertEquals("You are no longer a Bounty Hunter, so you left Red Fangs.", last(bea).getString());
        assertEquals("[Red Fangs] Bea left the guild.", last(lead).getString());
        assertEquals(List.of(), game.loggedErrors());
    }
}
