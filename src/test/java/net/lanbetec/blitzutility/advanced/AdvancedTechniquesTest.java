/*
 * Drives the advanced fighting-style techniques through a Techniques helper: a player of a chosen
 * style gets training points and two haki abilities, learns techniques from a named node, then
 * uses them against bounty hunters. Results are read from entity values, effects, positions and
 * blocks after a fixed number of ticks. The static equip and press calls act for the local player,
 * while a second player is reached through the Play overloads that take a player. Each test ends
 * by asserting that no errors were logged, so a technique that throws during its ticks fails even
 * when its visible result looks right.
 */
package net.lanbetec.blitzutility.advanced;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.advanced.DivineDepartureAbility;
import net.lanbetec.blitzutility.abilities.advanced.GalaxyDivideAbility;
import net.lanbetec.blitzutility.abilities.advanced.GalaxyImpactAbility;
import net.lanbetec.blitzutility.abilities.advanced.HiganbanaAbility;
import net.lanbetec.blitzutility.abilities.advanced.HonestyImpactAbility;
import net.lanbetec.blitzutility.abilities.advanced.PandemoniumAbility;
import net.lanbetec.blitzutility.abilities.blackleg.BeoufBurstAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PreludeAuFerAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.projectiles.advanced.GalaxyImpactHaloEntity;
import net.lanbetec.blitzutility.techniques.Techniques;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** Each advanced technique is learned from its node and, used against mobs, does its part. */
class AdvancedTechniquesTest {

    /**
     * Sets all three training-point kinds to 100, gives the two haki abilities, and puts Internal
     * Destruction in bar slot 1 and Haoshoku Infusion in slot 2, leaving slot 0 free; the tests
     * press slot 1 or 2 ahead of some techniques. It returns the same object, so it can wrap the
     * constructor.
     */
    private static Techniques withHaki(Techniques player) {
        for (String points : List.of("weapon_mastery", "martial_arts", "accuracy")) {
            player.chat("/trainingpoints " + points + " set 100");
        }
        player.chat("/ability give mineminenomi:busoshoku_haki_internal_destruction");
        player.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        equip(1, BusoshokuHakiInternalDestructionAbility.INSTANCE.getId());
        equip(2, HaoshokuHakiInfusionAbility.INSTANCE.getId());
        return player;
    }

    @Test
    void brawlerTechniquesBreakGuardsFireTheBeamAndBlastACrater() {
        Techniques player = withHaki(new Techniques("mineminenomi:brawler"));
        // learn alone does not unlock Galaxy Divide, as the next assertion checks; learnAll with
        // the node's three techniques follows.
        player.learn("advanced_brawler", GalaxyDivideAbility.INSTANCE);
        assertFalse(AbilityCapability.hasUnlockedAbility(player.game.player, GalaxyDivideAbility.INSTANCE.get()));
        player.learnAll("advanced_brawler", List.of(HonestyImpactAbility.INSTANCE, GalaxyDivideAbility.INSTANCE, GalaxyImpactAbility.INSTANCE));

        ServerPlayer guard = player.game.join("Guard");
        player.chat("/ability give blitzutility:prelude_au_fer Guard");
        // Prelude au Fer is equipped in Guard's own slot 0 through the overload that runs on
        // Guard's client.
        equip(player.game, guard, 0, PreludeAuFerAbility.INSTANCE.getId());
        player.chat("/tp Guard 0.5 -60 1.5");
        press(1);
        player.use(HonestyImpactAbility.INSTANCE);
        player.game.attack(player.game.player, guard);
        // A single attack after Honesty Impact must both lower Guard's m_21223_ below 20 and leave
        // Guard's Prelude au Fer disabled.
        assertTrue(guard.m_21223_() < 20);
        assertTrue(AbilityCapability.getEquippedAbility(guard, PreludeAuFerAbility.INSTANCE.get()).isDisabled());
        player.game.leave(guard);

        press(2);
        player.lands(GalaxyDivideAbility.INSTANCE, 5, 0, 10, 40);

        // Galaxy Impact's haki cost: 1500 overuse, 1050 for a human, who is refused at 1050 and may go at 1049.
        assertTrue(GalaxyImpactAbility.INSTANCE.get().getAdvancedDescription().stream()
                .anyMatch(line -> line.create(player.game.player, null).getString().equals("Haki Cost: 1500 haki overuse (1050 for humans)")));
        // Overuse set to 1050 is the refused case from the description line, so after 40 ticks the
        // player's m_20186_ must still be below -59.
        player.chat("/haki overuse set 1050");
        BountyHunterEntity mob = player.mobInFront(5);
        player.use(GalaxyImpactAbility.INSTANCE);
        player.game.tick(40);
        assertTrue(player.game.player.m_20186_() < -59);
        // 1049 is one below the human threshold, so this time the press of slot 0 goes through and
        // leaves m_20186_ above -30 within 40 ticks.
        player.chat("/haki overuse set 1049");
        press(0);
        player.game.tick(40);
        assertTrue(player.game.player.m_20186_() > -30);
        // Exactly one GalaxyImpactHaloEntity may exist in the box 10 wide and from -40 to 40 in
        // height, so a second halo from the refused attempt would fail here.
        assertEquals(1, player.game.player.m_9236_().m_6443_(GalaxyImpactHaloEntity.class, new AABB(-5, -40, -5, 5, 40, 5), halo -> true).size());
        player.game.tick(80);
        // After a further 80 ticks the mob must be both below its m_21233_ and DIZZY.
        assertTrue(mob.m_21223_() < mob.m_21233_() && mob.m_21023_(ModEffects.DIZZY.get()));
        // The block at (0, -61, 5) must also pass m_60795_ after the impact.
        assertTrue(player.game.player.m_9236_().m_8055_(new BlockPos(0, -61, 5)).m_60795_());
        assertEquals(List.of(), player.game.loggedErrors());
    }

    @Test
    void swordTechniquesDashLeapAndSendCrescents() {
        Techniques player = withHaki(new Techniques("mineminenomi:swordsman"));
        player.chat("/give @s mineminenomi:kikoku");
        player.learnAll("advanced_swordsman", List.of(HiganbanaAbility.INSTANCE, PandemoniumAbility.INSTANCE, DivineDepartureAbility.INSTANCE));
        press(1);
        // The slot 1 haki is switched on before Higanbana and the slot 2 haki before Pandemonium.
        player.lands(HiganbanaAbility.INSTANCE, 6, 0, -1, 40);
        press(2);
        player.lands(PandemoniumAbility.INSTANCE, 13, 0, -1, 40);
        // After Pandemonium, the block at (0, -61, 13) must pass m_60795_.
        assertTrue(player.game.player.m_9236_().m_8055_(new BlockPos(0, -61, 13)).m_60795_());
        // lands returns the hunter that was hit, so Divine Departure's UNCONSCIOUS effect is read
        // straight off that hunter.
        assertTrue(player.lands(DivineDepartureAbility.INSTANCE, 10, 0, -1, 40).m_21023_(ModEffects.UNCONSCIOUS.get()));
        assertEquals(List.of(), player.game.loggedErrors());
    }

    @Test
    void beoufBurstDashesAndKicksTheMobAway() {
        // The owner's config makes every hunter Experienced, whose health outlasts the dash, so the mob is still there to kick.
        Path world = Play.world("blitzutility", "[bountyHunters]\nexperiencedChance = 1.0\n");
        // This test passes Techniques a game started from a world whose bountyHunters config sets
        // experiencedChance to 1.0.
        Techniques player = withHaki(new Techniques(StandInLauncher.start(world), "mineminenomi:black_leg"));
        player.learnAll("advanced_black_leg", List.of(BeoufBurstAbility.INSTANCE));
        press(1);
        BountyHunterEntity kicked = player.lands(BeoufBurstAbility.INSTANCE, 5, 0, -1, 45);
        // The hunter returned by lands must end with m_20189_ above 6 after the 45 ticks.
        assertTrue(kicked.m_20189_() > 6);
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
