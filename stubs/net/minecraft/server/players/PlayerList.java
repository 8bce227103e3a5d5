// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_284548_().m_7967_(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_146870_();
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players)
            if (player.m_20148_().equals(id)) return player;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players)
            if (player.m_36316_().getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : players)
            player.m_213846_(message);
    }
}
