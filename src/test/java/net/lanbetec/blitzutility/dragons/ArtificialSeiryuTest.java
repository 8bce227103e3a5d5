/*
 * Checks the artificial Seiryu fruit in a running game. A second player has eaten the Nomi fruit,
 * learns the blueprint and crafts the fruit from lineage factors, and each craft result shows
 * whether the one-at-a-time limit blocks another fruit right now. The first test takes the fruit
 * through being killed as an item, eaten, removed from its eater and left to despawn, and checks
 * after each step that crafting is allowed again. It also checks the Bolo Breath icon. The second
 * test repeats the drop and eat steps in a world set to the simple one-fruit-per-world logic. Both
 * tests end by requiring an empty error log.
 */
package net.lanbetec.blitzutility.dragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.Play;
import net.lanbetec.blitzutility.abilities.uoseiryu.BoloBreathAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuFlyPointAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

/** The artificial Seiryu is crafted from its blueprint, one at a time in the world, and gives its eater the Seiryu's abilities with their artificial icons. */
class ArtificialSeiryuTest {

    @Test
    void craftOneAtATimeEatAndSeeTheArtificialIcons() {
        // Dragons starts its own game with a default player, who later eats the fruit; the crafter
        // joins as a second player.
        Dragons play = new Dragons();
        ServerPlayer player = play.player;
        Item fruit = BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get();
        Item factor = BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get();
        // A Nomi Nomi no Mi user learns the blueprint; the Lineage Factor makes the fruit, and no second one while it exists.
        ServerPlayer vegapunk = play.game.join("Vegapunk");
        // The crafter stands where the eater is moved later, so the fruit it drops lands at the
        // eater's spot.
        play.chat("/tp Vegapunk 0.5 -60 0.5");
        play.eat(vegapunk, "nomi_nomi_no_mi");
        play.chat("/give Vegapunk blitzutility:blueprint_artificial_seiryu");
        // Holding the blueprint and then using it comes before any craft, and every craft below
        // depends on it.
        play.game.hold(vegapunk, BlitzUtilityItems.ARTIFICIAL_SEIRYU_BLUEPRINT.get());
        play.game.useItem(vegapunk, InteractionHand.MAIN_HAND);
        // Three factors cover the three crafts that must succeed before one more factor is given;
        // the refused attempts are not counted in these three.
        play.chat("/give Vegapunk blitzutility:seiryu_lineage_factor 3");
        assertEquals(fruit, play.game.craft(vegapunk, factor).m_41720_());
        // Asked again while the first fruit still exists, the craft must come back empty.
        assertTrue(play.game.craft(vegapunk, factor).m_41619_());
        // Destroyed, it is released: another is crafted, dropped at the player's feet and eaten.
        play.game.hold(vegapunk, fruit);
        // Dropping the fruit and then killing every item entity destroys it, which must free the
        // limit for the next craft.
        play.game.drop(vegapunk);
        play.chat("/kill @e[type=item]");
        assertEquals(fruit, play.game.craft(vegapunk, factor).m_41720_());
        play.chat("/tp @s 0.5 -60 0.5");
        play.game.hold(vegapunk, fruit);
        play.game.drop(vegapunk);
        // Twenty ticks pass after the drop before the eater holds and uses the fruit; the 32 ticks
        // after that match the eating time that Dragons.eat waits.
        play.game.tick(20);
        play.game.hold(player, fruit);
        play.game.useItem(player, InteractionHand.MAIN_HAND);
        play.game.tick(32);
        // Once eaten, the fruit lives on in its eater, so crafting is refused again.
        assertTrue(play.game.craft(vegapunk, factor).m_41619_());

        // Its eater is a Seiryu, and the client shows the artificial icons.
        play.press(SeiryuFlyPointAbility.INSTANCE);
        assertTrue(BlitzUtilityMorphs.SEIRYU_FLY.get().isActive(player));
        Ability breath = play.press(BoloBreathAbility.INSTANCE);
        play.game.tick(20);
        // The icon is compared twice, on the pressed ability instance and on its registered core,
        // and both must be the artificial texture.
        ResourceLocation icon = new ResourceLocation("blitzutility", "textures/abilities/artificial_bolo_breath.png");
        assertEquals(icon, breath.getDisplayIcon());
        assertEquals(icon, BoloBreathAbility.INSTANCE.get().getIcon());
        // Lost, it is released again; and when the one crafted then despawns, too.
        play.chat("/removedf");
        // The craft is tried only after 20 ticks have passed following /removedf.
        play.game.tick(20);
        assertEquals(fruit, play.game.craft(vegapunk, factor).m_41720_());
        // This replaces the factor the craft above just used, so the last craft has one.
        play.chat("/give Vegapunk blitzutility:seiryu_lineage_factor");
        // The fruit is dropped 50 blocks away and the crafter walks back, so nobody picks it up.
        // During the 6000 ticks, Minecraft's lifetime for a dropped item, it despawns, and the
        // final craft shows that this releases the limit too.
        play.chat("/tp Vegapunk 50.5 -60 0.5");
        play.game.hold(vegapunk, fruit);
        play.game.drop(vegapunk);
        play.chat("/tp Vegapunk 0.5 -60 0.5");
        play.game.tick(6000);
        assertEquals(fruit, play.game.craft(vegapunk, factor).m_41720_());
        assertEquals(List.of(), play.game.loggedErrors());
    }

    @Test
    void inAOneFruitWorldALostFruitIsCraftedAgain() {
        // A separate game whose mineminenomi config sets oneFruitPerWorldSimpleLogic runs the same
        // crafting steps under that rule.
        StandInLauncher game = StandInLauncher.start(Play.world("mineminenomi", "oneFruitPerWorldSimpleLogic = true\n"));
        Item fruit = BlitzUtilityFruits.UO_UO_NO_MI_MODEL_ARTIFICIAL_SEIRYU.get();
        Item factor = BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get();
        // Here the game's own player is both the crafter and the eater.
        Play.eat(game, game.player, "blitzutility:nomi_nomi_no_mi");
        game.chat(game.player, "/give @s blitzutility:blueprint_artificial_seiryu");
        game.hold(game.player, BlitzUtilityItems.ARTIFICIAL_SEIRYU_BLUEPRINT.get());
        game.useItem(game.player, InteractionHand.MAIN_HAND);
        game.chat(game.player, "/give @s blitzutility:seiryu_lineage_factor 3");
        assertEquals(fruit, game.craft(game.player, factor).m_41720_());
        game.hold(game.player, fruit);
        game.drop(game.player);
        game.chat(game.player, "/kill @e[type=item]");
        assertEquals(fruit, game.craft(game.player, factor).m_41720_());
        // The first /removedf takes away the player's current fruit before the crafted one is
        // eaten.
        game.chat(game.player, "/removedf");
        game.hold(game.player, fruit);
        game.useItem(game.player, InteractionHand.MAIN_HAND);
        game.tick(32);
        // Removing the eaten Seiryu fruit must release it, so the final craft succeeds even in
        // this world.
        game.chat(game.player, "/removedf");
        assertEquals(fruit, game.craft(game.player, factor).m_41720_());
        assertEquals(List.of(), game.loggedErrors());
    }
}
