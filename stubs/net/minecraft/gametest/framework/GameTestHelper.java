// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.gametest.framework;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;

public class GameTestHelper {
    private final Supplier<Player> mockPlayer;
    private boolean succeeded;

    public GameTestHelper(Supplier<Player> mockPlayer) {
        this.mockPlayer = mockPlayer;
    }

    public Player m_177368_() {
        return mockPlayer.get();
    }

    public void m_246336_(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void m_177412_() {
        succeeded = true;
    }

    public boolean hasSucceeded() {
        return succeeded;
    }
}
