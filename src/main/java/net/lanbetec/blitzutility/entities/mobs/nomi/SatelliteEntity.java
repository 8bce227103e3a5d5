/*
 * Defines a player-owned helper mob that comes in several kinds (SatelliteKind) and keeps its
 * owner's UUID and a sitting flag in synced entity data. On the server each tick it copies the
 * owner's attributes and mod stats at fixed intervals, reports its position to
 * SatelliteRegistryData, hands out the GOOD kind's buff, and drives SatelliteWork. Its goal list
 * mixes fixed goals chosen by kind with "style" ability goals that refreshLoadout rebuilds from
 * held item, worn gear and the owner's unlocked haki. Owner and siblings (satellites with the same
 * owner UUID) are treated as friendly for damage, targeting and alliance. The commander configures
 * it by right-clicking, and save/load keeps owner, sitting, bed and chest positions and work
 * state.
 */
package net.lanbetec.blitzutility.entities.mobs.nomi;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.battlesmasher.BattleSmasherHelper;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBlasterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashBusterAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashMachineGunAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmashTornadoAbility;
import net.lanbetec.blitzutility.abilities.battlesmasher.SmasherArmAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsDashAbility;
import net.lanbetec.blitzutility.abilities.domboots.DomBootsHelper;
import net.lanbetec.blitzutility.abilities.nomi.NomiHelper;
import net.lanbetec.blitzutility.data.SatelliteRegistryData;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.DamageAbsorptionAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.GenkotsuMeteorAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.JishinHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.KingPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SpinningBrawlAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SuplexAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.TackleAbility;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.SouthlandSuplexAbility;
import xyz.pixelatedw.mineminenomi.abilities.cyborg.StrongRightAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.SanbyakurokujuPoundHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.NemuriBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AlwaysActiveAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.CloseMeleeAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.DashAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.GrabAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.JumpAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ReactiveGuardAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

/**
 * One Nomi satellite, owned by a player. Satellites follow their commander or stay
 * near their home (bed or chest), fight alongside each other and their owner, copy
 * stats from the owner, and pick ability goals from their equipment. The good kind
 * buffs nearby siblings and its commander.
 */
public class SatelliteEntity extends PathfinderMob implements OwnableEntity {

    /**
     * Owner UUID in synced entity data, empty until setOwner or m_7378_ fills it; m_21805_ turns
     * the empty value into null, which every ownership check relies on.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(SatelliteEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Synced sitting flag; SitGoal and every movement and target goal in this class stand down
     * while it is set.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(SatelliteEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Fixed id of the GOOD punch-damage modifier, so setModifier can detect it is already present
     * and removeModifier can find it again when the buff ends.
     */
    private static final UUID GOOD_ATTACK_UUID = UUID.fromString("5f3b8d1c-2a4e-4f6b-8c7d-9e0a1b2c3d41");

    /**
     * Home leash: FollowOwnerOrHomeGoal heads home beyond a squared distance of 12*12 = 144, and
     * HomeStrollGoal limits wandering to radius (int) 12.
     */
    public static final double HOME_RADIUS = 12.0;
    /**
     * FollowOwnerOrHomeGoal starts following the commander only when it is more than 6 blocks
     * away.
     */
    public static final double FOLLOW_START = 6.0;
    /**
     * Beyond 32 blocks from the commander, the follow goal teleports instead of pathing.
     */
    public static final double TELEPORT_DISTANCE = 32.0;
    /**
     * Reach of the GOOD kind: box inflation for finding siblings to buff, and the distance limit
     * for buffing the commander.
     */
    public static final double GOOD_RANGE = 16.0;
    /**
     * refreshStats and validateHome run on ticks where the counter is a multiple of 40.
     */
    private static final int STAT_REFRESH = 40;
    /**
     * 20 * 60 = 1200 ticks during which isCalled stays true after callTo.
     */
    private static final int CALL_FOLLOW_TICKS = 20 * 60;

    /**
     * Not final: getKind fills it from the entity type when it is still null.
     */
    private SatelliteKind kind;
    /**
     * Exactly the goals added through addStyleGoal, kept so refreshLoadout can remove these and no
     * others from f_21345_ before adding a new set.
     */
    private final List<Goal> styleGoals = new ArrayList<>();
    private final SatelliteWork work;
    /**
     * Key "style|hakiCount|smasher|boots" of the last built style goal set; the empty string
     * matches no built key, so resetting to "" forces a rebuild on the next refreshLoadout. It is
     * not written by m_7380_, so a loaded satellite rebuilds on its first refresh.
     */
    private String loadout = "";
    @Nullable
    private BlockPos chestPos;
    @Nullable
    private BlockPos bedPos;
    /**
     * Deadline compared with f_19797_ by isCalled; callTo sets it, m_7380_ does not save it.
     */
    private int followUntil;
    /**
     * Deadline compared with f_19797_ by isGoodBuffed; applyGoodBuff moves it forward on each
     * buff.
     */
    private int goodBuffUntil;

    /**
     * Player reference from setOwner, used by m_269323_ only when the level lookup by UUID finds
     * nobody.
     */
    @Nullable
    private Player ownerCache;

    /**
     * The base constructor can run m_8099_ before kind is assigned below; getKind's fallback to
     * the entity type covers that case, and work is still null at that point, which the goals
     * tolerate because they read it only when evaluated.
     */
    public SatelliteEntity(EntityType<? extends SatelliteEntity> type, Level level, SatelliteKind kind) {
        super(type, level);
        this.kind = kind;
        this.work = new SatelliteWork(this);
        this.m_21530_();
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_6593_(Component.m_237113_(kind.getDisplayName()));
        this.m_6210_();
    }

    /**
     * Base values for a satellite with no owner yet; refreshStats overwrites health, attack and
     * the mod attributes per kind. PUNCH_DAMAGE and TOUGHNESS must be listed here, since setBase
     * and setModifier do nothing for an attribute the entity has no instance of.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22282_, 0.5D)
                .m_22268_(ModAttributes.PUNCH_DAMAGE.get(), 0.0D)
                .m_22268_(ModAttributes.TOUGHNESS.get(), 0.0D);
    }

    /**
     * Registers the two synced values with defaults: no owner, not sitting.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(SITTING, false);
    }

    /**
     * Priorities: lower numbers win, and refreshLoadout later adds style goals at 0 and 4. Kinds
     * whose fights() is true get a melee goal and three target goals; THINKING instead gets panic
     * and monster-avoidance; other kinds get neither. The work, follow, stroll and look goals at
     * 3, 4, 6, 7 and 8 are shared by all kinds.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitGoal(this));
        if (this.getKind().fights()) {
            this.f_21345_.m_25352_(2, new SatelliteMeleeGoal(this));
            this.f_21346_.m_25352_(1, new DefendOwnerGoal(this));
            this.f_21346_.m_25352_(2, new AssistOwnerGoal(this));
            this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, SatelliteEntity.class, Player.class));
        } else if (this.getKind() == SatelliteKind.THINKING) {
            this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
            this.f_21345_.m_25352_(2, new AvoidEntityGoal(this, Monster.class, 10.0F, 1.1D, 1.5D));
        }
        this.f_21345_.m_25352_(3, new WorkGoal(this));
        this.f_21345_.m_25352_(4, new FollowOwnerOrHomeGoal(this));
        this.f_21345_.m_25352_(6, new HomeStrollGoal(this));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    /**
     * Fallback scan matches each SatelliteKind's registered type against this entity's type; the
     * loop does not stop at a match, so the last matching kind is kept, and null is returned if
     * none matches.
     */
    public SatelliteKind getKind() {
        if (this.kind == null) {
            for (SatelliteKind candidate : SatelliteKind.values()) {
                if (candidate.getType().get() == this.m_6095_()) {
                    this.kind = candidate;
                }
            }
        }
        return this.kind;
    }

    public SatelliteWork getWork() {
        return this.work;
    }

    /**
     * Writes the UUID to synced data so clients see it, and keeps the player for m_269323_'s
     * fallback.
     */
    public void setOwner(Player owner) {
        this.f_19804_.m_135381_(OWNER, Optional.of(owner.m_20148_()));
        this.ownerCache = owner;
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    /**
     * Resolves the owner by UUID in this level. If that fails, it falls back to ownerCache only
     * when that player is not removed, carries the same UUID and is in this level. An owner in
     * another dimension therefore gives null, and so does every caller built on it
     * (getOwnerPlayer, getCommander).
     */
    @Override
    @Nullable
    public LivingEntity m_269323_() {
        UUID id = this.m_21805_();
        if (id == null) {
            return null;
        }
        Player player = this.m_9236_().m_46003_(id);
        if (player == null && this.ownerCache != null && !this.ownerCache.m_213877_()
                && this.ownerCache.m_20148_().equals(id) && this.ownerCache.m_9236_() == this.m_9236_()) {
            return this.ownerCache;
        }
        return player;
    }

    @Nullable
    public Player getOwnerPlayer() {
        return this.m_269323_() instanceof Player player ? player : null;
    }

    /**
     * Compares the entity's UUID with the owner UUID; with no owner the comparison is against null
     * and yields false, so an unowned satellite has no owner-based friends.
     */
    public boolean isOwnedBy(@Nullable Entity entity) {
        return entity != null && entity.m_20148_().equals(this.m_21805_());
    }

    /**
     * Commander means owner who also passes NomiHelper.isNomi; interaction, defending, assisting
     * and following require this, while refreshStats copies from any owner.
     */
    public boolean isCommandedBy(@Nullable Entity entity) {
        return entity instanceof Player player && this.isOwnedBy(player) && NomiHelper.isNomi(player);
    }

    @Nullable
    public Player getCommander() {
        Player owner = this.getOwnerPlayer();
        return owner != null && NomiHelper.isNomi(owner) ? owner : null;
    }

    /**
     * A different SatelliteEntity with the same non-null owner UUID; two unowned satellites are
     * not siblings.
     */
    public boolean isSibling(@Nullable Entity entity) {
        return entity instanceof SatelliteEntity other && other != this
                && other.m_21805_() != null && other.m_21805_().equals(this.m_21805_());
    }

    /**
     * Single friendliness test shared by m_6469_, m_6779_, m_6710_, m_7307_ and the target goals.
     */
    public boolean isFriendly(@Nullable Entity entity) {
        return this.isOwnedBy(entity) || this.isSibling(entity);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    /**
     * Sitting down also stops current navigation and clears the target through this class's
     * m_6710_; standing up changes only the flag.
     */
    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
        if (sitting) {
            this.m_21573_().m_26573_();
            this.m_6710_(null);
        }
    }

    @Nullable
    public BlockPos getChestPos() {
        return this.chestPos;
    }

    @Nullable
    public BlockPos getBedPos() {
        return this.bedPos;
    }

    public void setChestPos(@Nullable BlockPos pos) {
        this.chestPos = pos;
    }

    public void setBedPos(@Nullable BlockPos pos) {
        this.bedPos = pos;
    }

    /**
     * Bed takes precedence; the chest is home only when no bed is set, and null means
     * FollowOwnerOrHomeGoal follows the commander instead.
     */
    @Nullable
    public BlockPos getHome() {
        return this.bedPos != null ? this.bedPos : this.chestPos;
    }

    /**
     * Null when no chest position is set or the block entity there is not a Container;
     * validateHome uses this to forget a broken chest.
     */
    @Nullable
    public Container getChest() {
        if (this.chestPos == null) {
            return null;
        }
        return this.m_9236_().m_7702_(this.chestPos) instanceof Container container ? container : null;
    }

    public boolean isCalled() {
        return this.f_19797_ < this.followUntil;
    }

    /**
     * Clears sitting first so goals can move it, moves it to the owner's coordinates, and starts
     * the follow window: called at counter 500, isCalled holds until 1700. The 20 particles are
     * only spawned through a ServerLevel.
     */
    public void callTo(Player owner) {
        this.setSitting(false);
        this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        this.followUntil = this.f_19797_ + CALL_FOLLOW_TICKS;
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.NEUTRAL, 0.6F, 1.4F);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(), 20, this.m_20205_() * 0.5, this.m_20206_() * 0.4, this.m_20205_() * 0.5, 0.02);
        }
    }

    public boolean isGoodBuffed() {
        return this.f_19797_ < this.goodBuffUntil;
    }

    /**
     * Extends the deadline to now + ticks, adds an effect lasting ticks, and adds +1.0 punch
     * damage. setModifier skips an existing modifier, so repeated buffs do not stack; they only
     * push the deadline out.
     */
    public void applyGoodBuff(int ticks) {
        this.goodBuffUntil = this.f_19797_ + ticks;
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, ticks, 0, false, true));
        this.setModifier(ModAttributes.PUNCH_DAMAGE.get(), GOOD_ATTACK_UUID, "Good Natured", 1.0D, AttributeModifier.Operation.ADDITION);
    }

    /**
     * False for a GOOD satellite itself and for unowned ones; otherwise looks for a GOOD sibling
     * within the 16-block inflated box.
     */
    public boolean hasGoodNearby() {
        if (this.getKind() == SatelliteKind.GOOD || this.m_21805_() == null) {
            return false;
        }
        return !this.m_9236_().m_6443_(SatelliteEntity.class, this.m_20191_().m_82400_(GOOD_RANGE),
                other -> other.getKind() == SatelliteKind.GOOD && this.isSibling(other)).isEmpty();
    }

    @Override
    public void m_8119_() {
        // Everything after the base tick runs on the server only.
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        try {
            if (this.f_19797_ % STAT_REFRESH == 0) {
                this.refreshStats();
                this.validateHome();
            }
            // Every 100 ticks the registry entry for this owner, kind and entity id is updated
            // with the current dimension and position, so unowned satellites are not tracked.
            if (this.f_19797_ % 100 == 0 && this.m_21805_() != null) {
                SatelliteRegistryData.get().updateLocation(this.m_21805_(), this.getKind(), this.m_20148_(), this.m_9236_().m_46472_(), this.m_20183_());
            }
            // Runs each tick once the deadline has passed; removeModifier checks presence first,
            // so this is a lookup when there is nothing to remove.
            if (!this.isGoodBuffed()) {
                this.removeModifier(ModAttributes.PUNCH_DAMAGE.get(), GOOD_ATTACK_UUID);
            }
            // Every 40 ticks a GOOD satellite buffs siblings for 60 ticks. The 20-tick overlap
            // keeps a sibling that stays in range buffed without a gap. Its commander gets the
            // effect only within 16 blocks of straight-line distance, while siblings are found by
            // the inflated box.
            if (this.getKind() == SatelliteKind.GOOD && this.f_19797_ % 40 == 0) {
                for (SatelliteEntity other : this.m_9236_().m_6443_(SatelliteEntity.class, this.m_20191_().m_82400_(GOOD_RANGE), this::isSibling)) {
                    other.applyGoodBuff(60);
                }
                Player owner = this.getCommander();
                if (owner != null && owner.m_20270_(this) <= GOOD_RANGE) {
                    owner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, true));
                }
            }
            this.work.tick();
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Satellite tick failed", e);
        }
    }

    /**
     * Forgets a chest position whose block entity is no longer a Container and a bed position no
     * longer holding a BedBlock. After that, getHome falls back to the other home or null and the
     * follow goal switches to the commander.
     */
    public void validateHome() {
        if (this.chestPos != null && this.getChest() == null) {
            this.chestPos = null;
        }
        if (this.bedPos != null && !(this.m_9236_().m_8055_(this.bedPos).m_60734_() instanceof BedBlock)) {
            this.bedPos = null;
        }
    }

    /**
     * Does nothing without a resolvable owner. Worked values with owner max health 20 and punch 3:
     * VIOLENCE gets 30 health and 7 punch; WISDOM 20 health and 5 punch; THINKING max(10, 10) = 10
     * health; kinds not named take owner health only.
     */
    public void refreshStats() {
        Player owner = this.getOwnerPlayer();
        if (owner == null) {
            return;
        }
        double ownerHealth = owner.m_21233_();
        // Floors attack at 1, so an owner with attack 0 yields a satellite base attack of 1.
        double ownerAttack = Math.max(1, owner.m_21172_(Attributes.f_22281_));
        double ownerPunch = attributeValue(owner, ModAttributes.PUNCH_DAMAGE.get());
        double toughness = attributeValue(owner, ModAttributes.TOUGHNESS.get());
        switch (this.getKind()) {
            case EVIL -> {
                this.setBase(Attributes.f_22276_, ownerHealth);
                this.setBase(Attributes.f_22281_, ownerAttack);
                this.setBase(ModAttributes.PUNCH_DAMAGE.get(), ownerPunch);
                this.setBase(ModAttributes.TOUGHNESS.get(), toughness);
                this.setBase(Attributes.f_22285_, owner.m_21172_(Attributes.f_22285_));
                this.copyStats(owner);
            }
            case VIOLENCE -> {
                this.setBase(Attributes.f_22276_, ownerHealth * 1.5D);
                this.setBase(Attributes.f_22281_, ownerAttack);
                this.setBase(ModAttributes.PUNCH_DAMAGE.get(), ownerPunch + 4.0D);
                this.setBase(ModAttributes.TOUGHNESS.get(), toughness + 4.0D);
                this.copyStats(owner);
            }
            case WISDOM -> {
                this.setBase(Attributes.f_22276_, ownerHealth);
                this.setBase(Attributes.f_22281_, ownerAttack);
                this.setBase(ModAttributes.PUNCH_DAMAGE.get(), ownerPunch + 2.0D);
            }
            case THINKING -> this.setBase(Attributes.f_22276_, Math.max(10.0D, ownerHealth * 0.5D));
            default -> this.setBase(Attributes.f_22276_, ownerHealth);
        }
        // Lowering max health does not lower current health, so it is clamped: max dropping from
        // 40 to 20 with 35 health leaves 20.
        if (this.m_21223_() > this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
        // Identity and loadout run for every kind; refreshLoadout returns at once for kinds that
        // do not fight.
        this.copyIdentity(owner);
        this.refreshLoadout(owner);
    }

    /** Every satellite is a cyborg sharing its commander's faction. */
    private void copyIdentity(Player owner) {
        // Race and faction are written only when they differ, so the 40-tick refresh does not
        // rewrite unchanged values; an owner with no stats capability or no faction leaves the
        // satellite's faction as it is.
        EntityStatsCapability.get(this).ifPresent(target -> {
            Race cyborg = ModRaces.CYBORG.get();
            if (target.getRace().orElse(null) != cyborg) {
                target.setRace(cyborg);
            }
            EntityStatsCapability.get(owner)
                    .flatMap(source -> source.getFaction())
                    .ifPresent(faction -> {
                        if (target.getFaction().orElse(null) != faction) {
                            target.setFaction(faction);
                        }
                    });
        });
    }

    /**
     * Used by EVIL and VIOLENCE only; each copy needs the capability present on both owner and
     * satellite, otherwise it is skipped.
     */
    private void copyStats(Player owner) {
        EntityStatsCapability.get(owner).ifPresent(source ->
                EntityStatsCapability.get(this).ifPresent(target ->
                        target.setDoriki(source.getDoriki())));
        HakiCapability.get(owner).ifPresent(source ->
                HakiCapability.get(this).ifPresent(target -> {
                    target.setBusoshokuHakiExp(source.getBusoshokuHakiExp());
                    target.setKenbunshokuHakiExp(source.getKenbunshokuHakiExp());
                }));
    }

    /**
     * Gives 0 when the entity has no instance of the attribute, so the mod attributes default to 0
     * on owners lacking them.
     */
    private static double attributeValue(LivingEntity entity, Attribute attribute) {
        AttributeInstance instance = entity.m_21051_(attribute);
        return instance == null ? 0.0D : instance.m_22135_();
    }

    /**
     * Skips missing attributes, and skips writing when the base already equals the value, so the
     * periodic refresh touches only changed attributes.
     */
    private void setBase(Attribute attribute, double value) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null && instance.m_22115_() != value) {
            instance.m_22100_(value);
        }
    }

    /**
     * Adds nothing when a modifier with this id exists, even if amount or operation differ.
     */
    private void setModifier(Attribute attribute, UUID id, String name, double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null && instance.m_22111_(id) == null) {
            instance.m_22118_(new AttributeModifier(id, name, amount, operation));
        }
    }

    private void removeModifier(Attribute attribute, UUID id) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance != null && instance.m_22111_(id) != null) {
            instance.m_22120_(id);
        }
    }

    /**
     * Empty hand is brawler. The ranged test runs before the melee test, so a sword whose registry
     * path contains "gun" counts as sniper. Anything not matched, such as a tool that is neither
     * sword nor axe, falls back to brawler.
     */
    private String weaponStyle() {
        ItemStack held = this.m_21205_();
        if (held.m_41619_()) {
            return "brawler";
        }
        if (held.m_41720_() instanceof BowItem || held.m_41720_() instanceof CrossbowItem
                || ForgeRegistries.ITEMS.getKey(held.m_41720_()).m_135815_().contains("gun")
                || ForgeRegistries.ITEMS.getKey(held.m_41720_()).m_135815_().contains("rifle")
                || ForgeRegistries.ITEMS.getKey(held.m_41720_()).m_135815_().contains("flintlock")) {
            return "sniper";
        }
        if (held.m_41720_() instanceof SwordItem || held.m_41720_() instanceof AxeItem) {
            return "swordsman";
        }
        return "brawler";
    }

    /**
     * Only fighting kinds get style goals. WISDOM is fixed to "none" and VIOLENCE to "brawler"
     * whatever they hold, and other kinds use weaponStyle.
     */
    private void refreshLoadout(Player owner) {
        if (!this.getKind().fights()) {
            return;
        }
        boolean smasher = BattleSmasherHelper.isWearing(this);
        boolean boots = DomBootsHelper.isWearing(this);
        String style = this.getKind() == SatelliteKind.WISDOM ? "none"
                : this.getKind() == SatelliteKind.VIOLENCE ? "brawler" : this.weaponStyle();
        List<AbilityCore<?>> haki = new ArrayList<>();
        // Collects the owner's unlocked HAKI abilities whose unlocalized name contains one of
        // three substrings; an owner without the ability capability contributes none.
        AbilityCapability.get(owner).ifPresent(props -> {
            props.getUnlockedAbilities(core1 -> core1.getCategory() == AbilityCategory.HAKI)
                    .forEach(wrapper -> {
                        String path = String.valueOf(wrapper.getAbilityCore().getUnlocalizedName());
                        if (path.contains("busoshoku_haki_hardening") || path.contains("busoshoku_haki_imbuing") || path.contains("kenbunshoku_haki_aura")) {
                            haki.add(wrapper.getAbilityCore());
                        }
                    });
        });
        // Example key "swordsman|2|true|false". Only the haki count is recorded, so replacing one
        // matching ability with another of the same count keeps the key and the current goals.
        String key = style + "|" + haki.size() + "|" + smasher + "|" + boots;
        if (key.equals(this.loadout)) {
            return;
        }
        this.loadout = key;
        // Removing just the tracked goals leaves the fixed goals from m_8099_ in place; the list
        // is cleared afterwards so the next rebuild does not remove them twice.
        for (Goal goal : this.styleGoals) {
            this.f_21345_.m_25363_(goal);
        }
        this.styleGoals.clear();
        // Haki goals go in at priority 0, above every fixed goal.
        for (AbilityCore<?> core : haki) {
            this.addStyleGoal(0, new HakiAbilityWrapperGoal((Mob) this, (AbilityCore) core));
        }
        // Battle Smasher gear adds an always-active arm goal at 0 and four attack goals at 4.
        if (smasher) {
            this.addStyleGoal(0, new AlwaysActiveAbilityWrapperGoal(this, SmasherArmAbility.INSTANCE.get()));
            this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, SmashBlasterAbility.INSTANCE.get()));
            this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, SmashMachineGunAbility.INSTANCE.get()));
            this.addStyleGoal(4, new GrabAbilityWrapperGoal(this, SmashBusterAbility.INSTANCE.get()));
            this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, SmashTornadoAbility.INSTANCE.get()));
        }
        if (boots) {
            this.addStyleGoal(4, new DashAbilityWrapperGoal(this, DomBootsDashAbility.INSTANCE.get()));
        }
        // VIOLENCE gets these two grab and projectile goals on top of the brawler set its style
        // selects.
        if (this.getKind() == SatelliteKind.VIOLENCE) {
            this.addStyleGoal(4, new GrabAbilityWrapperGoal(this, SouthlandSuplexAbility.INSTANCE.get()));
            this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, StrongRightAbility.INSTANCE.get()));
        }
        // "none" adds nothing, so WISDOM only gains haki, smasher and boots goals; "brawler" takes
        // the default branch.
        switch (style) {
            case "none" -> {
            }
            case "swordsman" -> {
                this.addStyleGoal(4, new DashAbilityWrapperGoal(this, ShiShishiSonsonAbility.INSTANCE.get()));
                this.addStyleGoal(4, new JumpAbilityWrapperGoal(this, HiryuKaenAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, OTatsumakiAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, SanbyakurokujuPoundHoAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, YakkodoriAbility.INSTANCE.get()));
            }
            case "sniper" -> {
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, KaenBoshiAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, TetsuBoshiAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, NemuriBoshiAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, SakuretsuSabotenBoshiAbility.INSTANCE.get()));
            }
            default -> {
                this.addStyleGoal(0, new AlwaysActiveAbilityWrapperGoal(this, BrawlerPassiveBonusesAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, ChargedPunchAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, HakaiHoAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, JishinHoAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, PunchRushAbility.INSTANCE.get()));
                this.addStyleGoal(4, new CloseMeleeAbilityWrapperGoal(this, KingPunchAbility.INSTANCE.get()));
                this.addStyleGoal(4, new GrabAbilityWrapperGoal(this, SpinningBrawlAbility.INSTANCE.get()));
                this.addStyleGoal(4, new GrabAbilityWrapperGoal(this, SuplexAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ProjectileAbilityWrapperGoal(this, GenkotsuMeteorAbility.INSTANCE.get()));
                this.addStyleGoal(4, new DashAbilityWrapperGoal(this, TackleAbility.INSTANCE.get()));
                this.addStyleGoal(4, new ReactiveGuardAbilityWrapperGoal(this, DamageAbsorptionAbility.INSTANCE.get()));
            }
        }
    }

    /**
     * Every style goal must be added here, not directly, or refreshLoadout could not remove it on
     * the next rebuild.
     */
    private void addStyleGoal(int priority, Goal goal) {
        this.f_21345_.m_25352_(priority, goal);
        this.styleGoals.add(goal);
    }

    /**
     * Text before the first '|': "sniper|0|false|false" gives "sniper", and an empty or reset
     * loadout gives "".
     */
    public String getLoadoutStyle() {
        int split = this.loadout.indexOf('|');
        return split < 0 ? "" : this.loadout.substring(0, split);
    }

    /**
     * Only the commander's main-hand click is handled; the client just reports SUCCESS and all
     * changes happen on the server. Branch order matters: crouching with an empty hand selects
     * before the empty-hand sit toggle can run, and armor is tested before the general weapon
     * branch.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.isCommandedBy(player) || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        try {
            ItemStack held = player.m_21120_(hand);
            // Selection is stored by SatelliteSelection for a later chest or bed assignment.
            if (player.m_6144_() && held.m_41619_()) {
                SatelliteSelection.select(player, this);
                player.m_5661_(Component.m_237113_("Selected " + this.getKind().getDisplayName()
                        + ". Crouch and right-click a chest or bed to assign it.")
                        .m_130940_(ChatFormatting.AQUA), true);
                return InteractionResult.CONSUME;
            }
            // Holding the item tested here hands back every equipped stack.
            if (held.m_150930_(Items.f_42398_)) {
                this.returnEquipment(player);
                return InteractionResult.CONSUME;
            }
            // Takes one item from the held armor stack into the armor's slot; the previous piece
            // goes to the player's inventory, or is dropped if it does not fit.
            if (held.m_41720_() instanceof ArmorItem armor && this.getKind().wearsArmor()) {
                EquipmentSlot slot = armor.m_40402_();
                ItemStack old = this.m_6844_(slot);
                this.m_8061_(slot, held.m_41620_(1));
                this.m_21409_(slot, 2.0F);
                if (!old.m_41619_() && !player.m_36356_(old)) {
                    player.m_36176_(old, false);
                }
                // Resetting the key makes the refreshStats call below rebuild style goals at once,
                // so newly worn Battle Smasher or Dom Boots gear takes effect without waiting for
                // a 40-tick refresh.
                this.loadout = "";
                this.refreshStats();
                this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
                return InteractionResult.CONSUME;
            }
            // Any other non-empty item reaches here, including armor for kinds that do not wear
            // armor, unless the m_41614_ test on it is true.
            if (!held.m_41619_() && this.getKind().wieldsWeapons() && !held.m_41614_()) {
                ItemStack old = this.m_21205_();
                this.m_8061_(EquipmentSlot.MAINHAND, held.m_41620_(1));
                this.m_21409_(EquipmentSlot.MAINHAND, 2.0F);
                if (!old.m_41619_() && !player.m_36356_(old)) {
                    player.m_36176_(old, false);
                }
                this.loadout = "";
                this.refreshStats();
                this.m_5496_(SoundEvents.f_11677_, 1.0F, 1.2F);
                return InteractionResult.CONSUME;
            }
            // An empty hand without crouching toggles sitting; a non-empty item that matched no
            // branch falls through to PASS.
            if (held.m_41619_()) {
                this.setSitting(!this.isSitting());
                return InteractionResult.CONSUME;
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Satellite interaction failed", e);
        }
        return InteractionResult.PASS;
    }

    /**
     * Clears each slot before handing its stack over, dropping what does not fit. The reset and
     * refresh then rebuild goals for the now empty hand, which is brawler style.
     */
    private void returnEquipment(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            if (!stack.m_41619_()) {
                this.m_8061_(slot, ItemStack.f_41583_);
                if (!player.m_36356_(stack)) {
                    player.m_36176_(stack, false);
                }
            }
        }
        this.loadout = "";
        this.refreshStats();
    }

    /**
     * Damage is refused when either entity of the source is the owner or a sibling, so friendly
     * hits and their projectiles do nothing. Any other hit stands a sitting satellite up before
     * normal damage handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.isFriendly(source.m_7639_()) || this.isFriendly(source.m_7640_())) {
            return false;
        }
        if (this.isSitting() && !this.m_9236_().f_46443_) {
            this.setSitting(false);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Friendly targets are refused before the base check.
        return !this.isFriendly(target) && super.m_6779_(target);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Clearing the target is accepted. A new target is kept only if it is not friendly and the
        // kind fights, otherwise it is replaced by null, so non-fighting kinds hold no target
        // whichever goal sets one.
        super.m_6710_(target == null || (!this.isFriendly(target) && this.getKind().fights()) ? target : null);
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Owner and siblings count as allies in addition to whatever the base rule allows.
        return this.isFriendly(entity) || super.m_7307_(entity);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // After the base death handling, the server removes this satellite's registry entry;
        // failures there are ignored so the death itself completes.
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_ && this.m_21805_() != null) {
            try {
                SatelliteRegistryData.get().remove(this.m_21805_(), this.getKind(), this.m_20148_());
            } catch (Exception ignoring) {
            }
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scales the base size by the kind's scale factor.
        return super.m_6972_(pose).m_20388_(this.getKind().getScale());
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Owner, chest and bed are written only when set; followUntil, goodBuffUntil, loadout and
        // ownerCache are not saved.
        super.m_7380_(tag);
        if (this.m_21805_() != null) {
            tag.m_128362_("Owner", this.m_21805_());
        }
        tag.m_128379_("Sitting", this.isSitting());
        if (this.chestPos != null) {
            tag.m_128365_("Chest", NbtUtils.m_129224_(this.chestPos));
        }
        if (this.bedPos != null) {
            tag.m_128365_("Bed", NbtUtils.m_129224_(this.bedPos));
        }
        tag.m_128365_("Work", this.work.save());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Owner is restored only if the tag has one, so a tag without it leaves the owner empty.
        // Chest and bed become null when absent, and the owner is then resolved by UUID lookup
        // alone because ownerCache is not restored.
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            this.f_19804_.m_135381_(OWNER, Optional.of(tag.m_128342_("Owner")));
        }
        this.f_19804_.m_135381_(SITTING, tag.m_128471_("Sitting"));
        this.chestPos = tag.m_128441_("Chest") ? NbtUtils.m_129239_(tag.m_128469_("Chest")) : null;
        this.bedPos = tag.m_128441_("Bed") ? NbtUtils.m_129239_(tag.m_128469_("Bed")) : null;
        this.work.load(tag.m_128469_("Work"));
    }

    /**
     * For the foot half of a bed, returns the neighbouring position in the bed's facing direction,
     * where the head half lies; any other position or block is returned unchanged.
     */
    public static BlockPos bedHead(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock && state.m_61143_(BedBlock.f_49440_) == BedPart.FOOT) {
            return pos.m_121945_(state.m_61143_(BedBlock.f_54117_));
        }
        return pos;
    }

    /**
     * Claims MOVE and JUMP while the satellite sits, unless the m_20069_ check is true, so
     * lower-priority movement goals cannot run; starting it halts current navigation.
     */
    private static class SitGoal extends Goal {
        private final SatelliteEntity satellite;

        SitGoal(SatelliteEntity satellite) {
            this.satellite = satellite;
            this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            return this.satellite.isSitting() && !this.satellite.m_20069_();
        }

        @Override
        public void m_8056_() {
            this.satellite.m_21573_().m_26573_();
        }
    }

    /**
     * Melee chase at speed 1.2 that will not start while sitting.
     */
    private static class SatelliteMeleeGoal extends MeleeAttackGoal {
        private final SatelliteEntity satellite;

        SatelliteMeleeGoal(SatelliteEntity satellite) {
            super(satellite, 1.2D, true);
            this.satellite = satellite;
        }

        @Override
        public boolean m_8036_() {
            return !this.satellite.isSitting() && super.m_8036_();
        }

        /**
         * When GOOD-buffed, the value from the base is cut by 15 percent and truncated: 20 becomes
         * 17.
         */
        @Override
        protected int m_183277_(int ticks) {
            return this.satellite.isGoodBuffed() ? (int) (super.m_183277_(ticks) * 0.85F) : super.m_183277_(ticks);
        }
    }

    /**
     * Retaliates against whoever last hurt the commander.
     */
    private static class DefendOwnerGoal extends TargetGoal {
        private final SatelliteEntity satellite;
        private LivingEntity attacker;
        private int timestamp;

        DefendOwnerGoal(SatelliteEntity satellite) {
            super(satellite, false);
            this.satellite = satellite;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        /**
         * Fires only when the commander's hurt timestamp differs from the one stored at the last
         * start, so the same hit does not retrigger, and only for a non-friendly attacker that
         * passes the targeting check.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity owner = this.satellite.getCommander();
            if (owner == null || this.satellite.isSitting()) {
                return false;
            }
            this.attacker = owner.m_21188_();
            return owner.m_21213_() != this.timestamp && this.attacker != null
                    && !this.satellite.isFriendly(this.attacker) && this.m_26150_(this.attacker, TargetingConditions.f_26872_);
        }

        @Override
        public void m_8056_() {
            // The target goes through this class's m_6710_, which can still refuse it; the
            // timestamp is recorded so this attack is not answered again.
            this.f_26135_.m_6710_(this.attacker);
            LivingEntity owner = this.satellite.getCommander();
            if (owner != null) {
                this.timestamp = owner.m_21213_();
            }
            super.m_8056_();
        }
    }

    /**
     * Joins in on whatever the commander last attacked, with the same timestamp rule as
     * DefendOwnerGoal, using the commander's last-hurt target and its timestamp.
     */
    private static class AssistOwnerGoal extends TargetGoal {
        private final SatelliteEntity satellite;
        private LivingEntity victim;
        private int timestamp;

        AssistOwnerGoal(SatelliteEntity satellite) {
            super(satellite, false);
            this.satellite = satellite;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity owner = this.satellite.getCommander();
            if (owner == null || this.satellite.isSitting()) {
                return false;
            }
            this.victim = owner.m_21214_();
            return owner.m_21215_() != this.timestamp && this.victim != null
                    && !this.satellite.isFriendly(this.victim) && this.m_26150_(this.victim, TargetingConditions.f_26872_);
        }

        @Override
        public void m_8056_() {
            this.f_26135_.m_6710_(this.victim);
            LivingEntity owner = this.satellite.getCommander();
            if (owner != null) {
                this.timestamp = owner.m_21215_();
            }
            super.m_8056_();
        }
    }

    /**
     * Walks toward SatelliteWork's current position when there is one, the satellite is not
     * sitting, called or fighting, and is more than 2.5 blocks from the block centre (2.5 squared
     * = 6.25).
     */
    private static class WorkGoal extends Goal {
        private final SatelliteEntity satellite;

        WorkGoal(SatelliteEntity satellite) {
            this.satellite = satellite;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            BlockPos target = this.satellite.work.getWorkPos();
            return target != null && !this.satellite.isSitting() && !this.satellite.isCalled()
                    && this.satellite.m_5448_() == null
                    && this.satellite.m_20275_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5) > 6.25;
        }

        @Override
        public boolean m_8045_() {
            // Keeps running while the start conditions hold and navigation has not finished.
            return this.m_8036_() && !this.satellite.m_21573_().m_26571_();
        }

        /**
         * Paths once to the block centre at speed 1.0; navigation carries it from there.
         */
        @Override
        public void m_8056_() {
            BlockPos target = this.satellite.work.getWorkPos();
            if (target != null) {
                this.satellite.m_21573_().m_26519_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, 1.0D);
            }
        }
    }

    /**
     * Chooses between following the commander and returning home, re-pathing every 10 ticks.
     */
    private static class FollowOwnerOrHomeGoal extends Goal {
        private final SatelliteEntity satellite;
        private int recalc;

        FollowOwnerOrHomeGoal(SatelliteEntity satellite) {
            this.satellite = satellite;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Follows the commander while called or when no home is set; otherwise the target is home.
         */
        private boolean followsOwner() {
            return this.satellite.isCalled() || this.satellite.getHome() == null;
        }

        /**
         * Not while sitting or holding a target. In follow mode the commander must exist, pass the
         * m_5833_ check, share this level and be more than 6 blocks away; in home mode the
         * satellite must be outside radius 12.
         */
        @Override
        public boolean m_8036_() {
            if (this.satellite.isSitting() || this.satellite.m_5448_() != null) {
                return false;
            }
            if (this.followsOwner()) {
                LivingEntity owner = this.satellite.getCommander();
                return owner != null && !owner.m_5833_() && owner.m_9236_() == this.satellite.m_9236_()
                        && this.satellite.m_20270_(owner) > FOLLOW_START;
            }
            BlockPos home = this.satellite.getHome();
            return home != null && this.satellite.m_20275_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5) > HOME_RADIUS * HOME_RADIUS;
        }

        /**
         * Uses the start test, so it ends once within 6 blocks of the commander or back inside the
         * home radius.
         */
        @Override
        public boolean m_8045_() {
            return this.m_8036_();
        }

        /**
         * recalc starts at 0, so the first tick acts at once and later ticks act every 10. Beyond
         * 32 blocks from the commander it teleports to the commander's position and drops its
         * path; otherwise it paths to the commander at 1.2, or to home at 1.0.
         */
        @Override
        public void m_8037_() {
            if (--this.recalc > 0) {
                return;
            }
            this.recalc = 10;
            if (this.followsOwner()) {
                LivingEntity owner = this.satellite.getCommander();
                if (owner == null) {
                    return;
                }
                this.satellite.m_21563_().m_24960_(owner, 10.0F, this.satellite.m_8132_());
                if (this.satellite.m_20270_(owner) > TELEPORT_DISTANCE) {
                    this.satellite.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
                    this.satellite.m_21573_().m_26573_();
                } else {
                    this.satellite.m_21573_().m_5624_(owner, 1.2D);
                }
            } else {
                BlockPos home = this.satellite.getHome();
                if (home != null) {
                    this.satellite.m_21573_().m_26519_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5, 1.0D);
                }
            }
        }

        /**
         * Stops navigation so the satellite does not keep walking after the goal ends.
         */
        @Override
        public void m_8041_() {
            this.satellite.m_21573_().m_26573_();
        }
    }

    /**
     * Random stroll at speed 0.8 that keeps to the home area.
     */
    private static class HomeStrollGoal extends WaterAvoidingRandomStrollGoal {
        private final SatelliteEntity satellite;

        HomeStrollGoal(SatelliteEntity satellite) {
            super(satellite, 0.8D);
            this.satellite = satellite;
        }

        /**
         * Before each start check it leashes wandering to home within radius 12, or clears the
         * leash when there is no home or the satellite is called, so a call lets it roam with the
         * commander. It will not stroll while sitting or while the m_5803_ check is true.
         */
        @Override
        public boolean m_8036_() {
            if (this.satellite.isSitting() || this.satellite.m_5803_()) {
                return false;
            }
            BlockPos home = this.satellite.getHome();
            if (home != null && !this.satellite.isCalled()) {
                this.satellite.m_21446_(home, (int) HOME_RADIUS);
            } else {
                this.satellite.m_147271_();
            }
            return super.m_8036_();
        }
    }

    /**
     * True when the mob is a satellite whose owner UUID matches the player's.
     */
    public static boolean isSatelliteOf(Mob mob, Player player) {
        return mob instanceof SatelliteEntity satellite && satellite.isOwnedBy(player);
    }
}
