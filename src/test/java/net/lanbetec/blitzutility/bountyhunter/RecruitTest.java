/*
 * Walks through the replies to recruiting by right-click. Alex, who is not an executive, is
 * refused, and so is the lead while still weak. At 20000 doriki the lead recruits a notorious
 * hunter, which is removed and replaced by a Notorious-tier companion hunter. Next the guild turns
 * positive, and a hunter with affinity 1 is reported as Negative and is won over only once the
 * lead is strong enough. With the companion cap set to two, a third recruit is refused and the cap
 * is named in the reply.
 */
package net.lanbetec.blitzutility.bountyhunter;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.rightClick;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterTier;
import net.lanbetec.blitzutility.entities.bountyhunter.NotoriousBountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.StandInLauncher;

/** Recruiting by an empty-handed right-click: who may, the four verdicts, a notorious hunter's swap, and the companion limit. */
class RecruitTest {

    /**
     * Returns the last entity of the kind that all lists for the player, so the earlier summons of
     * the same kind are passed over. If none is found, get(-1) throws IndexOutOfBoundsException.
     */
    private static <T extends Entity> T summon(StandInLauncher game, ServerPlayer by, String type, Class<T> kind) {
        say(game, by, "/summon blitzutility:" + type);
        List<? extends T> found = all(by, kind);
        return found.get(found.size() - 1);
    }

    @Test
    void recruitingAnswersWithItsVerdict() {
        // The cap of two is what the final refusal reports.
        StandInLauncher game = StandInLauncher.start(Play.world("blitzutility", "[guilds]\nmaxCompanionsPerRecruiter = 2\n"));
        ServerPlayer lead = game.player;
        ServerPlayer alex = game.join("Alex");
        formGuild(game, lead, "Red Fangs");
        BountyHunterEntity wanderer = summon(game, lead, "bounty_hunter ~ ~ ~2", BountyHunterEntity.class);
        String name = wanderer.m_5446_().getString();

        assertEquals(List.of("Only a guild's Lead Executive or Executives can recruit bounty hunters."), rightClick(game, alex, wanderer));
        // The lead still has the starting doriki here, which is why the wanderer refuses.
        assertEquals(List.of(name + " won't follow anyone weaker or less notorious than them."), rightClick(game, lead, wanderer));

        // Stronger now, the lead recruits a notorious hunter: a Notorious-tier hunter takes its place.
        say(game, lead, "/doriki set 20000");
        NotoriousBountyHunterEntity notorious = summon(game, lead, "notorious_bounty_hunter ~2 ~ ~", NotoriousBountyHunterEntity.class);
        assertEquals(List.of(notorious.m_5446_().getString() + " joined Red Fangs as your companion."), rightClick(game, lead, notorious));
        // The notorious hunter itself is removed once it is recruited, and a separate companion
        // entity takes its place.
        assertTrue(notorious.m_213877_());
        // Index 1 skips the wanderer, the first bounty hunter summoned.
        BountyHunterEntity swapped = all(lead, BountyHunterEntity.class).get(1);
        assertEquals(BountyHunterTier.NOTORIOUS, swapped.getTier());
        assertTrue(swapped.isCompanion());

        // A positive guild against a negative hunter: too weak to turn them, then strong enough.
        say(game, lead, "/bountyhunter_rep \"Red Fangs\" positive");
        say(game, lead, "/doriki set 0");
        // HunterInitialized keeps the hunter from rolling its own setup, and HunterAffinity 1 is
        // the value reported as Negative.
        BountyHunterEntity outlaw = summon(game, lead, "bounty_hunter ~ ~ ~-2 {HunterInitialized:1b,HunterAffinity:1}", BountyHunterEntity.class);
        String outlawName = outlaw.m_5446_().getString();
        // For a hunter with 1000 doriki the lead would need more than 1500. At 0 doriki the lead
        // falls short.
        assertEquals(List.of(outlawName + " is Negative. To turn them you need over 50% more doriki or haki than they have."), rightClick(game, lead, outlaw));
        say(game, lead, "/doriki set 20000");
        assertEquals(List.of(outlawName + " was won over and joined Red Fangs as your companion."), rightClick(game, lead, outlaw));

        // The Notorious swap and the outlaw already fill the cap of two, so the wanderer can no
        // longer be recruited.
        assertEquals(List.of("You already lead the most companions you can (2)."), rightClick(game, lead, wanderer));
        assertEquals(List.of(), game.loggedErrors());
    }
}
