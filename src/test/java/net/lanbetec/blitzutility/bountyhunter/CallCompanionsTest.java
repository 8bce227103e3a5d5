/*
 * Plays an executive's companion through Call Companions. Alex joins the lead's guild as a bounty
 * hunter by accepting the invite. The lead, raised to 20000 doriki, then recruits a summoned
 * hunter by right-clicking it. After 100 ticks the lead holds Command, used to make the companion
 * stay behind, and Call Companions, used to pull it across the map. Handing the guild to Alex and
 * being demoted takes back Call Companions but keeps Command, and the companion's recruiter
 * becomes Alex.
 */
package net.lanbetec.blitzutility.bountyhunter;

import static net.lanbetec.blitzutility.Play.all;
import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.formGuild;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.rightClick;
import static net.lanbetec.blitzutility.Play.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.guild.CallCompanionsAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

/** Executives are given Call Companions, which brings their companions from across the map; an ex-executive loses it. */
class CallCompanionsTest {

    @Test
    void anExecutiveCallsTheirCompanionAcrossTheMap() {
        StandInLauncher game = StandInLauncher.start();
        ServerPlayer lead = game.player;
        ServerPlayer alex = game.join("Alex");
        formGuild(game, lead, "Red Fangs");
        choose(game, alex, "mineminenomi:human", "mineminenomi:bounty_hunter", "mineminenomi:swordsman");
        say(game, lead, "/guild invite Alex");
        // Alex accepts through the clickable "[Accept]" in the invite, which must be the last
        // message Alex received.
        game.click(alex, last(alex), "[Accept]");
        // Doriki is raised before the right-click because a hunter refuses anyone weaker than
        // itself.
        say(game, lead, "/doriki set 20000");
        say(game, lead, "/summon blitzutility:bounty_hunter ~ ~ ~2");
        BountyHunterEntity hunter = all(lead, BountyHunterEntity.class).get(0);
        rightClick(game, lead, hunter);

        game.tick(100);
        // This same ability data object is read again after the demotion, so the later checks see
        // its changes without fetching it again.
        IAbilityData abilities = AbilityCapability.get(lead).get();
        assertTrue(abilities.hasUnlockedAbility(CommandAbility.INSTANCE.get()));
        equip(game, lead, 0, CommandAbility.INSTANCE.getId());
        // Slot 0 holds Command and slot 1 holds Call Companions; the press calls below use these
        // slot numbers.
        equip(game, lead, 1, CallCompanionsAbility.INSTANCE.getId());
        // Told to stay, the companion is left behind as the lead crosses the map; the call brings it over.
        press(game, lead, 0);
        // The hunter stays near the origin, and the point 500, 300 lies about 583 blocks from it
        // (the square root of 500 squared plus 300 squared), so the distance check passes the 500
        // mark.
        say(game, lead, "/tp @s 500 0 300");
        game.tick(20);
        assertTrue(hunter.m_20270_(lead) > 500);
        // press returns the messages the press produced, here one message giving the count of
        // companions called.
        assertEquals(List.of("Called 1 companion to your side."), press(game, lead, 1));
        assertTrue(hunter.m_20270_(lead) < 5, "distance " + hunter.m_20270_(lead));

        // The lead hands the guild to Alex and is demoted: Call Companions is taken back, and the companion goes to Alex.
        say(game, lead, "/guild transfer Alex");
        // "Player" is the default player's name, so Alex, now holding the guild, demotes the
        // former lead.
        say(game, alex, "/guild demote Player");
        game.tick(100);
        assertFalse(abilities.hasUnlockedAbility(CallCompanionsAbility.INSTANCE.get()));
        assertTrue(abilities.hasUnlockedAbility(CommandAbility.INSTANCE.get()));
        // The recruiter is compared by Alex's id, so the companion now answers to Alex.
        assertEquals(alex.m_20148_(), hunter.getRecruiter());
        assertEquals(List.of(), game.loggedErrors());
    }
}
