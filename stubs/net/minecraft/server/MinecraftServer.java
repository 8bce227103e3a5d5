// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands;
    private int tickCount;

    public MinecraftServer(Commands commands, Path worldDir) {
        this.commands = commands;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldDir == null ? null : worldDir.resolve("data")));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public Scoreboard m_129896_() {
        return scoreboard;
    }

    public Commands m_129892_() {
        return commands;
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        if (tickCount % 6000 == 0) {
            saveAllData();
        }
    }

    public void saveAllData() {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().m_78151_();
        }
    }
}
