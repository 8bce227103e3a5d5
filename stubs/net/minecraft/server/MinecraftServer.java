// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    private Map<ResourceLocation, Holder<Biome>> biomes;
    private String flatPreset;
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands;
    private final Path worldDir;
    private final Set<UUID> operators = new HashSet<>();
    private GameProfile singleplayerProfile;
    private int tickCount;

    public MinecraftServer(Commands commands, Path worldDir) {
        this.commands = commands;
        this.worldDir = worldDir;
        this.playerList = new PlayerList(worldDir == null ? null : worldDir.resolve("playerdata"));
        // Only the overworld is created here, where the game's server also opens the nether and
        // the end.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldDir == null ? null : worldDir.resolve("data")));
        loadDataPacks();
    }

    /** Reads the data packs as the server does before its levels open, and gives the overworld its generator. */
    private void loadDataPacks() {
        MultiPackResourceManager resources = MultiPackResourceManager.fromClassPath();
        TagLoader.load(resources);
        biomes = RegistryDataLoader.load(resources);
        recipeManager.apply(resources.list("recipes"));
        lootData.load(resources);
        LootModifierManager.load(resources);
        setFlatPreset(FlatLevelSource.CLASSIC);
    }

    /** The superflat preset the overworld generates with, as the Create World screen sets it before any chunk generates. */
    public void setFlatPreset(String preset) {
        flatPreset = preset;
        m_129783_().m_7726_().setGenerator(new FlatLevelSource(preset, biomes));
    }

    /** Reads level.dat (the clock, the weather and the superflat preset) and the levels' entities from the world folder. */
    public void loadLevel() {
        CompoundTag saved = worldDir == null ? null : NbtIo.read(worldDir.resolve("level.dat"));
        if (saved == null) {
            return;
        }
        CompoundTag data = saved.m_128469_("Data");
        ServerLevel overworld = m_129783_();
        overworld.setGameTime(data.m_128454_("Time"));
        overworld.m_8615_(data.m_128454_("DayTime"));
        overworld.m_8606_(0, 0, data.m_128471_("raining"), data.m_128471_("thundering"));
        setFlatPreset(data.m_128461_("generatorOptions"));
        for (ServerLevel level : levels.values()) {
            level.loadEntities();
        }
    }

    // The integrated server: its owner has cheats on, and operators get the operator level.
    public void setSingleplayerProfile(GameProfile profile) {
        this.singleplayerProfile = profile;
    }

    public int getProfilePermissions(GameProfile profile) {
        boolean owner = singleplayerProfile != null && singleplayerProfile.getId().equals(profile.getId());
        // Every operator gets level 4 here, where the game gives an operator the level stored in
        // its ops list entry.
        return owner || operators.contains(profile.getId()) ? 4 : 0;
    }

    public boolean op(GameProfile profile) {
        return operators.add(profile.getId());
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

    public LootDataManager getLootData() {
        return lootData;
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
        playerList.saveAll();
        for (ServerLevel level : levels.values()) {
            level.save();
        }
        if (worldDir == null) {
            return;
        }
        ServerLevel overworld = m_129783_();
        // The level.dat written here keeps only the clock, the weather and the superflat preset.
        // The game's level.dat also holds game rules, the spawn point and much more.
        CompoundTag data = new CompoundTag();
        data.m_128356_("Time", overworld.m_46467_());
        data.m_128356_("DayTime", overworld.m_46468_());
        data.m_128379_("raining", overworld.m_46471_());
        data.m_128379_("thundering", overworld.m_46470_());
        data.m_128359_("generatorOptions", flatPreset);
        CompoundTag root = new CompoundTag();
        root.m_128365_("Data", data);
        NbtIo.write(root, worldDir.resolve("level.dat"));
    }
}
