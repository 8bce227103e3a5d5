// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

    public PlayerInfo m_104949_(UUID id) {
        return playerInfoMap.get(id);
    }
}
