/*
 * Checks the Nitoryu style through a Fighter built with that style id. One test reads the bonus
 * and damage modifier on a held sword, then expects both gone with an axe. The other requires each
 * technique to raise two per-hand readings, then times Toro's safe fall. Both tests require that
 * no errors were logged.
 */
package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static net.lanbetec.blitzutility.Play.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.nitoryu.GokurakuAnyoRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.HiramekiAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.MagumaAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NanahyakunijuPoundHoAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NanajuniPoundHoAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.NitoryuIaiRashomonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.OtoroAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SaiKuruAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SamonAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.TakaNamiAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroSamonAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** The Nitoryu two-sword bonus and safe falls, and each of its techniques struck with a sword in each hand. */
class NitoryuTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Fighter and none
     * inherits another's points, items or cooldowns.
     */
    private final Fighter fighter = new Fighter("nitoryu_style");

    private static final String BONUS = "Nitoryu Speed Bonus";
    private static final String LINE = "item.blitzutility.nitoryu_style_bonus";

    @Test
    void theBonusShowsOnASwordAndTheDorikiRaisesItsDamage() {
        // Doriki is set before arming, so the modifier read below reflects 10000 doriki, at which
        // it must be 0.2 within 1e-6, since a double need not come out exact.
        fighter.moves.chat("/doriki set 10000");
        fighter.arm(BlitzUtilityWeapons.YUBASHIRI.get(), null);
        ItemStack sword = fighter.player.m_21205_();
        assertTrue(fighter.showsBonus(BONUS, LINE));
        assertTrue(sword.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .anyMatch(modifier -> modifier.m_22214_().equals("Nitoryu Damage Bonus") && Math.abs(modifier.m_22218_() - 0.2) < 1e-6));
        // Arming an axe instead must drop the bonus, so it follows the held item, not the style
        // alone.
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        assertTrue(fighter.showsNoBonus(BONUS, LINE));
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void eachTechniqueStrikesWithBothSwordsWornAndToroFallsSafely() {
        fighter.moves.chat("/trainingpoints weapon_mastery set 100");
        fighter.moves.chat("/trainingpoints accuracy set 100");
        fighter.moves.learnAll("nitoryu_style", List.of(ToroAbility.INSTANCE, OtoroAbility.INSTANCE, HiramekiAbility.INSTANCE,
                SamonAbility.INSTANCE, NanajuniPoundHoAbility.INSTANCE, NanahyakunijuPoundHoAbility.INSTANCE));
        // With a null second argument only one item is held, so Maguma must refuse with the
        // two-sword message as the player's last chat line.
        fighter.arm(Items.f_42383_, null);
        fighter.moves.use(MagumaAbility.INSTANCE);
        assertEquals("You must be holding a sword in each hand to use this move!", last(fighter.player).getString());

        fighter.arm(Items.f_42383_, Items.f_42383_);
        fighter.moves.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        // Haoshoku infusion goes in slot 1 and is pressed once before the loop, so every technique
        // below is used after it.
        equip(1, HaoshokuHakiInfusionAbility.INSTANCE.getId());
        press(1);
        for (RegistryObject<? extends AbilityCore<?>> technique : List.of(NitoryuIaiRashomonAbility.INSTANCE, MagumaAbility.INSTANCE,
                SaiKuruAbility.INSTANCE, TakaNamiAbility.INSTANCE, ToroSamonAbility.INSTANCE, GokurakuAnyoRashomonAbility.INSTANCE,
                OtoroAbility.INSTANCE, HiramekiAbility.INSTANCE, SamonAbility.INSTANCE,
                NanajuniPoundHoAbility.INSTANCE, NanahyakunijuPoundHoAbility.INSTANCE)) {
            // Both readings are taken before each technique and must each strictly grow after it,
            // so a technique touching only one hand fails with a message naming it.
            int main = fighter.player.m_21205_().m_41773_();
            int off = fighter.player.m_21206_().m_41773_();
            fighter.lands(technique, 3, 60);
            assertTrue(fighter.player.m_21205_().m_41773_() > main && fighter.player.m_21206_().m_41773_() > off, technique.getId() + " wears both swords");
        }

        // Toro lifts the user with the mob: coming back down within its window is a safe fall; a later fall hurts.
        fighter.lands(ToroAbility.INSTANCE, 3, 40);
        // The first 30-block drop comes inside Toro's window and leaves health at 20; after
        // teleporting and 100 ticks, the same drop takes it from 20 to 13, a loss of 7.
        fighter.game.move(fighter.player, 0, -30, 0);
        assertEquals(20, fighter.player.m_21223_());
        fighter.moves.chat("/tp @s 0.5 -50 0.5");
        fighter.game.tick(100);
        fighter.game.move(fighter.player, 0, -30, 0);
        assertEquals(13, fighter.player.m_21223_());
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
