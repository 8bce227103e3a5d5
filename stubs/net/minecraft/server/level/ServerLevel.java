// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.PhantomSpawner;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

/**
 * Ticks its chunk cache before the rest of the level each tick, and writes its entities to one
 * file beside its data folder.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Path entitiesFile;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final PoiManager poiManager = new PoiManager();
    private final Set<Long> forcedChunks = new HashSet<>();
    private final PhantomSpawner phantomSpawner = new PhantomSpawner();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.entitiesFile = dataFolder == null ? null : dataFolder.resolveSibling("entities.dat");
    }

    /** Saves the level's saved data, and its living entities as the engine keeps them in its chunks: not players, not riders on their own. */
    public void save() {
        dataStorage.m_78151_();
        if (entitiesFile == null) {
            return;
        }
        ListTag entities = new ListTag();
        for (Entity entity : entities(EntityTypeTest.m_156916_(Entity.class), null, e -> !(e instanceof Player) && !e.m_20159_() && e.m_6084_())) {
            CompoundTag tag = saveWithId(entity);
            if (tag != null) {
                entities.add(tag);
            }
        }
        chunkSource.getUnloadedEntities().forEach(entities::add);
        CompoundTag root = new CompoundTag();
        root.m_128365_("Entities", entities);
        NbtIo.write(root, entitiesFile);
    }

    /** The entity as a chunk keeps it, with its type's id; null for a type that has none. */
    static CompoundTag saveWithId(Entity entity) {
        ResourceLocation id = EntityType.m_20613_(entity.m_6095_());
        if (id == null) {
            return null;
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id.toString());
        return entity.m_20240_(tag);
    }

    public void loadEntities() {
        CompoundTag saved = entitiesFile == null ? null : NbtIo.read(entitiesFile);
        if (saved == null) {
            return;
        }
        ListTag entities = saved.m_128437_("Entities", 10);
        for (int i = 0; i < entities.size(); i++) {
            EntityType.m_20642_(entities.m_128728_(i), this).ifPresent(this::m_7967_);
        }
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.m_142687_(reason);
        forget(player);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public void tick() {
        chunkSource.tick(this);
        if (m_46472_() == Level.f_46428_) {
            phantomSpawner.m_7995_(this, true, true);
        }
        super.tick();
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position gets the flat generator's one biome in this stub, where Minecraft reads
        // the biome stored for that position's chunk.
        return chunkSource.m_8481_() == null ? super.m_204166_(pos) : chunkSource.m_8481_().biome();
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public ServerChunkCache getChunkSource() {
        return m_7726_();
    }

    public PoiManager m_8904_() {
        return poiManager;
    }

    @Override
    public Scoreboard m_6188_() {
        return server.m_129896_();
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Player player : super.m_6907_())
            if (player instanceof ServerPlayer serverPlayer) players.add(serverPlayer);
        return players;
    }

    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        return entities(test, null, predicate);
    }

    public Entity m_8791_(UUID id) {
        return entityByUuid(id);
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // The position is ignored and a default difficulty comes back, unlike Minecraft, which
        // weighs the level's difficulty, time and the chunk's inhabited time.
        return new DifficultyInstance();
    }

    public Set<Long> m_8902_() {
        return forcedChunks;
    }

    public boolean m_8602_(int chunkX, int chunkZ, boolean forced) {
        long key = ChunkPos.m_45589_(chunkX, chunkZ);
        if (forced) chunkSource.load(this, chunkX, chunkZ);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // No particles are sent and 0 comes back, where Minecraft returns how many players it sent
        // them to.
        return 0;
    }
}
