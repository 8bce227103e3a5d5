/*
 * An owner-bound rift that, on the server, keeps up to six KirinMMAEntity summons alive around
 * itself and removes itself and them once its owner is gone or fails KirinHelper.hasKirin. Each
 * update checks the owner first. Every SPAWN_INTERVAL updates it then calls maintainMMA, which
 * prunes dead entries from activeMMA and refills it through spawnRandomMMA. The owner is held both
 * as a cached entity and as a UUID; the UUID travels to the client through the spawn-data methods,
 * and getOwner resolves it lazily. removeAll is the single teardown path and discards the summons
 * before the rift.
 */
package net.lanbetec.blitzutility.entities.mobs.ryukirin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.ryukirin.KirinHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class NightmareRiftEntity extends OPEntity {

    private static final int MAX_MMA = 6;
    private static final int SPAWN_INTERVAL = 100;
    /**
     * Only summons created by spawnRandomMMA enter this list, so removeAll discards those and
     * never any other entity.
     */
    private final List<LivingEntity> activeMMA = new ArrayList<>();

    @Nullable
    private UUID ownerId;
    @Nullable
    private LivingEntity owner;

    /**
     * Starting at 0 means the first server update decrements it to -1 and spawns summons at once.
     * After that it is reset to SPAWN_INTERVAL, so refills happen every 100 updates.
     */
    private int spawnTimer = 0;

    /**
     * Leaves owner and ownerId unset, so unless setOwner or readSpawnData supplies one, the first
     * server update finds no owner and removes the rift.
     */
    public NightmareRiftEntity(EntityType<? extends NightmareRiftEntity> type, Level world) {
        super(type, world);
    }

    public NightmareRiftEntity(Level world, LivingEntity owner) {
        super(BlitzUtilityMobs.NIGHTMARE_RIFT.get(), world);
        this.setOwner(owner);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 350D)
                .m_22268_(Attributes.f_22278_, 8D);
    }

    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Spawning and cleanup run only where f_46443_ is false; elsewhere only the parent's
        // update runs.
        if (this.m_9236_().f_46443_) {
            return;
        }

        LivingEntity owner = this.getOwner();
        // A missing owner ends the rift together with its summons. This includes an owner whose
        // UUID getOwner cannot resolve.
        if (owner == null || !owner.m_6084_()) {
            this.removeAll();
            return;
        }

        if (--this.spawnTimer <= 0) {
            this.spawnTimer = SPAWN_INTERVAL;
            this.maintainMMA();
        }
        // This check runs after maintainMMA, so on a refill update summons may be spawned and then
        // discarded by removeAll in the same call, because they are already in activeMMA.
        if (!KirinHelper.hasKirin(owner)) {
            this.removeAll();
            return;
        }
        WyHelper.spawnParticleEffect(
                BlitzUtilityParticles.NIGHTMARE_RIFT.get(),
                this,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_()
        );
    }

    // Drops dead summons and refills the list up to the maximum
    private void maintainMMA() {
        this.activeMMA.removeIf(e -> e == null || !e.m_6084_());
        while (this.activeMMA.size() < MAX_MMA) {
            LivingEntity mma = this.spawnRandomMMA();
            // spawnRandomMMA returns null when the entity cannot be created. Breaking here keeps
            // the loop from spinning forever on a type that never spawns.
            if (mma == null) {
                break;
            }
            this.activeMMA.add(mma);
        }
    }

    @Nullable
    private LivingEntity spawnRandomMMA() {
        // The pool is rebuilt on every call and one entry is picked uniformly, so each of the six
        // types has the same chance.
        List<EntityType<? extends KirinMMAEntity>> pool = List.of(
                BlitzUtilityMobs.ALLOSAUR_MMA.get(),
                BlitzUtilityMobs.AXOLOTL_MMA.get(),
                BlitzUtilityMobs.BISON_MMA.get(),
                BlitzUtilityMobs.BRACHIOSAUR_MMA.get(),
                BlitzUtilityMobs.VENOM_DEMON_MMA.get(),
                BlitzUtilityMobs.ZOU_MMA.get()
        );
        EntityType<? extends KirinMMAEntity> chosen = pool.get(this.f_19796_.m_188503_(pool.size()));
        KirinMMAEntity mma = chosen.m_20615_(this.m_9236_());
        if (mma == null) {
            return null;
        }
        // Each offset falls in [-2, 2): a random value of 0.9 gives (0.9 - 0.5) * 4 = 1.6 blocks.
        // The summon appears one block above the rift and takes its yaw.
        double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 4.0D;
        double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 4.0D;
        mma.m_7678_(
                this.m_20185_() + offsetX,
                this.m_20186_() + 1.0D,
                this.m_20189_() + offsetZ,
                this.m_146908_(),
                0.0F
        );
        // This call needs a ServerLevel for the lookup at the summon's block position, so it is
        // skipped on any other level.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            mma.m_6518_(
                    serverLevel,
                    serverLevel.m_6436_(mma.m_20183_()),
                    MobSpawnType.MOB_SUMMONED,
                    null,
                    null
            );
        }

        mma.m_21530_();
        mma.m_21557_(false);

        // Summons get the rift's owner only when one resolves; otherwise they enter the world with
        // none.
        if (this.getOwner() != null) {
            mma.setOwner(this.getOwner());
        }
        this.m_9236_().m_7967_(mma);
        return mma;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage carrying DamageTypeTags.f_268745_ is refused outright, and so is damage whose
        // m_7639_ entity is a Player that is also this rift's owner.
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            return false;
        }
        if (source.m_7639_() instanceof Player && source.m_7639_() == this.getOwner()) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    public boolean m_142391_() {
        return false;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Nullable
    public LivingEntity getOwner() {
        // Resolves the owner from ownerId through the level's m_46003_ lookup on first need and
        // caches it. A failed lookup leaves owner null and is retried on the next call.
        if (this.owner == null && this.ownerId != null) {
            this.owner = this.m_9236_().m_46003_(this.ownerId);
        }
        return this.owner;
    }

    /**
     * owner must be non-null because its UUID is read at once. The faction is copied to the rift
     * only when both entities expose a stats capability and the owner has a faction.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerId = owner.m_20148_();
        EntityStatsCapability.get(owner).flatMap(p -> p.getFaction())
                .ifPresent(faction ->
                        EntityStatsCapability.get(this).ifPresent(p -> p.setFaction(faction))
                );
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        super.writeSpawnData(buffer);
        // readSpawnData always reads a UUID after the parent's data, so one is always written, in
        // the same order. A rift with no owner sends a random UUID instead.
        buffer.m_130077_(this.ownerId == null ? UUID.randomUUID() : this.ownerId);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buffer) {
        super.readSpawnData(buffer);
        this.ownerId = buffer.m_130259_();
    }

    public void removeAll() {
        // Only living summons are discarded; then the list is cleared and the rift itself is
        // discarded last.
        for (LivingEntity mma : this.activeMMA) {
            if (mma != null && mma.m_6084_()) {
                mma.m_146870_();
            }
        }
        this.activeMMA.clear();
        this.m_146870_();
    }

}
