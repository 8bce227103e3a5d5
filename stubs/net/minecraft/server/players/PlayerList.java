// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.players;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Path playerDataFolder;

    public PlayerList(Path playerDataFolder) {
        this.playerDataFolder = playerDataFolder;
    }

    /** A player logs in: what the world folder keeps of them is loaded, then they join the level. */
    public void placeNewPlayer(ServerPlayer player) {
        Path file = file(player);
        CompoundTag saved = file == null ? null : NbtIo.read(file);
        if (saved != null) {
            player.m_20258_(saved);
        }
        players.add(player);
        player.m_284548_().m_7967_(player);
    }

    /** A player leaves: they are saved and taken out of the level at once. */
    public void remove(ServerPlayer player) {
        save(player);
        player.m_284548_().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
    }

    /** A dead player respawns: a new player entity takes their place, with what the game keeps across death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer respawned = new ServerPlayer(dead.f_8924_, dead.m_284548_(), dead.m_36316_());
        respawned.restoreFrom(dead);
        dead.m_284548_().removePlayerImmediately(dead, Entity.RemovalReason.DISCARDED);
        players.set(players.indexOf(dead), respawned);
        respawned.m_284548_().m_7967_(respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }

    public void saveAll() {
        for (ServerPlayer player : players) {
            save(player);
        }
    }

    private void save(ServerPlayer player) {
        Path file = file(player);
        if (file != null) {
            NbtIo.write(player.m_20240_(new CompoundTag()), file);
        }
    }

    private Path file(ServerPlayer player) {
        return playerDataFolder == null ? null : playerDataFolder.resolve(player.m_20148_() + ".dat");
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
