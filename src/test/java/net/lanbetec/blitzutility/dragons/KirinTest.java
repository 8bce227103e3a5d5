/*
 * Takes one Kirin fruit user through a single long scenario in a live game. Dragons supplies the
 * player, chat commands, key presses and bounty hunter targets. Forms are switched by pressing
 * their point abilities and checked through the morph registry and a player flag. Attacks are
 * checked by the effects, moves and cooldowns they leave behind. Summoned rifts and servants are
 * counted by a helper that scans a box around the player, and a foe and a rider join as extra
 * players. The scenario ends by removing the fruit and requiring no logged errors.
 */
package net.lanbetec.blitzutility.dragons;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.ryukirin.DreamManifestationItemsAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinFlyPointAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.KirinHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.MuleKickAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.NightmareRiftsAbility;
import net.lanbetec.blitzutility.abilities.ryukirin.SlumbertizeAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.KirinMMAEntity;
import net.lanbetec.blitzutility.entities.mobs.ryukirin.NightmareRiftEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Kirin fruit eaten, its forms, its sleep, dreams and nightmares, Mule Kick, flight and a rider. */
class KirinTest {
    /**
     * Each test instance gets its own game through Dragons, and player is the fruit eater
     * throughout.
     */
    private final Dragons play = new Dragons();
    private final ServerPlayer player = play.player;

    /**
     * Collects entities of the given class in a box grown 30 blocks each way around the player's
     * block, filtered by Entity::m_6084_. Every count in the test is measured this way, so
     * entities farther out are not seen.
     */
    private <T extends Entity> List<T> around(Class<T> kind) {
        return player.m_9236_().m_6443_(kind, new AABB(player.m_20183_()).m_82400_(30), Entity::m_6084_);
    }

    @Test
    void eatTransformSleepDreamSummonKickAndCarry() {
        // From this fixed spot, the mobs placed at z 3.5, 8.5 and 2.5 all stand straight ahead
        // along z.
        play.chat("/tp @s 0.5 -60 0.5");
        play.eat(player, "ryu_ryu_no_mi_model_kirin");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.RYU_RYU_NO_MI_MODEL_KIRIN));

        // The heavy point flies upright, or bucking in its other mode, where Mule Kick throws what stands ahead.
        play.press(KirinHeavyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.KIRIN_HEAVY.get().isActive(player) && player.m_150110_().f_35936_);
        // A second press of the same point leaves the form, so both checks must now be false.
        play.press(KirinHeavyPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.KIRIN_HEAVY.get().isActive(player) || player.m_150110_().f_35936_);
        // Switching mode before the press picks KIRIN_HEAVY_ALT, the bucking form Mule Kick is
        // used from here.
        play.switchMode(KirinHeavyPointAbility.INSTANCE);
        play.press(KirinHeavyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get().isActive(player));
        BountyHunterEntity mob = play.mob(0.5, -60, 3.5);
        play.face(mob);
        // The kick gets 25 ticks to land. The mob starts at z 3.5, so a z above 4 shows it was
        // thrown away from the player.
        play.lands(MuleKickAbility.INSTANCE, mob, 25);
        assertTrue(mob.m_21023_(ModEffects.DIZZY.get()) && mob.m_20189_() > 4);

        // The fly point takes its place.
        play.press(KirinFlyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.KIRIN_FLY.get().isActive(player) && player.m_150110_().f_35936_);
        // Pressing the fly point must also end the bucking heavy form.
        assertFalse(BlitzUtilityMorphs.KIRIN_HEAVY_ALT.get().isActive(player));

        // Slumbertize's beam puts a mob to sleep; in its punch mode the next blow does.
        mob = play.mob(0.5, -60, 8.5);
        play.face(mob);
        Ability slumbertize = play.press(SlumbertizeAbility.INSTANCE);
        // The beam gets 60 ticks to reach the mob 8 blocks ahead before sleep and the cooldown are
        // checked.
        play.game.tick(60);
        assertTrue(mob.m_21023_(BlitzUtilityEffects.SLEEP_PARALYSIS.get()) && onCooldown(slumbertize));
        play.game.tick(300);
        play.switchMode(SlumbertizeAbility.INSTANCE);
        mob = play.mob(0.5, -60, 2.5);
        // In punch mode the press only readies the ability; the sleep comes from the attack that
        // follows.
        Ability punch = play.press(SlumbertizeAbility.INSTANCE);
        play.game.attack(player, mob);
        assertTrue(mob.m_21023_(BlitzUtilityEffects.SLEEP_PARALYSIS.get()) && onCooldown(punch));
        // A blow on the sleeper manifests an item from its dream.
        long stacks = player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count();
        Ability dream = play.press(DreamManifestationItemsAbility.INSTANCE);
        play.game.tick(20);
        // The blow lands on the mob that is still asleep from the punch.
        play.game.attack(player, mob);
        assertEquals(stacks + 1, player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count());
        assertTrue(onCooldown(dream));

        // A Nightmare Rift keeps six servants, who turn on whoever strikes their owner; they go with the rift, or the fruit.
        play.press(NightmareRiftsAbility.INSTANCE);
        play.game.tick(5);
        assertEquals(1, around(NightmareRiftEntity.class).size());
        assertEquals(6, around(KirinMMAEntity.class).size());
        // The foe is placed 3 blocks from the player along x. Two ticks after the foe strikes,
        // every servant must target it.
        ServerPlayer foe = play.game.join("Foe");
        play.chat("/tp Foe 3.5 -60 0.5");
        play.game.attack(foe, player);
        play.game.tick(2);
        assertTrue(around(KirinMMAEntity.class).stream().allMatch(servant -> servant.m_5448_() == foe));
        // Pressing again takes down the rift, and one tick later neither the rift nor a servant
        // may remain.
        play.press(NightmareRiftsAbility.INSTANCE);
        play.game.tick();
        assertTrue(around(KirinMMAEntity.class).isEmpty() && around(NightmareRiftEntity.class).isEmpty());
        play.game.tick(500);
        // After 500 more ticks the rift is cast again and must again bring six servants.
        play.press(NightmareRiftsAbility.INSTANCE);
        play.game.tick(5);
        assertEquals(6, around(KirinMMAEntity.class).size());

        // A second player rides the flying Kirin.
        ServerPlayer rider = play.game.join("Rider");
        // When the rider right-clicks the Kirin, the passenger list must hold exactly that player.
        play.game.interact(rider, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of(rider), player.m_20197_());
        // Removing the fruit while the rift is up must clear the rift and its servants within two
        // ticks.
        play.chat("/removedf");
        play.game.tick(2);
        assertTrue(around(KirinMMAEntity.class).isEmpty() && around(NightmareRiftEntity.class).isEmpty());
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
