/*
 * Plays the Nue fruit through one test on one Fruits helper and its player: eat it, take the fly
 * point, switch to the assault point, land each attack, then cast Flame Blessing. Each check sees
 * the state the calls before it left, so the fly morph is expected off only because the assault
 * point was pressed after it.
 */
package net.lanbetec.blitzutility.fruits;

import static net.lanbetec.blitzutility.Play.onCooldown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.torinue.FlameBlessingAbility;
import net.lanbetec.blitzutility.abilities.torinue.FlamingClawedStrikeAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialFlameRingCommandmentAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialFlamingSerpentAbility;
import net.lanbetec.blitzutility.abilities.torinue.ImperialVenomSerpentAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueAssaultPointAbility;
import net.lanbetec.blitzutility.abilities.torinue.NueFlyPointAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/** The Nue fruit: eaten, its two points, and each attack landing on a bounty hunter in front. */
class NueTest {

    @Test
    void eatTransformAndLandEachAttack() {
        Fruits play = new Fruits();
        ServerPlayer player = play.player;
        play.eat("tori_tori_no_mi_model_nue");
        assertTrue(DevilFruitCapability.hasDevilFruit(player, BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE));
        // Eating alone must unlock each ability the fruit's definition lists, checked through the
        // capability for this same player.
        assertTrue(BlitzUtilityFruits.TORI_TORI_NO_MI_MODEL_NUE.get().getAbilities().stream().allMatch(core -> AbilityCapability.hasUnlockedAbility(player, core)));

        // The fly point is the nue's body (2.4 wide, 3 high) and lets the player fly.
        play.press(NueFlyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.NUE_FLY.get().isActive(player));
        assertEquals(3.0F, player.m_20206_());
        assertTrue(player.m_150110_().f_35936_);
        // The assault point takes its place.
        play.press(NueAssaultPointAbility.INSTANCE);
        assertFalse(BlitzUtilityMorphs.NUE_FLY.get().isActive(player));
        assertTrue(BlitzUtilityMorphs.NUE_ASSAULT.get().isActive(player));
        // Pressing the assault point replaces the fly morph rather than adding to it, and the
        // player's m_20206_ value moves from 3.0F to 3.2F with the new morph.
        assertEquals(3.2F, player.m_20206_());

        // The clawed strike is the next blow; the serpents fly, the venom poisons, the flames burn; the rings spread.
        play.lands(FlamingClawedStrikeAbility.INSTANCE, 3, true, 0);
        // lands returns the struck entity, so its state is checked directly: the venom serpent
        // must leave HEBI_VENOM on it and the flaming serpent must leave m_6060_ true.
        assertTrue(play.lands(ImperialVenomSerpentAbility.INSTANCE, 4, false, 5).m_21023_(BlitzUtilityEffects.HEBI_VENOM.get()));
        assertTrue(play.lands(ImperialFlamingSerpentAbility.INSTANCE, 4, false, 5).m_6060_());
        play.lands(ImperialFlameRingCommandmentAbility.INSTANCE, 5, false, 60);

        // press returns the Ability itself, kept so its cooldown can be checked after the effect
        // reaches the player.
        Ability blessing = play.press(FlameBlessingAbility.INSTANCE);
        assertTrue(player.m_21023_(BlitzUtilityEffects.FLAME_BLESSING.get()));
        assertTrue(onCooldown(blessing));
        // No error may be logged in the whole run; comparing with an empty list shows any logged
        // errors when the check fails.
        assertEquals(java.util.List.of(), play.game.loggedErrors());
    }
}
