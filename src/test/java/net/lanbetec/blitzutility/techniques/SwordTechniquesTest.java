/*
 * Runs the Foxfire, Kappa and Oden Nitoryu sets for one swordsman set up once with 100 weapon
 * mastery and accuracy and a kikoku. Each test gives any haki or other ability its set needs and
 * learns the set in tree order. It then lands each technique on a fresh bounty hunter and requires
 * no logged errors.
 */
package net.lanbetec.blitzutility.techniques;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.foxfire.HomuraSakiAbility;
import net.lanbetec.blitzutility.abilities.foxfire.KaryuIssenAbility;
import net.lanbetec.blitzutility.abilities.kappa.AmanoGawaAbility;
import net.lanbetec.blitzutility.abilities.kappa.MenamuGawaAbility;
import net.lanbetec.blitzutility.abilities.kappa.YorikiriAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.GunModokiAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.TougenShiratakiAbility;
import net.lanbetec.blitzutility.abilities.odennitoryu.TougenTotsukaAbility;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** Foxfire, Kappa and Oden Nitoryu: a swordsman learns each technique from its node and lands it on a mob in front. */
class SwordTechniquesTest {
    private static Techniques player;

    @BeforeAll
    static void start() {
        player = new Techniques("mineminenomi:swordsman");
        player.chat("/trainingpoints weapon_mastery set 100");
        player.chat("/trainingpoints accuracy set 100");
        // The kikoku is given only here, so every test uses the sword given once.
        player.chat("/give @s mineminenomi:kikoku");
    }

    @Test
    void foxfireTechniquesLandOnAMobInFront() {
        player.chat("/ability give mineminenomi:hiryu_kaen");
        player.learnAll("foxfire_style", List.of(HomuraSakiAbility.INSTANCE, KaryuIssenAbility.INSTANCE));
        assertTrue(player.lands(HomuraSakiAbility.INSTANCE, 2.5, 0, -1, 10).m_6060_());
        // Karyu Issen is used 4 blocks out with pitch 60.
        assertTrue(player.lands(KaryuIssenAbility.INSTANCE, 4, 60, -1, 20).m_6060_());
        assertEquals(List.of(), player.game.loggedErrors());
    }

    @Test
    void kappaTechniquesLandOnAMobInFront() {
        player.learnAll("kappa_style", List.of(MenamuGawaAbility.INSTANCE, YorikiriAbility.INSTANCE, AmanoGawaAbility.INSTANCE));
        player.lands(MenamuGawaAbility.INSTANCE, 4, 0, -1, 35);
        assertTrue(player.lands(YorikiriAbility.INSTANCE, 2.5, 0, -1, 10).m_20184_().f_82480_ > 0);
        assertTrue(player.lands(AmanoGawaAbility.INSTANCE, 2, 0, -1, 30).m_21023_(ModEffects.BLEEDING.get()));
        assertEquals(List.of(), player.game.loggedErrors());
    }

    @Test
    void odenNitoryuTechniquesLandOnAMobInFront() {
        player.chat("/ability give mineminenomi:busoshoku_haki_imbuing");
        player.chat("/ability give mineminenomi:busoshoku_haki_internal_destruction");
        player.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        player.learnAll("oden_nitoryu", List.of(GunModokiAbility.INSTANCE, TougenShiratakiAbility.INSTANCE, TougenTotsukaAbility.INSTANCE));
        // The hand swap comes before shusui is given, setting up both swords given in this class
        // for the two-sword set.
        player.game.swapHands(player.game.player);
        player.chat("/give @s mineminenomi:shusui");
        // Imbuing goes in slot 1 and infusion in slot 2, slots lands never writes since it uses
        // slot 0, so both stay equipped; infusion is pressed only before Tougen Totsuka, the last
        // technique.
        equip(1, BusoshokuHakiImbuingAbility.INSTANCE.getId());
        press(1);
        player.lands(GunModokiAbility.INSTANCE, 4, 0, -1, 55);
        player.lands(TougenShiratakiAbility.INSTANCE, 3, 0, -1, 20);
        equip(2, HaoshokuHakiInfusionAbility.INSTANCE.getId());
        press(2);
        player.lands(TougenTotsukaAbility.INSTANCE, 5, 0, -1, 35);
        assertEquals(List.of(), player.game.loggedErrors());
    }
}
