/*
 * Checks the mod's fighting styles for a character-creator player. One test picks each of four
 * styles in turn and asserts that it became the player's style with every top and bottom book
 * ability unlocked. The other learns techniques through the shared learn helper and reads the
 * training points left afterwards, which shows what each technique cost. Both tests work on one
 * stats object, read once from the player's entity stats capability.
 */
package net.lanbetec.blitzutility.styles;

import static net.lanbetec.blitzutility.Play.choose;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.axestyle.XCaliburAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.SaiKuruAbility;
import net.lanbetec.blitzutility.abilities.nitoryu.ToroAbility;
import net.lanbetec.blitzutility.abilities.okama.GrandGouetteAbility;
import net.lanbetec.blitzutility.init.BlitzUtilityFightingStyles;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.ui.screens.AbilityTreeScreen;

/** Each style is chosen in the character creator with its top abilities and perks, and its techniques are learnt from their nodes. */
class ChoosingStyleTest {
    /**
     * The player starts in Okama Kenpo, the style whose tree the second test learns from first.
     */
    private final Fighter fighter = new Fighter("okama_kenpo");
    /**
     * orElseThrow makes construction fail if the player has no stats capability.
     */
    private final IEntityStats stats = EntityStatsCapability.get(fighter.player).orElseThrow();

    /**
     * Tells whether the player has unlocked the ability, resolved from its registry object.
     */
    private boolean has(RegistryObject<? extends AbilityCore<?>> ability) {
        return AbilityCapability.hasUnlockedAbility(fighter.player, ability.get());
    }

    @Test
    void eachStyleComesWithItsTopAbilitiesAndPerks() {
        // choose gets the same race and faction each time, so only the style differs between
        // rounds.
        for (RegistryObject<FightingStyle> style : List.of(BlitzUtilityFightingStyles.AXE_STYLE, BlitzUtilityFightingStyles.BISENTO_STYLE,
                BlitzUtilityFightingStyles.NITORYU_STYLE, BlitzUtilityFightingStyles.OKAMA_STYLE)) {
            choose("mineminenomi:human", "mineminenomi:pirate", style.getId().toString());
            assertSame(style.get(), stats.getFightingStyle().orElseThrow());
            // Abilities from both the top and bottom of the style's book details are resolved, and
            // each must be unlocked, with the core's name as the failure message.
            Stream.concat(style.get().getBookDetails().getTopAbilities().stream(), style.get().getBookDetails().getBottomAbilities().stream())
                    .map(Supplier::get).forEach(core -> assertTrue(AbilityCapability.hasUnlockedAbility(fighter.player, (AbilityCore<?>) core), core.toString()));
        }
        assertEquals(List.of(), fighter.game.loggedErrors());
    }

    @Test
    void techniquesAreLearntFromTheirNodesForTheirPoints() {
        // Okama Kenpo pays 7 martial arts points for Grand Gouette, after Hakucho Arabesque.
        fighter.moves.learn("okama_kenpo", GrandGouetteAbility.INSTANCE);
        // The first attempt is made with the player's starting martial arts points and unlocks
        // nothing.
        assertFalse(has(GrandGouetteAbility.INSTANCE));
        fighter.moves.chat("/trainingpoints martial_arts set 10");
        fighter.moves.learn("okama_kenpo", GrandGouetteAbility.INSTANCE);
        assertTrue(has(GrandGouetteAbility.INSTANCE));
        // The 10 points set, minus Grand Gouette's 7, leave 3.
        assertEquals(3, stats.getTrainingPoints(TrainingPointType.MARTIAL_ARTS));

        // Nitoryu: Toro sits below Sai Kuru, its prerequisite, and costs 2 weapon mastery and 1 accuracy point.
        choose("mineminenomi:human", "mineminenomi:pirate", BlitzUtilityFightingStyles.NITORYU_STYLE.getId().toString());
        fighter.moves.chat("/trainingpoints weapon_mastery set 10");
        fighter.moves.chat("/trainingpoints accuracy set 10");
        // The node comes from a fresh ability tree screen for nitoryu_style, keyed by Toro's core.
        AbilityNode toro = new AbilityTreeScreen(new ResourceLocation("blitzutility", "nitoryu_style")).getNodes().get(ToroAbility.INSTANCE.get());
        assertEquals(new AbilityNode.NodePos(8, -21), toro.getPosition());
        // The prerequisite is matched by its name against Sai Kuru's localized name.
        assertEquals(SaiKuruAbility.INSTANCE.get().getLocalizedName(), toro.getPrerequisites().get(0).getName());
        fighter.moves.learn("nitoryu_style", ToroAbility.INSTANCE);
        assertTrue(has(ToroAbility.INSTANCE));
        // Starting from 10 of each, 10 − 2 leaves 8 weapon mastery and 10 − 1 leaves 9 accuracy.
        assertEquals(8, stats.getTrainingPoints(TrainingPointType.WEAPON_MASTERY));
        assertEquals(9, stats.getTrainingPoints(TrainingPointType.ACCURACY));

        // Another style learns an Axe Style technique for its points: X-Calibur costs 3 weapon mastery points.
        fighter.moves.learn("axe_style", XCaliburAbility.INSTANCE);
        assertTrue(has(XCaliburAbility.INSTANCE));
        // The player is still in Nitoryu, so X-Calibur takes 3 of the 8 weapon mastery points
        // left, leaving 5.
        assertEquals(5, stats.getTrainingPoints(TrainingPointType.WEAPON_MASTERY));
        assertEquals(List.of(), fighter.game.loggedErrors());
    }
}
