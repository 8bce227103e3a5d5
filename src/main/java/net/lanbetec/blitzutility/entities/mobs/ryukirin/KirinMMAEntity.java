/*
 * The owner is kept as a UUID that is saved, sent in spawn data and resolved to an entity on first
 * use; each server tick removes the servant once that owner is missing, dead or without the Kirin
 * power. Combat comes from target goals that follow the owner's recent fights, plus a Haki goal
 * chosen when setOwner runs. Command state is exposed to the command system through a capability
 * that returns this entity.
 */
package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHelper;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiEmissionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiHardeningAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.HakiAbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

/**
 * Base for owned fighter servants: a mob that follows its owner, inherits the owner's faction and
 * strongest known Busoshoku Haki, fights alongside them, and accepts commands from the owner
 * through {@link ICommandReceiver}.
 */
public abstract class KirinMMAEntity extends OPEntity implements ICommandReceiver {

    /**
     * Persisted identity of the owner; the owner field below is only a cache that getOwner fills
     * from the level.
     */
    @Nullable
    private UUID ownerId;
    @Nullable
    private LivingEntity owner;

    // Command state.
    private long lastCommandTime;
    @Nullable
    private LivingEntity lastCommandSender;
    private NPCCommand currentCommand = NPCCommand.IDLE;

    /**
     * Hands out this entity as its own command receiver; it is invalidated together with the other
     * capabilities in invalidateCaps.
     */
    private final LazyOptional<ICommandReceiver> commandReceiver = LazyOptional.of(() -> this);

    protected KirinMMAEntity(EntityType<? extends KirinMMAEntity> type, Level world) {
        super(type, world);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22281_, 18.0D)
                .m_22268_(Attributes.f_22276_, 350.0D)
                .m_22268_(Attributes.f_22278_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        // Command goals are registered before the standard ones below; in each selector a lower
        // priority number wins, so melee at 1 beats strolling at 3.
        CommandAbility.addCommandGoals(this, this);

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(0, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, OPEntity.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // Fight whatever the owner is fighting, or whatever is attacking the owner.
        this.f_21346_.m_25352_(1, new OwnerTargetGoal(this, true));
        // Defending the owner at priority 1 outranks joining the owner's attack at 2, and both
        // outrank plain retaliation at 3.
        this.f_21346_.m_25352_(2, new OwnerTargetGoal(this, false));
        // Attackers of these two classes are ignored, so servants and rifts do not turn on each
        // other after stray hits.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, KirinMMAEntity.class, NightmareRiftEntity.class));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Ignore damage dealt by the owning player.
        if (source.m_7639_() instanceof Player && source.m_7639_() == this.getOwner()) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_) {
            LivingEntity owner = this.getOwner();
            // A servant without a living owner that still has the Kirin power is removed.
            if (owner == null || !owner.m_6084_() || !KirinHelper.hasKirin(owner)) {
                // getOwner also yields null when the owner UUID matches nothing loaded, so a
                // servant whose owner is not in the level is removed as well; returning skips the
                // rest of this tick.
                this.m_146870_();
                return;
            }
        }
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        // Keep the attack swing animation ticking.
        this.m_21203_();
        super.m_8107_();
    }

    /**
     * The owner must be non-null, since its UUID is read at once. The faction is copied only when
     * both entities carry stats and the owner has a faction. Each call adds another Haki goal and
     * never removes one.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerId = owner.m_20148_();

        EntityStatsCapability.get(owner).flatMap(ownerStats -> ownerStats.getFaction())
                .ifPresent(faction -> EntityStatsCapability.get(this).ifPresent(stats -> stats.setFaction(faction)));

        // Adopt the owner's most developed Haki.
        if (AbilityCapability.hasUnlockedAbility(owner, BusoshokuHakiInternalDestructionAbility.INSTANCE.get())) {
            // Checks run from strongest to weakest and stop at the first match: an owner with both
            // Emission and Hardening unlocked gives only the Emission goal, and an owner with none
            // gives no Haki goal.
            this.f_21345_.m_25352_(1, new HakiAbilityWrapperGoal(this, BusoshokuHakiInternalDestructionAbility.INSTANCE.get()));
        } else if (AbilityCapability.hasUnlockedAbility(owner, BusoshokuHakiEmissionAbility.INSTANCE.get())) {
            this.f_21345_.m_25352_(1, new HakiAbilityWrapperGoal(this, BusoshokuHakiEmissionAbility.INSTANCE.get()));
        } else if (AbilityCapability.hasUnlockedAbility(owner, BusoshokuHakiHardeningAbility.INSTANCE.get())) {
            this.f_21345_.m_25352_(1, new HakiAbilityWrapperGoal(this, BusoshokuHakiHardeningAbility.INSTANCE.get()));
        }
    }

    @Nullable
    public LivingEntity getOwner() {
        // Resolves the UUID lazily and caches the result; a cached owner is never looked up again,
        // so liveness is checked by the tick instead. A failed lookup leaves the cache empty and
        // is retried on the next call.
        if (this.owner == null && this.ownerId != null) {
            this.owner = this.m_9236_().m_46003_(this.ownerId);
        }
        return this.owner;
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        if (this.ownerId != null) {
            // Only written when an owner is set; loading likewise reads the key only if it is
            // present, leaving ownerId null otherwise.
            nbt.m_128362_("ownerId", this.ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        if (nbt.m_128403_("ownerId")) {
            this.ownerId = nbt.m_128342_("ownerId");
        }
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        super.writeSpawnData(buffer);
        // readSpawnData always reads a UUID, so one must always be written; without an owner a
        // fresh random UUID goes out, which resolves to no entity on the client.
        buffer.m_130077_(this.ownerId != null ? this.ownerId : UUID.randomUUID());
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buffer) {
        super.readSpawnData(buffer);
        this.ownerId = buffer.m_130259_();
    }

    @Override
    public boolean canReceiveCommandFrom(LivingEntity commandSender) {
        // A null sender and an owner that cannot be resolved both refuse the command.
        return commandSender != null && commandSender.equals(this.getOwner());
    }

    @Override
    public void setCurrentCommand(@Nullable LivingEntity commandSender, NPCCommand command) {
        // Stores the level's game time, so getLastCommandTime is measured in ticks.
        this.lastCommandTime = this.m_9236_().m_46467_();
        this.lastCommandSender = commandSender;
        this.currentCommand = command;
    }

    @Override
    public NPCCommand getCurrentCommand() {
        return this.currentCommand;
    }

    @Nullable
    @Override
    public LivingEntity getLastCommandSender() {
        return this.lastCommandSender;
    }

    @Override
    public long getLastCommandTime() {
        return this.lastCommandTime;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public <C> LazyOptional<C> getCapability(Capability<C> cap, @Nullable Direction side) {
        if (cap == CommandReceiverCapability.INSTANCE) {
            return this.commandReceiver.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        this.commandReceiver.invalidate();
    }

    private boolean isValidTarget(@Nullable LivingEntity target) {
        // Excludes every KirinMMAEntity and rift, not only those sharing this owner, besides the
        // servant itself and its owner.
        return target != null && target.m_6084_() && target != this && target != this.getOwner()
                && !(target instanceof KirinMMAEntity) && !(target instanceof NightmareRiftEntity);
    }

    /**
     * Targets whatever the owner last hit (when {@code defend} is false) or whatever last hit the
     * owner (when {@code defend} is true).
     */
    private static class OwnerTargetGoal extends TargetGoal {
        private final KirinMMAEntity mma;
        private final boolean defend;
        @Nullable
        private LivingEntity candidate;
        /**
         * The owner's hurt or hit time at the last start; the goal only fires again once that time
         * changes.
         */
        private int timestamp;

        OwnerTargetGoal(KirinMMAEntity mma, boolean defend) {
            super(mma, false);
            this.mma = mma;
            this.defend = defend;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        public boolean m_8036_() {
            LivingEntity owner = this.mma.getOwner();
            // A STAY command keeps the servant out of its owner's fights.
            if (owner == null || this.mma.getCurrentCommand() == NPCCommand.STAY) {
                return false;
            }
            this.candidate = this.defend ? owner.m_21188_() : owner.m_21214_();
            // Example: the owner is hit at time 1200; the goal starts and stores 1200, then stays
            // off until the owner's recorded time moves to a later hit, so each hit triggers at
            // most one retarget.
            int time = this.defend ? owner.m_21213_() : owner.m_21215_();
            return time != this.timestamp && this.mma.isValidTarget(this.candidate)
                    && this.m_26150_(this.candidate, TargetingConditions.f_26872_);
        }

        public void m_8056_() {
            // The target is set even when the owner no longer resolves; the timestamp then keeps
            // its old value.
            this.f_26135_.m_6710_(this.candidate);
            LivingEntity owner = this.mma.getOwner();
            if (owner != null) {
                this.timestamp = this.defend ? owner.m_21213_() : owner.m_21215_();
            }
            super.m_8056_();
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Never removed for distance, whatever the nearest player's range.
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }
}
