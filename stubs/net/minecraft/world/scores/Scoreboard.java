// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    @Nullable
    public PlayerTeam m_83489_(String name) {
        return this.teamsByName.get(name);
    }

    public PlayerTeam m_83492_(String name) {
        if (this.teamsByName.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        // The game calls its team-added hook after storing the team; this stub calls none.
        PlayerTeam team = new PlayerTeam(this, name);
        this.teamsByName.put(name, team);
        return team;
    }

    @Nullable
    public PlayerTeam m_83500_(String player) {
        return this.teamsByPlayer.get(player);
    }

    public boolean m_6546_(String player, PlayerTeam team) {
        if (this.m_83500_(player) != null) {
            this.m_6519_(player, this.m_83500_(player));
        }
        this.teamsByPlayer.put(player, team);
        return team.m_6809_().add(player);
    }

    public void m_6519_(String player, PlayerTeam team) {
        if (this.m_83500_(player) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team.");
        }
        this.teamsByPlayer.remove(player);
        team.m_6809_().remove(player);
    }
}
