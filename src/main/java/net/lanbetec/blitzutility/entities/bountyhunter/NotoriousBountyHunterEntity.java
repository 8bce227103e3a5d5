/*
 * Spawns a notorious-tier bounty hunter: both constructors hand initHunter to the parent for
 * faction, textures and armour, then call afterInit, which on the server rolls a random affinity
 * and display name. The affinity sits in a synced data slot as an ordinal, is saved and loaded
 * under HunterAffinity, and always reads back as POSITIVE or NEGATIVE. Main-hand clicks on the
 * server go to CompanionManager.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.poi.TrackedNPC;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class NotoriousBountyHunterEntity extends NotoriousEntity implements IBountyHunter {

    /**
     * Holds an ordinal that getAffinity turns back into a GuildLoyalty through byId, so the stored
     * ordinal and byId must agree.
     */
    private static final EntityDataAccessor<Integer> AFFINITY =
            SynchedEntityData.m_135353_(NotoriousBountyHunterEntity.class, EntityDataSerializers.f_135028_);

    private static final String[] NAMES = {"Zoro", "Cobra", "Mihawk", "Kalifa", "Raze",
            "Oswin", "Vesper", "Garrick", "Selene", "Drake", "Isolde", "Fenwick"};
    private static final String[] TITLES = {"the Pirate Hunter", "the Marine Slayer",
            "the Headhunter", "of the Grand Line", "the Bounty King", "the Executioner",
            "the Relentless", "Thousand Bounties"};

    public NotoriousBountyHunterEntity(EntityType<? extends NotoriousEntity> entityType, Level level) {
        super(entityType, level, NotoriousBountyHunterEntity::initHunter);
        // Runs after the parent constructor has returned, so the affinity slot registered in
        // m_8097_ already exists when afterInit writes to it.
        this.afterInit();
    }

    public NotoriousBountyHunterEntity(EntityType<? extends NotoriousEntity> entityType, Level level, TrackedNPC tracked) {
        super(entityType, level, NotoriousBountyHunterEntity::initHunter, tracked);
        this.afterInit();
    }

    private void afterInit() {
        if (this.m_9236_() == null || this.m_9236_().f_46443_) {
            return;
        }
        RandomSource rand = this.getTrackedRandom() != null ? this.getTrackedRandom() : this.m_217043_();
        // Draws run affinity, then name, then title, so reordering them changes what a given
        // random sequence yields; draws of true, 2 and 0 give POSITIVE and "Mihawk the Pirate
        // Hunter", one of 12 × 8 = 96 names.
        this.setAffinity(rand.m_188499_() ? GuildLoyalty.POSITIVE : GuildLoyalty.NEGATIVE);
        String name = NAMES[rand.m_188503_(NAMES.length)] + " " + TITLES[rand.m_188503_(TITLES.length)];
        this.m_6593_(Component.m_237113_(name));
    }

    private static void initHunter(NotoriousEntity entity) {
        entity.getEntityStats().setFaction(ModFactions.BOUNTY_HUNTER.get());
        entity.setTextures(MobsHelper.PIRATE_CAPTAINS_TEXTURES);
        RandomSource rand = entity.getTrackedRandom() != null ? entity.getTrackedRandom() : entity.m_217043_();
        BountyHunterEntity.equipArmor(entity, BountyHunterEntity.NOTORIOUS_ARMOR, 0.80F, rand);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(AFFINITY, 0);
    }

    @Override
    public GuildLoyalty getAffinity() {
        // Any id that byId does not resolve to NEGATIVE, including a null result, reads as
        // POSITIVE.
        return GuildLoyalty.byId(this.f_19804_.m_135370_(AFFINITY)) == GuildLoyalty.NEGATIVE ? GuildLoyalty.NEGATIVE : GuildLoyalty.POSITIVE;
    }

    @Override
    public void setAffinity(GuildLoyalty affinity) {
        this.f_19804_.m_135381_(AFFINITY, (affinity == GuildLoyalty.NEGATIVE ? GuildLoyalty.NEGATIVE : GuildLoyalty.POSITIVE).ordinal());
    }

    @Override
    public BountyHunterTier getTier() {
        return BountyHunterTier.NOTORIOUS;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The interaction arrives once per hand, so answering only the main hand handles each
        // click once.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (this.m_9236_().f_46443_) {
            return InteractionResult.CONSUME;
        }

        try {
            // The cast relies on the client having returned above; any error from the companion
            // handling makes the click pass through instead.
            return CompanionManager.interactNotorious((ServerPlayer) player, this);
        } catch (Throwable e) {
            return InteractionResult.PASS;
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("HunterAffinity", this.getAffinity().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Loading follows construction, so a stored affinity replaces the one afterInit rolled;
        // without the key the rolled value stays.
        if (compound.m_128441_("HunterAffinity")) {
            this.setAffinity(GuildLoyalty.byId(compound.m_128451_("HunterAffinity")));
        }
    }
}
