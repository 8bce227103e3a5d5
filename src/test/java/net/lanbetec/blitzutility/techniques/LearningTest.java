/*
 * Checks that six technique trees have nodes, then, on the Kappa tree, one node's position and
 * prerequisite. It also checks that clicking a node fails until its points can be paid. A
 * swordsman with no weapon mastery points is refused, with the node's tooltip as the last chat
 * line. With 6 points the click unlocks Menamu Gawa and leaves 1, so the node costs 5.
 */
package net.lanbetec.blitzutility.techniques;

import static net.lanbetec.blitzutility.Play.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.lanbetec.blitzutility.abilities.kappa.MenamuGawaAbility;
import net.lanbetec.blitzutility.abilities.kappa.YorikiriAbility;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.ui.screens.AbilityTreeScreen;

/**
 * Each technique set's tree shows its nodes, and a node teaches its
 * technique only to a player who meets its unlock rule, who pays its points.
 */
class LearningTest {

    @Test
    void aTreeShowsItsNodesAndTeachesOnlyWhoMeetsTheUnlockRule() {
        Techniques player = new Techniques("mineminenomi:swordsman");
        for (String tree : List.of("hasshoken", "humming_sword_style", "foxfire_style", "kappa_style", "ryusoken", "oden_nitoryu")) {
            // The tree name is the assertion message, so a failure names the empty tree.
            assertFalse(new AbilityTreeScreen(new ResourceLocation("blitzutility", tree)).getNodes().isEmpty(), tree);
        }

        Map<AbilityCore<?>, AbilityNode> kappa = new AbilityTreeScreen(new ResourceLocation("blitzutility:kappa_style")).getNodes();
        AbilityNode menamu = kappa.get(MenamuGawaAbility.INSTANCE.get());
        AbilityNode yorikiri = kappa.get(YorikiriAbility.INSTANCE.get());
        // Yorikiri sits at (0, -3); its prerequisites are mapped to positions and must equal the
        // one-element list holding Menamu Gawa's, so it has exactly that one prerequisite.
        assertEquals(new AbilityNode.NodePos(0, -3), yorikiri.getPosition());
        assertEquals(List.of(menamu.getPosition()), yorikiri.getPrerequisites().stream().map(AbilityNode::getPosition).toList());
        // The tooltip names Swordsman, the origin this player chose.
        assertTrue(menamu.getTooltip().getString().contains("Swordsman"));

        player.learn("kappa_style", MenamuGawaAbility.INSTANCE);
        assertFalse(AbilityCapability.hasUnlockedAbility(player.game.player, MenamuGawaAbility.INSTANCE.get()));
        assertEquals(menamu.getTooltip().getString(), last(player.game.player).getString());

        player.chat("/trainingpoints weapon_mastery set 6");
        player.learn("kappa_style", MenamuGawaAbility.INSTANCE);
        assertTrue(AbilityCapability.hasUnlockedAbility(player.game.player, MenamuGawaAbility.INSTANCE.get()));
        assertEquals(1, EntityStatsCapability.get(player.game.player).orElseThrow().getTrainingPoints(TrainingPointType.WEAPON_MASTERY));
    }
}
