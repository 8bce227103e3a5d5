/*
 * Runs the life of bounty hunter companions: whether a guild leader can recruit or win over a
 * hunter, saving the companion in GuildsWorldData, right-click gear and devil fruit handling,
 * reassigning or releasing companions, and gathering them beside their recruiter. Recruitment goes
 * from interact or interactNotorious through checkRecruiter, then evaluate on two Strength
 * snapshots, then finishRecruit, which marks the entity and writes its record. The static
 * KNOWN_PLAYERS map is the only state held here. All companion records live in GuildsWorldData,
 * and every caller treats a missing store as no records.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import java.util.ArrayList;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.api.guilds.GuildRole;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.lanbetec.blitzutility.init.BlitzUtilityMobs;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.OneFruitEntry;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * Cross-cutting logic for bounty hunters that have joined a guild.
 */
public class CompanionManager {

    /**
     * Multiplier a recruiter's doriki or haki must beat under an affinity mismatch. 1.5 means more
     * than 50% above the hunter's value, and the failure messages print that figure as (1.5 - 1) *
     * 100 = 50.
     */
    public static final double CONVERSION_MARGIN = 1.5;

    /**
     * Result of evaluate. RECRUIT and CONVERT both lead to recruitment in finishRecruit, and
     * CONVERT also rewrites the hunter's affinity. TOO_WEAK and MISMATCH become failure messages.
     */
    public enum Verdict {
        RECRUIT, CONVERT, TOO_WEAK, MISMATCH
    }

    /**
     * The four values evaluate compares.
     */
    public record Strength(double doriki, double haki, long bounty, double loyalty) {
        public static Strength of(Player player) {
            // A player with no stats capability counts as 0 doriki and 0 loyalty, and one with no
            // haki data as 0 haki.
            IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
            double haki = HakiCapability.get(player).map(IHakiData::getTotalHakiExp).orElse(0F);
            // The server player is passed only when the player is one; otherwise getBounty gets
            // null.
            long bounty = GuildHelper.getBounty(player.m_20148_(), player instanceof ServerPlayer sp ? sp : null);
            return new Strength(stats == null ? 0D : stats.getDoriki(), haki, bounty, stats == null ? 0D : stats.getLoyalty());
        }

        /**
         * The NPC's bounty is the larger of its tier's notoriety and the given value, so tier 1000
         * with tracked 5000 gives 5000, and a given 0 keeps the tier value. Loyalty always comes
         * from the tier, not from the entity.
         */
        public static Strength of(LivingEntity npc, BountyHunterTier tier, long notoriety) {
            double doriki = EntityStatsCapability.get(npc).map(IEntityStats::getDoriki).orElse(0D);
            double haki = HakiCapability.get(npc).map(IHakiData::getTotalHakiExp).orElse(0F);
            return new Strength(doriki, haki, Math.max(tier.getNotoriety(), notoriety), tier.getLoyalty());
        }
    }

    /**
     * Decides how a recruiter stands against a hunter under an affinity mismatch rule.
     */
    public static Verdict evaluate(Strength player, Strength npc, GuildLoyalty guildLoyalty, GuildLoyalty npcAffinity) {
        // A NEUTRAL guild never mismatches. Any other guild mismatches unless its loyalty equals
        // the hunter's affinity exactly, which includes a NEUTRAL hunter facing a non-neutral
        // guild.
        boolean mismatch = guildLoyalty != GuildLoyalty.NEUTRAL && guildLoyalty != npcAffinity;
        if (mismatch) {
            // Under a mismatch only raw power counts, and the test is strict. Against 1000 doriki
            // the recruiter needs more than 1500, and exactly 1500 still gives MISMATCH. Bounty
            // and loyalty play no part here.
            boolean dominates = player.doriki() > npc.doriki() * CONVERSION_MARGIN
                || player.haki() > npc.haki() * CONVERSION_MARGIN;
            return dominates ? Verdict.CONVERT : Verdict.MISMATCH;
        }
        // Without a mismatch any one of four strict comparisons is enough: doriki, haki, bounty or
        // loyalty. Ties on all four give TOO_WEAK.
        boolean stronger = player.doriki() > npc.doriki() || player.haki() > npc.haki();
        boolean notorious = player.bounty() > npc.bounty() || player.loyalty() > npc.loyalty();
        return (stronger || notorious) ? Verdict.RECRUIT : Verdict.TOO_WEAK;
    }

    // --- Player tracking ---------------------------------------------------

    /**
     * Recruiters seen this session, weakly held. Used as a fallback when the server's
     * player list doesn't return the player.
     */
    private static final Map<UUID, WeakReference<ServerPlayer>> KNOWN_PLAYERS = new WeakHashMap<>();

    /**
     * Called from finishRecruit for every server-side recruiter, so findPlayer can still resolve
     * them later.
     */
    public static void rememberPlayer(ServerPlayer player) {
        KNOWN_PLAYERS.put(player.m_20148_(), new WeakReference<>(player));
    }

    @Nullable
    public static ServerPlayer findPlayer(MinecraftServer server, @Nullable UUID uuid) {
        // A null server or UUID gives null instead of a lookup.
        if (server == null || uuid == null) {
            return null;
        }
        // The server's live player list always takes priority over the cache.
        ServerPlayer online = server.m_6846_().m_11259_(uuid);
        if (online != null) {
            return online;
        }
        WeakReference<ServerPlayer> ref = KNOWN_PLAYERS.get(uuid);
        ServerPlayer known = ref != null ? ref.get() : null;
        // A cached player is returned only if it passes both status checks and belongs to the
        // server asked about. This keeps a player object from an earlier server from being handed
        // back.
        return known != null && known.m_6084_() && !known.m_9232_() && known.m_20194_() == server ? known : null;
    }

    // --- Ownership ---------------------------------------------------------

    @Nullable
    private static GuildsWorldData data() {
        // Every caller must handle null here, and they treat it as an empty store.
        return GuildsWorldData.get();
    }

    /**
     * The recruiter always qualifies. Anyone else needs a guild role that can manage members. A
     * hunter with no guild can't be managed by anyone, not even its recruiter.
     */
    public static boolean canManage(Player player, BountyHunterEntity hunter) {
        Guild guild = hunter.getGuild();
        if (guild == null) {
            return false;
        }
        return player.m_20148_().equals(hunter.getRecruiter()) || guild.getRole(player.m_20148_()).canManageMembers();
    }

    /**
     * Whether the given entity is allowed to issue follower commands on this hunter. Only
     * the recruiter or a manager of the companion's guild qualifies — and only while the
     * hunter is actually flagged as a companion.
     */
    public static boolean canCommand(BountyHunterEntity hunter, LivingEntity sender) {
        // Non-player senders are always refused.
        return hunter.isCompanion() && sender instanceof Player player && canManage(player, hunter);
    }

    public static int countCompanions(MinecraftServer server, UUID guildId) {
        // Counts stored records matched by guild UUID, not loaded entities, so companions in
        // unloaded areas still count.
        GuildsWorldData data = data();
        if (data == null) {
            return 0;
        }
        return (int) data.getCompanions().values().stream().filter(c -> c.guildId.equals(guildId)).count();
    }

    // --- Recruitment -------------------------------------------------------

    /**
     * Right-click handling for a bounty hunter: recruiting or describing a wandering one,
     * and feeding, equipping or taking back gear from a companion.
     */
    public static InteractionResult interact(ServerPlayer player, BountyHunterEntity hunter) {
        // Order of checks matters. A wandering hunter reacts only to an empty hand: sneaking
        // describes it, otherwise it recruits. A non-manager only ever gets a description of a
        // companion. For a manager, a devil fruit is fed, one specific item takes gear back, any
        // other item is equipped, and an empty hand describes.
        ItemStack held = player.m_21205_();

        if (!hunter.isCompanion()) {
            if (held.m_41619_() && player.m_6144_()) {
                player.m_213846_(hunter.describe());
                return InteractionResult.SUCCESS;
            }
            if (held.m_41619_()) {
                // No extra notoriety is passed, so the hunter's bounty is its tier's notoriety
                // alone.
                GuildManager.Result result = recruit(player, hunter, null);
                player.m_213846_(result.message());
                return InteractionResult.SUCCESS;
            }
            // A held item on a wandering hunter passes, so other interaction handling still runs.
            return InteractionResult.PASS;
        }

        if (!canManage(player, hunter)) {
            player.m_213846_(hunter.describe());
            return InteractionResult.SUCCESS;
        }
        // The fruit check comes before the generic equip branch, so a devil fruit is never handed
        // over as gear.
        if (held.m_41720_() instanceof AkumaNoMiItem) {
            player.m_213846_(feedFruit(player, hunter, held).message());
            return InteractionResult.SUCCESS;
        }
        if (held.m_150930_(Items.f_42398_)) {
            player.m_213846_(returnGear(player, hunter).message());
            return InteractionResult.SUCCESS;
        }
        if (!held.m_41619_()) {
            player.m_213846_(equip(player, hunter, held).message());
            return InteractionResult.SUCCESS;
        }
        player.m_213846_(hunter.describe());
        return InteractionResult.SUCCESS;
    }

    /**
     * Open-handed interaction with a notorious bounty hunter NPC tries to recruit them.
     */
    public static InteractionResult interactNotorious(ServerPlayer player, NotoriousBountyHunterEntity notorious) {
        // A held item passes so the item's normal use goes ahead.
        if (!player.m_21205_().m_41619_()) {
            return InteractionResult.PASS;
        }
        player.m_213846_(recruitNotorious(player, notorious).message());
        return InteractionResult.SUCCESS;
    }

    // --- Recruitment -------------------------------------------------------

    /** Falls back to {@code null} when the player is allowed to proceed. */
    private static GuildManager.Result checkRecruiter(Player player) {
        // Shared gate for both recruit paths. It returns a ready failure or null. The player needs
        // a member-managing role and fewer stored companions than the configured maximum. With a
        // maximum of 3 and 3 records, the attempt fails. A missing world store also fails, with
        // the limit message.
        Guild guild = GuildHelper.getGuild(player);
        if (guild == null || !guild.getRole(player.m_20148_()).canManageMembers()) {
            return GuildManager.Result.fail("Only a guild's Lead Executive or Executives can recruit bounty hunters.");
        }
        GuildsWorldData data = data();
        int max = BlitzUtilityServerConfig.maxCompanions();
        if (data == null || data.countCompanions(player.m_20148_()) >= max) {
            return GuildManager.Result.fail("You already lead the most companions you can (" + max + ").");
        }
        return null;
    }

    /**
     * Recruits a {@link BountyHunterEntity} into the recruiter's guild. The optional
     * {@code notoriety} raises the hunter's bounty above its tier's notoriety.
     */
    public static GuildManager.Result recruit(Player player, BountyHunterEntity hunter, @Nullable Long notoriety) {
        // The guild lookup below relies on checkRecruiter having already found a guild for this
        // player.
        GuildManager.Result blocked = checkRecruiter(player);
        if (blocked != null) {
            return blocked;
        }
        Guild guild = GuildHelper.getGuild(player);
        Verdict verdict = evaluate(
            Strength.of(player),
            Strength.of(hunter, hunter.getTier(), notoriety == null ? 0L : notoriety),
            guild.getLoyalty(),
            hunter.getAffinity()
        );
        return finishRecruit(player, guild, hunter, verdict);
    }

    /**
     * Failure verdicts leave the hunter untouched. Success ties it to the guild and recruiter,
     * caches the recruiter for findPlayer, and writes the world record under the hunter's UUID.
     */
    private static GuildManager.Result finishRecruit(Player player, Guild guild, BountyHunterEntity hunter, Verdict verdict) {
        switch (verdict) {
            case TOO_WEAK:
                return GuildManager.Result.fail(hunter.m_5446_().getString() + " won't follow anyone weaker or less notorious than them.");
            case MISMATCH:
                return GuildManager.Result.fail(hunter.m_5446_().getString() + " is " + hunter.getAffinity().getLabel()
                    + ". To turn them you need over " + Math.round((CONVERSION_MARGIN - 1D) * 100D) + "% more doriki or haki than they have.");
            default:
                if (verdict == Verdict.CONVERT) {
                    // Taking the guild's loyalty means a later evaluate against this guild no
                    // longer finds a mismatch.
                    hunter.setAffinity(guild.getLoyalty());
                }
                hunter.setCompanionOf(guild.getId(), player.m_20148_());
                // Clears the hunter's current target, so a hunter that was fighting stops once
                // recruited.
                hunter.m_6710_(null);

                if (player instanceof ServerPlayer serverPlayer) {
                    rememberPlayer(serverPlayer);
                }
                GuildsWorldData data = data();
                if (data != null) {
                    data.putCompanion(new GuildsWorldData.Companion(hunter.m_20148_(), guild.getId(), player.m_20148_()));
                }
                return GuildManager.Result.ok(hunter.m_5446_().getString()
                    + (verdict == Verdict.CONVERT ? " was won over and joined " : " joined ") + guild.getName() + " as your companion.");
        }
    }

    /**
     * Converts a notorious bounty hunter NPC into a guild companion. The original
     * {@link NotoriousBountyHunterEntity} is removed and a {@link BountyHunterEntity}
     * takes its place.
     */
    public static GuildManager.Result recruitNotorious(Player player, NotoriousBountyHunterEntity notorious) {
        GuildManager.Result blocked = checkRecruiter(player);
        if (blocked != null) {
            return blocked;
        }
        Guild guild = GuildHelper.getGuild(player);
        // When present, the tracked record's bounty can raise the notoriety above the NOTORIOUS
        // tier value.
        long notoriety = notorious.getTrackedData() == null ? 0L : notorious.getTrackedData().getBounty();
        Verdict verdict = evaluate(
            Strength.of(player),
            Strength.of(notorious, BountyHunterTier.NOTORIOUS, notoriety),
            guild.getLoyalty(),
            notorious.getAffinity()
        );

        // These messages match finishRecruit's, but they are built here so no replacement entity
        // is created for a failed attempt.
        if (verdict == Verdict.TOO_WEAK || verdict == Verdict.MISMATCH) {
            return GuildManager.Result.fail(verdict == Verdict.TOO_WEAK
                ? notorious.m_5446_().getString() + " won't follow anyone weaker or less notorious than them."
                : notorious.m_5446_().getString() + " is " + notorious.getAffinity().getLabel()
                + ". To turn them you need over " + Math.round((CONVERSION_MARGIN - 1D) * 100D) + "% more doriki or haki than they have.");
        }

        // Replace the notorious mob with a regular bounty hunter carrying its data.
        if (!(notorious.m_9236_() instanceof ServerLevel level)) {
            return GuildManager.Result.fail("Something went wrong.");
        }
        // The replacement is made in the old mob's server level and placed at its position and
        // rotation. It gets the NOTORIOUS tier and the same affinity before copyFrom carries over
        // the rest.
        BountyHunterEntity hunter = BlitzUtilityMobs.BOUNTY_HUNTER.get().m_20615_(level);
        if (hunter == null) {
            return GuildManager.Result.fail("Something went wrong.");
        }
        hunter.m_7678_(notorious.m_20185_(), notorious.m_20186_(), notorious.m_20189_(),
            notorious.m_146908_(), notorious.m_146909_());
        hunter.setTier(BountyHunterTier.NOTORIOUS);
        hunter.setAffinity(notorious.getAffinity());
        hunter.copyFrom(notorious);
        hunter.setProficiency(100F);

        // Drop the NPC record from NPCWorldData and remove the old mob.
        try {
            // Any exception while dropping the tracked record is swallowed, so the swap still goes
            // ahead.
            if (notorious.getTrackedData() != null) {
                NPCWorldData.get().removeTrackedMob(level, notorious.getTrackedData());
            }
        } catch (Exception ignored) {
        }
        // The old mob is removed and the new one added before finishRecruit, so the stored record
        // refers to the new entity's UUID.
        notorious.m_146870_();
        level.m_7967_(hunter);

        return finishRecruit(player, guild, hunter, verdict);
    }

    // --- Gear --------------------------------------------------------------

    public static GuildManager.Result feedFruit(Player player, BountyHunterEntity hunter, ItemStack stack) {
        // Checks run in order: the server setting, the item type, then whether the hunter already
        // has a fruit.
        if (!BlitzUtilityServerConfig.companionsCanEatFruits()) {
            return GuildManager.Result.fail("Companions can't eat devil fruits on this server.");
        }
        if (!(stack.m_41720_() instanceof AkumaNoMiItem fruit)) {
            return GuildManager.Result.fail("That isn't a devil fruit.");
        }
        // A hunter without the devil fruit capability counts as already having a fruit and is
        // refused.
        boolean hasFruit = DevilFruitCapability.get(hunter).map(f -> f.hasAnyDevilFruit()).orElse(true);
        if (hasFruit) {
            return GuildManager.Result.fail(hunter.m_5446_().getString() + " already ate a devil fruit. A second one would kill them.");
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(fruit);
        // The fruit is assigned first. Then, in either one-fruit-per-world mode, it is marked in
        // use under the hunter's UUID. Errors in that step are ignored, so the feeding still
        // stands.
        DevilFruitCapability.get(hunter).ifPresent(f -> f.setDevilFruit(fruit));
        try {
            if (key != null && (ServerConfig.hasOneFruitPerWorldSimpleLogic() || ServerConfig.hasOneFruitPerWorldExtendedLogic())) {
                OneFruitWorldData.get().updateOneFruit(key, hunter.m_20148_(), OneFruitEntry.Status.IN_USE, "Fed to a bounty hunter companion");
            }
        } catch (Exception ignored) {
        }
        // The fruit is used up only when this player ability flag is off.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        // Re-sync the hunter and rebuild its goals for the new fruit.
        hunter.requestRefresh();
        hunter.refreshGoals();
        return GuildManager.Result.ok(hunter.m_5446_().getString() + " ate the " + fruit.getDevilFruitName().getString() + ".");
    }

    public static GuildManager.Result equip(Player player, BountyHunterEntity hunter, ItemStack held) {
        // Armour uses its own slot. Any other item gets the slot Mob picks for it, and any
        // non-armour slot, including the offhand, is replaced by the main hand.
        EquipmentSlot slot = held.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : Mob.m_147233_(held);
        // Anything that can't be worn as armour is carried in the main hand.
        if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
            slot = EquipmentSlot.MAINHAND;
        }
        // The old item is copied before being overwritten. It goes to the player's inventory, or
        // is dropped by the player if it won't fit.
        ItemStack old = hunter.m_6844_(slot).m_41777_();
        // Only one item moves: a count-1 copy is equipped and the held stack shrinks by one, so 16
        // in hand leaves 15. The slot's drop chance is then set to 0.
        hunter.m_8061_(slot, held.m_255036_(1));
        hunter.m_21409_(slot, 0F);
        held.m_41774_(1);
        if (!old.m_41619_() && !player.m_150109_().m_36054_(old)) {
            player.m_36176_(old, false);
        }
        // The slot is read after equipping, so the message names the new item.
        return GuildManager.Result.ok(hunter.m_5446_().getString() + " equipped the " + hunter.m_6844_(slot).m_41786_().getString() + ".");
    }

    public static GuildManager.Result returnGear(Player player, BountyHunterEntity hunter) {
        int returned = 0;
        // Covers every slot, including both hands.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = hunter.m_6844_(slot);
            if (!stack.m_41619_()) {
                // The slot is cleared before the stack goes to the player or is dropped, so the
                // stack never stays on the hunter too.
                hunter.m_8061_(slot, ItemStack.f_41583_);
                if (!player.m_150109_().m_36054_(stack)) {
                    player.m_36176_(stack, false);
                }
                returned++;
            }
        }
        // Counts stacks, not items. Three filled slots read "3 pieces", and zero is reported as a
        // failure.
        return returned > 0
            ? GuildManager.Result.ok(hunter.m_5446_().getString() + " handed back " + returned + " piece" + (returned == 1 ? "" : "s") + " of gear.")
            : GuildManager.Result.fail(hunter.m_5446_().getString() + " has no gear to hand back.");
    }

    // --- Lifecycle ---------------------------------------------------------

    /**
     * Dismisses companions whose record or guild is gone, and hands a companion to the
     * guild lead when its recruiter can no longer manage members.
     */
    public static void validate(BountyHunterEntity hunter) {
        // Wandering or dead hunters are skipped, and nothing happens without a world store.
        if (!hunter.isCompanion() || !hunter.m_6084_()) {
            return;
        }
        GuildsWorldData data = data();
        if (data == null) {
            return;
        }
        GuildsWorldData.Companion record = data.getCompanion(hunter.m_20148_());
        Guild guild = data.getGuildById(hunter.getGuildId());
        // A companion with no record, or whose guild no longer exists, has its record removed and
        // goes back to being a wandering hunter.
        if (record == null || guild == null) {
            data.removeCompanion(hunter.m_20148_());
            hunter.setCompanionOf(null, null);
            return;
        }
        // The role is looked up by the stored recruiter's UUID in the hunter's guild.
        GuildRole role = guild.getRole(hunter.getRecruiter());
        if (!role.canManageMembers()) {
            // Recruiter lost their seat — hand ownership to the lead.
            hunter.setCompanionOf(guild.getId(), guild.getLead());
            // The entity and the record are changed together, and the store is marked changed so
            // the new recruiter is saved.
            record.recruiter = guild.getLead();
            data.m_77762_();
        }
    }

    public static void onDeath(BountyHunterEntity hunter) {
        // Release the hunter's devil fruit back to the world when it had one.
        DevilFruitCapability.get(hunter).ifPresent(fruit -> {
            if (fruit.hasAnyDevilFruit()) {
                fruit.getDevilFruit().ifPresent(key -> {
                    try {
                        OneFruitWorldData.get().lostOneFruit(key, hunter, "Bounty hunter died");
                    } catch (Exception ignored) {
                    }
                });
            }
        });

        if (!hunter.isCompanion()) {
            return;
        }
        // The record is removed even when there is no leader to notify.
        ServerPlayer leader = hunter.getFollowTarget();
        GuildsWorldData data = data();
        if (data != null) {
            data.removeCompanion(hunter.m_20148_());
        }
        if (leader != null) {
            leader.m_213846_(Component.m_237113_("Your companion " + hunter.m_5446_().getString() + " has fallen.")
                .m_130940_(ChatFormatting.RED));
        }
        hunter.setCompanionOf(null, null);
        // Make sure any pieces they were carrying drop on death.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // A chance of 2 is above the 0 that equip sets on each slot it fills.
            hunter.m_21409_(slot, 2F);
        }
    }

    // --- Player action: Call the boys -------------------------------------

    /**
     * Every living companion recruited by the given player, across all levels.
     */
    public static List<BountyHunterEntity> findCompanions(MinecraftServer server, UUID recruiter) {
        // The filter only checks that the hunter is alive and that its recruiter matches. Only
        // entities loaded in some level are found.
        List<BountyHunterEntity> list = new ArrayList<>();
        for (ServerLevel level : server.m_129785_()) {
            for (BountyHunterEntity hunter : level.m_143280_(EntityTypeTest.m_156916_(BountyHunterEntity.class),
                h -> h.m_6084_() && recruiter.equals(h.getRecruiter()))) {
                list.add(hunter);
            }
        }
        return list;
    }

    /**
     * Moves every companion of the player next to them. Returns the number actually moved.
     */
    public static int callCompanions(ServerPlayer player) {
        int called = 0;
        for (BountyHunterEntity hunter : findCompanions(player.f_8924_, player.m_20148_())) {
            Entity moved = hunter;
            // A hunter in another level is first moved into the player's level. The entity
            // returned may be a different object or null.
            if (hunter.m_9236_() != player.m_9236_()) {
                // Bring the hunter into the player's level first.
                moved = hunter.m_5489_(player.m_284548_());
            }
            // Only hunters that arrive as a BountyHunterEntity are placed and counted, so the
            // return value can be lower than the number found.
            if (moved instanceof BountyHunterEntity arrived) {
                teleportNear(arrived, player);
                called++;
            }
        }
        return called;
    }

    public static void teleportNear(BountyHunterEntity hunter, Player leader) {
        placeNear(hunter, leader);
        // Navigation is stopped after placing, so the hunter doesn't keep walking a path from its
        // old spot.
        hunter.m_21573_().m_26573_();
    }

    private static void placeNear(BountyHunterEntity hunter, Player leader) {
        BlockPos base = leader.m_20183_();
        // Tries up to 12 random spots around the leader's block, with x and z offsets from -3 to 3
        // (nextInt(7) - 3) and y offsets from -1 to 1. The first spot that passes isSafeSpot is
        // used, centred on the block.
        for (int i = 0; i < 12; i++) {
            BlockPos pos = base.m_7918_(
                hunter.m_217043_().m_188503_(7) - 3,
                hunter.m_217043_().m_188503_(3) - 1,
                hunter.m_217043_().m_188503_(7) - 3);
            if (FollowRecruiterGoal.isSafeSpot(hunter, pos)) {
                hunter.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                    hunter.m_146908_(), hunter.m_146909_());
                return;
            }
        }
        // If no spot passes, the hunter lands exactly on the leader's position, keeping its own
        // rotation.
        hunter.m_7678_(leader.m_20185_(), leader.m_20186_(), leader.m_20189_(),
            hunter.m_146908_(), hunter.m_146909_());
    }
}
