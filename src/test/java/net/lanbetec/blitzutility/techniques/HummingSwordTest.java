/*
 * Drives one Yomi swordsman through the Humming Sword set in a single test whose steps run in
 * order, each leaving state for the next. The eaten fruit and points allow learning, the 40-tick
 * check unlocks two more techniques, and the kikoku given lets each lands call hit. Two helpers
 * read the world and the bar: one counts clef projectiles near the player, the other tells whether
 * a slot's ability cools down. That cooldown check serves as the sign that pressing its key
 * started it.
 */
package net.lanbetec.blitzutility.techniques;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static net.lanbetec.blitzutility.Play.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.hummingsword.AubadeCoupDroitAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.GavotteBondEnAvantAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.HanautaSanchoYahazuGiriAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PhraseDArmesOrchestraAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PolkaRemiseAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.PreludeAuFerAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.QuinteTierceFantasiaAbility;
import net.lanbetec.blitzutility.abilities.hummingsword.SwallowBondEnAvantAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.projectiles.hummingsword.OrchestraClefProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.minecraft.world.InteractionHand;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * A Yomi swordsman learns the Humming Sword techniques and lands each with a sword; the 40-tick check
 * announces Tyamasi and teaches Phrase d'Armes Orchestra, whose clef comes on its scheduled tick; an active
 * Prelude au Fer locks the other techniques, and Disarmed stops attacks and techniques.
 */
class HummingSwordTest {
    private final Techniques player = new Techniques("mineminenomi:swordsman");

    /**
     * Every OrchestraClefProjectile in the box built from the player's bounds with 10 is listed,
     * as the filter accepts all, so the count is the list's size.
     */
    private int clefs() {
        return player.game.player.m_9236_().m_6443_(OrchestraClefProjectile.class, player.game.player.m_20191_().m_82400_(10), clef -> true).size();
    }

    /**
     * orElseThrow fails the test if the player has no ability capability; otherwise the slot's
     * ability goes to Play's cooldown check.
     */
    private boolean onCooldown(int slot) {
        return Play.onCooldown((Ability) AbilityCapability.get(player.game.player).orElseThrow().getEquippedAbility(slot));
    }

    @Test
    void hummingSwordTechniquesAndTheirRules() {
        player.chat("/give @s mineminenomi:yomi_yomi_no_mi");
        player.game.useItem(player.game.player, InteractionHand.MAIN_HAND);
        player.game.tick(40);
        player.chat("/trainingpoints weapon_mastery set 100");
        player.chat("/trainingpoints accuracy set 100");
        player.learnAll("humming_sword_style", List.of(HanautaSanchoYahazuGiriAbility.INSTANCE, AubadeCoupDroitAbility.INSTANCE,
                PreludeAuFerAbility.INSTANCE, PolkaRemiseAbility.INSTANCE, GavotteBondEnAvantAbility.INSTANCE, SwallowBondEnAvantAbility.INSTANCE,
                QuinteTierceFantasiaAbility.INSTANCE));
        // A second 40-tick wait after learning lets the check run with the techniques in place, so
        // both unlock messages can be among those told.
        player.game.tick(40);
        List<String> said = told(player.game.player, 0);
        assertTrue(said.contains("You have unlocked Hanauta Sancho: Tyamasi no Yahazu Giri! Switch Yahazu Giri's mode to use it."));
        assertTrue(said.contains("You have unlocked Phrase d'armes: Orchestra!"));

        player.chat("/give @s mineminenomi:kikoku");
        // Yahazu Giri and Quinte Tierce are pressed again at tick 40 of 45; Swallow Bond is used 5
        // blocks out with pitch 60.
        player.lands(HanautaSanchoYahazuGiriAbility.INSTANCE, 3, 0, 40, 45);
        player.lands(AubadeCoupDroitAbility.INSTANCE, 2.5, 0, -1, 10);
        player.lands(PolkaRemiseAbility.INSTANCE, 3, 0, -1, 40);
        player.lands(GavotteBondEnAvantAbility.INSTANCE, 4, 0, -1, 10);
        player.lands(SwallowBondEnAvantAbility.INSTANCE, 5, 60, -1, 40);
        player.lands(QuinteTierceFantasiaAbility.INSTANCE, 3, 0, 40, 45);

        // Prelude au Fer disarms what its jabs touch, and while it runs no other technique can start.
        BountyHunterEntity jabbed = player.mobInFront(3);
        // Aubade goes in slot 1 because use puts Prelude in slot 0; pressing slot 1 while Prelude
        // runs must leave slot 1 off cooldown 12 ticks later.
        equip(1, AubadeCoupDroitAbility.INSTANCE.getId());
        player.use(PreludeAuFerAbility.INSTANCE);
        player.game.tick(10);
        assertTrue(jabbed.m_21023_(BlitzUtilityEffects.DISARMED.get()));
        press(1);
        player.game.tick(12);
        assertFalse(onCooldown(1));
        // Prelude's key is pressed again and 5 ticks pass; the next mobInFront also kills the
        // jabbed mob.
        press(0);
        player.game.tick(5);

        // Disarmed: the player's sword swing and techniques do nothing.
        BountyHunterEntity mob = player.mobInFront(2);
        float health = mob.m_21223_();
        // The effect lasts 5 seconds, 100 ticks, well past the 10 ticks checked; neither the swing
        // nor Aubade may change health or put slot 1 on cooldown.
        player.chat("/effect give @s blitzutility:disarmed 5");
        player.game.attack(player.game.player, mob);
        press(1);
        player.game.tick(10);
        assertEquals(health, mob.m_21223_());
        assertFalse(onCooldown(1));

        // Orchestra poises the sword; its hit freezes the mob, and the clef it schedules comes 13 ticks later.
        player.chat("/effect clear @s");
        mob = player.mobInFront(2);
        player.use(PhraseDArmesOrchestraAbility.INSTANCE);
        player.game.attack(player.game.player, mob);
        assertTrue(mob.m_21023_(ModEffects.FROZEN.get()));
        // The split 11 + 2 pins the clef to the last two ticks: none after 11, exactly one after
        // 13.
        player.game.tick(11);
        assertEquals(0, clefs());
        player.game.tick(2);
        assertEquals(1, clefs());
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
