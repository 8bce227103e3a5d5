/*
 * Plays the Ratatoskr fruit through one test: eat it, take the brain point, land Niflheim and
 * break its freeze with Shatter, land Gnaw, follow Freeze Over over time, then switch to the heavy
 * point. Order matters: Shatter acts on the mob Niflheim froze, and the heavy point is expected to
 * turn the brain morph off.
 */
package net.lanbetec.blitzutility.fruits;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.risuratatoskr.FreezeOverAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.GnawAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.NiflheimAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrBrainPointAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.RatatoskrHeavyPointAbility;
import net.lanbetec.blitzutility.abilities.risuratatoskr.ShatterAbility;
import net.lanbetec.blitzutility.entities.bountyhunter.BountyHunterEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The Ratatoskr fruit: eaten, its two points, and each attack landing on a bounty hunter in front. */
class RatatoskrTest {

    @Test
    void eatTransformAndLandEachAttack() {
        Fruits play = new Fruits();
        ServerPlayer player = play.player;
        play.eat("risu_risu_no_mi_model_ratatoskr");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.RISU_RISU_NO_MI_MODEL_RATATOSKR));

        play.press(RatatoskrBrainPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.RATATOSKR_BRAIN.get().isActive(player));
        assertEquals(3.2F, player.m_20206_());

        // Niflheim's blow locks the mob in Flash Freeze; Shatter breaks it out for more damage.
        LivingEntity frozen = play.lands(NiflheimAbility.INSTANCE, 3, true, 0);
        assertTrue(frozen.m_21023_(BlitzUtilityEffects.FLASH_FREEZE.get()));
        // Health is read before Shatter so the loss it causes can be measured on the same frozen
        // mob.
        float health = frozen.m_21223_();
        Ability shatter = play.press(ShatterAbility.INSTANCE);
        // Both must hold at once: Shatter does damage, and it also clears Flash Freeze from the
        // mob.
        assertTrue(frozen.m_21223_() < health && !frozen.m_21023_(BlitzUtilityEffects.FLASH_FREEZE.get()));
        assertTrue(onCooldown(shatter));
        // Gnaw pulls the nearest in and bites: dizzy, flash frozen.
        LivingEntity bitten = play.lands(GnawAbility.INSTANCE, 3, false, 25);
        assertTrue(bitten.m_21023_(ModEffects.DIZZY.get()) && bitten.m_21023_(BlitzUtilityEffects.FLASH_FREEZE.get()));
        // Freeze Over freezes whoever is near, then locks the frozen in Flash Freeze; its cooldown starts when it ends.
        BountyHunterEntity mob = play.mobInFront(6);
        Ability blizzard = play.press(FreezeOverAbility.INSTANCE);
        // The ticks add up: Frozen is expected 2 ticks in, Flash Freeze at 27, and the cooldown
        // only at 102, after the ability has run its course.
        play.game.tick(2);
        assertTrue(mob.m_21023_(ModEffects.FROZEN.get()));
        play.game.tick(25);
        assertTrue(mob.m_21023_(BlitzUtilityEffects.FLASH_FREEZE.get()));
        play.game.tick(75);
        assertTrue(onCooldown(blizzard));

        // The heavy point must both turn the brain morph off and turn its own on.
        play.press(RatatoskrHeavyPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.RATATOSKR_BRAIN.get().isActive(player));
        assertTrue(BlitzUtilityMorphs.RATATOSKR_HEAVY.get().isActive(player));
        // No error may be logged anywhere in the run.
        assertEquals(List.of(), play.game.loggedErrors());
    }
}
