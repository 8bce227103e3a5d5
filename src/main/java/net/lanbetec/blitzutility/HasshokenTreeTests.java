/*
 * Runs one game test that resolves the tree node of seven Hasshoken ability cores for the helper's
 * player, logs each node, then hands two conditions with failure messages to the helper. Nodes are
 * fetched through the player, so results reflect that player's state. Because allMatch is true on
 * an empty stream, the Buto Kaiten condition also holds when that node has no prerequisites.
 */
package net.lanbetec.blitzutility;

import java.util.List;

import net.lanbetec.blitzutility.abilities.hasshoken.BujaogenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.ButoKaitenRanbuAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.HasshokenOgiFocusAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.KiryuKirikugiAbility;
import net.lanbetec.blitzutility.abilities.hasshoken.MukiryuMukirikugiAbility;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;

/**
 * Logs the tree node of each Hasshoken ability (position, prerequisite count,
 * tooltip) and checks some of the prerequisite links.
 */
@GameTestHolder("blitzutility")
@PrefixGameTestTemplate(false)
public class HasshokenTreeTests {

    @GameTest(m_177046_ = "blueprint_test")
    public static void tree(GameTestHelper helper) {
        Player player = helper.m_177368_();

        for (RegistryObject<? extends AbilityCore<?>> core : List.of(ButoAbility.INSTANCE, BujaogenAbility.INSTANCE,
                ButoKaitenAbility.INSTANCE, ButoKaitenRanbuAbility.INSTANCE, MukiryuMukirikugiAbility.INSTANCE,
                HasshokenOgiFocusAbility.INSTANCE, KiryuKirikugiAbility.INSTANCE)) {
            // The raw cast to AbilityCore lets getNode be called on a core typed only by
            // wildcards.
            AbilityNode node = ((AbilityCore) core.get()).getNode(player);

            // Newlines in the tooltip become '|' so each ability's entry stays on a single log
            // line.
            BlitzUtilityModMain.LOGGER.info("HASS {} ({},{}) prereqs {} tip {}",
                    core.getId().m_135815_(),
                    node.getPosition().x(), node.getPosition().y(),
                    node.getPrerequisites().size(),
                    node.getTooltip().getString().replace('\n', '|'));
        }

        // The count must equal two exactly, so one or three prerequisites fails this condition.
        helper.m_246336_(
                ((AbilityCore) MukiryuMukirikugiAbility.INSTANCE.get()).getNode(player).getPrerequisites().size() == 2,
                "Mukiryu needs two prerequisites");

        // Buto sits at (-4, 11) in the tree
        helper.m_246336_(
                ((AbilityCore) ButoKaitenAbility.INSTANCE.get()).getNode(player).getPrerequisites().stream()
                        .allMatch(p -> p.getPosition().y() == 11f && p.getPosition().x() == -4f),
                "Buto Kaiten should need Buto");

        // Reached only after the loop and both conditions, so it runs as the final step.
        helper.m_177412_();
    }
}
