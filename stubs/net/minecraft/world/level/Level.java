// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * The whole world is held in memory maps: block states by position with a sorted set of filled
 * heights per column, entities by id and by UUID, and block entities by position, all moved on
 * only by tick(). Unlike the game's level, it has no server, treats every in-bounds position as
 * loaded and spreads no light.
 */
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    private static final Holder<Biome> PLAINS = new Holder.Reference<>(
            ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", "plains")), new Biome(0.8F));

    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final ResourceKey<Level> dimension;
    private final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final GameRules gameRules = new GameRules();
    private DamageSources damageSources;
    private Scoreboard scoreboard;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * This is always null here, where the game's server-side level returns its server, so m_7465_
     * below also gives null.
     */
    public MinecraftServer m_7654_() {
        return null;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entitiesById.values())) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                tickEntity(entity);
            }
        }
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
        for (Entity entity : new ArrayList<>(entitiesById.values())) {
            if (entity.m_213877_()) {
                forget(entity);
            }
        }
    }

    protected void forget(Entity entity) {
        if (entitiesById.remove(entity.m_19879_()) != null) {
            entitiesByUuid.remove(entity.m_20148_());
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    private void tickEntity(Entity entity) {
        entity.f_19797_++;
        if (entity instanceof Player player) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        } else {
            entity.m_8119_();
        }
        for (Entity passenger : new ArrayList<>(entity.m_20197_())) {
            if (!passenger.m_213877_()) tickEntity(passenger);
        }
    }

    @SuppressWarnings("unchecked")
    private void tickBlockEntity(BlockEntity blockEntity) {
        if (blockEntity.m_58901_()) return;
        BlockPos pos = blockEntity.m_58899_();
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, pos, state, blockEntity);
        }
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long time) {
        gameTime = time;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    /**
     * Night is judged from day time alone, 13000 up to 23000 of each 24000, while the game derives
     * it from sky darkening, which weather also changes.
     */
    public boolean m_46462_() {
        long time = dayTime % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    /** Sets the weather as /weather does; the stand-in has no weather cycle, so it stays as set. */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    @Override
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public RecipeManager m_7465_() {
        MinecraftServer server = m_7654_();
        return server == null ? null : server.m_129894_();
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    public Scoreboard m_6188_() {
        if (scoreboard == null) scoreboard = new Scoreboard();
        return scoreboard;
    }

    // entities

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entitiesByUuid.containsKey(entity.m_20148_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entitiesById.put(entity.m_19879_(), entity);
        entitiesByUuid.put(entity.m_20148_(), entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    public Entity m_6815_(int id) {
        Entity entity = entitiesById.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    protected Entity entityByUuid(UUID id) {
        Entity entity = entitiesByUuid.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entitiesById.values())
            if (entity instanceof Player player && !entity.m_213877_()) players.add(player);
        return players;
    }

    public Player m_46003_(UUID id) {
        for (Player player : m_6907_())
            if (player.m_20148_().equals(id)) return player;
        return null;
    }

    private static boolean intersects(AABB a, AABB b) {
        return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_ && a.f_82289_ < b.f_82292_
                && a.f_82292_ > b.f_82289_ && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entitiesById.values())) {
            if (entity != except && !entity.m_213877_() && intersects(entity.m_20191_(), box) && predicate.test(entity)) {
                out.add(entity);
            }
            // As Forge's level does: the parts of a multipart body are found with it.
            if (entity.isMultipartEntity() && !entity.m_213877_()) {
                for (Entity part : entity.getParts()) {
                    if (part != except && intersects(part.m_20191_(), box) && predicate.test(part)) {
                        out.add(part);
                    }
                }
            }
        }
        return out;
    }

    protected <T extends Entity> List<T> entities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity entity : box == null ? new ArrayList<>(entitiesById.values()) : m_6249_(null, box, e -> true)) {
            if (entity.m_213877_()) continue;
            T cast = test.m_141992_(entity);
            if (cast != null && predicate.test(cast)) out.add(cast);
        }
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities(EntityTypeTest.m_156916_(type), box, predicate);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    // blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** Whether the block there stops what moves into it: one with a collision shape does, a plant or a fluid is passed through. */
    public boolean hasCollision(BlockPos pos) {
        return !m_8055_(pos).m_60812_(this, pos).m_83281_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos.m_7949_(), state, flags, 512);
    }

    private boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
        if (!m_46749_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long column = columnKey(pos.m_123341_(), pos.m_123343_());
        if (state.m_60795_()) {
            blocks.remove(pos);
            TreeSet<Integer> ys = columns.get(column);
            if (ys != null) ys.remove(pos.m_123342_());
        } else {
            blocks.put(pos, state);
            columns.computeIfAbsent(column, k -> new TreeSet<>()).add(pos.m_123342_());
        }
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity existing = blockEntities.get(pos);
            if (existing == null) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) m_151523_(created);
            } else {
                existing.m_155250_(state);
            }
        }
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        if ((flags & 16) == 0 && depth > 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighbor = m_8055_(neighborPos);
                BlockState updated = neighbor.m_60734_().m_7417_(neighbor, direction.m_122424_(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    if (updated.m_60795_()) m_46953_(neighborPos, true, null);
                    else setBlock(neighborPos, updated, flags & ~33, depth - 1);
                }
            }
        }
        return true;
    }

    private static long columnKey(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    /**
     * This drops just one of the block's own item, where the game rolls the block's loot table.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            Item item = state.m_60734_().m_5456_();
            if (item != null) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(item)));
            }
        }
        FluidState fluid = state.m_60819_();
        BlockState replacement = fluid.m_192917_(Fluids.f_76193_) ? Blocks.f_49990_.m_49966_()
                : fluid.m_192917_(Fluids.f_76195_) ? Blocks.f_49991_.m_49966_() : Blocks.f_50016_.m_49966_();
        return m_7731_(pos, replacement, 3);
    }

    public void m_46672_(BlockPos pos, Block source) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(direction);
            BlockState neighbor = m_8055_(neighborPos);
            neighbor.m_60734_().m_6861_(neighbor, this, neighborPos, source, pos, false);
        }
    }

    /**
     * This sends nothing, where the game passes the change on to clients or the renderer.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /**
     * This gives only the block's own signal; the game also counts power that a
     * redstone-conducting block takes in from its neighbours.
     */
    public int m_277185_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6378_(state, this, pos, direction);
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values())
            if (m_277185_(pos.m_121945_(direction), direction) > 0) return true;
        return false;
    }

    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction direction : Direction.values())
            best = Math.max(best, m_277185_(pos.m_121945_(direction), direction));
        return Math.min(best, 15);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        TreeSet<Integer> ys = columns.get(columnKey(x, z));
        if (ys != null) {
            for (int y : ys.descendingSet()) {
                if (type.counts(m_8055_(new BlockPos(x, y, z)))) return y + 1;
            }
        }
        return m_141937_();
    }

    /**
     * The build limits are fixed for every dimension, where the game takes them from the dimension
     * type.
     */
    @Override
    public int m_141937_() {
        return -64;
    }

    @Override
    public int m_151558_() {
        return 320;
    }

    @Override
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_()
                && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
    }

    /**
     * This checks only bounds; the game also needs the chunks there to be loaded.
     */
    @Override
    public boolean m_46832_(BlockPos from, BlockPos to) {
        return m_46749_(from) && m_46749_(to);
    }

    /**
     * Every position is plains here, whatever biome the game would generate.
     */
    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return PLAINS;
    }

    /**
     * Block light is only the block's own emission, and sky light is 15 unless an occluding block
     * stands higher in the column; the game spreads both from neighbouring blocks.
     */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) {
            BlockState state = m_8055_(pos);
            return state.m_60734_().m_49967_().lightEmission.applyAsInt(state);
        }
        TreeSet<Integer> ys = columns.get(columnKey(pos.m_123341_(), pos.m_123343_()));
        if (ys != null) {
            for (int y : ys.tailSet(pos.m_123342_(), false)) {
                if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60734_().m_49967_().canOcclude) return 0;
            }
        }
        return 15;
    }

    /**
     * Each block whose properties have collision counts as a whole cube here, and no entities or
     * world border are checked, where the game tests real shapes and colliding entities.
     */
    @Override
    public boolean m_45756_(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.floor(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_);
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.m_123341_() < x0 || pos.m_123341_() > x1 || pos.m_123342_() < y0 || pos.m_123342_() > y1
                    || pos.m_123343_() < z0 || pos.m_123343_() > z1) continue;
            if (entry.getValue().m_60734_().m_49967_().hasCollision
                    && intersects(new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1), box)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The ray walks the grid cell by cell and stops at the first cell whose block or fluid stops
     * it, treating that block as a full cube, so the hit point is where the ray enters the cell;
     * the game tests the block's chosen shape instead.
     */
    @Override
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x) * tDeltaX;
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y) * tDeltaY;
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z) * tDeltaZ;
        Direction main = nearest(dx, dy, dz);
        Direction face = main.m_122424_();
        double t = 0.0;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(x, y, z);
            if (stops(context, pos)) {
                return new BlockHitResult(new Vec3(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t), face, pos, false);
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                tMaxX += tDeltaX;
                x += stepX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                tMaxY += tDeltaY;
                y += stepY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                tMaxZ += tDeltaZ;
                z += stepZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return BlockHitResult.m_82426_(to, main, BlockPos.m_274446_(to));
    }

    private static Direction nearest(double dx, double dy, double dz) {
        if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz)) return dx >= 0 ? Direction.EAST : Direction.WEST;
        if (Math.abs(dy) >= Math.abs(dz)) return dy >= 0 ? Direction.UP : Direction.DOWN;
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    private boolean stops(ClipContext context, BlockPos pos) {
        BlockState state = m_8055_(pos);
        // COLLIDER checks the block's collision flag, and both other kinds stop at any non-air
        // block, where the game uses separate collision, outline and visual shapes.
        boolean block = context.block() == ClipContext.Block.COLLIDER ? state.m_60734_().m_49967_().hasCollision : !state.m_60795_();
        FluidState fluid = state.m_60819_();
        boolean liquid = switch (context.fluid()) {
            case NONE -> false;
            case SOURCE_ONLY -> fluid.m_76170_();
            case ANY -> !fluid.m_76178_();
        };
        return block || liquid;
    }

    // block entities

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null || blockEntity.m_58901_() ? null : blockEntity;
    }

    public List<BlockEntity> getBlockEntities() {
        return List.copyOf(blockEntities.values());
    }

    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
        blockEntity.m_142339_(this);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    // sounds and particles: nothing is played or drawn

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_7605_(Entity entity, byte event) {
    }
}
