// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private AABB bb;
    private boolean noGravity;
    private int remainingFireTicks;
    private byte sharedFlags;
    private float maxUpStep;
    private CompoundTag persistentData;
    private Component customName;
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private List<ItemEntity> capturedDrops;
    private PartEntity<?>[] parts;

    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19789_;
    public float fallDistance;
    public int f_19802_;
    public int invulnerableTime;
    public boolean f_19864_;
    public boolean f_19812_;
    public boolean hasImpulse;
    public boolean f_19811_;
    public boolean f_19850_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19862_;
    public boolean f_19863_;
    public float f_19867_;
    public float f_19787_;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.gatherCapabilities();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /**
     * Gives null here, where the game's entities return the packet that spawns them on clients.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    /**
     * Only records the previous position and rotation and counts burning down, unlike the game's
     * tick, which also deals fire damage and handles water, lava and portals.
     */
    public void m_8119_() {
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        this.f_19867_ = this.f_19787_;
        if (this.remainingFireTicks > 0) {
            this.remainingFireTicks--;
        }
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public Level level() {
        return this.m_9236_();
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return this.level.m_7654_();
    }

    public DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public RandomSource getRandom() {
        return this.m_217043_();
    }

    public int m_19879_() {
        return this.id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public String m_6302_() {
        return this.uuid.toString();
    }

    // position and rotation

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public double getX() {
        return this.m_20185_();
    }

    public double getY() {
        return this.m_20186_();
    }

    public double getZ() {
        return this.m_20189_();
    }

    public double m_20227_(double scale) {
        return this.y + this.dimensions.f_20378_ * scale;
    }

    public int m_146903_() {
        return (int) Math.floor(this.x);
    }

    public int m_146907_() {
        return (int) Math.floor(this.z);
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public Vec3 position() {
        return this.m_20182_();
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public BlockPos blockPosition() {
        return this.m_20183_();
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(this.x, this.y - 0.2D, this.z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = this.dimensions.m_20393_(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public void m_20324_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.m_7678_(x, y, z, yRot, xRot);
    }

    /**
     * Moves by the motion: moving down, it stops on top of the first solid block it would pass into, and what it fell
     * lands as a fall; a solid block where its feet or head would be stops the move across (a horizontal collision).
     * Solid is a block with a collision shape: a plant or a fluid is passed through.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        // Unlike the game, the move type is ignored, only single block samples are tested, rising
        // motion passes through ceilings, and the max step height is never used to step up.
        double y = this.y + motion.y;
        boolean landed = false;
        for (int block = Mth.m_14107_(this.y) - 1; motion.y < 0 && block >= Mth.m_14107_(y); block--) {
            if (this.isSolid(this.x + motion.x, block, this.z + motion.z)) {
                y = block + 1;
                landed = true;
                break;
            }
        }
        double x = this.x + motion.x;
        double z = this.z + motion.z;
        this.f_19862_ = (motion.x != 0 || motion.z != 0) && (this.isSolid(x, y, z) || this.isSolid(x, y + 1, z));
        if (motion.y < 0) {
            this.f_19789_ += (float) (this.y - y);
        }
        this.m_6034_(this.f_19862_ ? this.x : x, y, this.f_19862_ ? this.z : z);
        if (landed) {
            this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
        }
        if (landed && this.f_19789_ > 0.0F) {
            float fallen = this.f_19789_;
            this.f_19789_ = 0.0F;
            this.m_142535_(fallen, 1.0F, this.m_269291_().m_268989_());
        }
    }

    private boolean isSolid(double x, double y, double z) {
        return this.level.hasCollision(BlockPos.m_274561_(x, y, z));
    }

    /** What landing after a fall does: nothing, but to the living. */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public float getYRot() {
        return this.m_146908_();
    }

    public float getXRot() {
        return this.m_146909_();
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot) {
        this.m_146922_(yRot % 360.0F);
        this.m_146926_(xRot % 360.0F);
    }

    public void setYRot(float yRot) {
        this.m_146922_(yRot);
    }

    public void setXRot(float xRot) {
        this.m_146926_(xRot);
    }

    /**
     * Angles are not wrapped here, so the yaw can fall anywhere from -270 to 90 degrees, where the
     * game wraps both angles into -180 to 180.
     */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.m_90377_(this);
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.m_146926_((float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI));
        this.m_146922_((float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F);
        this.m_5616_(this.yRot);
        this.f_19860_ = this.xRot;
        this.f_19859_ = this.yRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public Direction m_6350_() {
        int index = Math.floorMod((int) Math.floor(this.yRot / 90.0D + 0.5D), 4);
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[index];
    }

    public Vec3 m_20154_() {
        return this.m_20252_(1.0F);
    }

    /**
     * The partial tick is ignored, where the game blends previous and current rotation with it.
     */
    public Vec3 m_20252_(float partialTick) {
        return Vec3.m_82498_(this.xRot, this.yRot);
    }

    public float m_20192_() {
        return this.eyeHeight;
    }

    protected float m_6380_(Pose pose, EntityDimensions size) {
        return size.f_20378_ * 0.85F;
    }

    public double m_20188_() {
        return this.y + this.m_20192_();
    }

    public double getEyeY() {
        return this.m_20188_();
    }

    public Vec3 m_146892_() {
        return new Vec3(this.x, this.m_20188_(), this.z);
    }

    // motion

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return this.m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.m_20334_(x, y, z);
    }

    /** Standing on a solid block. */
    public boolean m_20096_() {
        return this.isSolid(this.x, this.y - 1.0E-3D, this.z);
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_183634_() {
        this.f_19789_ = 0.0F;
        this.fallDistance = 0.0F;
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public void m_217006_(double x, double y, double z) {
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /**
     * Never in water here, and the block check below does nothing, unlike the game.
     */
    public boolean m_20069_() {
        return false;
    }

    protected void m_20101_() {
    }

    // size

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.m_20680_();
    }

    /** The size and eye height for the pose, as the loader's size event leaves them. */
    public void m_6210_() {
        // Always sizes for the standing pose, where the game uses the entity's current pose.
        EntityDimensions size = this.m_6972_(Pose.STANDING);
        EntityEvent.Size event = new EntityEvent.Size(this, size, this.m_6380_(Pose.STANDING, size));
        MinecraftForge.EVENT_BUS.post(event);
        this.dimensions = event.getNewSize();
        this.eyeHeight = event.getNewEyeHeight();
        this.bb = this.dimensions.m_20393_(this.x, this.y, this.z);
    }

    public float m_20205_() {
        return this.dimensions.f_20377_;
    }

    public float m_20206_() {
        return this.dimensions.f_20378_;
    }

    public float getBbHeight() {
        return this.m_20206_();
    }

    public AABB m_20191_() {
        return this.bb;
    }

    public AABB m_6921_() {
        return this.m_20191_().m_82400_(0.5D);
    }

    public float m_6143_() {
        return 0.0F;
    }

    public boolean m_6087_() {
        return false;
    }

    /** Forge's multipart hook: the parts the entity's body is made of (the level's queries find them), or null. */
    public boolean isMultipartEntity() {
        return this.parts != null;
    }

    @Nullable
    public PartEntity<?>[] getParts() {
        return this.parts;
    }

    /** Gives the body its parts, or takes them with null (the base mod's morphs do). */
    public void setParts(@Nullable PartEntity<?>[] parts) {
        this.parts = parts;
    }

    /** A player touches the entity: nothing happens, but to what a player picks up. */
    public void m_6123_(Player player) {
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    /**
     * Also counts pushable entities, where the game asks only whether the other can be collided
     * with and excludes passengers of the same vehicle.
     */
    public boolean m_7337_(Entity other) {
        return other.m_5829_() || other.m_6094_();
    }

    public void m_7334_(Entity other) {
    }

    // distances

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.x, other.y, other.z);
    }

    public double m_20238_(Vec3 pos) {
        return this.m_20275_(pos.x, pos.y, pos.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // state flags

    public boolean m_6144_() {
        return this.m_20291_(1);
    }

    public void m_20260_(boolean down) {
        this.m_20115_(1, down);
    }

    public boolean m_6047_() {
        return this.m_6144_();
    }

    public boolean m_20142_() {
        return this.m_20291_(3);
    }

    public boolean m_6067_() {
        return false;
    }

    public boolean m_20145_() {
        return this.m_20291_(5);
    }

    public boolean m_142038_() {
        return this.m_20291_(6);
    }

    /**
     * Flags live in a private byte here, where the game keeps them in synched data sent to
     * clients.
     */
    protected boolean m_20291_(int flag) {
        return (this.sharedFlags & 1 << flag) != 0;
    }

    protected void m_20115_(int flag, boolean set) {
        if (set) {
            this.sharedFlags = (byte) (this.sharedFlags | 1 << flag);
        } else {
            this.sharedFlags = (byte) (this.sharedFlags & ~(1 << flag));
        }
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    /**
     * No fire protection on armour shortens the burning here, as it does in the game for living
     * entities.
     */
    public void m_20254_(int seconds) {
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public void m_20095_() {
        this.remainingFireTicks = 0;
    }

    // names and data

    public Component m_5446_() {
        return this.customName != null ? this.customName : Component.m_237115_(this.type.m_20675_());
    }

    public boolean m_8077_() {
        return this.customName != null;
    }

    @Nullable
    public Component m_7770_() {
        return this.customName;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    public void m_213846_(Component message) {
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        // No pickup delay is set on the drop, where the game gives it a default one.
        if (stack.m_41619_() || this.level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.level, this.x, this.y, this.z, stack);
        if (this.capturedDrops != null) {
            this.capturedDrops.add(item);
        } else {
            this.level.m_7967_(item);
        }
        return item;
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    /**
     * The layout differs from the game's: position and rotation share one compound instead of
     * lists, the name is plain text instead of JSON, and motion, fall distance, fire and air are
     * not saved.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("X", this.x);
        pos.m_128347_("Y", this.y);
        pos.m_128347_("Z", this.z);
        pos.m_128350_("YRot", this.yRot);
        pos.m_128350_("XRot", this.xRot);
        tag.m_128365_("Pos", pos);
        tag.m_128362_("UUID", this.uuid);
        tag.m_128365_("ForgeCaps", this.serializeCaps());
        if (this.customName != null) {
            tag.m_128359_("CustomName", this.customName.getString());
        }
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        }
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            CompoundTag pos = tag.m_128469_("Pos");
            this.m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), pos.m_128457_("YRot"), pos.m_128457_("XRot"));
        }
        if (tag.m_128441_("ForgeCaps")) {
            this.deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        if (tag.m_128403_("UUID")) {
            this.uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        if (tag.m_128441_("ForgeData")) {
            this.persistentData = tag.m_128469_("ForgeData");
        }
        this.m_7378_(tag);
    }

    protected List<ItemEntity> captureDrops(@Nullable List<ItemEntity> drops) {
        List<ItemEntity> old = this.capturedDrops;
        this.capturedDrops = drops;
        return old;
    }

    // damage

    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        }
        this.m_5834_();
        return false;
    }

    /**
     * Only removal protects here; the game also honours an invulnerable flag and fire immunity.
     */
    public boolean m_6673_(DamageSource source) {
        return this.m_213877_();
    }

    protected void m_5834_() {
        this.f_19864_ = true;
    }

    public void m_7822_(byte id) {
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // life cycle

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_() {
        return this.removalReason;
    }

    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        this.m_20153_();
        this.m_8127_();
    }

    public void m_6074_() {
        this.m_142687_(RemovalReason.KILLED);
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        this.m_146870_();
    }

    public boolean m_142391_() {
        return this.removalReason == null || this.removalReason.m_146966_();
    }

    /**
     * The copy is made by save and load at the same coordinates, without the game's portal search,
     * teleporter or travel events.
     */
    @Nullable
    public Entity m_5489_(ServerLevel destination) {
        if (!(this.level instanceof ServerLevel) || this.m_213877_()) {
            return null;
        }
        Entity copy = this.type.m_20615_(destination);
        if (copy == null) {
            return null;
        }
        copy.m_20258_(this.m_20240_(new CompoundTag()));
        copy.m_7678_(this.x, this.y, this.z, this.yRot, this.xRot);
        copy.m_20256_(this.deltaMovement);
        this.m_142687_(RemovalReason.CHANGED_DIMENSION);
        destination.m_7967_(copy);
        return copy;
    }

    // riding

    public boolean m_20329_(Entity vehicle) {
        return this.m_7998_(vehicle, false);
    }

    /**
     * The game also checks that the vehicle accepts the passenger, refuses a vehicle that rides
     * this entity, and fires a mount event; none of that happens here.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void m_20153_() {
        for (Entity passenger : new ArrayList<>(this.passengers)) {
            passenger.m_8127_();
        }
    }

    public List<Entity> m_20197_() {
        return List.copyOf(this.passengers);
    }

    @Nullable
    public Entity m_146895_() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public boolean m_20363_(Entity passenger) {
        return this.passengers.contains(passenger);
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_6109_() {
        return this.m_6688_() instanceof Player player ? player.m_7578_() : !this.level.f_46443_;
    }

    @Nullable
    public Entity m_20202_() {
        return this.vehicle;
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public boolean m_20365_(Entity other) {
        return this.vehicle != null && this.vehicle == other.vehicle;
    }

    public double m_6048_() {
        return this.dimensions.f_20378_ * 0.75D;
    }

    public double m_6049_() {
        return 0.0D;
    }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            callback.m_20372_(passenger, this.x, this.y + this.m_6048_() + passenger.m_6049_(), this.z);
        }
    }

    public void m_6083_() {
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
        if (this.vehicle != null) {
            this.vehicle.m_7332_(this);
        }
    }

    public void m_7332_(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() {
            return this.destroy;
        }

        public boolean m_146966_() {
            return this.save;
        }
    }
}
