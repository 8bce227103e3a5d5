package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.equip;
import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.bisento.GuraWeaponImbueAbility;
import net.lanbetec.blitzutility.abilities.bisento.KoinRyusuiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataDefenseAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataJihibikiAbility;
import net.lanbetec.blitzutility.abilities.bisento.NaginataMusoAbility;
import net.lanbetec.blitzutility.abilities.bisento.PinPointBarrageAbility;
import net.lanbetec.blitzutility.abilities.bisento.VaultingAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityWeapons;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Bisento Style spear bonus, each technique with a spear, and the Gura user's Weapon Imbue. */
class BisentoStyleTest {
    private final Fighter fighter = new Fighter("bisento_style");

    private static final String BONUS = "Bisento Style Damage Bonus";
    private static final String LINE = "item.blitzutility.bisento_style_bonus";

    private boolean imbued() {
        return fighter.player.m_21023_(BlitzUtilityEffects.QUAKE_IMBUE.get());
    }

    private void press(int slot) {
        Play.press(slot);
        fighter.game.tick();
    }

    @Test
    void theSpearBonusShowsOnASpearOnly() {
        fighter.arm(BlitzUtilityWeapons.NAGINATA.get(), null);
        assertTrue(fighter.showsBonus(BONUS, LINE));
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        assertTrue(fighter.showsNoBonus(BONUS, LINE));
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void eachTechniqueLandsWithASpearAndIsRefusedWithout() {
        fighter.arm(BlitzUtilityWeapons.X_DRAKE_AXE.get(), null);
        fighter.moves.use(KoinRyusuiAbility.INSTANCE);
        assertEquals("You need to hold a spear or pole-arm to use this technique.", last(fighter.player).getString());

        fighter.arm(BlitzUtilityWeapons.NAGINATA.get(), null);
        // Koin Ryusui dashes through the mob in front, along a lane the world's plants can't block.
        for (int z = 1; z <= 5; z++) {
            fighter.moves.chat("/setblock 0 -60 " + z + " minecraft:air");
        }
        fighter.lands(KoinRyusuiAbility.INSTANCE, 5, 15);
        fighter.lands(NaginataJihibikiAbility.INSTANCE, 3, 14);
        fighter.lands(PinPointBarrageAbility.INSTANCE, 3, 32);
        // Vaulting quakes as the player takes off and again as they come down, with no fall damage.
        LivingEntity vaulted = fighter.moves.mobInFront(2);
        fighter.moves.use(VaultingAbility.INSTANCE);
        fighter.game.tick(10);
        float health = vaulted.m_21223_();
        fighter.game.move(fighter.player, 0, -30, 0);
        assertTrue(vaulted.m_21223_() < health && fighter.onCooldown(VaultingAbility.INSTANCE));
        assertEquals(20, fighter.player.m_21223_());
        fighter.lands(NaginataMusoAbility.INSTANCE, 3, 14);

        // While the guard is up, another player's blows don't get through.
        ServerPlayer rival = fighter.game.join("Rival");
        fighter.moves.chat("/tp Rival 0.5 -60 2");
        fighter.moves.use(NaginataDefenseAbility.INSTANCE);
        fighter.game.attack(rival, fighter.player);
        assertEquals(20, fighter.player.m_21223_());
        fighter.game.tick(80);
        assertTrue(fighter.onCooldown(NaginataDefenseAbility.INSTANCE));
        fighter.game.attack(rival, fighter.player);
        assertTrue(fighter.player.m_21223_() < 20);
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void aGuraUserQuakesTheSpearAndTheNextBlowSpendsIt() {
        fighter.moves.chat("/give @s mineminenomi:gura_gura_no_mi");
        fighter.game.useItem(fighter.player, InteractionHand.MAIN_HAND);
        fighter.game.tick(80);
        assertEquals("You have unlocked Gura Weapon Imbue!", last(fighter.player).getString());
        fighter.arm(BlitzUtilityWeapons.NAGINATA.get(), null);
        equip(1, GuraWeaponImbueAbility.INSTANCE.getId());
        fighter.moves.chat("/ability give mineminenomi:haoshoku_haki_infusion");
        equip(2, HaoshokuHakiInfusionAbility.INSTANCE.getId());

        // A spear hit while imbued lands the Shingen strike.
        LivingEntity mob = fighter.moves.mobInFront(2);
        press(1);
        assertTrue(imbued());
        fighter.moves.chat("/summon blitzutility:bounty_hunter 1.5 -60 2.5");
        List<? extends LivingEntity> living = Play.all(fighter.player, LivingEntity.class);
        LivingEntity beside = living.get(living.size() - 1);
        fighter.game.attack(fighter.player, mob);
        assertTrue(mob.m_21023_(ModEffects.DIZZY.get()) && !imbued());
        // Its burst hurts what stands by the target too.
        assertTrue(beside.m_21223_() < beside.m_21233_());

        // Another ability spends it, and so does a swing at nothing once the quake has held three ticks.
        fighter.game.tick(100);
        press(1);
        press(2);
        assertFalse(imbued());
        fighter.game.tick(100);
        press(1);
        fighter.game.swing(fighter.player);
        assertTrue(imbued());
        fighter.game.tick(3);
        fighter.game.swing(fighter.player);
        assertFalse(imbued());

        // A Bisento technique takes it: Naginata Muso sweeps twice as far.
        fighter.game.tick(100);
        press(1);
        fighter.lands(NaginataMusoAbility.INSTANCE, 8, 14);
        assertFalse(imbued());

        // Without the Gura Gura no Mi, the next check takes Gura Weapon Imbue back.
        fighter.moves.chat("/removedf");
        fighter.game.tick(40);
        assertFalse(AbilityCapability.hasUnlockedAbility(fighter.player, GuraWeaponImbueAbility.INSTANCE.get()));
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
