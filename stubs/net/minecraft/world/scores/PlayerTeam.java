// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final Set<String> players = new HashSet<>();
    private ChatFormatting color = ChatFormatting.RESET;

    /**
     * Scoreboard and name are dropped; the game's team keeps both.
     */
    public PlayerTeam(Scoreboard scoreboard, String name) {
    }

    public ChatFormatting m_7414_() {
        return this.color;
    }

    public Set<String> m_6809_() {
        return this.players;
    }

    public void m_83351_(ChatFormatting color) {
        this.color = color;
    }
}
