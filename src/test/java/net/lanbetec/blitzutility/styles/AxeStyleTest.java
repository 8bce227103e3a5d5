/*
 * Drives a new Axe Style player through the shared Fighter helper. One test arms different items
 * and checks the style's damage modifier and tooltip line on the main-hand stack, then picks
 * another style in the character creator. The other uses each technique against fresh mobs, first
 * with one axe and then with an axe in each hand. Both tests end by asserting that the game logged
 * no errors.
 */
package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.choose;
import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.axestyle.AkaOniNoIchigekiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.FutenrakuAbility;
import net.lanbetec.blitzutility.abilities.axestyle.KamakiriBuppoTorobaiAbility;
import net.lanbetec.blitzutility.abilities.axestyle.XCaliburAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YachitakeruAbility;
import net.lanbetec.blitzutility.abilities.axestyle.YasotakeruAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.world.item.Items;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Axe Style bonus on a held axe, and each technique with its axes against a mob in front. */
class AxeStyleTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Fighter.
     */
    private final Fighter fighter = new Fighter("axe_style");

    /**
     * This is the attribute modifier name that Fighter.modifies looks for, while LINE is compared
     * as text against each tooltip line.
     */
    private static final String BONUS = "Axe Style Damage Bonus";
    private static final String LINE = "item.blitzutility.axe_style_bonus";

    @Test
    void theBonusShowsOnAHeldAxeOnlyWhileTheStyleLasts() {
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        assertTrue(fighter.showsBonus(BONUS, LINE));
        fighter.arm(Items.f_42386_, null);
        // Only the modifier is checked for this item, not the tooltip line.
        assertTrue(Fighter.modifies(fighter.player.m_21205_(), BONUS), "a vanilla axe");
        fighter.arm(Items.f_42383_, null);
        assertTrue(fighter.showsNoBonus(BONUS, LINE), "a sword");
        // Another style: the next check takes the bonus off the axe in hand.
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        // The race and faction stay the same and only the style changes to Bisento Style, with 20
        // ticks given before the axe is checked again.
        choose("mineminenomi:human", "mineminenomi:pirate", BlitzUtilityFightingStyles.BISENTO_STYLE.getId().toString());
        fighter.game.tick(20);
        assertTrue(fighter.showsNoBonus(BONUS, LINE), "another style");
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void eachTechniqueLandsWithItsAxesAndIsRefusedWithout() {
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        fighter.moves.mobInFront(2);
        fighter.moves.use(XCaliburAbility.INSTANCE);
        // With one axe, X-Calibur is refused and its message is the last chat line. Aka Oni no
        // Ichigeki still lands one-handed, within 42 ticks, on a mob 2 blocks ahead.
        assertEquals("You need an axe in each hand to use this technique.", last(fighter.player).getString());
        fighter.lands(AkaOniNoIchigekiAbility.INSTANCE, 2, 42);

        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), BlitzUtilityWeapons.BROGGY_AXE.get());
        // lands answers the mob it hurt, so X-Calibur's target is checked for Bleeding.
        assertTrue(fighter.lands(XCaliburAbility.INSTANCE, 2, 20).m_21023_(ModEffects.BLEEDING.get()));
        fighter.lands(KamakiriBuppoTorobaiAbility.INSTANCE, 2, 62);
        fighter.lands(FutenrakuAbility.INSTANCE, 4, 25);
        // Yasotakeru's blades leave from random points around the user: a row of mobs across the way takes them.
        fighter.lands(YasotakeruAbility.INSTANCE, 20, 62, fighter.rowInFront(3, 5));

        // Haoshoku Haki Infusion is given, put in bar slot 1 and pressed before Yachitakeru is
        // used.
        fighter.moves.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        equip(1, HaoshokuHakiInfusionAbility.INSTANCE.getId());
        press(1);
        fighter.lands(YachitakeruAbility.INSTANCE, 4, 62);
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
