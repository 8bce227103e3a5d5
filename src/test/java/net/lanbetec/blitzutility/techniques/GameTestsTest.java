/*
 * Starts a game and runs every registered game test, stepping it with the launcher's tick,
 * requiring exactly one result: the Hasshoken tree test with an empty Optional.
 */
package net.lanbetec.blitzutility.techniques;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * Runs the mod's game tests as the game-test server does.
 */
class GameTestsTest {

    @Test
    void theHasshokenTreeGameTestPasses() {
        StandInLauncher game = StandInLauncher.start();
        assertEquals(Map.of("blitzutility:hasshokentreetests.tree", Optional.empty()), GameTestRunner.runAll(game.server.m_129783_(), game::tick));
    }
}
