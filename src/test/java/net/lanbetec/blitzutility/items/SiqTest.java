/*
 * Checks cows infected with SIQ and how a Hiso user tames them. summon spawns a cow and returns
 * the live cow within 40 blocks that has the largest m_19879_ value. eat gives a fruit, holds it,
 * uses it and waits 32 ticks. infectAndTame uses one SIQ on a cow and then interacts again with
 * the emptied hand. The first test follows one pet through infection, hunting, taming, defending
 * its owner and drops; the second leaves two tamed pets to spar and checks that both live.
 */
package net.lanbetec.blitzutility.items;

import static net.lanbetec.blitzutility.Play.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.siq.SiqHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.fml.loading.StandInLauncher;

/** SIQ turns an animal into a giant fighter that a Hiso user can tame. */
class SiqTest {
    private final StandInLauncher game = StandInLauncher.start();
    private final ServerPlayer player = game.player;

    private Cow summon(String where) {
        game.chat(player, "/summon minecraft:cow " + where);
        // Compares the cows by m_19879_ and keeps the largest; orElseThrow fails the test when no
        // live cow is in range.
        return player.m_9236_().m_6443_(Cow.class, player.m_20191_().m_82400_(40), Entity::m_6084_).stream()
                .max((a, b) -> a.m_19879_() - b.m_19879_()).orElseThrow();
    }

    private void eat(ServerPlayer eater, String fruit) {
        // The give command is always typed by player, with the eater named in it.
        game.chat(player, "/give " + eater.m_6302_() + " mineminenomi:" + fruit);
        game.hold(eater, item("mineminenomi:" + fruit));
        game.useItem(eater, InteractionHand.MAIN_HAND);
        game.tick(32);
    }

    /** Uses the one SIQ in hand on the animal, then tames it with the hand left empty. */
    private void infectAndTame(Cow cow) {
        game.chat(player, "/give @s blitzutility:siq");
        game.interact(player, cow, InteractionHand.MAIN_HAND);
        game.interact(player, cow, InteractionHand.MAIN_HAND);
    }

    @Test
    void anInfectedAnimalGrowsHuntsAndDefendsTheHisoUserWhoTamedIt() {
        ServerPlayer bob = game.join("Bob");
        game.chat(player, "/tp Bob ~60 ~ ~");
        eat(bob, "moku_moku_no_mi");
        game.attack(player, bob);
        // Bob, 60 blocks away after eating the Moku fruit, must still have 20.0F health after
        // player's attack.
        assertEquals(20.0F, bob.m_21223_());
        eat(player, "hiso_hiso_no_mi");
        Cow pet = summon("~12 ~ ~");
        game.chat(player, "/give @s blitzutility:siq");
        game.interact(player, pet, InteractionHand.MAIN_HAND);
        assertTrue(pet.m_21023_(BlitzUtilityEffects.SIQ.get()));
        // An infected cow's width must be 0.9F × 5 = 4.5 and its health 25.0F.
        assertEquals(0.9F * 5, pet.m_20205_());
        assertEquals(25.0F, pet.m_21223_());
        // Waits up to 100 ticks for the untamed pet to choose a target, which must be the Hiso
        // user.
        for (int tick = 0; tick < 100 && pet.m_5448_() == null; tick++) {
            game.tick();
        }
        assertSame(player, pet.m_5448_());

        // Bob's interaction leaves the pet unowned. Player's interaction makes player the owner
        // and clears the pet's target.
        game.interact(bob, pet, InteractionHand.MAIN_HAND);
        assertNull(SiqHelper.getOwner(pet));
        game.interact(player, pet, InteractionHand.MAIN_HAND);
        assertEquals(player.m_20148_(), SiqHelper.getOwner(pet));
        assertNull(pet.m_5448_());

        // Bob is brought to two blocks away and hits the owner, so the pet turns on Bob and must
        // hurt him within 60 ticks.
        game.chat(player, "/tp Bob ~2 ~ ~");
        game.attack(bob, player);
        assertSame(bob, pet.m_5448_());
        for (int tick = 0; tick < 60 && bob.m_21223_() == 20.0F; tick++) {
            game.tick();
        }
        assertTrue(bob.m_21223_() < 20.0F);

        // A second cow is summoned and then every cow is killed; exactly three item entities must
        // lie within 40 blocks.
        summon("~3 ~ ~3");
        game.chat(player, "/kill @e[type=minecraft:cow]");
        assertEquals(3, player.m_9236_().m_6443_(ItemEntity.class, player.m_20191_().m_82400_(40), Entity::m_6084_).size());
        assertEquals(List.of(), game.loggedErrors());
    }

    @Test
    void twoPetsSparWithoutKillingEachOther() {
        eat(player, "hiso_hiso_no_mi");
        Cow first = summon("~12 ~ ~3");
        Cow second = summon("~12 ~ ~-3");
        infectAndTame(first);
        infectAndTame(second);
        // Allows up to 6000 ticks for SPAR_KEY to appear on the first pet.
        for (int tick = 0; tick < 6000 && !first.getPersistentData().m_128441_(SiqHelper.SPAR_KEY); tick++) {
            game.tick();
        }
        assertTrue(SiqHelper.isSparPartner(first, second));
        // On each tick of the spar, both pets' health must stay at or above 1.
        while (SiqHelper.isSparPartner(first, second)) {
            game.tick();
            assertTrue(first.m_21223_() >= 1.0F && second.m_21223_() >= 1.0F);
        }
        assertTrue(first.m_6084_() && second.m_6084_());
        // After the spar, SPAR_COOLDOWN_KEY holds a game time later than the current one.
        assertTrue(first.getPersistentData().m_128454_(SiqHelper.SPAR_COOLDOWN_KEY) > player.m_9236_().m_46467_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
