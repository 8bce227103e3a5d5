package net.lanbetec.blitzutility.bountyhunter;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterTier;
import net.lanbetec.blitzutility.entities.bountyhunter.NotoriousBountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

/** Ambushes by the config, each hunter rolled and armed with goals; the notorious pool, its events, their hunters and posters. */
class AmbushTest {

    private static long pooled() {
        return NPCWorldData.get().getTrackedMobs().stream().filter(npc -> npc.getFaction().equals(ModFactions.BOUNTY_HUNTER.get())).count();
    }

    @Test
    void huntersAmbushAndNotoriousHuntersAreTracked() {
        Path world = Play.world("blitzutility",
                "[bountyHunters]\nspawnIntervalSeconds = 5\nspawnChanceElsewhere = 1.0\nmaxGroupSize = 1\nmaxNearby = 2\nnotoriousPosterChance = 1.0\n");
        StandInLauncher game = StandInLauncher.start(world);
        ServerPlayer player = game.player;
        game.tick(101);
        List<? extends BountyHunterEntity> hunters = all(player, BountyHunterEntity.class);
        assertEquals(1, hunters.size());
        BountyHunterEntity hunter = hunters.get(0);
        double away = Math.hypot(hunter.m_20185_() - player.m_20185_(), hunter.m_20189_() - player.m_20189_());
        // 24 to 48 blocks off, give or take the cut to a block and the group's spread over the blocks around it (2.5 on each axis).
        assertTrue(away > 24 - 2.5 * Math.sqrt(2) && away < 48 + 2.5 * Math.sqrt(2), "distance " + away);
        IEntityStats stats = EntityStatsCapability.get(hunter).get();
        BountyHunterTier tier = hunter.getTier();
        assertTrue(tier != BountyHunterTier.NOTORIOUS);
        assertTrue(stats.getDoriki() >= tier.getMinDoriki() && stats.getDoriki() <= tier.getMaxDoriki());
        assertTrue(stats.getBelly() >= 50 && stats.getBelly() < 850);
        assertEquals(ModFactions.BOUNTY_HUNTER.get(), stats.getFaction().get());
        assertEquals(ModRaces.HUMAN.get(), stats.getRace().get());
        assertTrue(stats.getFightingStyle().isPresent());
        assertFalse(hunter.m_5446_().getString().isBlank());
        assertFalse(hunter.getAddedCores().isEmpty());
        assertEquals(5, pooled());

        // One more every interval, until the nearby cap stops them.
        game.tick(300);
        assertEquals(2, all(player, BountyHunterEntity.class).size());

        // Notorious events start from the pool, at most two: each interval draws a hunter of the pool and starts none when
        // the one drawn has an event already, so twenty intervals leave two running but for a 1 in 5^19 draw.
        game.tick(24000);
        List<Vec3> events = EventsWorldData.get().getNotoriousTargets().stream().map(target -> target.getPosition()).toList();
        assertEquals(2, events.size());
        // A player who reaches one meets its notorious hunter there.
        for (Vec3 event : events) {
            say(game, player, "/tp @s " + (int) event.f_82479_ + " 0 " + (int) event.f_82481_);
            game.tick();
            assertTrue(all(player, NotoriousBountyHunterEntity.class).stream().anyMatch(met -> met.m_20275_(event.f_82479_, met.m_20186_(), event.f_82481_) < 4));
        }

        // A broken wanted poster package also drops the poster of a notorious bounty hunter: with both events reached, none of
        // the pool has one, so the hunter drawn is never passed over.
        say(game, player, "/summon mineminenomi:wanted_poster_package ~1 ~ ~");
        game.attack(player, all(player, WantedPosterPackageEntity.class).get(0));
        ItemEntity poster = all(player, ItemEntity.class).get(0);
        assertEquals(ModFactions.BOUNTY_HUNTER.get(), WantedPosterData.read(poster.m_32055_().m_41783_().m_128469_("WPData")).getFaction().get());
        assertEquals(List.of(), game.loggedErrors());

        game.stop();
        StandInLauncher.start(world);
        assertEquals(5, pooled());
    }
}
